package com.valvavo.android.answer.utils;

import android.app.Activity;

import com.valvavo.android.answer.manager.ActivityManager;

/**
 * Access to the activity on top. BaseActivity pushes each activity onto the shared ActivityManager
 * stack when created and takes it off when destroyed.
 */
public class ActivityUtil {

    /**
     * The most recently created activity still alive, or null when none is.
     */
    public static Activity currentActivity() {
        // Callers must check the result for null before use.
        return new ActivityManager().lastElement();
    }
}
