package com.github.gzuliyujiang.oaid;

import android.app.Application;
import android.provider.Settings;

/**
 * Stand-in for the Android_CN_OAID library's DeviceIdentifier. EventInit only registers the
 * application; on this host there is no OAID service, so registering reads the one id the host
 * does have, ANDROID_ID, and keeps it.
 */
public final class DeviceIdentifier {
    static String sAndroidId;

    public static void register(Application application) {
        sAndroidId = Settings.Secure.getString(application.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
