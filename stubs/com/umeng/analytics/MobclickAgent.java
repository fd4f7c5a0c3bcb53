package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for UMeng analytics' MobclickAgent. Nothing is sent anywhere: each page and event call
 * is kept in {@link #CALLS}, in order, as "pageStart name", "pageEnd name", "event id" or
 * "event id {key=value}".
 */
public class MobclickAgent {
    public static final List<String> CALLS = Collections.synchronizedList(new ArrayList<>());
    static PageMode sPageMode = PageMode.AUTO;

    public enum PageMode {
        AUTO, MANUAL
    }

    /**
     * Only stored here; UMeng switches its automatic page collection by it.
     */
    public static void setPageCollectionMode(PageMode mode) {
        sPageMode = mode;
    }

    public static void onPageStart(String pageName) {
        CALLS.add("pageStart " + pageName);
    }

    public static void onPageEnd(String pageName) {
        CALLS.add("pageEnd " + pageName);
    }

    public static void onEvent(Context context, String eventId) {
        CALLS.add("event " + eventId);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
        CALLS.add("event " + eventId + " " + map);
    }
}
