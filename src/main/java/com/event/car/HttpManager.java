package com.event.car;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers the HTTP names whose requests HttpCar checks against the configurator strategies. A
 * name not registered here is never restricted.
 */
public class HttpManager {

    private static volatile HttpManager mInstance = null;

    /**
     * An ArrayList kept in the order names were added, so the contains() check in addHttp is a
     * linear scan.
     */
    private final List<String> allHttpNames;

    public static HttpManager getInstance() {
        if (mInstance == null) {
            synchronized (HttpManager.class) {
                if (mInstance == null) {
                    mInstance = new HttpManager();
                }
            }
        }
        return mInstance;
    }

    private HttpManager() {
        allHttpNames = new ArrayList<>();
    }

    /**
     * This is the live list, not a copy. Adding to it directly bypasses the empty and duplicate
     * checks in addHttp.
     */
    public List<String> getAllHttpNames() {
        return allHttpNames;
    }

    /**
     * Empty names and exact (case-sensitive) duplicates are ignored.
     */
    public void addHttp(String name) {
        if (TextUtils.isEmpty(name)) {
            return;
        }

        if (allHttpNames.contains(name)) {
            return;
        }

        allHttpNames.add(name);
    }
}
