package com.valrera.android.sdk.utils;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.valrera.android.xsbusi.XSSdk;

/**
 * Reports the shows and completions of the ad videos to the statistics.
 */
public class AdReportedUtils {

    /**
     * @param event  e.g. "ad_show", "ad_play_complete"
     * @param adType e.g. "full", "reward"
     */
    public static void videoReported(String event, String adType, String ecpm, String extra, Activity activity) {
        JSONObject data = new JSONObject();
        data.put("type", adType);
        data.put("ecpm", ecpm);
        data.put("extra", extra);
        // A null activity reports an empty page name, so a report made off any screen still goes
        // out.
        data.put("page", activity == null ? "" : activity.getClass().getSimpleName());
        XSSdk.onEvent(event, data.toJSONString());
    }
}
