package com.dorvalor.plugin.core.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the plugin's values in a named SharedPreferences file. A null context, or a
 * stored value of another type, gives the default; a write with a null context does nothing.
 */
public class PrefsUtils {

    public static String getString(Context context, String name, String key, String defValue) {
        if (context == null) {
            return defValue;
        }
        try {
            return prefs(context, name).getString(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    public static void putString(Context context, String name, String key, String value) {
        if (context == null) {
            return;
        }
        prefs(context, name).edit().putString(key, value).apply();
    }

    public static int getInt(Context context, String name, String key, int defValue) {
        if (context == null) {
            return defValue;
        }
        try {
            return prefs(context, name).getInt(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    private static SharedPreferences prefs(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
