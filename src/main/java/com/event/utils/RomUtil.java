package com.event.utils;

import android.os.Build;

/**
 * Which vendor ROM the device runs, from the build's manufacturer and brand.
 */
public class RomUtil {

    public static boolean isHuaWei() {
        // A match in either field, ignoring case, is enough.
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER) || "huawei".equalsIgnoreCase(Build.BRAND);
    }
}
