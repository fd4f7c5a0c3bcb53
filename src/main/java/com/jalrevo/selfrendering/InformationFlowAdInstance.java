package com.jalrevo.selfrendering;

import android.text.TextUtils;

import com.event.utils.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide singleton that keeps one InformationFlowAdManage for each activity key: a screen
 * that loads a self-rendered ad puts it under the canonical name of the screen that shows it.
 */
public class InformationFlowAdInstance {

    private static final String TAG = InformationFlowAdInstance.class.getSimpleName();
    private static InformationFlowAdInstance mInstance;
    /**
     * One manager per key; a put for a key in use drops the earlier manager without destroying it.
     */
    private final Map<String, InformationFlowAdManage> mSelfRenderingAdManageMap = new HashMap<>();

    private InformationFlowAdInstance() {
    }

    public static InformationFlowAdInstance getInstance() {
        if (mInstance == null) {
            synchronized (InformationFlowAdInstance.class) {
                if (mInstance == null) {
                    mInstance = new InformationFlowAdInstance();
                }
            }
        }
        return mInstance;
    }

    /**
     * Null for an empty key or one that holds no manager.
     */
    public InformationFlowAdManage getSelfRenderingAdManage(String activityKey) {
        // TextUtils.isEmpty treats null and "" alike.
        if (TextUtils.isEmpty(activityKey)) {
            Logger.i(TAG, "getSelfRenderingAdManage,activityKey is empty");
            return null;
        }
        return mSelfRenderingAdManageMap.get(activityKey);
    }

    /**
     * Replaces any manager kept under the key; an empty key or a null manager is ignored.
     */
    public void putSelfRenderingAdManage(String activityKey, InformationFlowAdManage manage) {
        if (TextUtils.isEmpty(activityKey) || manage == null) {
            Logger.i(TAG, "putSelfRenderingAdManage,activityKey or manage is empty");
            return;
        }
        mSelfRenderingAdManageMap.put(activityKey, manage);
    }

    /**
     * Only forgets the manager; destroying it is left to the caller.
     */
    public void removeSelfRenderingAdManage(String activityKey) {
        if (TextUtils.isEmpty(activityKey)) {
            return;
        }
        mSelfRenderingAdManageMap.remove(activityKey);
    }
}
