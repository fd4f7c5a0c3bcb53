package com.dorvalor.plugin.core;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.anythink.core.api.AdError;
import com.dorvalor.plugin.config.TrackerConfig;
import com.dorvalor.plugin.core.model.ConfigItem;
import com.dorvalor.plugin.core.util.PrefsUtils;
import com.event.utils.Logger;
import com.jalrevo.AdvertisingDisplayControl;
import com.jalrevo.random.activity.FakeAdActivity;
import com.jalrevo.random.activity.FullVideoScreenAdActivity;
import com.jalrevo.random.activity.InterstitialFullAdActivity;
import com.jalrevo.random.activity.OutsideHotSplashAdActivity;
import com.jalrevo.random.activity.PlugScreenAdActivity;
import com.jalrevo.random.inAPP.WifiAccelerateAdActivity;
import com.jalrevo.selfrendering.InformationFlowAdInstance;
import com.jalrevo.selfrendering.InformationFlowAdLoadListener;
import com.jalrevo.selfrendering.InformationFlowAdManage;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Opens the out-of-app ad screens. Each config load hands it the ad config's scenes (dispatch);
 * an ad action (AdActionReceiver) names a scene type in its "adType" extra, and when the config
 * holds that scene, the display gate lets ads show and the daily counter is loaded, the scene's
 * screen is started with the scene's ad id:
 * "outer_random" opens the random screens in turn (plug screen, full video, full interstitial,
 * fake native, opened once its ad has loaded), taken by the daily counter; "out_hot_splash" and
 * "wifi_speed_up" open the hot splash and the Wi-Fi speed-up screen (the scene names those
 * screens use themselves). Every screen opened adds one to the daily counter ("dorvalor" prefs,
 * P_IL_O = "yyyyMMdd-count").
 */
public class AdDispatcher {

    private static final String TAG = "AdDispatcher";
    private static final String EXTRA_AD_TYPE = "adType";
    private static final String EXTRA_AD_ID = "adId";
    private static final String EXTRA_AD_FROM = "adFrom";
    private static final String TYPE_OUTER_RANDOM = "outer_random";

    private static final Class<?>[] RANDOM_SCREENS = {
            PlugScreenAdActivity.class, FullVideoScreenAdActivity.class, InterstitialFullAdActivity.class, FakeAdActivity.class};
    private static final Map<String, Class<?>> SCENE_SCREENS = new HashMap<>();

    static {
        SCENE_SCREENS.put("out_hot_splash", OutsideHotSplashAdActivity.class);
        SCENE_SCREENS.put("wifi_speed_up", WifiAccelerateAdActivity.class);
    }

    private static volatile AdDispatcher instance;

    private final Map<String, ConfigItem> scenes = new HashMap<>();
    private boolean dateChanged;

    public static AdDispatcher getInstance(Context context) {
        if (instance == null) {
            synchronized (AdDispatcher.class) {
                if (instance == null) {
                    instance = new AdDispatcher();
                }
            }
        }
        return instance;
    }

    private AdDispatcher() {
    }

    /**
     * Told by PluginManager whether the daily counter has just started a new day.
     */
    public synchronized void setDateChanged(boolean dateChanged) {
        this.dateChanged = dateChanged;
    }

    public synchronized void reset() {
        scenes.clear();
    }

    public synchronized void dispatch(TrackerConfig config, Set<ConfigItem> items) {
        if (items == null) {
            return;
        }
        for (ConfigItem item : items) {
            if (item != null && !TextUtils.isEmpty(item.getType())) {
                scenes.put(item.getType(), item);
            }
        }
        Logger.e(TAG, "dispatch scenes " + scenes.keySet());
    }

    /**
     * Handles one ad action received in context.
     */
    public synchronized void onAdAction(Context context, Intent intent) {
        String type = intent == null ? null : intent.getStringExtra(EXTRA_AD_TYPE);
        ConfigItem scene = type == null ? null : scenes.get(type);
        if (scene == null) {
            Logger.e(TAG, "no scene " + type);
            return;
        }
        int count = PluginManager.getInstance().getDailyCount();
        if (count < 1) {
            Logger.e(TAG, "daily counter not loaded");
            return;
        }
        if (AdvertisingDisplayControl.getInstance().isCanNotShowAd()) {
            return;
        }
        Class<?> screen = TYPE_OUTER_RANDOM.equals(type)
                ? RANDOM_SCREENS[(count - 1) % RANDOM_SCREENS.length] : SCENE_SCREENS.get(type);
        if (screen == null) {
            Logger.e(TAG, "no screen for " + type);
            return;
        }
        Intent start = new Intent(context, screen);
        start.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        start.putExtra(EXTRA_AD_ID, scene.getAdId());
        start.putExtra(EXTRA_AD_TYPE, type);
        start.putExtra(EXTRA_AD_FROM, intent.getStringExtra(EXTRA_AD_FROM));
        start.putExtra("inputAdType", type);
        if (screen == FakeAdActivity.class) {
            // The fake screen shows only the ad loaded for it under its name: it opens once that
            // ad has come.
            InformationFlowAdManage fakeAd = new InformationFlowAdManage(context, "", "outer_fake", type);
            InformationFlowAdInstance.getInstance().putSelfRenderingAdManage(FakeAdActivity.class.getCanonicalName(), fakeAd);
            fakeAd.loadSelfRendingAd(-1, new InformationFlowAdLoadListener() {
                @Override
                public void onSelfRenderingAdLoaded() {
                    context.startActivity(start);
                }

                @Override
                public void onSelfRenderingAdLoadFail(AdError adError) {
                    InformationFlowAdInstance.getInstance().removeSelfRenderingAdManage(FakeAdActivity.class.getCanonicalName());
                }
            });
        } else {
            context.startActivity(start);
        }

        if (dateChanged) {
            Logger.e(TAG, "first screen of a new day");
            dateChanged = false;
        }
        PluginManager.getInstance().setDailyCount(count + 1);
        PrefsUtils.putString(context, "dorvalor", "P_IL_O", new SimpleDateFormat("yyyyMMdd").format(new Date()) + "-" + (count + 1));
    }
}
