/*
 * Keeps one TemplateAdManager per string key in a process-wide singleton map, so a screen can find
 * the manager it created earlier. Every method that takes a key logs and rejects a null or empty
 * one. Putting under an existing key replaces the old manager without calling anything on it.
 */
package com.jalrevo.natives;

import android.text.TextUtils;

import com.event.utils.Logger;

import java.util.HashMap;
import java.util.Map;

public class TemplateAdInstance {

    private static final String TAG = TemplateAdInstance.class.getSimpleName();

    private static TemplateAdInstance mInstance;

    private final Map<String, TemplateAdManager> mFeedManagerMap;

    private TemplateAdInstance() {
        mFeedManagerMap = new HashMap<>();
    }

    /**
     * The single instance is created lazily under a class lock on the first call.
     */
    public static TemplateAdInstance getInstance() {
        if (null == mInstance) {
            synchronized (TemplateAdInstance.class) {
                if (null == mInstance) {
                    mInstance = new TemplateAdInstance();
                }
            }
        }
        return mInstance;
    }

    public TemplateAdManager getFeedManager(String activityKey) {
        if (TextUtils.isEmpty(activityKey)) {
            Logger.i(TAG, "getFeedManager,activityKey is empty");
            return null;
        }
        // A key with no entry yields null, the same as a rejected empty key.
        return mFeedManagerMap.containsKey(activityKey) ? mFeedManagerMap.get(activityKey) : null;
    }

    public void putFeedManager(String activityKey, TemplateAdManager manager) {
        if (TextUtils.isEmpty(activityKey)) {
            Logger.i(TAG, "putFeedManager,activityKey is empty");
            return;
        }
        if (null == manager) {
            Logger.i(TAG, "putFeedManager,AdFeedManager is null");
            return;
        }
        // Removing first makes the containsKey check below false for any non-empty key, so the new
        // manager is always stored.
        removeFeedManager(activityKey);
        if (!containsKey(activityKey)) {
            mFeedManagerMap.put(activityKey, manager);
        }
    }

    public void removeFeedManager(String activityKey) {
        if (TextUtils.isEmpty(activityKey)) {
            Logger.i(TAG, "removeFeedManager,activityKey is empty");
            return;
        }
        if (containsKey(activityKey)) {
            mFeedManagerMap.remove(activityKey);
        }
    }

    /**
     * Only drops the references; no manager is destroyed here.
     */
    public void removeAll() {
        mFeedManagerMap.clear();
    }

    public boolean containsKey(String activityKey) {
        if (TextUtils.isEmpty(activityKey)) {
            Logger.i(TAG, "containsKey,activity is null");
            return false;
        }
        return mFeedManagerMap.containsKey(activityKey);
    }

}
