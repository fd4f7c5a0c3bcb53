/*
 * Reports analytics events through MobclickAgent from a lazily created singleton, using the
 * application context. The overloads with attributes put their key-value pairs into a map and send
 * it with the event. Every overload then hands initNotifi a flat text label of the event.
 */
package com.valvavo.android.answer.utils;

import android.content.Context;
import android.util.ArrayMap;

import com.valvavo.android.answer.AppApplication;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

/**
 * 友盟
 */
public class UMengStatisticsUtil {

    private Context mContext = AppApplication.getContext();

    private static UMengStatisticsUtil mInstance;

    public static UMengStatisticsUtil getInstance() {
        if (mInstance == null) {
            synchronized (UMengStatisticsUtil.class) {
                if (mInstance == null) {
                    mInstance = new UMengStatisticsUtil();
                }
            }
        }
        return mInstance;
    }

    public void reportOnEvent(String eventId) {
        MobclickAgent.onEvent(mContext, eventId);
        initNotifi(eventId);
    }


    public void reportOnEvent(String eventId, String key, String value) {
        Map<String, String> map = new ArrayMap<>();
        map.put(key, value);
        MobclickAgent.onEvent(mContext, eventId, map);
        // The label has the form eventId-key:value, for example click-page:home.
        initNotifi(eventId + "-" + key + ":" + value);
    }


    public void reportOnEvent(String eventId, String key1, String value1, String key2, String value2) {
        Map<String, String> map = new ArrayMap<>();
        map.put(key1, value1);
        // ArrayMap keeps one entry per key, so if key1 equals key2, only value2 is sent, while the
        // label still shows both pairs.
        map.put(key2, value2);
        MobclickAgent.onEvent(mContext, eventId, map);
        initNotifi(eventId + "-" + key1 + ":" + value1 + "/" + key2 + ":" + value2);
    }

    public void initNotifi(String label){
    }
}
