package com.valrera.android.sdk.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

/**
 * Device facts for the reports.
 */
public class UtilsHelper {

    /**
     * The IMEI, or "" when the app may not read it (no READ_PHONE_STATE, or Android 10 and later).
     */
    public static String getImei(Context context) {
        try {
            // Without the permission the telephony service is not asked at all, and the answer is
            // "".
            if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                String imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getImei();
                // A device with no phone gives null. "" keeps the report field a string.
                return imei == null ? "" : imei;
            }
        } catch (Exception e) {
            // SecurityException from Android 10 on
        }
        return "";
    }
}
