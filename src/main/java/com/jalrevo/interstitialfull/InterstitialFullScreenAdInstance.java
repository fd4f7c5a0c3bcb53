package com.jalrevo.interstitialfull;

import android.text.TextUtils;

import com.event.utils.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide registry of interstitial managers keyed by an activity key string; each key maps to
 * at most one manager.
 */
public class InterstitialFullScreenAdInstance {
    private static final String TAG = InterstitialFullScreenAdInstance.class.getSimpleName();
    private static InterstitialFullScreenAdInstance mInstance;

    private InterstitialFullScreenAdInstance() {
    }

    private Map<String, InterstitialFullScreenAdManager> mInterstitialFullManagerMap = new HashMap<String, InterstitialFullScreenAdManager>();

    /**
     * Created lazily on first call; the second null check inside the lock keeps two racing threads
     * from each building an instance.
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

    public InterstitialFullScreenAdManager getInterstitialFullManager(String pActivity) {
        if (TextUtils.isEmpty(pActivity)) {
            Logger.i(TAG, "getInterstitialFullManager,activityKey is empty");
            return null;
        }
        // Returns null both for an empty key and for a key that was never stored.
        return !mInterstitialFullManagerMap.containsKey(pActivity) ? null : mInterstitialFullManagerMap.get(pActivity);
    }

    public void putInterstitialFullManager(String pActivity, InterstitialFullScreenAdManager pAdInterstitialFullManager) {
        if (TextUtils.isEmpty(pActivity)) {
            Logger.i(TAG, "putInterstitialFullManager,activityKey is empty");
            return;
        }
        if (pAdInterstitialFullManager == null) {
            Logger.i(TAG, "putInterstitialFullManager,AdInterstitialFullManager is null");
            return;
        }
        // The old entry is dropped first, so a put for an existing key always replaces its
        // manager.
        removeInterstitialFullManager(pActivity);
        if (!containsKey(pActivity)) {
            mInterstitialFullManagerMap.put(pActivity, pAdInterstitialFullManager);
        }
    }

    public void removeInterstitialFullManager(String pActivity) {
        if (TextUtils.isEmpty(pActivity)) {
            Logger.i(TAG, "removeInterstitialFullManager,activityKey is empty");
            return;
        }
        if (containsKey(pActivity)) {
            mInterstitialFullManagerMap.remove(pActivity);
        }
    }

    public void removeAll() {
        mInterstitialFullManagerMap.clear();
    }

    public boolean containsKey(String pActivity) {
        if (TextUtils.isEmpty(pActivity)) {
            Logger.i(TAG, "containsKey,activity is null");
            return false;
        }
        return mInterstitialFullManagerMap.containsKey(pActivity);
    }

}
