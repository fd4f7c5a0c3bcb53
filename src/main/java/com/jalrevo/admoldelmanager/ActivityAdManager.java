package com.jalrevo.admoldelmanager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The ad screens that are open, in the order they were created. BaseAdAdAdActivity adds each one
 * once its views are set up and takes it out when it is destroyed.
 */
public class ActivityAdManager {
    private static volatile ActivityAdManager sInstance;
    private final List<Activity> activities = new ArrayList<>();

    private ActivityAdManager() {
    }

    public static ActivityAdManager getInstance() {
        if (sInstance == null) {
            synchronized (ActivityAdManager.class) {
                if (sInstance == null) {
                    sInstance = new ActivityAdManager();
                }
            }
        }
        return sInstance;
    }

    public synchronized void addActivity(Activity activity) {
        if (activity != null && !activities.contains(activity)) {
            activities.add(activity);
        }
    }

    /**
     * Takes the activity out of the list and finishes it if it is not finishing yet.
     */
    public synchronized void finishActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        activities.remove(activity);
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }
}
