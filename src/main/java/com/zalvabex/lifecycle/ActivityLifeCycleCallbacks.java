/*
 * Works out whether the app is in the foreground by counting activities that have started but not
 * yet stopped, and keeps their local class names in a set. On a start, the count goes up and the
 * name is added. dealAppStartHot then runs before isAppExit is cleared, so the hot-start test
 * still sees the flag from before this start. The listener's onAppStartHot fires only when the app
 * was marked as backgrounded and none of the listed ad activity names is in the set. When a stop
 * brings the count to zero, the flag is set and the set is emptied. getRunningTask gives a
 * separate answer by asking ActivityManager for the package of the top task's activity.
 */
package com.zalvabex.lifecycle;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.jalrevo.activity.scene.ChargeAdActivity;
import com.jalrevo.activity.scene.PlayFinishedAdActivity;
import com.jalrevo.admoldelmanager.AdAppApplication;
import com.jalrevo.random.activity.FakeAdActivity;
import com.jalrevo.random.activity.OutsideHotSplashAdActivity;
import com.jalrevo.random.activity.PlugScreenAdActivity;
import com.jalrevo.random.activity.RewardAdActivity;
import com.jalrevo.random.activity.TemplateAdActivity;
import com.airbnb.lottie.LottieAnimationView;
import com.event.utils.Logger;
import com.kwad.sdk.api.proxy.app.AdWebViewActivity;
import com.kwad.sdk.api.proxy.app.FeedDownloadActivity;
import com.kwad.sdk.api.proxy.app.KSRewardLandScapeVideoActivity;
import com.kwad.sdk.api.proxy.app.KsFullScreenLandScapeVideoActivity;
import com.kwad.sdk.api.proxy.app.KsFullScreenVideoActivity;
import com.kwad.sdk.api.proxy.app.KsRewardVideoActivity;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ActivityLifeCycleCallbacks implements Application.ActivityLifecycleCallbacks {
    /**
     * Compared with the package of the top task's activity in getRunningTask.
     */
    public static final String PACKAGE_NAME = "com.xxgo.clean";
    private ActivityLifeCycleListener sActivityLifeCycleListener;
    /**
     * Static and shared with ActivityLifeCycleManager.activityCount. It equals the starts minus
     * the stops of every activity that filterActivitys lets through, across all registered
     * instances.
     */
    public static volatile int mActivityCount = 0;
    /**
     * A set, so two started instances of one class hold a single entry, and stopping either of
     * them removes that name.
     */
    private final Set<String> sActivityStackNames = new HashSet<>();
    private LottieAnimationView lottieBottom;
    /**
     * Starts as true, so the first activity started after process launch also passes the isAppExit
     * test in dealAppStartHot.
     */
    public static boolean isAppExit = true;

    public void setActivityLifeCycleListener(ActivityLifeCycleListener activityLifeCycleListener) {
        this.sActivityLifeCycleListener = activityLifeCycleListener;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Logger.e("ActivityLifeCycleCallbacks", "onActivityStarted:" + activity.getLocalClassName());
        if (filterActivitys(activity)) {
            return;
        }
        mActivityCount++;
        Logger.e("ActivityLifeCycleCallbacks",
                "onActivityStarted mActivityCount:" + mActivityCount);
        // Added before dealAppStartHot runs, so the activity that is starting counts toward its
        // own exclusion check.
        sActivityStackNames.add(activity.getLocalClassName());
        dealAppStartHot();
        // Cleared only after the hot-start check, which needs the flag's value from before this
        // start.
        isAppExit = false;
        Logger.e("ActivityLifeCycleCallbacks", "onActivityStopped 应用在前台");
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        Logger.e("ActivityLifeCycleCallbacks", "onActivityStopped:" + activity.getLocalClassName());
        if (filterActivitys(activity)) {
            return;
        }
        mActivityCount--;
        Logger.e("ActivityLifeCycleCallbacks", "onActivityStopped mActivityCount:" + mActivityCount);
        sActivityStackNames.remove(activity.getLocalClassName());
        // Checked with less than or equal rather than equal, so the count reaching zero, or
        // dropping below it, marks the app as backgrounded and empties the name set.
        if (mActivityCount <= 0) {
            isAppExit = true;
            Logger.e("ActivityLifeCycleCallbacks", "onActivityStopped 应用在后台");
            sActivityStackNames.clear();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

        // Only logs. No state changes on destroy, so the counting depends on start and stop alone.
        if (isAppExit()) {
            Logger.e("ActivityLifeCycleCallbacks", "onActivityDestroyed 应用后台" + activity.getLocalClassName());
        } else {
            Logger.e("ActivityLifeCycleCallbacks", "onActivityDestroyed 应用在前台" + activity.getLocalClassName());
        }
    }


    /**
     * 处理app热启动
     */
    private void dealAppStartHot() {
        Logger.e("ActivityLifeCycleCallbacks", "dealAppStartHot");
        // Example: if a reward video activity's name is in the set, the check returns false and
        // the listener is never reached, whatever the flag says.
        if (!checkAppStartHot()) {
            return;
        }
        Logger.e("ActivityLifeCycleCallbacks", "热启动1");
        Logger.e("ActivityLifeCycleCallbacks", "热启动2");
        if (!isAppExit()) {
            return;
        }
        Logger.e("ActivityLifeCycleCallbacks", "热启动3");
        if (sActivityLifeCycleListener != null) {
            sActivityLifeCycleListener.onAppStartHot();
        }
    }

    /**
     * Returns false as soon as any listed ad-related activity's canonical name is in the
     * started-name set, and true otherwise.
     */
    public boolean checkAppStartHot() {
        if (sActivityStackNames.contains(ChargeAdActivity.class.getCanonicalName())) {
            return false;
        }
        if (sActivityStackNames.contains(TemplateAdActivity.class.getCanonicalName())) {
            return false;
        }
        if (sActivityStackNames.contains(FakeAdActivity.class.getCanonicalName())) {
            return false;
        }
        if (sActivityStackNames.contains(PlugScreenAdActivity.class.getCanonicalName())) {
            return false;
        }
        if (sActivityStackNames.contains(RewardAdActivity.class.getCanonicalName())) {
            return false;
        }
        if (sActivityStackNames.contains(OutsideHotSplashAdActivity.class.getCanonicalName())) {
            return false;
        }

        if (sActivityStackNames.contains(PlayFinishedAdActivity.class.getCanonicalName())) {
            return false;
        }

        if (sActivityStackNames.contains(FeedDownloadActivity.class.getCanonicalName())) {
            return false;
        }
        if (sActivityStackNames.contains(FeedDownloadActivity.class.getCanonicalName())) {
            return false;
        }
        if (sActivityStackNames.contains(AdWebViewActivity.class.getCanonicalName())) {
            return false;
        }
        if (sActivityStackNames.contains(KsFullScreenVideoActivity.class.getCanonicalName())) {
            return false;
        }
        if (sActivityStackNames.contains(KsFullScreenLandScapeVideoActivity.class.getCanonicalName())) {
            return false;
        }
        if (sActivityStackNames.contains(KsRewardVideoActivity.class.getCanonicalName())) {
            return false;
        }
        if (sActivityStackNames.contains(KSRewardLandScapeVideoActivity.class.getCanonicalName())) {
            return false;
        }
        return true;
    }

    /**
     * Logs on every call, including the call made inside dealAppStartHot.
     */
    public static boolean isAppExit() {
        Logger.e("XMB","应用是否在后台："+isAppExit);
        return isAppExit;
    }

    public static boolean isRunningTask() {

        Logger.e("XMB","应用是否在前台："+ getRunningTask());
        return getRunningTask();
    }

    /**
     * Returns false if the task list is null or empty, if its first entry is null or if that entry
     * has no top activity. Otherwise it returns true only when the top activity's package equals
     * PACKAGE_NAME.
     */
    private static boolean getRunningTask() {
        ActivityManager am = (ActivityManager) AdAppApplication.getApplication()
                .getSystemService(Context.ACTIVITY_SERVICE);
        // 获得当前运行的task
        List<ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(1);

        if (taskList == null || taskList.size() == 0) {
            return false;
        }
        ActivityManager.RunningTaskInfo rti = taskList.get(0);
        if (rti == null) return false;
        // 判断栈顶activity是否属于本应用
        ComponentName comp = rti.topActivity;
        if (comp == null) {
            return false;
        }
        boolean isOwnTopActivity = false;
        // PACKAGE_NAME is a non-empty constant, so the package comparison always runs.
        if (!TextUtils.isEmpty(PACKAGE_NAME)) {
            isOwnTopActivity = PACKAGE_NAME.equals(comp.getPackageName());
        }
        return isOwnTopActivity;
    }

    /**
     * Returns false for every activity, so every start and stop is counted and no early return is
     * taken.
     */
    private boolean filterActivitys(Activity activity) {
        return false;
    }


}
