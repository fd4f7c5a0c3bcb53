/*
 * Keeps one process-wide registry that maps a page key to the FullScreenVideoAdManager created for
 * that page, so other code can look it up, replace it or drop it later. getInstance builds the
 * single instance lazily with double-checked locking; the get, put, remove and containsKey methods
 * all refuse an empty key and log it. Only the instance creation is synchronized; the HashMap
 * operations are not.
 */
package com.jalrevo.fullvideo;

import android.text.TextUtils;

import com.event.utils.Logger;

import java.util.HashMap;
import java.util.Map;

public class FullScreenVideoAdInstance {

    private static final String TAG = "FullScreenVideoAdInstance";
    /**
     * Page key to manager, at most one manager per key.
     */
    private Map<String, FullScreenVideoAdManager> mFullVideoManagerMap = new HashMap<>();
    private static FullScreenVideoAdInstance mInstance;

    private FullScreenVideoAdInstance() {

    }

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * building an instance.
     */
    public static FullScreenVideoAdInstance getInstance() {
        if (mInstance == null) {
            synchronized (FullScreenVideoAdInstance.class) {
                if (mInstance == null) {
                    mInstance = new FullScreenVideoAdInstance();
                }
            }
        }
        return mInstance;
    }

    /**
     * 获取视频广告对象
     *
     * @param activityKey 页面标识
     * @return 广告对象
     */
    public FullScreenVideoAdManager getFullVideoManager(String activityKey) {
        if (TextUtils.isEmpty(activityKey)) {
            Logger.i(TAG, "getFullVideoManager,activityKey is empty");
            return null;
        }
        // A missing key returns null, the same as an empty key, so a null result does not tell the
        // caller which case happened.
        if (!mFullVideoManagerMap.containsKey(activityKey)) {
            return null;
        }
        return mFullVideoManagerMap.get(activityKey);
    }

    /**
     * 新增视频广告对象
     *
     * @param activityKey 页面标识
     * @param manager     广告对象
     */
    public void putFullVideoManager(String activityKey, FullScreenVideoAdManager manager) {

        if (TextUtils.isEmpty(activityKey)) {
            Logger.i(TAG, "putFullVideoManager,activityKey is empty");
            return;
        }
        if (null == manager) {
            Logger.i(TAG, "putFullVideoManager,AdFullVideoManager is null");
            return;
        }

        // Any manager already stored for this key is dropped first, so the newest put for a key
        // wins.
        removeFullVideoManager(activityKey);
        if (!containsKey(activityKey)) {
            mFullVideoManagerMap.put(activityKey, manager);
        }
    }

    /**
     * 删除视频广告对象
     *
     * @param activityKey 页面标识
     */
    public void removeFullVideoManager(String activityKey) {
        if (TextUtils.isEmpty(activityKey)) {
            Logger.i(TAG, "removeFullVideoManager,activityKey is empty");
            return;
        }
        if (containsKey(activityKey)) {
            mFullVideoManagerMap.remove(activityKey);
        }
    }

    /**
     * 移除所有的视频广告对象
     */
    public void removeAll() {
        // Entries are only dropped from the map; nothing is called on the managers themselves.
        mFullVideoManagerMap.clear();
    }

    /**
     * mFullVideoManagerMap是否包含某个页面
     *
     * @param activityKey 页面标识
     * @return 状态
     */
    public boolean containsKey(String activityKey) {

        if (TextUtils.isEmpty(activityKey)) {
            Logger.i(TAG, "containsKey,activity is null");
            return false;
        }
        return mFullVideoManagerMap.containsKey(activityKey);
    }
}
