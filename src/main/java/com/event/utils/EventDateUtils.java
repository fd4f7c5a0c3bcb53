package com.event.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Times in epoch milliseconds, in the device's time zone, for the day windows the reports and the
 * withdraw counters use.
 */
public class EventDateUtils {

    /**
     * The current time.
     */
    public static long getDateTimeLong() {
        return System.currentTimeMillis();
    }

    /**
     * 23:00:00.000 of today. A time stored from this stays ahead of the clock until 23:00, so
     * "stored time < now" means the day it was stored on is over.
     */
    public static long getNow23HTimeLong() {
        // The calendar starts at now in the default time zone; only the time of day is replaced.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * The same clock time on the calendar day after the given time, e.g. 23:00 on the 5th gives
     * 23:00 on the 6th.
     */
    public static long getSpecifiedDayAfter(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        // Adding to DAY_OF_MONTH rolls over month and year ends, keeping the clock time.
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTimeInMillis();
    }

    /**
     * The current date and time as "yyyy-MM-dd HH:mm:ss", the form records are shown with.
     */
    public static String getTime() {
        // A new formatter per call, since SimpleDateFormat is not thread-safe.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
    }
}
