/*
 * Owns a single ActivityLifeCycleCallbacks, registers it with the Application once, and exposes
 * that class's static foreground flag and activity count. The listener attached in init has empty
 * methods, so a detected hot start currently leads to no action.
 */
package com.zalvabex.lifecycle;

import android.app.Application;

public class ActivityLifeCycleManager {
    private static ActivityLifeCycleManager sInstance;
    private ActivityLifeCycleCallbacks sActivityLifeCycleCallbacks;

    private ActivityLifeCycleManager() {

    }

    /**
     * Takes the class lock on every call, so at most one instance is ever created, at the cost of
     * locking even after creation.
     */
    public static ActivityLifeCycleManager getInstance() {
        synchronized (ActivityLifeCycleManager.class) {
            if (sInstance == null) {
                synchronized (ActivityLifeCycleManager.class) {
                    if (sInstance == null) {
                        sInstance = new ActivityLifeCycleManager();
                    }
                }
            }
        }

        return sInstance;
    }

    public void init(Application application) {

        // A null application leaves the callbacks unset, so a later call with a real application
        // can still register them.
        if (application == null) {
            return;
        }

        // Stops a second registration. Two registered instances would each update the shared
        // static counter, so every start and stop would be counted twice.
        if (sActivityLifeCycleCallbacks != null) {
            return;
        }

        sActivityLifeCycleCallbacks = new ActivityLifeCycleCallbacks();
        sActivityLifeCycleCallbacks.setActivityLifeCycleListener(new ActivityLifeCycleListener() {

            @Override
            public void onPreAppStartHot() {

            }

            @Override
            public void onAppStartHot() {

            }

            @Override
            public void onAppBack() {

            }
        });

        application.registerActivityLifecycleCallbacks(sActivityLifeCycleCallbacks);
    }

    /**
     * Reads the static flag directly, which is true before any activity has started.
     */
    public boolean isAppBack() {
        return ActivityLifeCycleCallbacks.isAppExit;
    }

    public int activityCount() {
        return ActivityLifeCycleCallbacks.mActivityCount;
    }

}
