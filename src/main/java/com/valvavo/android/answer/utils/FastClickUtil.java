package com.valvavo.android.answer.utils;

import android.os.SystemClock;

/**
 * 防止重复点击
 */
public class FastClickUtil {

    private static final long MIN_CLICK_DELAY_TIME = 500;

    /**
     * Time of the last click let through. It starts one gap back so the very first click passes
     * even right after boot.
     */
    private static long sLastClickTime = -MIN_CLICK_DELAY_TIME;

    /**
     * Returns true for a click within 500 ms of the last click let through. Only a click that
     * passes resets the gap, so steady tapping still gets one click through every 500 ms.
     */
    public static synchronized boolean isFastClick() {
        // elapsedRealtime ignores wall-clock changes, so changing the device time can't block or
        // unblock clicks.
        long now = SystemClock.elapsedRealtime();
        // Example: last passed click at 1000 ms. A click at 1400 ms gives 400 < 500 and is
        // dropped; a click at 1500 ms passes.
        if (now - sLastClickTime < MIN_CLICK_DELAY_TIME) {
            return true;
        }
        sLastClickTime = now;
        return false;
    }
}
