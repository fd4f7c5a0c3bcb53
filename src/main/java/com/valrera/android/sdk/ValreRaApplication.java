package com.valrera.android.sdk;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.jalrevo.admoldelmanager.AdAppApplication;
import com.valrera.android.sdk.manager.AdVideoHelper;
import com.valrera.android.xsbusi.ServiceManager;
import com.valrera.android.xsbusi.XSBusi;
import com.valrera.android.xsbusi.service.InitConfigService;
import com.valrera.android.xsbusi.service.LuckDrawServiceV2;
import com.valrera.android.xsbusi.service.RedPacketService;
import com.valrera.android.xsbusi.service.WithdrawServiceV4;

/**
 * Starts the SDKs when the app starts: the ad SDK (AdAppApplication: event reporting, lifecycle
 * tracking, the ad config and the plugin), the ad helper's hold on the splash and game activities,
 * and the business config (check/conf, red packet, withdraw and lucky draw configs).
 */
public class ValreRaApplication {

    /**
     * @param splashActivity class name of the app's splash screen
     * @param gameActivity   class name of the screen the game runs in, where the ads show
     */
    public static void init(Application application, final String splashActivity, final String gameActivity) {
        // Set before any SDK starts or any service is asked for its config.
        XSBusi.context = application;
        AdAppApplication.init(application);
        // Callbacks see only activities created after this call, so init must run before the
        // splash screen is created.
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // The names passed in must be canonical names, with dots for nested classes rather
                // than "$".
                String name = activity.getClass().getCanonicalName();
                if (name.equals(splashActivity)) {
                    AdVideoHelper.getInstance().onSplashReady(activity);
                }
                // Not an else: a class given as both screens gets both calls.
                if (name.equals(gameActivity)) {
                    AdVideoHelper.getInstance().onGameStart(activity);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
        // All four configs are checked on every start of the app.
        ServiceManager.getService(InitConfigService.class).checkConfigUpdate();
        ServiceManager.getService(RedPacketService.class).checkConfigUpdate();
        ServiceManager.getService(WithdrawServiceV4.class).checkConfigUpdate();
        ServiceManager.getService(LuckDrawServiceV2.class).checkConfigUpdate();
    }
}
