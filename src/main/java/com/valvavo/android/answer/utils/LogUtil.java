package com.valvavo.android.answer.utils;

import android.util.Log;

import com.valvavo.android.answer.AppConstant;

/**
 * Error-level logging for the quiz screens. It prints only while AppConstant.isDebug is on, so a
 * release build writes nothing.
 */
public class LogUtil {

    private static final String TAG = "LogUtil";

    public static void e(String msg) {
        // This routes through the tagged overload so the isDebug check applies here too.
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        // isDebug is read on every call, not once.
        if (AppConstant.isDebug) {
            Log.e(tag, msg);
        }
    }
}
