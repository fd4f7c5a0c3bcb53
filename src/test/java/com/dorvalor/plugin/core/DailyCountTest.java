package com.dorvalor.plugin.core;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * PluginManager's daily counter, read a second after init from the "dorvalor" prefs
 * ("yyyyMMdd-count"): today's count is taken as stored, another day's starts again at 1 and is
 * stored as "<today>-1", and an unreadable count counts as 1 while the stored text stays.
 */
@RunWith(RobolectricTestRunner.class)
public class DailyCountTest {

    @Test
    public void todaysCountStaysAndAnotherDayStartsAgainAtOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = app.getSharedPreferences("dorvalor", Context.MODE_PRIVATE);
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        String today = format.format(new Date());
        // Going back a day's worth of milliseconds gives yesterday's key, except across a clock
        // change.
        String yesterday = format.format(new Date(System.currentTimeMillis() - 24 * 60 * 60 * 1000L));

        assertCount(app, prefs, today + "-3", 3, today + "-3");
        // Another day's count resets both the counter and the stored text.
        assertCount(app, prefs, yesterday + "-7", 1, today + "-1");
        // An unreadable count: the counter reads 1, but the stored text is left as it was.
        assertCount(app, prefs, today + "-x", 1, today + "-x");
    }

    private static void assertCount(Application app, SharedPreferences prefs, String stored, int count, String storedAfter) throws Exception {
        prefs.edit().putString("P_IL_O", stored).commit();
        // -1 marks the count as not yet loaded. The loop below waits until init's load replaces
        // it.
        PluginManager.getInstance().setDailyCount(-1);
        PluginManager.getInstance().init(app);
        // The count is loaded after init returns, so the test polls. After a minute it gives up
        // and lets the asserts report the failure.
        long deadline = System.currentTimeMillis() + 60_000;
        while (PluginManager.getInstance().getDailyCount() == -1 && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        assertEquals(count, PluginManager.getInstance().getDailyCount());
        assertEquals(storedAfter, prefs.getString("P_IL_O", ""));
    }
}
