package com.event.bean;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.event.utils.ShareUtil;
import com.event.utils.SystemUtil;

import java.io.File;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Locale;

/**
 * The device part of the report body, read from the host on each init. The ids the SDK checks
 * elsewhere (imei, oaid, deOaid) are also written to ShareUtil. Values the host refuses (phone
 * ids without the permission) are "".
 */
public class DevInfo {

    private String secret;
    private String imei;
    private String imsi;
    private String oaid;
    private String deOaid;
    private String mac;
    private String androidID;
    private String userAgent;
    private String osVersion;
    private String platform;
    private String devType;
    private String brand;
    private String model;
    private String resolution;
    private String screenSize;
    private String density;
    private String language;
    private String sim;
    private String cpu;
    private String root;
    private String serial;
    private String screenWidth;
    private String screenHeight;
    private String uuid;
    private String osRom;

    public void init(Context context) {
        uuid = SystemUtil.getUUID();
        secret = uuid;
        androidID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        imei = readImei(telephonyManager);
        imsi = readImsi(telephonyManager);
        sim = String.valueOf(telephonyManager != null && telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY);

        // The OAID comes from the vendor's identifier service, which this SDK doesn't call: it
        // is whatever ShareUtil holds ("" until something stores one).
        oaid = ShareUtil.getInstance(context).getParam("oaid");
        deOaid = ShareUtil.getInstance(context).getParam("deOaid");
        ShareUtil.getInstance(context).setParam("imei", imei);

        mac = readMac();
        userAgent = System.getProperty("http.agent", "");
        osVersion = Build.VERSION.RELEASE;
        platform = "android";
        brand = Build.BRAND;
        model = Build.MODEL;
        osRom = Build.DISPLAY;
        cpu = Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : Build.CPU_ABI;
        root = String.valueOf(isRoot());
        serial = readSerial();
        language = Locale.getDefault().getLanguage();

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenWidth = String.valueOf(metrics.widthPixels);
        screenHeight = String.valueOf(metrics.heightPixels);
        resolution = metrics.widthPixels + "*" + metrics.heightPixels;
        density = String.valueOf(metrics.density);
        double widthInch = metrics.widthPixels / (double) metrics.xdpi;
        double heightInch = metrics.heightPixels / (double) metrics.ydpi;
        double inches = Math.sqrt(widthInch * widthInch + heightInch * heightInch);
        screenSize = String.format(Locale.US, "%.1f", inches);
        devType = inches >= 7 ? "pad" : "phone";
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    private static String readImei(TelephonyManager telephonyManager) {
        try {
            String id = telephonyManager == null ? null : telephonyManager.getDeviceId();
            return id == null ? "" : id;
        } catch (SecurityException e) {
            return "";
        }
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    private static String readImsi(TelephonyManager telephonyManager) {
        try {
            String id = telephonyManager == null ? null : telephonyManager.getSubscriberId();
            return id == null ? "" : id;
        } catch (SecurityException e) {
            return "";
        }
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    private static String readSerial() {
        try {
            return Build.getSerial();
        } catch (SecurityException e) {
            return Build.UNKNOWN;
        }
    }

    /**
     * The wlan0 hardware address as aa:bb:..., "" when there is none.
     */
    private static String readMac() {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!"wlan0".equalsIgnoreCase(networkInterface.getName())) {
                    continue;
                }
                byte[] address = networkInterface.getHardwareAddress();
                if (address == null) {
                    return "";
                }
                StringBuilder builder = new StringBuilder();
                for (byte b : address) {
                    if (builder.length() > 0) {
                        builder.append(':');
                    }
                    builder.append(String.format("%02x", b & 0xff));
                }
                return builder.toString();
            }
        } catch (Exception e) {
            return "";
        }
        return "";
    }

    private static boolean isRoot() {
        String[] paths = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/app/Superuser.apk"};
        for (String path : paths) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return Build.TAGS != null && Build.TAGS.contains("test-keys");
    }

    public String getSecret() {
        return secret;
    }

    public String getImei() {
        return imei;
    }

    public String getImsi() {
        return imsi;
    }

    public String getOaid() {
        return oaid;
    }

    public String getDeOaid() {
        return deOaid;
    }

    public String getMac() {
        return mac;
    }

    public String getAndroidID() {
        return androidID;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getPlatform() {
        return platform;
    }

    public String getDevType() {
        return devType;
    }

    public String getBrand() {
        return brand;
    }

    public String getModel() {
        return model;
    }

    public String getResolution() {
        return resolution;
    }

    public String getScreenSize() {
        return screenSize;
    }

    public String getDensity() {
        return density;
    }

    public String getLanguage() {
        return language;
    }

    public String getSim() {
        return sim;
    }

    public String getCpu() {
        return cpu;
    }

    public String getRoot() {
        return root;
    }

    public String getSerial() {
        return serial;
    }

    public String getScreenWidth() {
        return screenWidth;
    }

    public String getScreenHeight() {
        return screenHeight;
    }

    public String getUuid() {
        return uuid;
    }

    public String getOsRom() {
        return osRom;
    }
}
