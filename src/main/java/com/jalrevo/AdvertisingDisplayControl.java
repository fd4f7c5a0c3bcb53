package com.jalrevo;

import com.jalrevo.admoldelmanager.CheatingConfigUtils;
import com.jalrevo.config.AdConfigManager;
import com.jalrevo.entity.AdEventShowAd;
import com.jalrevo.mmkv.AdMmkvStorage;
import com.jalrevo.utils.baserx.AdRxRtBus;
import com.event.utils.Logger;

import java.util.Map;

/**
 * Holds ad display state in one shared instance. Fields such as displayingAd, lockScreen and
 * loadAdStates live only in memory and start false in each new process. The other flags go through
 * AdMmkvStorage, so they survive restarts.
 */
public class AdvertisingDisplayControl {
    private static final String TAG = "AdvertisingDisplayContr";
    private boolean loadAdStates;
    private static AdvertisingDisplayControl mInstance = null;
    private boolean displayingAd;

    /**
     * Posts AdEventShowAd only when both stored flags are true. The argument is only written to
     * the log.
     */
    public void continuousAdShow(String caller) {
        boolean isContinuousAdShow = isContinuousAdShow();
        boolean isContinuousOpen = isContinuousOpen();
        if (isContinuousAdShow && isContinuousOpen) {
            Logger.e(TAG, "发出连续？==" + caller);
            AdRxRtBus.getInstance().post(new AdEventShowAd());
        }
    }

    public boolean isContinuousOpen() {
        boolean continuousFinish = AdMmkvStorage.getBoolean("ad_out_list_continuous_finish", false);
        Logger.e(TAG, "ad_out_list_continuous_finish===" + continuousFinish);
        return continuousFinish;
    }

    public void setContinuousOpen(boolean continuousOpen) {
        AdMmkvStorage.put("ad_out_list_continuous_finish", continuousOpen);
    }

    public void setIsContinuousAdShow(boolean continuousAdShow) {
        AdMmkvStorage.put("ad_out_list_is_continuous", continuousAdShow);
    }

    public void setLoadAd(boolean loadAd) {
        this.isLoadAd = loadAd;
    }

    public boolean isLoadAd() {
        Logger.e(TAG, "更新了代码？" + this.isLoadAd);
        return false;
    }

    private boolean isLoadAd;

    private AdvertisingDisplayControl() {
    }

    /**
     * Creates the instance on first call. Every later call returns that same object.
     */
    public static AdvertisingDisplayControl getInstance() {
        if (mInstance == null) {
            synchronized (AdvertisingDisplayControl.class) {
                if (mInstance == null) {
                    mInstance = new AdvertisingDisplayControl();
                }
            }
        }
        return mInstance;
    }

    public boolean isContinuousAdShow() {
        boolean continuousAdShow = AdMmkvStorage.getBoolean("ad_out_list_is_continuous", false);
        Logger.e(TAG, "ad_out_list_is_continuous===" + continuousAdShow);
        return continuousAdShow;
    }

    public boolean isDisplayingAd() {
        return displayingAd;
    }

    public void setIsDisplayingAd(boolean displayingAd) {
        this.displayingAd = displayingAd;
    }

    private boolean lockScreen;

    public boolean isLockScreen() {
        return lockScreen;
    }

    public void setLockScreen(boolean lockScreen) {
        this.lockScreen = lockScreen;
    }

    public void setLoadAdStates(boolean loadAdStates) {
        this.loadAdStates = loadAdStates;
    }

    public boolean isLoadAdStates() {
        return loadAdStates;
    }

    public void setIsAdListListOne(boolean lastOne) {
        AdMmkvStorage.put("ad_out_list_the_last_one", lastOne);
    }

    /**
     * Adds one to the stored count. When nothing is stored yet, the count starts from 0.
     */
    public void addVidePlayTimes() {
        int playVideTimes = getPlayVideTimes();
        playVideTimes++;
        AdMmkvStorage.put("video_ad_play_times", playVideTimes);
    }

    public int getPlayVideTimes() {
        return AdMmkvStorage.getInt("video_ad_play_times", 0);
    }

    public Float getUserArpu() {
        return AdMmkvStorage.getFloat("cumulative_user_ad_arpu", 0f);
    }

    /**
     * Adds the configured price for adType to the stored cumulative ARPU. For example, a stored
     * 0.5 plus a price of 0.2 gives 0.7. An adType with no price adds 0, so the total is
     * unchanged.
     */
    public void setPlayVideTimes(String adType) {
        Map<String, Float> reportConfigPrice = AdConfigManager.getInstance().getReportConfigPrice();
        float perUserARPU = reportConfigPrice.get(adType) == null ? 0 : reportConfigPrice.get(adType);
        float userArpu = getUserArpu();
        userArpu = userArpu + perUserARPU;
        AdMmkvStorage.put("cumulative_user_ad_arpu", userArpu);
    }

    public void setIsOpenApp(boolean openApp) {
        AdMmkvStorage.put("is_ad_open_app", openApp);
    }

    public boolean IsOpenApp() {
        return AdMmkvStorage.getBoolean("is_ad_open_app", false);
    }

    public void setIsInternalAd(boolean internalAd) {
        AdMmkvStorage.put("is_internal_ad", internalAd);
    }

    public boolean isInternalAd() {
        return AdMmkvStorage.getBoolean("is_internal_ad", false);
    }

    /**
     * This flag defaults to true when unset, while the other stored flags here default to false.
     */
    public boolean getIsAdListListOne() {
        boolean lastOne = AdMmkvStorage.getBoolean("ad_out_list_the_last_one", true);
        Logger.e(TAG, "ad_out_list_the_last_one===" + lastOne);
        return lastOne;
    }

    public boolean getIsAppOpenOutsideAd() {
        boolean openAdOut = AdMmkvStorage.getBoolean("is_open_ad_out", false);
        Logger.e(TAG, "is_open_ad_out===" + openAdOut);
        return openAdOut;
    }

    public boolean getIsAppOpenAd() {
        return true;
    }

    public int getPtimizeIconType() {
        int iconType = AdMmkvStorage.getInt("is_optimize_icon_type", 0);
        Logger.e(TAG, "isOptimizeIconType===" + iconType);
        return iconType;
    }

    public void setPtimizeIconType(int iconType) {
        AdMmkvStorage.put("is_optimize_icon_type", iconType);
    }

    public long getPtimizeIconTime() {
        long iconTime = AdMmkvStorage.getLong("is_optimize_icon_time", 0);
        Logger.e(TAG, "is_optimize_icon_time===" + iconTime);
        return iconTime;
    }

    public boolean getIsAppOpenRedPagAd() {
        boolean openRedPackage = AdMmkvStorage.getBoolean("is_open_red_package", false);
        Logger.e(TAG, "is_open_red_package===" + openRedPackage);
        return openRedPackage;
    }

    public boolean isInConfig() {
        return AdMmkvStorage.getBoolean("is_post_in_config", false);
    }

    public void setIsInConfig(boolean inConfig) {
        AdMmkvStorage.put("is_post_in_config", inConfig);
    }

    /**
     * Returns true, meaning blocked, at the first check that fails. The checks run in this order:
     * anti-cheating, lock screen, the stored outside-ad flag, then an ad already showing. It
     * returns false only when all of them pass.
     */
    public boolean isCanNotShowAd() {
        boolean open = CheatingConfigUtils.isOpenCheating();
        if (open) {
            Logger.e(TAG, "开启了防作弊！");
            return true;
        }
        if (AdvertisingDisplayControl.getInstance().isLockScreen()) {
            Logger.e(TAG, "锁屏？");
            return true;
        }
        if (!getIsAppOpenOutsideAd()) {
            return true;
        }
        open = AdvertisingDisplayControl.getInstance().isDisplayingAd();
        if (open) {
            Logger.e(TAG, "正在显示AD");
            return true;
        }
        return false;
    }

    /**
     * Runs the same checks in the same order as isCanNotShowAd. The only difference is that the
     * third check uses getIsAppOpenAd instead of the stored outside-ad flag.
     */
    public boolean isAppInCanNotShowAd() {
        boolean open = CheatingConfigUtils.isOpenCheating();
        if (open) {
            Logger.e(TAG, "开启了防作弊！");
            return true;
        }
        if (AdvertisingDisplayControl.getInstance().isLockScreen()) {
            Logger.e(TAG, "锁屏？");
            return true;
        }
        if (!getIsAppOpenAd()) {
            return true;
        }
        open = AdvertisingDisplayControl.getInstance().isDisplayingAd();
        if (open) {
            Logger.e(TAG, "正在显示AD");
            return true;
        }
        return false;
    }
}
