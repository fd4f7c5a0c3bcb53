package com.valvavo.android.answer.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.valvavo.android.answer.AppApplication;

/**
 * App version and channel for request parameters.
 */
public class CommonUtil {

    /**
     * versionName from the manifest, or "" when the package can't be read.
     */
    public static String getVersion(Context context) {
        try {
            // The result can still be null when the manifest sets no versionName; "" covers only
            // the exception.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * versionCode from the manifest, or 0 when the package can't be read.
     */
    public static int getCurrentVersionCode() {
        // This uses the application context, so callers need no Context of their own.
        Context context = AppApplication.getContext();
        try {
            // versionCode is an int; the value read here is whatever the manifest's versionCode
            // is.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * The UMENG_CHANNEL meta-data of the application, or "" when it is not set.
     */
    public static String getUmChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // A numeric meta-data value is stored as an Integer. String.valueOf turns 1001 into
            // "1001", so numeric and text channels both come back as strings.
            if (info.metaData != null && info.metaData.get("UMENG_CHANNEL") != null) {
                return String.valueOf(info.metaData.get("UMENG_CHANNEL"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // This is reached when the meta-data is missing, has no UMENG_CHANNEL, or the package
        // can't be read.
        return "";
    }
}
