package com.valrera.android.sdk.utils;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.valrera.android.xsbusi.database.DataCenter;

import java.util.UUID;

/**
 * The device id the reports carry: the Android id, or an id made once and kept when the device
 * gives none.
 */
public class IDT {

    private static final String KEY_DEVICE_ID = "IDT_DEVICE_ID";

    public static String getDeviceID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        id = DataCenter.getString(KEY_DEVICE_ID, null);
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString().replace("-", "");
            DataCenter.putString(KEY_DEVICE_ID, id);
        }
        return id;
    }
}
