/*
 * Callbacks for app start and background transitions. ActivityLifeCycleCallbacks invokes only
 * onAppStartHot.
 */
package com.zalvabex.lifecycle;

public interface ActivityLifeCycleListener {

    void onPreAppStartHot();

    void onAppStartHot();

    void onAppBack();

}
