package com.jalrevo.admoldelmanager;

import com.event.utils.SystemUtil;

/**
 * Settings of the ad SDK's start. The SDKs run in debug mode (their own logs on) when the app is a
 * debuggable build.
 */
public class AdInitManager {
    private static volatile AdInitManager sInstance;

    private AdInitManager() {
    }

    public static AdInitManager getInstance() {
        if (sInstance == null) {
            synchronized (AdInitManager.class) {
                if (sInstance == null) {
                    sInstance = new AdInitManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * False before AdAppApplication holds the application.
     */
    public boolean isDebug() {
        return AdAppApplication.getApplication() != null
                && SystemUtil.isApkInDebug(AdAppApplication.getApplication());
    }
}
