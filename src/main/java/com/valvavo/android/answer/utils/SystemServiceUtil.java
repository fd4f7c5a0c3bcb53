/*
 * Hands out four framework system services, each fetched from the application context and cast to
 * its manager type, so callers need no Context of their own.
 */
package com.valvavo.android.answer.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.view.inputmethod.InputMethodManager;

import com.valvavo.android.answer.AppApplication;

/**
 * 统一管理系统服务
 */
public class SystemServiceUtil {

    public static WifiManager getWifiService() {
        // The WiFi manager is taken from getApplicationContext, since on older releases getting it
        // from another context can keep that context alive.
        return (WifiManager) AppApplication.getContext().getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
    }

    public static InputMethodManager getInputMethodService() {
        return (InputMethodManager) AppApplication.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static ConnectivityManager getConnectivityService() {
        return (ConnectivityManager) AppApplication.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public static TelephonyManager getTelephonyService() {
        return (TelephonyManager) AppApplication.getContext()
                .getSystemService(Context.TELEPHONY_SERVICE);
    }

}
