/*
 * Chooses which video service plays an ad and keeps running eCPM statistics in DataCenter.
 * onGameStart records the activity weakly and preloads the full-screen ad, plus the interstitial
 * when InitConfigService allows it. getAdVideoService then returns a service only while that
 * activity is alive. onVideoPlay feeds each eCPM into an all-time count, mean and sum, which are
 * reported to DeepService. It also feeds a daily count and mean, which checkDailyData discards
 * whenever the stored date differs from today's.
 */
package com.valrera.android.sdk.manager;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.valrera.android.sdk.bean.AdData;
import com.valrera.android.xsbusi.ServiceManager;
import com.valrera.android.xsbusi.XSAdSdk;
import com.valrera.android.xsbusi.database.DataCenter;
import com.valrera.android.xsbusi.service.DeepService;
import com.valrera.android.xsbusi.service.InitConfigService;
import com.valrera.android.xsbusi.service.TimeService;
import com.valrera.android.xsbusi.utils.XSSDKDebug;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AdVideoHelper {

    private static AdVideoHelper adVideoHelper;

    public static final String BANNER_AD = "banner";
    public static final String REWARD_VIDEO = "reward_video";
    public static final String NATIVE_AD = "native";
    public static final String INTERSTITIAL = "interstitial";
    public static final String FULL_VIDEO = "full_video";
    public static final String FAKE_FULL = "fakefull";

    private static final String KEY_ECPM_COUNT = "ECPM_COUNT";
    private static final String KEY_ECPM_AVG = "ECPM_AVG";
    private static final String KEY_ECPM_ARPU = "ECPM_ARPU";
    private static final String KEY_DAILY_ECPM_COUNT = "ECPM_DAILY_COUNT";
    private static final String KEY_DAILY_ECPM_AVG = "ECPM_DAILY_AVG";
    private static final String KEY_DAILY_DATE = "ECPM_DAILY_DATE";

    /**
     * Two-digit-year date used as the daily key. Every format call runs under this instance's
     * lock, because checkDailyData is synchronized and addDailyECPM is reached only from
     * onVideoPlay.
     */
    private static final SimpleDateFormat sdf = new SimpleDateFormat("yy-MM-dd");

    /**
     * Weak, so the helper does not keep the activity alive. getAdVideoService returns null until
     * onGameStart sets it, and after the activity is collected.
     */
    public static WeakReference<Activity> mainActivity;


    public static synchronized AdVideoHelper getInstance() {
        if (adVideoHelper == null) {
            adVideoHelper = new AdVideoHelper();
        }
        return adVideoHelper;
    }

    public void onGameStart(Activity activity) {
        mainActivity = new WeakReference<>(activity);
        ADFullManager.getInstance().loadRewardAd(activity,null);
        if (ServiceManager.getService(InitConfigService.class).isInsertion()) {
            ADInterstitialManager.getInstance().loadRewardAd(activity,null);
        }
        XSAdSdk.onGameStart();
    }


    public IAdVideoService getAdVideoService(AdData adData) {
        if (mainActivity == null || mainActivity.get() == null) {
            return null;
        }
        try {
            IAdVideoService adService;
            // A null adData throws here; the catch logs it with the JSON "null" and the method
            // returns null.
            if (REWARD_VIDEO.equals(adData.getType())) {
                // Reward videos go to ADRewardManager when bidding is off and to ADRewardManager2
                // when it is on; every other type goes to ADFullManager.
                if (!ServiceManager.getService(InitConfigService.class).isBiddingOpen()) {
                    adService = ADRewardManager.getInstance();
                } else {
                    adService = ADRewardManager2.getInstance();
                }
            } else {
                adService = ADFullManager.getInstance();
            }
            return adService;
        } catch (Exception e) {
            XSSDKDebug.onError("ERROR_GETADSERVICE:" + JSON.toJSONString(adData));
        }
        return null;
    }

    /**
     * Null or empty strings give 0.0, and unparsable ones are caught and give 0.0. For example,
     * "12.5" gives 12.5 and "abc" gives 0.0.
     */
    private double getGetEcpmAndCheckService(IAdVideoService adService) {
        double adRewardEcpm = 0.0D;
        try {
            String ecpm = adService.checkAdStatus();
            if (!TextUtils.isEmpty(ecpm)) {
                adRewardEcpm = Double.valueOf(ecpm);
            }
            return adRewardEcpm;
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return 0.0D;
        }
    }

    synchronized public void onVideoPlay(double ecpm) {
        float ecpmFloat = (float) ecpm;
        addNewECPM(ecpmFloat);
        addDailyECPM(ecpmFloat);
    }

    private void addNewECPM(float ecpm) {
        int ecpmCount = DataCenter.getInt(KEY_ECPM_COUNT, 0);
        float ecpmAvg = DataCenter.getFloat(KEY_ECPM_AVG, 0);
        float ecpmArpu = DataCenter.getFloat(KEY_ECPM_ARPU, 0);
        // Zero, negative and NaN values fail ecpm > 0 and are ignored, leaving all stored figures
        // unchanged.
        if (!(ecpm > 0)) {
            return;
        }
        ecpmCount++;
        // Running mean: with count 2 and mean 10, a new 16 gives count 3 and mean (10 × 2 + 16) /
        // 3 = 12. The ARPU key holds the plain sum.
        ecpmAvg = (ecpmAvg * (ecpmCount - 1) + ecpm) / ecpmCount;
        ecpmArpu += ecpm;
        DataCenter.putInt(KEY_ECPM_COUNT, ecpmCount);
        DataCenter.putFloat(KEY_ECPM_AVG, ecpmAvg);
        DataCenter.putFloat(KEY_ECPM_ARPU, ecpmArpu);
        ServiceManager.getService(DeepService.class).onKeyCPM(ecpmCount, ecpmAvg);
        ServiceManager.getService(DeepService.class).onKeyARPU(ecpmCount, ecpmArpu);
    }

    private void addDailyECPM(float ecpm) {
        // Runs first, so a previous day's count and mean are removed before they are read and
        // extended.
        checkDailyData();
        int ecpmCount = DataCenter.getInt(KEY_DAILY_ECPM_COUNT, 0);
        float ecpmAvg = DataCenter.getFloat(KEY_DAILY_ECPM_AVG, 0);
        if (!(ecpm > 0)) {
            return;
        }
        ecpmCount++;
        ecpmAvg = (ecpmAvg * (ecpmCount - 1) + ecpm) / ecpmCount;
        DataCenter.putInt(KEY_DAILY_ECPM_COUNT, ecpmCount);
        DataCenter.putFloat(KEY_DAILY_ECPM_AVG, ecpmAvg);
        String date = sdf.format(new Date(ServiceManager.getService(TimeService.class).getCurrentTime()));
        // The date is written only after an accepted value, so on a new day the old date stays
        // until then.
        DataCenter.putString(KEY_DAILY_DATE, date);
    }

    synchronized private void checkDailyData() {
        String date = sdf.format(new Date(ServiceManager.getService(TimeService.class).getCurrentTime()));
        String oldDate = DataCenter.getString(KEY_DAILY_DATE, null);
        // A missing date reads as null, which never equals today's string, so the daily figures
        // are cleared.
        if (!date.equals(oldDate)) {
            DataCenter.remove(KEY_DAILY_ECPM_COUNT);
            DataCenter.remove(KEY_DAILY_ECPM_AVG);
        }
    }

    public int getDailyECPMCount() {
        checkDailyData();
        return DataCenter.getInt(KEY_DAILY_ECPM_COUNT, 0);
    }

    public float getDailyECPMAVG() {
        checkDailyData();
        return DataCenter.getFloat(KEY_DAILY_ECPM_AVG, 0);
    }

    /**
     * Removing the date as well makes the next check treat any stored figures as stale.
     */
    public void clearDailyVideo() {
        DataCenter.remove(KEY_DAILY_DATE);
        DataCenter.remove(KEY_DAILY_ECPM_COUNT);
        DataCenter.remove(KEY_DAILY_ECPM_AVG);
    }

    public void onSplashReady(Activity activity) {
    }
}
