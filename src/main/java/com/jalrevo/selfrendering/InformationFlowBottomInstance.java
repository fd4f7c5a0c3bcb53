/*
 * Keeps a process-wide map from an activity key string to one InformationFlowAdBottomManage. It is
 * reached through a lazily created singleton. Callers store a manager under a key, fetch it back
 * later, and remove one key or all of them. An empty or null key is logged and treated as absent
 * by every method. Storing under an existing key replaces the earlier manager.
 */
package com.jalrevo.selfrendering;

import android.text.TextUtils;

import com.event.utils.Logger;

import java.util.HashMap;
import java.util.Map;

public class InformationFlowBottomInstance {

    private static final String TAG = InformationFlowBottomInstance.class.getSimpleName();
    private static InformationFlowBottomInstance mInstance;

    private InformationFlowBottomInstance() {
    }

    /**
     * The outer null test skips the lock once the instance exists. The inner test stops two
     * threads that both passed the outer test from each building an instance.
     */
    public static InformationFlowBottomInstance getInstance() {
        if (mInstance == null) {
            synchronized (InformationFlowBottomInstance.class) {
                if (mInstance == null) {
                    mInstance = new InformationFlowBottomInstance();
                }
            }
        }
        return mInstance;
    }

    private final Map<String, InformationFlowAdBottomManage> mSelfRenderingBttomAdManageMap = new HashMap<>();

    /**
     * Returns null both for an empty key and for a key never stored, so callers cannot tell the
     * two apart and must null-check.
     */
    public InformationFlowAdBottomManage getSelfRenderingBttomAdManage(String activityKey) {
        if (TextUtils.isEmpty(activityKey)) {
            Logger.i(TAG, "getSelfRenderingBttomAdManage,activityKey is empty");
            return null;
        }
        if (!mSelfRenderingBttomAdManageMap.containsKey(activityKey)) {
            return null;
        }
        return mSelfRenderingBttomAdManageMap.get(activityKey);
    }

    public void putSelfRenderingBttomAdManage(String activityKey, InformationFlowAdBottomManage mSelfRenderingBttomAdManage) {
        if (TextUtils.isEmpty(activityKey)) {
            Logger.i(TAG, "putSelfRenderingBttomAdManage,activityKey is empty");
            return;
        }
        if (mSelfRenderingBttomAdManage == null) {
            Logger.i(TAG, "putSelfRenderingBttomAdManage,SelfRenderingBttomAdManage is null");
            return;
        }
        // Removing first means the containsKey check below is false for any non-empty key, so the
        // new manager always replaces an earlier one under the same key.
        removeSelfRenderingBttomAdManage(activityKey);
        if (!containsKey(activityKey)) {
            mSelfRenderingBttomAdManageMap.put(activityKey, mSelfRenderingBttomAdManage);
        }
    }

    public void removeSelfRenderingBttomAdManage(String activityKey) {
        if (TextUtils.isEmpty(activityKey)) {
            Logger.i(TAG, "removeSelfRenderingBttomAdManage,activityKey is empty");
            return;
        }
        if (containsKey(activityKey)) {
            mSelfRenderingBttomAdManageMap.remove(activityKey);
        }
    }

    public void removeAll() {
        mSelfRenderingBttomAdManageMap.clear();
    }

    /**
     * An empty or null key reports false after logging, without looking in the map.
     */
    public boolean containsKey(String activityKey) {
        if (TextUtils.isEmpty(activityKey)) {
            Logger.i(TAG, "containsKey,activity is null");
            return false;
        }
        return mSelfRenderingBttomAdManageMap.containsKey(activityKey);
    }

}
