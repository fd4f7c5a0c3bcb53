/*
 * Reads facts about the installed app through the application object held by AdAppApplication: its
 * package name, its first install time and a channel value. getChannel returns a fixed string
 * without consulting the manifest. The private helpers read the UMENG_CHANNEL meta-data entry of
 * the app's own package, as a string or as an int.
 */
package com.jalrevo.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.jalrevo.admoldelmanager.AdAppApplication;
import com.event.utils.Logger;

public class ChannelUtil {

    public static String getChannel() {
        return "toutiao";
    }

    /**
     * The result is null when there is no application context. It stays empty when the package
     * lookup throws or the metadata bundle is absent. Otherwise it is whatever Bundle.getString
     * gives, which is null if the key is missing.
     */
    private static String getStringChannel() {
        Context context = AdAppApplication.getApplication();
        if (context == null || TextUtils.isEmpty("UMENG_CHANNEL")) {
            return null;
        }
        String UMENG_CHANNEL = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(getAppPackage(), PackageManager.GET_META_DATA);
                if (applicationInfo != null && applicationInfo.metaData != null) {
                    UMENG_CHANNEL = applicationInfo.metaData.getString("UMENG_CHANNEL");
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return UMENG_CHANNEL;
    }

    /**
     * 以数字形式读取渠道号
     */
    private static int getIntChannel() {
        // The result is 0 when there is no context, when the lookup throws, or when the bundle has
        // no int under that key, since Bundle.getInt defaults to 0. A real channel 0 therefore
        // looks the same as a failure.
        Context context = AdAppApplication.getApplication();
        if (context == null || TextUtils.isEmpty("UMENG_CHANNEL")) {
            return 0;
        }
        int UMENG_CHANNEL = 0;
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(getAppPackage(), PackageManager.GET_META_DATA);
                if (applicationInfo != null && applicationInfo.metaData != null) {
                    UMENG_CHANNEL = applicationInfo.metaData.getInt("UMENG_CHANNEL");
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return UMENG_CHANNEL;
    }

    public static String getAppPackage() {
        return AdAppApplication.getApplication().getPackageName();
    }

    /**
     * Returns PackageInfo.firstInstallTime, in milliseconds since the epoch, or 0 if the lookup
     * throws, so 0 doubles as the failure value.
     */
    public static long getFirstInstallTime() {
        PackageManager pm = AdAppApplication.getApplication().getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(getAppPackage(), 0);

            long firstInstallTime = packageInfo.firstInstallTime;
            Logger.e("安装时间", "firstInstallTime = " + firstInstallTime);
            return firstInstallTime;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }
}
