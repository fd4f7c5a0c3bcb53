/*
 * Keeps a single process-wide registry that maps a non-empty string key to an interstitial ad
 * manager. The registry is created lazily on the first getInstance call. Putting a manager under a
 * key replaces any earlier one. Every method that takes a key rejects a null or empty key with a
 * log line: lookups then return null or false, and changes are skipped.
 */
package com.jalrevo.interstitialfull;

import android.text.TextUtils;

import com.event.utils.Logger;

import java.util.HashMap;
import java.util.Map;

public class InterstitialFullScreenAdInstance {
    private static final String TAG = InterstitialFullScreenAdInstance.class.getSimpleName();
    /**
     * Stays null until the first getInstance call creates it.
     */
    private static InterstitialFullScreenAdInstance mInstance;

    private InterstitialFullScreenAdInstance() {
    }

    /**
     * Holds at most one manager per key, because putInterstitialFullManager removes the old entry
     * before adding the new one.
     */
    private Map<String, InterstitialFullScreenAdManager> mInterstitialFullManagerMap = new HashMap<String, InterstitialFullScreenAdManager>();

    /**
     * The outer null check skips locking once the instance exists. The inner check stops two
     * threads that both passed the outer check from each creating an instance.
     */
    public static InterstitialFullScreenAdInstance getInstance() {
        if (null == mInstance) {
            synchronized (InterstitialFullScreenAdInstance.class) {
                if (null == mInstance) {
                    mInstance = new InterstitialFullScreenAdInstance();
                }
            }
        }
        return mInstance;
    }

    /**
     * Returns null both for an empty key and for a key that has no entry, so callers cannot tell
     * these two cases apart from the result.
     */
    public InterstitialFullScreenAdManager getInterstitialFullManager(String activityKey) {
        if (TextUtils.isEmpty(activityKey)) {
            Logger.i(TAG, "getInterstitialFullManager,activityKey is empty");
            return null;
        }
        return !mInterstitialFullManagerMap.containsKey(activityKey) ? null : mInterstitialFullManagerMap.get(activityKey);
    }

    public void putInterstitialFullManager(String activityKey, InterstitialFullScreenAdManager pAdInterstitialFullManager) {
        if (TextUtils.isEmpty(activityKey)) {
            Logger.i(TAG, "putInterstitialFullManager,activityKey is empty");
            return;
        }
        if (pAdInterstitialFullManager == null) {
            Logger.i(TAG, "putInterstitialFullManager,AdInterstitialFullManager is null");
            return;
        }
        // Removing first makes the containsKey check below false for any non-empty key, so a put
        // always replaces. For example, putting managers A and then B under "main" leaves only B.
        removeInterstitialFullManager(activityKey);
        if (!containsKey(activityKey)) {
            mInterstitialFullManagerMap.put(activityKey, pAdInterstitialFullManager);
        }
    }

    public void removeInterstitialFullManager(String activityKey) {
        if (TextUtils.isEmpty(activityKey)) {
            Logger.i(TAG, "removeInterstitialFullManager,activityKey is empty");
            return;
        }
        if (containsKey(activityKey)) {
            mInterstitialFullManagerMap.remove(activityKey);
        }
    }

    public void removeAll() {
        mInterstitialFullManagerMap.clear();
    }

    /**
     * Reports false for a null or empty key without reading the map.
     */
    public boolean containsKey(String activityKey) {
        if (TextUtils.isEmpty(activityKey)) {
            Logger.i(TAG, "containsKey,activity is null");
            return false;
        }
        return mInterstitialFullManagerMap.containsKey(activityKey);
    }

}
