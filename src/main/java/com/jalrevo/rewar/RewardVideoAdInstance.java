package com.jalrevo.rewar;

import android.text.TextUtils;

import com.event.utils.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide registry of reward managers keyed by an activity key, holding at most one manager
 * per key. The map is a plain HashMap with no locking of its own.
 */
public class RewardVideoAdInstance {
    private static RewardVideoAdInstance mInstance;
    private final Map<String, RewardVideoAdManager> mRewardManagerMap = new HashMap<>();
    private static final String TAG = "RewardVideoAdInstance";

    private RewardVideoAdInstance() {

    }

    /**
     * Creates the single instance lazily on the first call.
     */
    public static RewardVideoAdInstance getInstance() {
        if (mInstance == null) {
            synchronized (RewardVideoAdInstance.class) {
                if (mInstance == null) {
                    mInstance = new RewardVideoAdInstance();
                }
            }
        }
        return mInstance;
    }

    public RewardVideoAdManager getRewardManager(String activityKey) {
        if (TextUtils.isEmpty(activityKey)) {
            Logger.i(TAG, "getRewardManager,activityKey is empty");
            return null;
        }
        if (!mRewardManagerMap.containsKey(activityKey)) {
            return null;
        }
        return mRewardManagerMap.get(activityKey);
    }

    /**
     * An empty key or a null manager is logged and ignored. Otherwise any existing entry is
     * removed first, so the new manager always replaces it.
     */
    public void putRewardManager(String activityKey, RewardVideoAdManager rewardManager) {
        if (TextUtils.isEmpty(activityKey)) {
            Logger.i(TAG,"putRewardManager,activityKey is empty");
            return;
        } else if (rewardManager == null) {
            Logger.i(TAG,"putRewardManager,RewardManager is null");
            return;
        }
        removeRewardManager(activityKey);
        if (!containsKey(activityKey)) {
            mRewardManagerMap.put(activityKey, rewardManager);
        }
    }

    public void removeRewardManager(String activityKey) {
        if (TextUtils.isEmpty(activityKey)) {
            Logger.i(TAG,"removeRewardManager,activityKey is empty");
            return;
        }
        if (containsKey(activityKey)) {
            mRewardManagerMap.remove(activityKey);
        }
    }

    public void removeAll() {
        mRewardManagerMap.clear();
    }

    /**
     * An empty or null key reports false without touching the map.
     */
    public boolean containsKey(String activityKey) {
        if (TextUtils.isEmpty(activityKey)) {
            Logger.i(TAG,"containsKey,activity is null");
            return false;
        }
        return mRewardManagerMap.containsKey(activityKey);
    }
}
