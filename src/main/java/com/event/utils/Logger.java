package com.event.utils;

import android.util.Log;

/**
 * Logging for the event and ad SDK code. It prints only while DEBUG is on; EventInit sets DEBUG
 * from its builder, so nothing is written before init or in a release setup.
 */
public class Logger {

    /**
     * Starts false, so calls made before it is set print nothing.
     */
    public static boolean DEBUG;

    public static void e(String tag, String msg) {
        if (DEBUG) {
            // String.valueOf prints a null message as "null".
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        if (DEBUG) {
            Log.i(tag, String.valueOf(msg));
        }
    }
}
