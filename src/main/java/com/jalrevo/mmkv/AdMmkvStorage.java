/*
 * Wraps one multi-process MMKV instance, opened under a fixed ID, as a static key-value store for
 * the ad code. init first makes sure the MMKV root directory is set up through MMKVStorageUtil. It
 * then opens the instance once under a class lock and moves any SharedPreferences file of the same
 * name into it. Every getter and setter first calls checkInit, which opens the instance lazily
 * without that import. Primitives and strings go straight to MMKV; any other object is stored as
 * Gson JSON text and read back through getString.
 */
package com.jalrevo.mmkv;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.jalrevo.admoldelmanager.AdAppApplication;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tencent.mmkv.MMKV;

import java.lang.reflect.Type;

public class AdMmkvStorage {

    /**
     * Used both as the MMKV ID and as the SharedPreferences file name, so the import in init looks
     * for old data under the same name.
     */
    private static final String SP_NAME = "topon_ad_librayr";
    /**
     * Used by the generic put and the object getters; init and checkInit each assign a fresh
     * instance on every call.
     */
    private static Gson           sGson;
    private static final String TAG     = "AdSpMmkv";

    /**
     * Every encode, decode and remove goes through this instance, so it has to be opened by init
     * or checkInit before any of them run.
     */
    private static MMKV  sMMKV;

    /**
     * Double-checked locking means only the caller that actually opens the instance runs the
     * import; if checkInit opened it earlier, the old SharedPreferences data is not imported here.
     */
    public static void init() {
        MMKVStorageUtil.checkInit(AdAppApplication.getApplication());
        if (sMMKV == null) {
            synchronized (AdMmkvStorage.class) {
                if (sMMKV == null) {
                    sMMKV = MMKV.mmkvWithID(SP_NAME, MMKV.MULTI_PROCESS_MODE);
                    // Runs inside the lock right after opening, so no other thread can open the
                    // instance between the open and the import.
                    importSharedPreferences(AdAppApplication.getApplication());
                }
            }
        }

        sGson = new Gson();
    }

    /**
     * Opens the instance the same way as init but without the SharedPreferences import; every
     * public accessor calls it first.
     */
    private static void checkInit(){
        MMKVStorageUtil.checkInit(AdAppApplication.getApplication());
        if (sMMKV == null) {
            synchronized (AdMmkvStorage.class) {
                if (sMMKV == null) {
                    sMMKV = MMKV.mmkvWithID(SP_NAME, MMKV.MULTI_PROCESS_MODE);
                }
            }
        }
        sGson = new Gson();
    }

    /**
     * Copies every entry of the same-named SharedPreferences file into MMKV, then empties that
     * file; any exception is swallowed, so init carries on either way.
     */
    private static void importSharedPreferences(Context context) {
        try {
            System.currentTimeMillis();
            // Mode 0 is Context.MODE_PRIVATE.
            SharedPreferences oldPreferences = context.getSharedPreferences(SP_NAME, 0);
            // 可以把一个SharedPreferences全部导入到MMKV
            sMMKV.importFromSharedPreferences(oldPreferences);

            // Emptying the old file after the copy means a later import finds nothing to copy
            // again; apply writes the clear asynchronously.
            oldPreferences.edit().clear().apply();
            // 对于已经迁移成功的SharedPreferences，做清空 或 删除处理
        } catch (Exception e) {
        }
    }

    /**
     * Any non-primitive value is stored as its Gson JSON string. A boxed Integer, Long and the
     * like also lands here rather than in the primitive overloads, because Java tries overloads
     * without unboxing first. A null value is written as the text null.
     */
    public static <T> void put(String key, T value) {
        try {
            // An exception from checkInit is only printed, and the method goes on to use sMMKV as
            // it is; every accessor below follows the same pattern.
            checkInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        sMMKV.encode(key, sGson.toJson(value));
    }

    public static void put(String key, int value) {
        try {
            checkInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        sMMKV.encode(key, value);
    }

    public static void put(String key, long value) {
        try {
            checkInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        sMMKV.encode(key, value);
    }

    public static void put(String key, float value) {
        try {
            checkInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        sMMKV.encode(key, value);
    }

    public static void put(String key, String value) {
        try {
            checkInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        sMMKV.encode(key, value);
    }

    public static void put(String key, boolean value) {
        try {
            checkInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        sMMKV.encode(key, value);
    }

    public static int getInt(String key, int defaultValue) {
        try {
            checkInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sMMKV.decodeInt(key, defaultValue);
    }

    /**
     * A missing key reads as 0.
     */
    public static int getInt(String key) {
        try {
            checkInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sMMKV.decodeInt(key, 0);
    }

    public static long getLong(String key, long defaultValue) {
        try {
            checkInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sMMKV.decodeLong(key, defaultValue);
    }

    /**
     * A missing key reads as 0L.
     */
    public static long getLong(String key) {
        try {
            checkInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sMMKV.decodeLong(key, 0);
    }

    public static String getString(String key, String defaultValue) {
        try {
            checkInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sMMKV.decodeString(key, defaultValue);
    }

    /**
     * A missing key reads as the empty string, which getGenericObj and getObj treat as no stored
     * object.
     */
    public static String getString(String key) {
        try {
            checkInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sMMKV.decodeString(key, "");
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        try {
            checkInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sMMKV.decodeBool(key, defaultValue);
    }

    /**
     * A missing key reads as false.
     */
    public static boolean getBoolean(String key) {
        try {
            checkInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sMMKV.decodeBool(key, false);
    }

    /**
     * Takes a reflect Type so parameterised types can be read, for example a Gson TypeToken's
     * getType() for a list. A missing or empty entry returns null. A JsonSyntaxException from
     * malformed text reaches the caller here.
     */
    public static <T> T getGenericObj(String key, Type t) {
        try {
            checkInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        final String json = getString(key);
        if ("".equals(json)) {
            return null;
        }
        return sGson.fromJson(json, t);
    }

    /**
     * Malformed JSON is printed and turned into null, so null here means missing, empty or
     * unreadable. Only JsonSyntaxException is caught, so other exceptions still propagate.
     */
    public static <T> T getObj(String key, Class<T> t) {
        try {
            checkInit();
            final String json = getString(key);
            if ("".equals(json)) {
                return null;
            }
            return sGson.fromJson(json, t);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * Null or empty keys are logged and ignored; otherwise the key is removed without blocking.
     */
    public static void remove(String key) {
        if (TextUtils.isEmpty(key)) {
            Log.e("SpMmkv", "remove key is null!");
            return;
        }
        remove(key, false);
    }

    /**
     * MMKV implements SharedPreferences.Editor, so blocking chooses commit, which writes
     * synchronously, over apply, which does not wait.
     */
    public static void remove(String key, boolean blocking) {
        if (TextUtils.isEmpty(key)) {
            Log.e("SpMmkv", "remove key is null!");
            return;
        }
        try {
            checkInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (blocking) {
            sMMKV.remove(key).commit();
        } else {
            sMMKV.remove(key).apply();
        }
    }

    /**
     * Only a default-taking float getter exists, unlike the int, long, string and boolean ones.
     */
    public static float getFloat(String key, float defaultValue) {
        try {
            checkInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sMMKV.decodeFloat(key, defaultValue);
    }

    /**
     * Removes every key in this MMKV ID, including anything imported from SharedPreferences.
     */
    public static void clear() {
        try {
            checkInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        sMMKV.clearAll();
    }
}
