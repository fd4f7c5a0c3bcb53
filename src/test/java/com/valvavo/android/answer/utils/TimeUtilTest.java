package com.valvavo.android.answer.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.text.DateFormat;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The day key that daily records and the saved quiz record are stored under. */
@RunWith(RobolectricTestRunner.class)
public class TimeUtilTest {

    @Test
    public void keyChangesAtLocalMidnightAndSortsByDate() {
        DateFormat format = TimeUtil.getDateFormat();
        Calendar morning = Calendar.getInstance();
        morning.clear();
        morning.set(2023, Calendar.DECEMBER, 31, 0, 0, 0);
        Calendar lastMs = (Calendar) morning.clone();
        lastMs.add(Calendar.MILLISECOND, 24 * 3600 * 1000 - 1);
        Calendar nextDay = (Calendar) lastMs.clone();
        nextDay.add(Calendar.MILLISECOND, 1);

        assertEquals("2023-12-31", format.format(morning.getTime()));
        assertEquals("2023-12-31", format.format(lastMs.getTime()));
        assertEquals("2024-01-01", format.format(nextDay.getTime()));
        assertNotEquals(format.format(lastMs.getTime()), format.format(nextDay.getTime()));
        // The quiz record is read back newest first by ordering on this string.
        assertTrue(format.format(nextDay.getTime()).compareTo(format.format(lastMs.getTime())) > 0);
    }
}
