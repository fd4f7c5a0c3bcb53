package com.valvavo.android.answer.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

/** The gate that every button and list item click passes before acting. */
@RunWith(RobolectricTestRunner.class)
public class FastClickUtilTest {

    @Test
    public void oneClickPassesPer500MsEvenWhileTapping() {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(10));
        assertFalse(FastClickUtil.isFastClick());
        ShadowSystemClock.advanceBy(Duration.ofMillis(300));
        assertTrue(FastClickUtil.isFastClick());
        // A dropped click does not restart the gap: 500 ms after the last passing click is free.
        ShadowSystemClock.advanceBy(Duration.ofMillis(200));
        assertFalse(FastClickUtil.isFastClick());
        ShadowSystemClock.advanceBy(Duration.ofMillis(499));
        assertTrue(FastClickUtil.isFastClick());
    }
}
