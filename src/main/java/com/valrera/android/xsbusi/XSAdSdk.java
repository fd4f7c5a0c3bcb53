package com.valrera.android.xsbusi;

import android.app.Activity;
import android.os.SystemClock;

import com.alibaba.fastjson.JSONObject;
import com.valrera.android.sdk.bean.AdData;
import com.valrera.android.sdk.manager.ADInterstitialManager;
import com.valrera.android.sdk.manager.AdVideoHelper;
import com.valrera.android.sdk.manager.IAdVideoService;
import com.valrera.android.xsbusi.service.InitConfigService;
import com.valrera.android.xsbusi.utils.Utils;

/**
 * The ad calls of the business SDK: a video (reward or full-screen) or an insertion ad is shown in
 * the game activity (AdVideoHelper) and its outcome handed back once as a VideoRewardCallback.
 * Between two ads lie at least "adInterval" seconds, between insertion ads "interInterval"
 * (check/conf); an ad asked for sooner is answered with onAdCD unless its AdData ignores the
 * cool-down.
 */
public class XSAdSdk {

    /** What an ad manager tells about one show. */
    public interface OnAdShowListner {
        void startPlay(AdData adData);

        void reward(boolean isReward, AdData adData);

        void error(String error, AdData adData);

        void adShow(AdData adData);
    }

    /** The outcome of an ad show: played, then over (reward earned) or error; or in cool-down. */
    public interface VideoRewardCallback {
        void onAdPlay();

        void onAdOver();

        void onAdError();

        void onAdCD();
    }

    /** The code the ad managers give when the watch-ad dialog says the ad failed to load. */
    private static final String CODE_AD_LOAD_FAIL = "10000";

    /**
     * 0 means no ad has started yet. Volatile because the show callbacks write these and the show
     * calls read them, possibly on different threads.
     */
    private static volatile long lastAdTime;
    private static volatile long lastInterTime;

    private static Activity gameActivity() {
        return AdVideoHelper.mainActivity == null ? null : AdVideoHelper.mainActivity.get();
    }

    private static boolean inCoolDown(long lastTime, String intervalKey) {
        int interval = ServiceManager.getService(InitConfigService.class).getInt(intervalKey);
        // elapsedRealtime ignores clock changes and keeps counting in sleep. Example: adInterval
        // 30 and the last ad started 12 s ago gives 12000 < 30000, so the ad is in cool-down. The
        // 1000L keeps the product a long.
        return lastTime > 0 && SystemClock.elapsedRealtime() - lastTime < interval * 1000L;
    }

    public static void showAd(final AdData adData, final VideoRewardCallback callback) {
        // The cool-down is checked before the service and the activity, so an ad in cool-down
        // answers onAdCD even when it could not be shown.
        if (!adData.isCdIgnor() && inCoolDown(lastAdTime, "adInterval")) {
            callback.onAdCD();
            return;
        }
        final IAdVideoService service = AdVideoHelper.getInstance().getAdVideoService(adData);
        final Activity activity = gameActivity();
        if (service == null || activity == null) {
            callback.onAdError();
            return;
        }
        // The show runs on the game activity's UI thread, since showAd may be called from any
        // thread.
        activity.runOnUiThread(() -> service.showVideo(activity, adData, new ShowListener(service, callback)));
    }

    public static void showRewardVideo(int source, VideoRewardCallback callback) {
        showAd(adData(String.valueOf(source), AdVideoHelper.REWARD_VIDEO), callback);
    }

    public static void showFullVideo(int source, VideoRewardCallback callback) {
        showAd(adData(String.valueOf(source), AdVideoHelper.FULL_VIDEO), callback);
    }

    public static void showInterVideo(String source, final VideoRewardCallback callback) {
        final AdData adData = adData(source, AdVideoHelper.INTERSTITIAL);
        final Activity activity = gameActivity();
        // Insertion ads always obey "interInterval". The AdData's cool-down flag is not read here,
        // and lastAdTime is not consulted.
        if (inCoolDown(lastInterTime, "interInterval")) {
            callback.onAdCD();
            return;
        }
        if (activity == null) {
            callback.onAdError();
            return;
        }
        activity.runOnUiThread(() -> ADInterstitialManager.getInstance().showInterstitial(activity, adData, new ShowListener(null, callback)));
    }

    private static AdData adData(String source, String type) {
        AdData adData = new AdData();
        adData.setId(source);
        adData.setSource(source);
        adData.setType(type);
        return adData;
    }

    /**
     * Errors after which the ad managers start a new load from scratch: the ad failed to load.
     */
    public static boolean isMindError(String code) {
        // Any other code, null included, gives false.
        return CODE_AD_LOAD_FAIL.equals(code);
    }

    /** The game activity is up (AdVideoHelper.onGameStart). */
    public static void onGameStart() {
        XSSdk.onEvent("GAME_START");
    }

    /** A game window (a dialog of the screens) opens: id and type name it in the statistics. */
    public static void onGameWindowShow(int id, int type) {
        onGameWindow(id, type, "show");
    }

    public static void onGameWindowClose(int id, int type) {
        onGameWindow(id, type, "close");
    }

    private static void onGameWindow(int id, int type, String state) {
        JSONObject extra = new JSONObject();
        extra.put("id", id);
        extra.put("type", type);
        extra.put("state", state);
        XSSdk.onEvent("GAME_WINDOW", extra.toJSONString());
    }

    /**
     * Hands one show's outcome to the callback once: the managers may report the reward, an
     * error and the close of the same show.
     */
    private static class ShowListener implements OnAdShowListner {
        private final IAdVideoService service;
        private final VideoRewardCallback callback;
        /**
         * Guarded by the synchronized reward and error methods: whichever of them comes first
         * decides the outcome.
         */
        private boolean done;

        ShowListener(IAdVideoService service, VideoRewardCallback callback) {
            this.service = service;
            this.callback = callback;
        }

        @Override
        public void startPlay(AdData adData) {
            // A null service marks an insertion ad, which starts "interInterval"; a video starts
            // "adInterval".
            if (service == null) {
                lastInterTime = SystemClock.elapsedRealtime();
            } else {
                // Taken when playing starts, so the cool-down counts from the start of the video,
                // not its end.
                lastAdTime = SystemClock.elapsedRealtime();
                AdVideoHelper.getInstance().onVideoPlay(Utils.getFloatValue(service.checkAdStatus()));
            }
            // Not guarded by done, so onAdPlay reaches the callback on every startPlay.
            callback.onAdPlay();
        }

        @Override
        public synchronized void reward(boolean isReward, AdData adData) {
            if (done) {
                return;
            }
            done = true;
            if (isReward) {
                callback.onAdOver();
            } else {
                // An ad closed without a reward reaches the game as an error.
                callback.onAdError();
            }
        }

        @Override
        public synchronized void error(String error, AdData adData) {
            if (done) {
                return;
            }
            done = true;
            callback.onAdError();
        }

        @Override
        public void adShow(AdData adData) {
            // An insertion ad starts its cool-down when shown, even if it never reports startPlay.
            if (service == null) {
                lastInterTime = SystemClock.elapsedRealtime();
            }
        }
    }
}
