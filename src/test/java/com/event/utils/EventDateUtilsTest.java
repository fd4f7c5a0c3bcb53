package com.event.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The day windows of the reports and withdraw counters: a time stored as today's 23:00 holds until
 * 23:00, and the retention window runs from that time to the same time the next day.
 */
@RunWith(RobolectricTestRunner.class)
public class EventDateUtilsTest {

    @Test
    public void storedDayEndsAt23OClockToday() {
        long now = EventDateUtils.getDateTimeLong();
        long end = EventDateUtils.getNow23HTimeLong();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(end);
        assertEquals(23, calendar.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, calendar.get(Calendar.MINUTE) + calendar.get(Calendar.SECOND) + calendar.get(Calendar.MILLISECOND));
        Calendar today = Calendar.getInstance();
        today.setTimeInMillis(now);
        assertEquals(today.get(Calendar.DAY_OF_YEAR), calendar.get(Calendar.DAY_OF_YEAR));
        // Before 23:00 a withdraw stored today still counts (stored >= now); after it, it resets.
        assertEquals(today.get(Calendar.HOUR_OF_DAY) < 23, end >= now);
    }

    @Test
    public void dayAfterKeepsTheClockTimeIntoTheNextMonth() {
        Calendar start = Calendar.getInstance();
        start.clear();
        start.set(2023, Calendar.DECEMBER, 31, 23, 0, 0);
        Calendar next = Calendar.getInstance();
        next.setTimeInMillis(EventDateUtils.getSpecifiedDayAfter(start.getTimeInMillis()));
        assertEquals(2024, next.get(Calendar.YEAR));
        assertEquals(Calendar.JANUARY, next.get(Calendar.MONTH));
        assertEquals(1, next.get(Calendar.DAY_OF_MONTH));
        assertEquals(23, next.get(Calendar.HOUR_OF_DAY));

        // The retention report of a day-0 23:00 stay time is due at 23:00 and until 23:00 next day.
        long stay = EventDateUtils.getNow23HTimeLong();
        long windowEnd = EventDateUtils.getSpecifiedDayAfter(stay);
        assertTrue(windowEnd > stay && windowEnd - stay >= 23 * 3600 * 1000L && windowEnd - stay <= 25 * 3600 * 1000L);
    }
}
