package com.valrera.android.xsbusi.database;

import android.app.Application;

import com.jalrevo.mmkv.MMKVStorageUtil;
import com.tencent.mmkv.MMKV;
import com.valrera.android.xsbusi.XSBusi;

/**
 * The business services' key-value store: one MMKV store, like LogInMmkv and AdMmkvStorage beside
 * it, opened on first use with the context that ValreRaApplication.init keeps in XSBusi.
 */
public class DataCenter {

    private static final String STORE_ID = "xs_busi_data";
    private static MMKV sMMKV;

    /**
     * This is synchronized so that two threads cannot both open the store. XSBusi.context must be
     * set before the first call.
     */
    private static synchronized MMKV store() {
        if (sMMKV == null) {
            // MMKV must be initialized before mmkvWithID can open the store.
            MMKVStorageUtil.checkInit((Application) XSBusi.context.getApplicationContext());
            // Multi-process mode lets the app's other processes read and write the same values.
            sMMKV = MMKV.mmkvWithID(STORE_ID, MMKV.MULTI_PROCESS_MODE);
        }
        return sMMKV;
    }

    public static void putString(String key, String value) {
        store().encode(key, value);
    }

    public static String getString(String key, String defaultValue) {
        return store().decodeString(key, defaultValue);
    }

    public static void putInt(String key, int value) {
        store().encode(key, value);
    }

    public static int getInt(String key, int defaultValue) {
        return store().decodeInt(key, defaultValue);
    }

    public static void putLong(String key, long value) {
        store().encode(key, value);
    }

    public static long getLong(String key, long defaultValue) {
        return store().decodeLong(key, defaultValue);
    }

    public static void putFloat(String key, float value) {
        store().encode(key, value);
    }

    public static float getFloat(String key, float defaultValue) {
        return store().decodeFloat(key, defaultValue);
    }

    public static void remove(String key) {
        store().remove(key);
    }
}
