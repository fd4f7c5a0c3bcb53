package com.valrera.android.sdk.utils;

import android.content.Context;
import android.provider.Settings;

/**
 * The device id the reports carry: the Android id.
 */
public class IDT {

    public static String getDeviceID(Context context) {
        // From Android 8 on this value differs per app signing key and user, so it is not one id
        // per device.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
