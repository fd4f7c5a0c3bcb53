package com.event.utils;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.BatteryManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.CellInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * Reads what the reports say about the app and the device from the host: package info, settings,
 * sensors, network interfaces. Each probe that the host may refuse answers false, 0 or "".
 */
public class SystemUtil {

    private static final String TAG = "SystemUtil";

    public static String getPackName(Context context) {
        return context.getPackageName();
    }

    public static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        return String.valueOf(context.getPackageManager().getApplicationLabel(info));
    }

    public static String getVerName(Context context) {
        PackageInfo info = getPackageInfo(context);
        // versionName is returned as is, so an app without one gives null, not "".
        return info == null ? "" : info.versionName;
    }

    public static int getVerCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /**
     * First install time in epoch ms; 0 when the package can't be read.
     */
    public static long getInstallDate(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0L : info.firstInstallTime;
    }

    public static long getLastUpdateTime(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0L : info.lastUpdateTime;
    }

    /**
     * The UMENG_CHANNEL meta-data of the app's manifest, "" when absent.
     */
    public static String getChannel(Context context) {
        try {
            // GET_META_DATA is needed; without it, metaData is null.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                Object channel = info.metaData.get("UMENG_CHANNEL");
                if (channel != null) {
                    // valueOf is used because a purely numeric manifest value is read back as a
                    // number, not a String.
                    return String.valueOf(channel);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Logger.e(TAG, "getChannel: " + e.getMessage());
        }
        return "";
    }

    public static boolean isEnableAdb(Context context) {
        // A missing setting reads as 0, meaning off.
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.ADB_ENABLED, 0) > 0;
    }

    /**
     * True while the device is powered over USB, as the sticky battery broadcast tells.
     */
    public static boolean isUsbConnected(Context context) {
        // A null receiver only reads the sticky broadcast. Nothing is registered, so nothing needs
        // unregistering.
        Intent battery = context.getApplicationContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // Only USB counts; AC or wireless power gives false.
        return battery != null && battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) == BatteryManager.BATTERY_PLUGGED_USB;
    }

    public static boolean isApkInDebug(Context context) {
        // Reads the debuggable flag of the host app's manifest.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * True when the JVM's HTTP proxy settings name a proxy host.
     */
    public static boolean isWifiProxy(Context context) {
        // The context is not used; only the JVM properties are read. A port of "-1" counts as no
        // proxy.
        String host = System.getProperty("http.proxyHost");
        String port = System.getProperty("http.proxyPort");
        return !TextUtils.isEmpty(host) && !TextUtils.isEmpty(port) && !"-1".equals(port);
    }

    public static boolean supportBluetooth(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH);
    }

    public static boolean supportCamera(Context context) {
        // FEATURE_CAMERA_ANY counts front, back and external cameras.
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }

    public static boolean hasLightSensor(Context context) {
        return hasSensor(context, Sensor.TYPE_LIGHT);
    }

    public static boolean hasDistanceSensor(Context context) {
        return hasSensor(context, Sensor.TYPE_PROXIMITY);
    }

    /**
     * True when the lock screen is protected by a PIN, pattern or password.
     */
    public static boolean isPhoneHasLock(Context context) {
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        // isKeyguardSecure is also true while a SIM card is locked.
        return keyguardManager != null && keyguardManager.isKeyguardSecure();
    }

    /**
     * How many neighbouring cells (seen but not registered) the radio reports; 0 without the
     * location permission or a radio.
     */
    public static int getNeighboringLacInfo(Context context) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager == null) {
                return 0;
            }
            // Null means no cell info is available, which counts as 0.
            List<CellInfo> cells = telephonyManager.getAllCellInfo();
            if (cells == null) {
                return 0;
            }
            int count = 0;
            for (CellInfo cell : cells) {
                // Registered cells are the serving ones, so only the others are counted. Null
                // entries are skipped.
                if (cell != null && !cell.isRegistered()) {
                    count++;
                }
            }
            return count;
        } catch (SecurityException e) {
            return 0;
        }
    }

    /**
     * True when a VPN tunnel interface (tun, ppp, pptp) is up.
     */
    public static boolean isOpenVpn() {
        try {
            // With no interfaces, getNetworkInterfaces gives null, and Collections.list then
            // throws. The catch below turns that into false.
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface networkInterface : interfaces) {
                String name = networkInterface.getName();
                // This is a prefix match, so tun0 or ppp0 counts; a tunnel that is down does not.
                if (networkInterface.isUp() && (name.startsWith("tun") || name.startsWith("ppp") || name.startsWith("pptp"))) {
                    return true;
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, "isOpenVpn: " + e.getMessage());
        }
        return false;
    }

    /**
     * A new id for one event, 32 hex digits.
     */
    public static String createRequestId() {
        // A random UUID with its dashes removed, so 36 characters become 32.
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * An id of this device built from its build properties, the same on every call.
     */
    public static String getUUID() {
        // Fields are joined as is, so a null field adds the text "null".
        String device = Build.BOARD + Build.BRAND + Build.DEVICE + Build.HARDWARE + Build.MANUFACTURER
                + Build.MODEL + Build.PRODUCT + Build.FINGERPRINT;
        // Each int hash is sign-extended to a long, so a negative hash fills its half with f
        // digits. Equal build properties give the same id on any device.
        return new UUID(device.hashCode(), Build.FINGERPRINT.hashCode()).toString();
    }

    /**
     * Lower-case hex MD5 of the UTF-8 text; "" for null.
     */
    public static String md5(String text) {
        if (text == null) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff keeps bytes above 127 from printing as negative, and %02x pads each to
                // two digits, giving 32 characters.
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (Exception e) {
            Logger.e(TAG, "md5: " + e.getMessage());
            return "";
        }
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to nearest for positive values. For example, 10 dp at
        // density 2.75 is 27.5 + 0.5, which gives 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * The screen width in pixels, as a decimal string.
     */
    public static String getDisplayWidth(Context context) {
        // This is the width in the current orientation, so it changes when the device is turned.
        return String.valueOf(context.getResources().getDisplayMetrics().widthPixels);
    }

    private static boolean hasSensor(Context context, int type) {
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // getDefaultSensor gives null when the device has no sensor of that type.
        return sensorManager != null && sensorManager.getDefaultSensor(type) != null;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // With flags 0, only the basic fields such as versions and install times are filled.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            Logger.e(TAG, "getPackageInfo: " + e.getMessage());
            return null;
        }
    }
}
