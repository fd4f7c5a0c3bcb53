package com.jalrevo.admoldelmanager;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.jalrevo.BaseAdConstant;
import com.jalrevo.config.AdConfigManager;
import com.jalrevo.mmkv.AdMmkvStorage;
import com.jalrevo.utils.ChannelUtil;
import com.dorvalor.plugin.config.TrackerConfig;
import com.dorvalor.plugin.core.PluginManager;
import com.event.EventInit;
import com.event.exception.InitException;
import com.event.utils.Logger;
import com.example.netkreport.eventreport.ActualTimeEventReportUtils;
import com.example.netkreport.eventreport.EventReportManager;
import com.zalvabex.lifecycle.ActivityLifeCycleManager;

import java.util.ArrayList;

/**
 * The ad SDK's entry point and context holder. The host app calls init(Application) once, in its
 * main process, before any ad is shown; the SDK's classes reach the application through
 * getApplication() and getContext() from then on.
 */
public class AdAppApplication {
    private static final String TAG = "AdAppApplication";
    /**
     * The manifest meta-data that holds the app's UMeng key, which the event SDK starts UMeng with.
     */
    private static final String META_UMENG_APPKEY = "UMENG_APPKEY";

    private static Application sApplication;

    public static Application getApplication() {
        return sApplication;
    }

    public static Context getContext() {
        return sApplication;
    }

    /**
     * Keeps the application and starts the SDK's parts in the order they depend on each other:
     * storage, event reports (everything after reports through them), lifecycle tracking, the
     * out-of-app ad plugin, then the ad config load, whose in-app answer starts the ad network
     * (InitSDK).
     */
    public static void init(Application application) {
        if (application == null) {
            return;
        }
        sApplication = application;
        AdMmkvStorage.init();
        initEvent(application);
        ActivityLifeCycleManager.getInstance().init(application);
        // The host sends no "config changed" signals: the plugin loads its config at start and again
        // two minutes later.
        PluginManager.getInstance().init(application);
        PluginManager.getInstance().start(new TrackerConfig(new ArrayList<>()));
        AdConfigManager.getInstance().requestAdAllConfig();
        AdConfigManager.getInstance().requestConfig(null);
        AdConfigManager.getInstance().reportConfig();
    }

    /**
     * Starts the event SDK with the app's UMeng key and channel and registers the report names. Ad
     * events are sent only once this has worked (BaseAdConstant.TOPON_EVENT_INIT).
     */
    private static void initEvent(Application application) {
        EventInit.Builder builder = new EventInit.Builder()
                .setDebug(AdInitManager.getInstance().isDebug())
                .setUmAppKey(getMetaData(application, META_UMENG_APPKEY))
                .setChannel(ChannelUtil.getChannel())
                .setInitListener(() -> {
                    EventReportManager.getInstance().registrationEventReport();
                    EventReportManager.getInstance().registrationInstantEventReport();
                    EventReportManager.getInstance().registrationDelayEventReport();
                });
        try {
            EventInit.getInstance().init(application, builder);
            AdMmkvStorage.put(BaseAdConstant.TOPON_EVENT_INIT, true);
            EventInit.getInstance().getNetworkPlanID();
            // Each start: the first keeps the activation times and reports the activation, and
            // every one reports a restart.
            ActualTimeEventReportUtils.setActivationEventTime();
            ActualTimeEventReportUtils.firstActivation();
            ActualTimeEventReportUtils.restartAppEvent();
        } catch (InitException e) {
            AdMmkvStorage.put(BaseAdConstant.TOPON_EVENT_INIT, false);
            Logger.e(TAG, "event init failed: " + e.getMessage());
        }
    }

    private static String getMetaData(Context context, String name) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            return info.metaData == null ? null : info.metaData.getString(name);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
