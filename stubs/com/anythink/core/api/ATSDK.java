package com.anythink.core.api;

import android.content.Context;

/**
 * Stand-in for the AnyThink ad SDK's ATSDK entry point. No ad network is reached from here, so
 * there is nothing to set up: the calls are accepted and the ad objects work without them.
 */
public class ATSDK {

    public static void init(Context context, String appId, String appKey) {
    }

    public static void setNetworkLogDebug(boolean debug) {
    }

    public static void integrationChecking(Context context) {
    }

    public static void setChannel(String channel) {
    }

    public static void setSubChannel(String subChannel) {
    }

    /**
     * The app ships the China edition of the SDK.
     */
    public static boolean isCnSDK() {
        return true;
    }
}
