package com.event.utils;

import android.content.Context;
import android.os.Build;

import java.io.File;
import java.lang.reflect.Method;

/**
 * Tells an emulator from a phone by what the system reports: the qemu properties, the build
 * fingerprint and hardware, the emulator's device files, and sensors a phone has.
 */
public class EmulatorUtil {

    private static final String TAG = "EmulatorUtil";
    private static volatile EmulatorUtil sInstance;

    private EmulatorUtil() {
    }

    public static EmulatorUtil getSingleInstance() {
        if (sInstance == null) {
            synchronized (EmulatorUtil.class) {
                if (sInstance == null) {
                    sInstance = new EmulatorUtil();
                }
            }
        }
        return sInstance;
    }

    /**
     * True when any sign of an emulator is found.
     */
    public boolean readSysProperty(Context context) {
        // Checks run in order and return at the first sign found, so later probes are skipped.
        if ("1".equals(getProperty("ro.kernel.qemu")) || "1".equals(getProperty("ro.boot.qemu"))) {
            return true;
        }
        // Each Build field is read as "" when null, so a missing value counts as no sign.
        String hardware = Build.HARDWARE == null ? "" : Build.HARDWARE.toLowerCase();
        if (hardware.contains("goldfish") || hardware.contains("ranchu") || hardware.contains("vbox")) {
            return true;
        }
        String fingerprint = Build.FINGERPRINT == null ? "" : Build.FINGERPRINT;
        if (fingerprint.startsWith("generic") || fingerprint.contains("emulator")) {
            return true;
        }
        String model = Build.MODEL == null ? "" : Build.MODEL;
        if (model.contains("Emulator") || model.contains("Android SDK built for")) {
            return true;
        }
        if (new File("/dev/qemu_pipe").exists() || new File("/dev/socket/qemud").exists()) {
            return true;
        }
        // A phone has a light sensor and bluetooth; emulators commonly have neither.
        return !SystemUtil.hasLightSensor(context) && !SystemUtil.supportBluetooth(context);
    }

    /**
     * SystemProperties is reached by reflection. If the call fails, the property reads as "",
     * which counts as no sign.
     */
    private String getProperty(String key) {
        try {
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            Method get = systemProperties.getMethod("get", String.class);
            // get is static, hence the null receiver.
            return (String) get.invoke(null, key);
        } catch (Exception e) {
            Logger.e(TAG, "getProperty: " + e.getMessage());
            return "";
        }
    }
}
