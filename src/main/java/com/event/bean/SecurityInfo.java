/*
 * Gathers device environment signals (adb enabled, USB connection, debuggable build, attached
 * debugger, build type, Wi-Fi proxy, Bluetooth and camera support, light and distance sensors,
 * screen lock, neighboring cell LAC, VPN and an emulator check) and holds them as text on one
 * object. init reads a stored timestamp from ShareUtil and picks one of two paths. initFromSystem
 * queries every signal live, writes each value and a new timestamp back to ShareUtil, and so
 * starts a fresh cache window. initFromShare reuses stored values for the slower-changing signals
 * and still queries the volatile ones live. Store keys match the field names, so both paths read
 * and write the same entries, and init must run before the getters return anything but null.
 */
package com.event.bean;

import android.content.Context;
import android.os.Build;
import android.os.Debug;
import android.text.TextUtils;

import com.event.constant.Constant;
import com.event.utils.EmulatorUtil;
import com.event.utils.ShareUtil;
import com.event.utils.SystemUtil;

public class SecurityInfo {

    /**
     * Each field holds the String.valueOf text of a check result, except debugSystem, which holds
     * Build.TYPE as is; all stay null until init fills them.
     */
    private String developerMode;
    private String isUsb;
    private String isDebugApk;
    private String isDebugConnected;
    private String debugSystem;
    private String isWifiProxy;

    private String isBluetooth;
    private String isCamera;

    private String isLightSensor;
    private String isDistanceSensor;

    private String isLockScreen;

    private String neighboringLac;

    private String isVpn;
    private String isSimulator;

    public void init(Context context){
        String cacheTimeString = ShareUtil.getInstance(context).getParam("key_security_info_cache_time");
        // TextUtils.isEmpty treats a missing (null) and a blank entry alike, and both become "0",
        // so a first call with no stored timestamp falls through to a full system query.
        if (TextUtils.isEmpty(cacheTimeString)){
            cacheTimeString = "0";
        }

        // Cached values are refreshed from the system after five minutes
        if (TextUtils.isDigitsOnly(cacheTimeString)){
            // Reached only for a digits-only timestamp; any other stored text skips both branches
            // and leaves every field null. A digit string too long for a long makes parseLong
            // throw NumberFormatException out of init.
            long cacheTime = Long.parseLong(cacheTimeString);
            // Example: with stored time T, a call after T + PARAM_CACHE_TIMEOUT runs
            // initFromSystem and stores a new T, while an earlier call runs initFromShare and
            // leaves T unchanged.
            if (cacheTime + Constant.PARAM_CACHE_TIMEOUT < System.currentTimeMillis()){
                initFromSystem(context);
            }else {
                initFromShare(context);
            }
        }
    }

    /**
     * Every value goes into its field and into ShareUtil under a key equal to the field name,
     * which is what lets initFromShare find it later.
     */
    private void initFromSystem(Context context){

        developerMode = String.valueOf(SystemUtil.isEnableAdb(context));
        ShareUtil.getInstance(context).setParam("developerMode",developerMode);

        isUsb = String.valueOf(SystemUtil.isUsbConnected(context));
        ShareUtil.getInstance(context).setParam("isUsb",isUsb);

        isDebugApk = String.valueOf(SystemUtil.isApkInDebug(context));
        ShareUtil.getInstance(context).setParam("isDebugApk",isDebugApk);

        isDebugConnected = String.valueOf(Debug.isDebuggerConnected());
        ShareUtil.getInstance(context).setParam("isDebugConnected",isDebugConnected);

        debugSystem = Build.TYPE;
        ShareUtil.getInstance(context).setParam("debugSystem",debugSystem);

        isWifiProxy = String.valueOf(SystemUtil.isWifiProxy(context));
        ShareUtil.getInstance(context).setParam("isWifiProxy",isWifiProxy);

        isBluetooth = String.valueOf(SystemUtil.supportBluetooth(context));
        ShareUtil.getInstance(context).setParam("isBluetooth",isBluetooth);

        isCamera = String.valueOf(SystemUtil.supportCamera(context));
        ShareUtil.getInstance(context).setParam("isCamera",isCamera);

        isLightSensor = String.valueOf(SystemUtil.hasLightSensor(context));
        ShareUtil.getInstance(context).setParam("isLightSensor",isLightSensor);

        isDistanceSensor = String.valueOf(SystemUtil.hasDistanceSensor(context));
        ShareUtil.getInstance(context).setParam("isDistanceSensor",isDistanceSensor);

        isLockScreen = String.valueOf(SystemUtil.isPhoneHasLock(context));
        ShareUtil.getInstance(context).setParam("isLockScreen",isLockScreen);

        neighboringLac = String.valueOf(SystemUtil.getNeighboringLacInfo(context));
        ShareUtil.getInstance(context).setParam("neighboringLac",neighboringLac);

        isVpn = String.valueOf(SystemUtil.isOpenVpn());
        ShareUtil.getInstance(context).setParam("isVpn",isVpn);

        isSimulator = String.valueOf(EmulatorUtil.getSingleInstance().readSysProperty(context));
        ShareUtil.getInstance(context).setParam("isSimulator",isSimulator);

        // The timestamp is written only after all values are stored, and it is the value init
        // compares against to choose the next path.
        ShareUtil.getInstance(context).setParam("key_security_info_cache_time",
                String.valueOf(System.currentTimeMillis()));
    }

    /**
     * Developer mode, USB, debugger attachment, Wi-Fi proxy and screen lock are queried live on
     * every call and not stored here. The other signals come from the store and fall back to a
     * live query, written back, only when their entry is empty. No fallback touches the cache
     * timestamp, so the window still ends when initFromSystem last ran.
     */
    private void initFromShare(Context context){
        developerMode = String.valueOf(SystemUtil.isEnableAdb(context));

        isUsb = String.valueOf(SystemUtil.isUsbConnected(context));

        isDebugApk = ShareUtil.getInstance(context).getParam("isDebugApk");
        // An empty entry here means the key was never written or is blank; the live value is
        // stored so later calls within the window reuse it.
        if (TextUtils.isEmpty(isDebugApk)){
            isDebugApk = String.valueOf(SystemUtil.isApkInDebug(context));
            ShareUtil.getInstance(context).setParam("isDebugApk",isDebugApk);
        }

        isDebugConnected = String.valueOf(Debug.isDebuggerConnected());

        debugSystem = ShareUtil.getInstance(context).getParam("debugSystem");
        if (TextUtils.isEmpty(debugSystem)){
            debugSystem = Build.TYPE;
            ShareUtil.getInstance(context).setParam("debugSystem",debugSystem);
        }

        isWifiProxy = String.valueOf(SystemUtil.isWifiProxy(context));

        isBluetooth = ShareUtil.getInstance(context).getParam("isBluetooth");
        if (TextUtils.isEmpty(isBluetooth)){
            isBluetooth = String.valueOf(SystemUtil.supportBluetooth(context));
            ShareUtil.getInstance(context).setParam("isBluetooth",isBluetooth);
        }

        isCamera = ShareUtil.getInstance(context).getParam("isCamera");
        if (TextUtils.isEmpty(isCamera)){
            isCamera = String.valueOf(SystemUtil.supportCamera(context));
            ShareUtil.getInstance(context).setParam("isCamera",isCamera);
        }

        isLightSensor = ShareUtil.getInstance(context).getParam("isLightSensor");
        if (TextUtils.isEmpty(isLightSensor)){
            isLightSensor = String.valueOf(SystemUtil.hasLightSensor(context));
            ShareUtil.getInstance(context).setParam("isLightSensor",isLightSensor);
        }

        isDistanceSensor = ShareUtil.getInstance(context).getParam("isDistanceSensor");
        if (TextUtils.isEmpty(isDistanceSensor)){
            isDistanceSensor = String.valueOf(SystemUtil.hasDistanceSensor(context));
            ShareUtil.getInstance(context).setParam("isDistanceSensor",isDistanceSensor);
        }

        isLockScreen = String.valueOf(SystemUtil.isPhoneHasLock(context));

        // If the LAC query returned null, the stored text is "null", which is not empty, so that
        // text is reused rather than queried again.
        neighboringLac = ShareUtil.getInstance(context).getParam("neighboringLac");
        if (TextUtils.isEmpty(neighboringLac)){
            neighboringLac = String.valueOf(SystemUtil.getNeighboringLacInfo(context));
            ShareUtil.getInstance(context).setParam("neighboringLac",neighboringLac);
        }

        // VPN state is taken from the store on this path, so a VPN switched on or off within the
        // cache window is seen only after the next system refresh.
        isVpn = ShareUtil.getInstance(context).getParam("isVpn");
        if (TextUtils.isEmpty(isVpn)){
            isVpn = String.valueOf(SystemUtil.isOpenVpn());
            ShareUtil.getInstance(context).setParam("isVpn",isVpn);
        }

        isSimulator = ShareUtil.getInstance(context).getParam("isSimulator");
        if (TextUtils.isEmpty(isSimulator)){
            isSimulator = String.valueOf(EmulatorUtil.getSingleInstance().readSysProperty(context));
            ShareUtil.getInstance(context).setParam("isSimulator",isSimulator);
        }
    }

    /**
     * Getters return whatever init last set, or null before init; setters change only this object
     * and never write to ShareUtil.
     */
    public String getDeveloperMode() {
        return developerMode;
    }

    public void setDeveloperMode(String developerMode) {
        this.developerMode = developerMode;
    }

    public String getIsUsb() {
        return isUsb;
    }

    public void setIsUsb(String isUsb) {
        this.isUsb = isUsb;
    }

    public String getIsDebugApk() {
        return isDebugApk;
    }

    public void setIsDebugApk(String isDebugApk) {
        this.isDebugApk = isDebugApk;
    }

    public String getIsDebugConnected() {
        return isDebugConnected;
    }

    public void setIsDebugConnected(String isDebugConnected) {
        this.isDebugConnected = isDebugConnected;
    }

    public String getDebugSystem() {
        return debugSystem;
    }

    public void setDebugSystem(String debugSystem) {
        this.debugSystem = debugSystem;
    }

    public String getIsWifiProxy() {
        return isWifiProxy;
    }

    public void setIsWifiProxy(String isWifiProxy) {
        this.isWifiProxy = isWifiProxy;
    }

    public String getIsBluetooth() {
        return isBluetooth;
    }

    public void setIsBluetooth(String isBluetooth) {
        this.isBluetooth = isBluetooth;
    }

    public String getIsCamera() {
        return isCamera;
    }

    public void setIsCamera(String isCamera) {
        this.isCamera = isCamera;
    }

    public String getIsLightSensor() {
        return isLightSensor;
    }

    public void setIsLightSensor(String isLightSensor) {
        this.isLightSensor = isLightSensor;
    }

    public String getIsDistanceSensor() {
        return isDistanceSensor;
    }

    public void setIsDistanceSensor(String isDistanceSensor) {
        this.isDistanceSensor = isDistanceSensor;
    }

    public String getIsLockScreen() {
        return isLockScreen;
    }

    public void setIsLockScreen(String isLockScreen) {
        this.isLockScreen = isLockScreen;
    }

    public String getNeighboringLac() {
        return neighboringLac;
    }

    public void setNeighboringLac(String neighboringLac) {
        this.neighboringLac = neighboringLac;
    }

    public String getIsVpn() {
        return isVpn;
    }

    public void setIsVpn(String isVpn) {
        this.isVpn = isVpn;
    }

    public String getIsSimulator() {
        return isSimulator;
    }

    public void setIsSimulator(String isSimulator) {
        this.isSimulator = isSimulator;
    }
}
