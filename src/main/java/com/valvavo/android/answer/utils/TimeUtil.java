package com.valvavo.android.answer.utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 时间工具
 */
public class TimeUtil {

    /**
     * Day key "yyyy-MM-dd" in the device's time zone. Daily records and the saved quiz record are
     * keyed by it, so a new calendar day gives a new key, and keys sort in date order. A new
     * instance is returned each time because SimpleDateFormat is not thread-safe.
     */
    public static DateFormat getDateFormat() {
        // A fixed locale keeps the key text the same whatever language the device is set to.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    }
}
