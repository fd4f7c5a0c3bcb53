package com.valrera.android.xsbusi;

import com.event.bean.event.EventInfo;
import com.event.car.EventCar;
import com.valrera.android.xsbusi.database.DataCenter;
import com.valrera.android.xsbusi.service.TimeService;

/**
 * The SDK's general calls for the screens: statistics events (sent through the event SDK, which
 * also hands them to UMeng), the signed-in WeChat user and the server time.
 */
public class XSSdk {

    /** Where WxHandler keeps the WeChat user: {"wx_uname":..., "wx_uavatar":...}. */
    public static final String KEY_USER_INFO = "WX_USER_INFO";

    public static void onEvent(String eventId) {
        onEvent(eventId, null);
    }

    /**
     * @param extra the event's data as JSON text, or null
     */
    public static void onEvent(String eventId, String extra) {
        // Events sent before XSBusi.context is set are dropped. They are not queued for later.
        if (XSBusi.context == null) {
            return;
        }
        EventCar.getInstance(XSBusi.context).send(EventInfo.genEvent(eventId, extra, null));
    }

    /**
     * The WeChat user as JSON text, "{}" before a WeChat login.
     */
    public static String getUserInfo() {
        return DataCenter.getString(KEY_USER_INFO, "{}");
    }

    public static long getCurrentTime() {
        // This is server-adjusted time, because BaseService passes each answer's timeStamp to
        // TimeService.
        return ServiceManager.getService(TimeService.class).getCurrentTime();
    }
}
