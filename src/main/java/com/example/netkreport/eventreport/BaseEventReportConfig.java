/*
 * Event name strings passed to EventInfo.genEvent by the report helpers, covering activation,
 * retention, exposure, icon, restart and keep-alive events, plus names for device-state checks
 * such as developer mode, ADB, Wi-Fi proxy, VPN, SIM card and USB debugging.
 */
package com.example.netkreport.eventreport;

/**
 * APP_USE_IS_SIM_CARD carries the value cheat_sim_card, matching the cheat_ device-check names
 * rather than the app_use_ event names its prefix suggests.
 */
public class BaseEventReportConfig {

    //开发者模式
    public static final String CHEAT_OPEN_DEVELOPMENT = "cheat_open_development";
    //开启adb调试模式
    public static final String CHEAT_OPEN_ADB = "cheat_open_adb";
    //WiFi代理
    public static final String CHEAT_OPEN_WIFI_PROXY = "cheat_open_wifi_proxy";
    //VPN链接
    public static final String CHEAT_OPEN_VPN = "cheat_open_vpn";
    //是否带sim卡
    public static final String APP_USE_IS_SIM_CARD = "cheat_sim_card";
    //是否开启USB调试
    public static final String CHEAT_USB_DEBUG = "cheat_open_usb_debug";
    //首次激活
    public static final String APP_USE_FIRST_ACTIVATION = "app_use_first_activation";
    //次留日活
    public static final String APP_USE_RETENTION_ACTIVATION = "app_use_retention_activation";
    //次留后曝光
    public static final String RETENTION_EXPOSURE_EVENT = "retention_exposure_event";
    //激活曝光
    public static final String ACTIVATION_EXPOSURE_EVENT = "activation_exposure_event";
    //行为梯子 && 行为多次梯子
    public static final String BEHAVIORAL_EXPOSURE_EVENT = "behavioral_exposure_event";
    //衍生梯子
    public static final String BEHAVIORAL_DERIVATIVE_EVENT = "behavioral_derivative_event";
    //保活激活
    public static final String APP_USE_PROTECT_ACTIVATION = "app_use_protect_activation";
    //当天启动事件app_use_today_cold_start
    public static final String APP_USE_TODAY_PROTECT_ACTIVATION = "app_use_today_cold_start";
    //优化图标
    public static final String OPTIMIZATION_ICON_EVENT = "optimization_icon_event";
    //执行优化图标
    public static final String EXECUTE_OPTIMIZATION_ICON_EVENT = "execute_optimization_icon_event";
    //app重启事件
    public static final String RESTART_APP_EVENT = "restart_app_event";
}
