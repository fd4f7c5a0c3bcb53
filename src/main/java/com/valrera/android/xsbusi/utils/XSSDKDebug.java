package com.valrera.android.xsbusi.utils;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.valrera.android.xsbusi.XSSdk;

/**
 * Errors of the business SDK: logged, and reported as an event so they show in the statistics.
 */
public class XSSDKDebug {

    private static final String TAG = "XSSDKDebug";

    public static void onError(String error) {
        Log.e(TAG, error);
        JSONObject extra = new JSONObject();
        extra.put("error", error);
        // The message goes out as {"error": message}, after it has been logged.
        XSSdk.onEvent("XSSDK_ERROR", extra.toJSONString());
    }
}
