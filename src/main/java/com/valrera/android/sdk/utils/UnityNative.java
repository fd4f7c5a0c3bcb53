package com.valrera.android.sdk.utils;

import com.valrera.android.wx.login.manager.WeChatLoginManger;
import com.valrera.android.xsbusi.XSBusi;
import com.valrera.android.xsbusi.XSSdk;

/**
 * The calls the game side makes into the SDK: statistics events and the user's ids.
 */
public class UnityNative {

    public static void OnEvent(String eventId) {
        // Events pass to XSSdk unchanged; json is the event's payload as text.
        XSSdk.onEvent(eventId);
    }

    public static void OnEventString(String eventId, String json) {
        XSSdk.onEvent(eventId, json);
    }

    public static String getPhoneID() {
        return IDT.getDeviceID(XSBusi.context);
    }

    /** The WeChat nickname of the signed-in user, or null before a WeChat login. */
    public static String getUserWxName() {
        // This is the name the payout login kept in WeChatLoginManger, not the one WxHandler
        // stores under XSSdk.KEY_USER_INFO.
        return WeChatLoginManger.getInstance().getLoginData().getNickName();
    }
}
