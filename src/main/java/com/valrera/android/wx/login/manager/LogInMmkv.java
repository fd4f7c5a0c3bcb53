/*
 * Wraps one MMKV store named "app_login", opened in multi-process mode, as a static key/value
 * helper with typed put and get overloads. Objects are saved as Gson JSON strings and read back by
 * getObj or getGenericObj, which treat an empty string as no value. Every accessor first calls
 * checkInit, which opens the store lazily. init does the same and, only when it is the call that
 * opens the store, moves any SharedPreferences file of the same name into it. If checkInit throws,
 * the exception is printed and the access still goes ahead.
 */
package com.valrera.android.wx.login.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.jalrevo.admoldelmanager.AdAppApplication;
import com.jalrevo.mmkv.MMKVStorageUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tencent.mmkv.MMKV;

import java.lang.reflect.Type;

public class LogInMmkv {
    private static final String SP_NAME = "app_login";
    /**
     * Shared by all methods. It is assigned only under the class lock, and only while it is still
     * null.
     */
    private static MMKV sMMKV;
    private static Gson sGson;


    public static void init() {
        MMKVStorageUtil.checkInit(AdAppApplication.getApplication());
        if (sMMKV == null) {
            synchronized (LogInMmkv.class) {
                if (sMMKV == null) {

                    sMMKV = MMKV.mmkvWithID(SP_NAME, MMKV.MULTI_PROCESS_MODE);
                    // The migration sits inside the branch that creates the store, so it runs at
                    // most once per process, and never if checkInit opened the store first.
                    importSharedPreferences(AdAppApplication.getApplication());
                }
            }
        }
        // init and checkInit replace this with a new Gson on every call. Stored values are
        // unaffected.
        sGson = new Gson();
    }

    /**
     * Opens the store lazily like init, but without the SharedPreferences migration, so data left
     * in the old preferences file stays unread until init runs.
     */
    private static void checkInit() {
        MMKVStorageUtil.checkInit(AdAppApplication.getApplication());
        if (sMMKV == null) {
            synchronized (LogInMmkv.class) {
                if (sMMKV == null) {
                    sMMKV = MMKV.mmkvWithID(SP_NAME, MMKV.MULTI_PROCESS_MODE);
                }
            }
        }
        sGson = new Gson();
    }

    /**
     * 导出 SharedPreferences 到 MMKV
     */
    private static void importSharedPreferences(Context context) {
        try {
            long lastTime = System.currentTimeMillis();
            SharedPreferences preferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
            sMMKV.importFromSharedPreferences(preferences);
            // The clear comes after the import inside the same try, so the old preferences are
            // kept if the import throws. Any exception here is swallowed.
            preferences.edit().clear().apply(); // 导出成功后清空 SharedPreferences
        } catch (Exception e) {
        }
    }

    /**
     * Java picks this overload for any argument whose static type matches none of the overloads
     * below. A boxed Integer, for example, lands here and is stored as JSON text through the
     * String encode, not the int encode.
     */
    public static <T> void put(String key, T value) {
        try {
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

    public static int getInt(String key, int defValue) {
        try {
            checkInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sMMKV.decodeInt(key, defValue);
    }

    public static int getInt(String key) {
        try {
            checkInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sMMKV.decodeInt(key, 0);
    }

    public static long getLong(String key, long defValue) {
        try {
            checkInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sMMKV.decodeLong(key, defValue);
    }

    public static long getLong(String key) {
        try {
            checkInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sMMKV.decodeLong(key, 0);
    }

    public static String getString(String key, String defValue) {
        try {
            checkInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sMMKV.decodeString(key, defValue);
    }

    public static String getString(String key) {
        try {
            checkInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A missing key comes back as "", which getObj and getGenericObj treat as no value.
        return sMMKV.decodeString(key, "");
    }


    /**
     * 获取保存的boolean类型的key
     */
    public static boolean getBoolean(String key, boolean defValue) {
        try {
            checkInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sMMKV.decodeBool(key, defValue);
    }

    public static boolean getBoolean(String key) {
        try {
            checkInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sMMKV.decodeBool(key, false);
    }

    /**
     * Unlike getObj, this lets a JsonSyntaxException from malformed stored JSON reach the caller.
     * The Type parameter allows generic targets such as parameterized lists.
     */
    public static <T> T getGenericObj(String key, Type type) {
        try {
            checkInit();
        } catch (Exception e) {
            e.printStackTrace();
        }

        String json = getString(key);
        if ("".equals(json)) {
            return null;
        }
        return sGson.fromJson(json, type);
    }

    /**
     * Returns null both for a missing key and for stored text that is not valid JSON for clazz.
     * Other exceptions, including any from checkInit, are not caught here.
     */
    public static <T> T getObj(String key, Class<T> clazz) {
        try {
            checkInit();
            String json = getString(key);
            if ("".equals(json)) {
                return null;
            }
            return sGson.fromJson(json, clazz);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * 移除某个key对应的值
     */
    public static void remove(String key) {
        // Null or empty keys are logged and ignored instead of being passed to MMKV.
        if (TextUtils.isEmpty(key)) {
            Log.e("SpMmkv", "remove key is null!");
            return;
        }
        remove(key, false);
    }

    /**
     * @param isCommit true 同步提交，false 异步提交
     */
    public static void remove(String key, boolean isCommit) {
        if (TextUtils.isEmpty(key)) {
            Log.e("SpMmkv", "remove key is null!");
            return;
        }

        try {
            checkInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (isCommit) {
            sMMKV.remove(key).commit();
        } else {
            sMMKV.remove(key).apply();
        }

    }

    public static float getFloat(String key, float defValue) {
        try {
            checkInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sMMKV.decodeFloat(key, defValue);
    }

    /**
     * 清除所有key对应的值
     */
    public static void clear() {
        try {
            checkInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Wipes every key in the store, including the login state, user data and withdrawal
        // counters that WeChatLoginManger keeps here.
        sMMKV.clearAll();
    }
}
