package com.event.bean;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;
import android.telephony.TelephonyManager;

import com.event.api.EventApi;
import com.event.common.TaskManager;
import com.event.common.Worker;
import com.event.utils.Logger;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URL;
import java.util.Collections;

import org.json.JSONObject;

/**
 * The environment part of the report body (network, carrier, battery, storage, place, boot
 * time), read from the host on each init, and the address and region from the IP lookup. What
 * they can't tell (no location permission, no lookup answer) is "".
 */
public class EnvInfo {

    private String net;
    private String isp;
    private String battery;
    private volatile String ip;
    private volatile String provinceId;
    private String cityId;
    private String areaId;
    private String diskSpace;
    private String useSpace;
    private String geoName;
    private volatile String cname;
    private String longitude;
    private String latitude;
    private String bootTime;

    public void init(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
        net = readNet(networkInfo);

        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        isp = telephonyManager == null ? "" : telephonyManager.getSimOperatorName();

        BatteryManager batteryManager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        // Percent of charge; MIN_VALUE means the device doesn't tell.
        int capacity = batteryManager == null ? Integer.MIN_VALUE : batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        battery = capacity == Integer.MIN_VALUE ? "" : String.valueOf(capacity);

        ip = readIp();

        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        long total = statFs.getTotalBytes();
        diskSpace = String.valueOf(total);
        useSpace = String.valueOf(total - statFs.getAvailableBytes());

        Location location = readLocation(context);
        longitude = location == null ? "" : String.valueOf(location.getLongitude());
        latitude = location == null ? "" : String.valueOf(location.getLatitude());

        // The region comes from the IP lookup (EventApi.IP_SOHU), asked on the report worker so
        // that the reports queued after this init carry it; until it answers it is "".
        provinceId = "";
        cityId = "";
        areaId = "";
        cname = "";
        geoName = "";
        TaskManager.getInstance().run(new Worker() {
            @Override
            public void work() {
                lookupRegion();
            }
        });

        bootTime = String.valueOf(System.currentTimeMillis() - SystemClock.elapsedRealtime());
    }

    /**
     * Asks the IP lookup for the address the servers see and its region. It answers a script,
     * "var returnCitySN = {"cip": ip, "cid": province code, "cname": region name};"; ip,
     * provinceId and cname take its values. A failed lookup leaves them as they are.
     */
    private void lookupRegion() {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(EventApi.IP_SOHU).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return;
            }
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] chunk = new byte[1024];
                for (int n = in.read(chunk); n != -1; n = in.read(chunk)) {
                    buffer.write(chunk, 0, n);
                }
            }
            String script = buffer.toString("UTF-8");
            int start = script.indexOf('{');
            int end = script.lastIndexOf('}');
            if (start < 0 || end < start) {
                return;
            }
            JSONObject region = new JSONObject(script.substring(start, end + 1));
            ip = region.optString("cip", ip);
            provinceId = region.optString("cid", provinceId);
            cname = region.optString("cname", cname);
        } catch (Exception e) {
            Logger.e("EnvInfo", "region lookup: " + e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * "wifi", "mobile", "ethernet" or "other" for a connected network, "none" without one.
     */
    private static String readNet(NetworkInfo networkInfo) {
        if (networkInfo == null || !networkInfo.isConnected()) {
            return "none";
        }
        switch (networkInfo.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return "wifi";
            case ConnectivityManager.TYPE_MOBILE:
                return "mobile";
            case ConnectivityManager.TYPE_ETHERNET:
                return "ethernet";
            default:
                return "other";
        }
    }

    /**
     * The first IPv4 address of an interface that is up and not loopback, "" when none.
     */
    private static String readIp() {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!networkInterface.isUp() || networkInterface.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            return "";
        }
        return "";
    }

    @SuppressLint("MissingPermission")
    private static Location readLocation(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return null;
        }
        try {
            Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location == null) {
                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            return location;
        } catch (Exception e) {
            return null;
        }
    }

    public String getNet() {
        return net;
    }

    public String getIsp() {
        return isp;
    }

    public String getBattery() {
        return battery;
    }

    public String getIp() {
        return ip;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public String getCityId() {
        return cityId;
    }

    public String getAreaId() {
        return areaId;
    }

    public String getDiskSpace() {
        return diskSpace;
    }

    public String getUseSpace() {
        return useSpace;
    }

    public String getGeoName() {
        return geoName;
    }

    public String getCname() {
        return cname;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getBootTime() {
        return bootTime;
    }
}
