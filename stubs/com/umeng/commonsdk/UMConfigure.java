package com.umeng.commonsdk;

import android.content.Context;

/**
 * Stand-in for UMeng's UMConfigure, which sets up the analytics base library. No UMeng service is
 * reached; the key, channel and log switch are kept as given.
 */
public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    static String sAppKey;
    static String sChannel;
    static boolean sInited;
    static boolean sLogEnabled;

    /**
     * Only stored here; UMeng then prints its SDK logs.
     */
    public static void setLogEnabled(boolean enabled) {
        sLogEnabled = enabled;
    }

    public static void preInit(Context context, String appKey, String channel) {
        sAppKey = appKey;
        sChannel = channel;
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        sAppKey = appKey;
        sChannel = channel;
        sInited = true;
    }
}
