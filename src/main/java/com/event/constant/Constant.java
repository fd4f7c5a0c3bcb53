/*
 * Shared string constants for parameter caching and request fields. A cache timeout is paired with
 * keys naming several cache-time values. Each field constant's value is its own name, such as uuid
 * = "uuid", so these strings must stay stable wherever they are used as map or JSON keys. Many
 * constants also carry a @JSONField annotation with a shorter or different string. For example,
 * packageName is annotated "pkgName" and root is annotated "isRoot", so the annotation and the
 * constant value are not interchangeable.
 */
package com.event.constant;

import com.event.bean.JSONField;

/**
 * Being an interface, every field here is implicitly public, static and final, and implementing
 * classes inherit all the names directly.
 */
public interface Constant {

    /**
     * 参数缓存超时时间（毫秒）
     **/
    int PARAM_CACHE_TIMEOUT = 5 * 60 * 1000;
    /**
     * These five keys sit beside PARAM_CACHE_TIMEOUT, which is 5 * 60 * 1000 = 300,000 ms, five
     * minutes. Each key is a distinct string, so the five cache-time entries cannot collide with
     * one another.
     */
    String KEY_INFO_CACHE_TIME = "key_info_cache_time";
    String KEY_BASE_INFO_CACHE_TIME = "key_base_info_cache_time";
    String KEY_DEV_INFO_CACHE_TIME = "key_dev_info_cache_time";
    String KEY_SECURITY_INFO_CACHE_TIME = "key_security_info_cache_time";
    String KEY_ENV_INFO_CACHE_TIME = "key_env_info_cache_time";

    /**
     * 设备唯一标识符
     */
    String uuid = "uuid";
    /**
     * 加密串
     */
    String secret = "secret";
    /**
     * 渠道
     */
    String channel = "channel";
    /**
     * 应用包名
     */
    @JSONField("pkgName")
    String packageName = "packageName";
    /**
     * 版本号
     */
    @JSONField("vc")
    String appVersionCode = "appVersionCode";
    /**
     * 版本名称
     */
    @JSONField("vn")
    String appVersionName = "appVersionName";
    /**
     * 事件码
     */
    String eventCode = "eventCode";
    /**
     * 事件行为
     */
    @JSONField("action")
    String eventAction = "eventAction";
    /**
     * 额外信息
     */
    String extra = "extra";
    /**
     * 事件发送时间
     */
    @JSONField("time")
    String eventTime = "eventTime";
    /**
     * 经度
     */
    @JSONField("lon")
    String longitude = "longitude";
    /**
     * 纬度
     */
    @JSONField("lat")
    String latitude = "latitude";
    /**
     * 设备品牌
     */
    String brand = "brand";
    /**
     * 设备型号
     */
    String model = "model";
    /**
     * 平台
     */
    @JSONField("deOs")
    String platform = "platform";
    /**
     * 系统版本
     */
    @JSONField("deVersion")
    String osVersion = "osVersion";
    /**
     * 国际唯一标识
     */
    @JSONField("deImei")
    String imei = "imei";
    /**
     * 渲染dpi
     */
    @JSONField("deDensity")
    String density = "density";
    /**
     * 运营商
     */
    String cname = "cname";
    /**
     * imsi
     */
    @JSONField("deImsi")
    String imsi = "imsi";
    /**
     * 硬件串号
     */
    String serial = "serial";
    /**
     * mac地址
     */
    String mac = "mac";
    /**
     * 开发者模式状态
     */
    String developerMode = "developerMode";
    /**
     * VPN状态
     */
    String isVpn = "isVpn";
    /**
     * 设备类型
     */
    String devType = "devType";
    /**
     * 当前的网络ip
     */
    String ip = "ip";
    /**
     * 应用首次联网
     */
    String app_first_networking = "app_first_networking";
    /**
     * 设备开机时间
     */
    String bootTime = "bootTime";
    /**
     * 省份ID
     */
    String provinceId = "provinceId";
    /**
     * 城市ID
     */
    String cityId = "cityId";
    /**
     * 地区ID
     */
    String areaId = "areaId";
    /**
     * 硬盘空间
     */
    String diskSpace = "diskSpace";
    /**
     * 是否为测试应用
     */
    String isDebugApk = "isDebugApk";
    /**
     * usb外接状态
     */
    String isUsb = "isUsb";
    /**
     * 设备是否ROOT
     */
    @JSONField("isRoot")
    String root = "root";
    /**
     * 系统ROM
     */
    String osRom = "osRom";
    /**
     * 设备OAID
     */
    String deOaid = "deOaid";
    /**
     * 运营商
     */
    String isp = "isp";
    /**
     * 邻近基站位置区码
     */
    String neighboringLac = "neighboringLac";
    /**
     * ROM可用容量
     */
    String useSpace = "useSpace";
    /**
     * 语言
     */
    String language = "language";
    /**
     * 屏幕分辨率
     */
    String resolution = "resolution";
    /**
     * 手机屏幕宽度
     */
    @JSONField("deWidth")
    String screenWidth = "screenWidth";
    /**
     * 手机屏幕高度
     */
    @JSONField("deHeight")
    String screenHeight = "screenHeight";
    /**
     * 屏幕大小
     */
    String screenSize = "screenSize";
    /**
     * 安卓ID
     */
    @JSONField("deId")
    String androidID = "androidID";
    /**
     * 应用名称
     */
    String appName = "appName";
    /**
     * 安装时间
     */
    String installTime = "installTime";
    /**
     * 更新时间
     */
    String updateTime = "updateTime";
    /**
     * OAID
     */
    String oaid = "oaid";
    /**
     * 广告来源ID
     */
    String advertiserId = "advertiserId";
    /**
     * 电量信息
     */
    String battery = "battery";
    /**
     * 处理器信息
     */
    String cpu = "cpu";
    /**
     * 蓝牙状态
     */
    String isBluetooth = "isBluetooth";
    /**
     * 摄像头
     */
    String isCamera = "isCamera";
    /**
     * 光线传感器状态
     */
    String isLightSensor = "isLightSensor";
    /**
     * 距离传感器状态
     */
    String isDistanceSensor = "isDistanceSensor";
    /**
     * 锁屏密码状态
     */
    String isLockScreen = "isLockScreen";
    /**
     * Wifi代理状态
     */
    String isWifiProxy = "isWifiProxy";
    /**
     * 模拟器状态
     */
    String isSimulator = "isSimulator";
    /**
     * 系统调试模式状态
     */
    String debugSystem = "debugSystem";
    /**
     * app是否以调试模式运行
     */
    String isDebugConnected = "isDebugConnected";
    /**
     * 网络类型
     */
    @JSONField("network")
    String net = "net";
    /**
     * http事件策略
     **/
    String http_event_strategy = "http_event_strategy";
    /**
     * Shares the http_event prefix with the strategy key above and the delay-report key below. The
     * three values differ only after that prefix, so they must not be shortened to a common
     * string.
     */
    String http_event_instant_report = "http_event_instant_report";
    /**
     * 延时上报策略
     **/
    String http_event_delay_report = "http_event_delay_report";

    /**
     * SIM卡信息
     **/
    String sim = "sim";
    /**
     * 地理名称
     **/
    String geoName = "geoName";
    String planId = "planId";
    String sessionID = "sessionID";
    /**
     * User-Agent
     */
    @JSONField("ua")
    String userAgent = "userAgent";
}
