/*
 * Keeps one process-wide registry that maps an activity key to its TablePlaqueAdManager, so a
 * manager built for a screen can be fetched again later. Callers register with
 * putInterstitialManager, look up with getInterstitialManager, and drop entries one key at a time
 * or all at once. Every keyed method treats an empty or null key as a no-op that logs and returns
 * null or false.
 */
package com.jalrevo.interstitial;

import android.text.TextUtils;

import com.event.utils.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * 创建描述 插屏广告实例
 */
public class TablePlaqueAdInstance {
    private static final String TAG=TablePlaqueAdInstance.class.getSimpleName();
    private static TablePlaqueAdInstance mInstance;

    private TablePlaqueAdInstance(){}


    /**
     * Creates the single instance lazily, checking for null again inside the class lock so a
     * thread that waited on the lock reuses the instance another thread just built.
     */
    public static TablePlaqueAdInstance getInstance() {
        if (mInstance == null) {
            synchronized (TablePlaqueAdInstance.class) {
                if (mInstance == null) {
                    mInstance = new TablePlaqueAdInstance();
                }
            }
        }
        return mInstance;
    }

    /**
     * Keyed by activity key, holding at most one manager per key because each put replaces any
     * earlier entry.
     */
    private Map<String, TablePlaqueAdManager> mInterstitialManagerMap = new HashMap<>();

    /**
     * 获得AdInterstitialManager
     * @return AdInterstitialManager
     */
    public TablePlaqueAdManager getInterstitialManager(String activityKey) {
        if (TextUtils.isEmpty(activityKey)) {
            Logger.i(TAG, "getInterstitialManager,activityKey is empty");
            return null;
        }
        else if (!mInterstitialManagerMap.containsKey(activityKey)) {
            // An unknown key yields null, the same result as an empty key, so a caller cannot tell
            // the two cases apart from the return value.
            return null;
        }
        else {
            return mInterstitialManagerMap.get(activityKey);
        }
    }

    /**
     * 存入AdInterstitialManager，已存在的同名key会先被移除
     * @param activityKey 为activity类名全拼
     */

    public void putInterstitialManager(String activityKey, TablePlaqueAdManager mAdInterstitialManager) {
        if (TextUtils.isEmpty(activityKey)) {
            Logger.i(TAG, "putInterstitialManager,activityKey is empty");
            return;
        }
        if (mAdInterstitialManager == null) {
            Logger.i(TAG, "putInterstitialManager,AdInterstitialManager is null");
            return;
        }
        // Removing the old entry first means the latest registration for a key wins; the check
        // below then finds the key absent and stores the new manager.
        removeInterstitialManager(activityKey);
        if (!containsKey(activityKey)) {
            mInterstitialManagerMap.put(activityKey, mAdInterstitialManager);
        }
    }

    /**
     * 移除指定的AdInterstitialManager
     * @param activityKey Activity 全路径名
     */
    public void removeInterstitialManager(String activityKey) {
        if (TextUtils.isEmpty(activityKey)) {
            Logger.i(TAG, "removeInterstitialManager,activityKey is empty");
            return;
        }
        if (containsKey(activityKey)) {
            mInterstitialManagerMap.remove(activityKey);
        }
    }

    /**
     * 移除所有
     */
    public void removeAll() {
        mInterstitialManagerMap.clear();
    }


    /**
     * 判断是否存在
     * @param activityKey Activity 全路径名
     * @return 有否存在指定的Activity全路名
     */
    public boolean containsKey(String activityKey) {
        if (TextUtils.isEmpty(activityKey)) {
            Logger.i(TAG, "containsKey,activity is null");
            return false;
        }
        return mInterstitialManagerMap.containsKey(activityKey);
    }
}
