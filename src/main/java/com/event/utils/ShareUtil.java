package com.event.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The event SDK's own SharedPreferences file: cached device and app info, the plan and
 * advertiser ids, and the configurator JSON. Values are strings; a missing key reads as "".
 */
public class ShareUtil {

    private static final String SP_NAME = "event_share";
    private static final String KEY_CONFIGURATOR = "configurator";

    private static volatile ShareUtil sInstance;
    private final SharedPreferences mPreferences;

    private ShareUtil(Context context) {
        // The singleton holds the application context, so no Activity is kept. MODE_PRIVATE keeps
        // the file to this app.
        mPreferences = context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static ShareUtil getInstance(Context context) {
        if (sInstance == null) {
            synchronized (ShareUtil.class) {
                if (sInstance == null) {
                    sInstance = new ShareUtil(context);
                }
            }
        }
        return sInstance;
    }

    public String getParam(String key) {
        return mPreferences.getString(key, "");
    }

    public void setParam(String key, String value) {
        // apply() writes to disk in the background, but the new value can be read at once through
        // this instance.
        mPreferences.edit().putString(key, value).apply();
    }

    /**
     * The stored configurator JSON, "" when none was stored.
     */
    public String getConfigurator() {
        return getParam(KEY_CONFIGURATOR);
    }
}
