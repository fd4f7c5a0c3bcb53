/*
 * Keeps one shared holder of four info objects (base, device, environment and security) and turns
 * their values into JSON request bodies or single lookups. A caller gets the holder from
 * getInstance() and must call init(Context) once so that all four objects exist and are filled.
 * After that, each builder reads the getters and writes a fixed set of keys: createRequestJson()
 * writes the full set, createRequestJsonDelay() a short set, and createRequestJsonHttp() an app,
 * device, IP and province set. Each JSON key is the value FieldConvert.getAnnotation returns for
 * Constant and the plain name, not the name written literally. getValue maps a plain name straight
 * to the matching getter.
 */
package com.event.bean;

import android.content.Context;
import android.text.TextUtils;

import com.event.bean.event.EventInfo;
import com.event.constant.Constant;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestInfo {
    /**
     * The field is volatile so that double-checked locking in getInstance() cannot hand another
     * thread a reference to a partly constructed object.
     */
    private volatile static RequestInfo mInstance;

    /**
     * This is set only after all four sub-inits return. If one of them throws, the flag stays
     * false and the next init call runs again.
     */
    private boolean isInit = false; // 是否进行初始化

    /**
     * All four objects stay null until init runs. Every builder and getValue return null while any
     * one of them is null.
     */
    private BaseInfo sBaseInfo;      // 基本信息
    private DevInfo sDevInfo;       // 设备信息
    private EnvInfo sEnvInfo;       // 环境信息 IP 网络 等
    private SecurityInfo sSecurityInfo;   // 安全信息 wifi proxy 模拟器 光线感应器 距离感应器

    public static RequestInfo getInstance() {
        // The first check skips the lock on every call once the instance exists.
        if (mInstance == null) {
            synchronized (RequestInfo.class) {
                // Two threads can both pass the outer check. The second check under the lock makes
                // sure only the first of them constructs the instance.
                if (mInstance == null) {
                    mInstance = new RequestInfo();
                }
            }
        }
        return mInstance;
    }

    /**
     * The constructor is private, so getInstance() is the only way to obtain the holder.
     */
    private RequestInfo() {

    }

    /**
     * This fills the four info objects in the order base, device, environment, security, each with
     * the same Context. The method takes no lock.
     */
    public void init(Context context) {
        // Later calls return at once, even with a different Context. The values gathered on the
        // first successful call are kept.
        if (isInit) {
            return;
        }
        // An object left from an earlier call that failed partway is reused rather than replaced,
        // and only its init is run again.
        if (sBaseInfo == null) {
            sBaseInfo = new BaseInfo();
        }
        sBaseInfo.init(context);
        if (sDevInfo == null) {
            sDevInfo = new DevInfo();
        }
        sDevInfo.init(context);
        if (sEnvInfo == null) {
            sEnvInfo = new EnvInfo();
        }
        sEnvInfo.init(context);
        if (sSecurityInfo == null) {
            sSecurityInfo = new SecurityInfo();
        }
        sSecurityInfo.init(context);
        // Reaching this line means all four sub-inits returned without throwing.
        isInit = true;
    }

    /**
     * A true result guarantees that all four getters below return non-null objects.
     */
    public boolean isInit() {
        return isInit;
    }

    /**
     * This returns null before init(Context) has run.
     */
    public BaseInfo getsBaseInfo() {
        return sBaseInfo;
    }

    public DevInfo getsDevInfo() {
        return sDevInfo;
    }

    public EnvInfo getsEnvInfo() {
        return sEnvInfo;
    }

    public SecurityInfo getsSecurityInfo() {
        return sSecurityInfo;
    }

    /**
     * 创建请求数据
     * 敏感信息
     */
    public JSONObject createRequestJsonInstant(EventInfo eventInfo) {
        // The event argument is not read. The result is the same as createRequestJsonInstant(),
        // which is the full set from createRequestJson().
        return createRequestJsonInstant();
    }

    /**
     * 创建请求数据
     * 关键信息
     */
    public JSONObject createRequestJsonDelay(EventInfo eventInfo) {
        // The event argument is not read. The result is the same as createRequestJsonDelay(): the
        // short set of keys.
        return createRequestJsonDelay();
    }

    /**
     * 创建请求数据
     * 敏感信息
     */
    public JSONObject createRequestJsonHttp(String name) {
        // The name argument is not read. The result is the same as createRequestJsonHttp().
        return createRequestJsonHttp();
    }

    /**
     * http 版本
     */
    public JSONObject createRequestJsonHttp() {
        // This builds 22 entries: eight base values, twelve device values, and IP and province
        // from the environment object. Connection type, location coordinates and every security
        // flag are left out.
        JSONObject jsonObject = new JSONObject();
        try {
            // All four objects must exist, not only the three read below. Before init this returns
            // null with no exception.
            if (sBaseInfo == null || sDevInfo == null || sEnvInfo == null || sSecurityInfo == null) {
                return null;
            }
            jsonObject.put(FieldConvert.getAnnotation(Constant.class, "packageName"), sBaseInfo.getPackageName());
            jsonObject.put(FieldConvert.getAnnotation(Constant.class, "appName"), sBaseInfo.getAppName());
            jsonObject.put(FieldConvert.getAnnotation(Constant.class, "appVersionName"), sBaseInfo.getAppVersionName());
            jsonObject.put(FieldConvert.getAnnotation(Constant.class, "appVersionCode"), sBaseInfo.getAppVersionCode());
            jsonObject.put(FieldConvert.getAnnotation(Constant.class, "installTime"), sBaseInfo.getInstallTime());
            jsonObject.put(FieldConvert.getAnnotation(Constant.class, "updateTime"), sBaseInfo.getUpdateTime());
            jsonObject.put(FieldConvert.getAnnotation(Constant.class, "channel"), sBaseInfo.getChannel());
            jsonObject.put(FieldConvert.getAnnotation(Constant.class, "planId"), sBaseInfo.getPlanId());
            // The same getSecret() value is written twice, under the key for "secret" and the key
            // for "deviceNo".
            jsonObject.put(FieldConvert.getAnnotation(Constant.class, "secret"), sDevInfo.getSecret());
            jsonObject.put(FieldConvert.getAnnotation(Constant.class, "deviceNo"), sDevInfo.getSecret());
            jsonObject.put(FieldConvert.getAnnotation(Constant.class, "imei"), sDevInfo.getImei());
            jsonObject.put(FieldConvert.getAnnotation(Constant.class, "imsi"), sDevInfo.getImsi());
            jsonObject.put(FieldConvert.getAnnotation(Constant.class, "oaid"), sDevInfo.getOaid());
            jsonObject.put(FieldConvert.getAnnotation(Constant.class, "deOaid"), sDevInfo.getDeOaid());
            jsonObject.put(FieldConvert.getAnnotation(Constant.class, "androidID"), sDevInfo.getAndroidID());
            jsonObject.put(FieldConvert.getAnnotation(Constant.class, "osVersion"), sDevInfo.getOsVersion());
            jsonObject.put(FieldConvert.getAnnotation(Constant.class, "devType"), sDevInfo.getDevType());
            jsonObject.put(FieldConvert.getAnnotation(Constant.class, "brand"), sDevInfo.getBrand());
            jsonObject.put(FieldConvert.getAnnotation(Constant.class, "model"), sDevInfo.getModel());
            jsonObject.put(FieldConvert.getAnnotation(Constant.class, "osRom"), sDevInfo.getOsRom());
            jsonObject.put(FieldConvert.getAnnotation(Constant.class, "ip"), sEnvInfo.getIp());
            jsonObject.put(FieldConvert.getAnnotation(Constant.class, "provinceId"), sEnvInfo.getProvinceId());
            // If the lookup yields the same key for two names, the later put replaces the earlier
            // value.
            return jsonObject;
        } catch (JSONException e) {
            // A JSONException from any put throws away the partly built object, and the method
            // returns null. That null looks the same to a caller as the null returned before init.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 创建请求数据
     * 敏感信息
     */
    public JSONObject createRequestJsonInstant() {
        // The full set from createRequestJson() is returned unchanged.
        return createRequestJson();
    }

    /**
     * 创建请求数据
     *  关键信息
     */
    public JSONObject createRequestJsonDelay() {
        // This builds 15 entries from base and device values only. Because environment and
        // security values are absent, the result carries no IP, location or device-check flags.
        JSONObject jsonObject = new JSONObject();
        try {
            // This check matches the other builders, so before init the result is null.
            if (sBaseInfo == null || sDevInfo == null || sEnvInfo == null || sSecurityInfo == null) {
                return null;
            }
            jsonObject.put(FieldConvert.getAnnotation(Constant.class, "packageName"), sBaseInfo.getPackageName());
            jsonObject.put(FieldConvert.getAnnotation(Constant.class, "channel"), sBaseInfo.getChannel());
            jsonObject.put(FieldConvert.getAnnotation(Constant.class, "secret"), sDevInfo.getSecret());
            // As in the other builders, the secret is sent under both the "secret" key and the
            // "deviceNo" key.
            jsonObject.put(FieldConvert.getAnnotation(Constant.class, "deviceNo"), sDevInfo.getSecret());
            jsonObject.put(FieldConvert.getAnnotation(Constant.class, "androidID"), sDevInfo.getAndroidID());
            jsonObject.put(FieldConvert.getAnnotation(Constant.class, "planId"), sBaseInfo.getPlanId());
            jsonObject.put(FieldConvert.getAnnotation(Constant.class, "installTime"), sBaseInfo.getInstallTime());
            jsonObject.put(FieldConvert.getAnnotation(Constant.class, "imei"), sDevInfo.getImei());
            jsonObject.put(FieldConvert.getAnnotation(Constant.class, "oaid"), sDevInfo.getOaid());
            jsonObject.put(FieldConvert.getAnnotation(Constant.class, "deOaid"), sDevInfo.getDeOaid());
            jsonObject.put(FieldConvert.getAnnotation(Constant.class, "osRom"), sDevInfo.getOsRom());
            jsonObject.put(FieldConvert.getAnnotation(Constant.class, "osVersion"), sDevInfo.getOsVersion());
            jsonObject.put(FieldConvert.getAnnotation(Constant.class, "devType"), sDevInfo.getDevType());
            jsonObject.put(FieldConvert.getAnnotation(Constant.class, "brand"), sDevInfo.getBrand());
            jsonObject.put(FieldConvert.getAnnotation(Constant.class, "model"), sDevInfo.getModel());
            return jsonObject;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This is reached only after a JSONException, which means a partial object is never
        // returned.
        return null;
    }

    /**
     * 创建请求数据
     */
    public JSONObject createRequestJson() {
        // This makes 61 put calls in four blocks: 8 base, 26 device, 13 environment and 14
        // security. Two of them write the same secret value.
        JSONObject jsonObject = new JSONObject();
        try {
            if (sBaseInfo == null || sDevInfo == null || sEnvInfo == null || sSecurityInfo == null) {
                return null;
            }
            jsonObject.put(FieldConvert.getAnnotation(Constant.class, "packageName"), sBaseInfo.getPackageName());
            jsonObject.put(FieldConvert.getAnnotation(Constant.class, "appName"), sBaseInfo.getAppName());
            jsonObject.put(FieldConvert.getAnnotation(Constant.class, "appVersionName"), sBaseInfo.getAppVersionName());
            jsonObject.put(FieldConvert.getAnnotation(Constant.class, "appVersionCode"), sBaseInfo.getAppVersionCode());
            jsonObject.put(FieldConvert.getAnnotation(Constant.class, "installTime"), sBaseInfo.getInstallTime());
            jsonObject.put(FieldConvert.getAnnotation(Constant.class, "updateTime"), sBaseInfo.getUpdateTime());
            jsonObject.put(FieldConvert.getAnnotation(Constant.class, "channel"), sBaseInfo.getChannel());
            jsonObject.put(FieldConvert.getAnnotation(Constant.class, "planId"), sBaseInfo.getPlanId());

            // The device block starts here. The secret comes first, then the same value is written
            // again under the "deviceNo" key.
            jsonObject.put(FieldConvert.getAnnotation(Constant.class, "secret"), sDevInfo.getSecret());
            jsonObject.put(FieldConvert.getAnnotation(Constant.class, "deviceNo"), sDevInfo.getSecret());
            jsonObject.put(FieldConvert.getAnnotation(Constant.class, "imei"), sDevInfo.getImei());
            jsonObject.put(FieldConvert.getAnnotation(Constant.class, "imsi"), sDevInfo.getImsi());
            jsonObject.put(FieldConvert.getAnnotation(Constant.class, "oaid"), sDevInfo.getOaid());
            jsonObject.put(FieldConvert.getAnnotation(Constant.class, "deOaid"), sDevInfo.getDeOaid());
            jsonObject.put(FieldConvert.getAnnotation(Constant.class, "mac"), sDevInfo.getMac());
            jsonObject.put(FieldConvert.getAnnotation(Constant.class, "androidID"), sDevInfo.getAndroidID());
            jsonObject.put(FieldConvert.getAnnotation(Constant.class, "userAgent"), sDevInfo.getUserAgent());
            jsonObject.put(FieldConvert.getAnnotation(Constant.class, "osVersion"), sDevInfo.getOsVersion());
            jsonObject.put(FieldConvert.getAnnotation(Constant.class, "platform"), sDevInfo.getPlatform());
            jsonObject.put(FieldConvert.getAnnotation(Constant.class, "devType"), sDevInfo.getDevType());
            jsonObject.put(FieldConvert.getAnnotation(Constant.class, "brand"), sDevInfo.getBrand());
            jsonObject.put(FieldConvert.getAnnotation(Constant.class, "model"), sDevInfo.getModel());
            jsonObject.put(FieldConvert.getAnnotation(Constant.class, "resolution"), sDevInfo.getResolution());
            jsonObject.put(FieldConvert.getAnnotation(Constant.class, "screenSize"), sDevInfo.getScreenSize());
            jsonObject.put(FieldConvert.getAnnotation(Constant.class, "density"), sDevInfo.getDensity());
            jsonObject.put(FieldConvert.getAnnotation(Constant.class, "language"), sDevInfo.getLanguage());
            jsonObject.put(FieldConvert.getAnnotation(Constant.class, "sim"), sDevInfo.getSim());
            jsonObject.put(FieldConvert.getAnnotation(Constant.class, "cpu"), sDevInfo.getCpu());
            jsonObject.put(FieldConvert.getAnnotation(Constant.class, "root"), sDevInfo.getRoot());
            // serial, screenWidth, screenHeight, uuid and osRom appear only in this builder.
            // getValue has no case for them, so asking it for any of these returns null.
            jsonObject.put(FieldConvert.getAnnotation(Constant.class, "serial"), sDevInfo.getSerial());
            jsonObject.put(FieldConvert.getAnnotation(Constant.class, "screenWidth"), sDevInfo.getScreenWidth());
            jsonObject.put(FieldConvert.getAnnotation(Constant.class, "screenHeight"), sDevInfo.getScreenHeight());
            jsonObject.put(FieldConvert.getAnnotation(Constant.class, "uuid"), sDevInfo.getUuid());
            jsonObject.put(FieldConvert.getAnnotation(Constant.class, "osRom"), sDevInfo.getOsRom());

            // The environment block has no "cname" entry, so that value can be read only through
            // getValue.
            jsonObject.put(FieldConvert.getAnnotation(Constant.class, "net"), sEnvInfo.getNet());
            jsonObject.put(FieldConvert.getAnnotation(Constant.class, "isp"), sEnvInfo.getIsp());
            jsonObject.put(FieldConvert.getAnnotation(Constant.class, "battery"), sEnvInfo.getBattery());
            jsonObject.put(FieldConvert.getAnnotation(Constant.class, "ip"), sEnvInfo.getIp());
            jsonObject.put(FieldConvert.getAnnotation(Constant.class, "provinceId"), sEnvInfo.getProvinceId());
            jsonObject.put(FieldConvert.getAnnotation(Constant.class, "cityId"), sEnvInfo.getCityId());
            jsonObject.put(FieldConvert.getAnnotation(Constant.class, "areaId"), sEnvInfo.getAreaId());
            jsonObject.put(FieldConvert.getAnnotation(Constant.class, "diskSpace"), sEnvInfo.getDiskSpace());
            jsonObject.put(FieldConvert.getAnnotation(Constant.class, "useSpace"), sEnvInfo.getUseSpace());
            jsonObject.put(FieldConvert.getAnnotation(Constant.class, "geoName"), sEnvInfo.getGeoName());
            jsonObject.put(FieldConvert.getAnnotation(Constant.class, "longitude"), sEnvInfo.getLongitude());
            jsonObject.put(FieldConvert.getAnnotation(Constant.class, "latitude"), sEnvInfo.getLatitude());
            jsonObject.put(FieldConvert.getAnnotation(Constant.class, "bootTime"), sEnvInfo.getBootTime());

            // The security block is written only by this builder. Neither the delay set nor the
            // http set contains any of these flags.
            jsonObject.put(FieldConvert.getAnnotation(Constant.class, "developerMode"), sSecurityInfo.getDeveloperMode());
            jsonObject.put(FieldConvert.getAnnotation(Constant.class, "isUsb"), sSecurityInfo.getIsUsb());
            jsonObject.put(FieldConvert.getAnnotation(Constant.class, "isDebugApk"), sSecurityInfo.getIsDebugApk());
            jsonObject.put(FieldConvert.getAnnotation(Constant.class, "isDebugConnected"), sSecurityInfo.getIsDebugConnected());
            jsonObject.put(FieldConvert.getAnnotation(Constant.class, "debugSystem"), sSecurityInfo.getDebugSystem());
            jsonObject.put(FieldConvert.getAnnotation(Constant.class, "isWifiProxy"), sSecurityInfo.getIsWifiProxy());
            jsonObject.put(FieldConvert.getAnnotation(Constant.class, "isBluetooth"), sSecurityInfo.getIsBluetooth());
            jsonObject.put(FieldConvert.getAnnotation(Constant.class, "isCamera"), sSecurityInfo.getIsCamera());
            jsonObject.put(FieldConvert.getAnnotation(Constant.class, "isLightSensor"), sSecurityInfo.getIsLightSensor());
            jsonObject.put(FieldConvert.getAnnotation(Constant.class, "isDistanceSensor"), sSecurityInfo.getIsDistanceSensor());
            jsonObject.put(FieldConvert.getAnnotation(Constant.class, "isLockScreen"), sSecurityInfo.getIsLockScreen());
            jsonObject.put(FieldConvert.getAnnotation(Constant.class, "neighboringLac"), sSecurityInfo.getNeighboringLac());
            jsonObject.put(FieldConvert.getAnnotation(Constant.class, "isVpn"), sSecurityInfo.getIsVpn());
            jsonObject.put(FieldConvert.getAnnotation(Constant.class, "isSimulator"), sSecurityInfo.getIsSimulator());
            return jsonObject;
        } catch (JSONException e) {
            // As in the other builders, a JSONException ends the method with null instead of a
            // partial object.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * This matches the plain field name, not the annotation-derived key, so a key taken from a
     * built JSON object will only match a case here if the lookup returns the plain name.
     */
    public String getValue(String field) {
        // A null or empty name returns null before the info objects are checked.
        if (TextUtils.isEmpty(field)) {
            return null;
        }
        // Before init this returns null for every name, which is the same result as an unknown
        // name.
        if (sBaseInfo == null || sDevInfo == null || sEnvInfo == null || sSecurityInfo == null) {
            return null;
        }
        // Matching is exact and case-sensitive. For example, "imei" returns getImei(), but "IMEI"
        // and " imei" fall to the default and return null.
        switch (field) {
            case "packageName":
                return sBaseInfo.getPackageName();
            case "appName":
                return sBaseInfo.getAppName();
            case "appVersionName":
                return sBaseInfo.getAppVersionName();
            case "appVersionCode":
                return sBaseInfo.getAppVersionCode();
            case "installTime":
                return sBaseInfo.getInstallTime();
            case "updateTime":
                return sBaseInfo.getUpdateTime();
            case "channel":
                return sBaseInfo.getChannel();
            case "planId":
                return sBaseInfo.getPlanId();

            // There is no "deviceNo" case here, even though the builders send the secret under
            // that key. getValue("deviceNo") therefore returns null.
            case "secret":
                return sDevInfo.getSecret();
            case "imei":
                return sDevInfo.getImei();
            case "imsi":
                return sDevInfo.getImsi();
            case "oaid":
                return sDevInfo.getOaid();
            case "deOaid":
                return sDevInfo.getDeOaid();
            case "mac":
                return sDevInfo.getMac();
            case "androidID":
                return sDevInfo.getAndroidID();
            case "userAgent":
                return sDevInfo.getUserAgent();
            case "osVersion":
                return sDevInfo.getOsVersion();
            case "platform":
                return sDevInfo.getPlatform();
            case "devType":
                return sDevInfo.getDevType();
            case "brand":
                return sDevInfo.getBrand();
            case "model":
                return sDevInfo.getModel();
            case "resolution":
                return sDevInfo.getResolution();
            case "screenSize":
                return sDevInfo.getScreenSize();
            case "density":
                return sDevInfo.getDensity();
            case "language":
                return sDevInfo.getLanguage();
            case "sim":
                return sDevInfo.getSim();
            case "cpu":
                return sDevInfo.getCpu();
            case "root":
                return sDevInfo.getRoot();

            case "net":
                return sEnvInfo.getNet();
            case "isp":
                return sEnvInfo.getIsp();
            case "battery":
                return sEnvInfo.getBattery();
            case "ip":
                return sEnvInfo.getIp();
            case "provinceId":
                return sEnvInfo.getProvinceId();
            case "cityId":
                return sEnvInfo.getCityId();
            case "areaId":
                return sEnvInfo.getAreaId();
            case "diskSpace":
                return sEnvInfo.getDiskSpace();
            case "useSpace":
                return sEnvInfo.getUseSpace();
            case "geoName":
                return sEnvInfo.getGeoName();
            // "cname" can be read only here, because no builder writes it into a JSON object.
            case "cname":
                return sEnvInfo.getCname();
            case "longitude":
                return sEnvInfo.getLongitude();
            case "latitude":
                return sEnvInfo.getLatitude();
            case "bootTime":
                return sEnvInfo.getBootTime();

            case "developerMode":
                return sSecurityInfo.getDeveloperMode();
            case "isUsb":
                return sSecurityInfo.getIsUsb();
            case "isDebugApk":
                return sSecurityInfo.getIsDebugApk();
            case "isDebugConnected":
                return sSecurityInfo.getIsDebugConnected();
            case "debugSystem":
                return sSecurityInfo.getDebugSystem();
            case "isWifiProxy":
                return sSecurityInfo.getIsWifiProxy();
            case "isBluetooth":
                return sSecurityInfo.getIsBluetooth();
            case "isCamera":
                return sSecurityInfo.getIsCamera();
            case "isLightSensor":
                return sSecurityInfo.getIsLightSensor();
            case "isDistanceSensor":
                return sSecurityInfo.getIsDistanceSensor();
            case "isLockScreen":
                return sSecurityInfo.getIsLockScreen();
            case "neighboringLac":
                return sSecurityInfo.getNeighboringLac();
            case "isVpn":
                return sSecurityInfo.getIsVpn();
            case "isSimulator":
                return sSecurityInfo.getIsSimulator();
            // The empty default breaks out to the final return null.
            default:
        }
        // This null covers unknown names and builder-only names such as "serial", "uuid" or
        // "osRom". It also covers a getter that returned null itself, so a caller cannot tell
        // these cases apart.
        return null;
    }

}
