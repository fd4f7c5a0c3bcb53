package com.jalrevo.rewar;

import android.app.Activity;
import android.text.TextUtils;

import com.jalrevo.AdvertisingDisplayControl;
import com.jalrevo.config.AdConfigManager;
import com.jalrevo.entity.ControlManager;
import com.jalrevo.event.AdReportUtils;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.event.utils.Logger;

import java.lang.ref.WeakReference;

/**
 * Wraps one SDK reward video ad for one placement. It forwards SDK events to at most one load
 * listener and one show listener, and reports request, success, failure, exposure and click events
 * under mAdFrom and adId.
 */
public class RewardVideoAdManager {

    private ATRewardVideoAd mATRewardVideoAd;
    private RewardLoadListener mRewardLoadListener;
    private RewardShowListener mRewardShowListener;
    private static final String TAG = "AdRewardManager";
    /**
     * The activity is held weakly so a manager kept in the registry does not keep it alive.
     * getSafeContext() returns null once it is collected.
     */
    private WeakReference<Activity> mRef;
    private String adId;
    private String mCurrentClickSerial;
    private String mAdFrom;
    private String mAdType;
    private boolean isLoadShow;
    /**
     * Activity passed to the latest loadAddShowAd, held weakly, used when the load finishes.
     */
    private WeakReference<Activity> mShowRef;

    public RewardVideoAdManager(Activity activity, String adId, String mAdFrom, String mAdType) {
        mRef = new WeakReference<>(activity);
        this.adId = adId;
        this.mAdFrom = mAdFrom;
        this.mAdType = mAdType;
        isLoadShow = false;
        init(activity);
    }

    /**
     * True only when the SDK reports a cached ad ready; the status is logged on every call.
     */
    public boolean isADReady() {
        if (mATRewardVideoAd == null) {
            return false;
        }
        ATAdStatusInfo atAdStatusInfo = mATRewardVideoAd.checkAdStatus();
        Logger.e(TAG, "atAdStatusInfo:" + atAdStatusInfo.toString());
        if (atAdStatusInfo.isReady()) {
            return true;
        }
        return false;
    }

    public boolean isLoading() {
        if (mATRewardVideoAd == null) {
            return false;
        }
        ATAdStatusInfo atAdStatusInfo = mATRewardVideoAd.checkAdStatus();
        Logger.e(TAG, "atAdStatusInfo:" + atAdStatusInfo.toString());
        if (atAdStatusInfo.isLoading()) {
            return true;
        }
        return false;
    }

    public void showAD(Activity activity) {
        if (mATRewardVideoAd == null) {
            init(activity);
        }
        // When no ad is ready, nothing is shown and no listener is called.
        if (mATRewardVideoAd.isAdReady()) {
            // The passed activity is preferred; the weakly held one is the fallback and can be
            // null.
            mATRewardVideoAd.show(activity == null ? getSafeContext() : activity);
        }
    }

    public void showAD(Activity activity, RewardShowListener rewardShowListener) {
        if (mATRewardVideoAd == null) {
            init(activity);
        }
        mRewardShowListener = rewardShowListener;
        if (mATRewardVideoAd.isAdReady()) {
            mATRewardVideoAd.show(activity == null ? getSafeContext() : activity);
        }
    }

    /**
     * Clearing isLoadShow cancels any pending auto-show from loadAddShowAd. A request is sent only
     * when no ad is ready, none is loading, and the global isLoadAd() gate is false.
     */
    public void loadAd(Activity activity) {
        isLoadShow = false;
        if (mATRewardVideoAd == null) {
            init(activity);
        }
        if (mATRewardVideoAd.isAdReady() || isLoading()) {
            return;
        }
        if (AdvertisingDisplayControl.getInstance().isLoadAd()) {
            return;
        }
        //开始请求
        AdReportUtils.requestStartRewardVideoAd(mAdFrom, adId);
        mATRewardVideoAd.load();
    }

    public void loadAd(Activity activity, RewardLoadListener rewardLoadListener) {
        isLoadShow = false;
        if (mATRewardVideoAd == null) {
            init(activity);
        }
        // The listener is set before the early returns, so a load already in flight still reports
        // to it.
        mRewardLoadListener = rewardLoadListener;
        if (mATRewardVideoAd.isAdReady() || isLoading()) {
            return;
        }
        if (AdvertisingDisplayControl.getInstance().isLoadAd()) {
            return;
        }
        //开始请求
        AdReportUtils.requestStartRewardVideoAd(mAdFrom, adId);
        mATRewardVideoAd.load();
    }

    /**
     * isLoadShow makes a later successful load show the ad straight away. An ad that is already
     * ready is shown now, with no new request.
     */
    public void loadAddShowAd(Activity activity,RewardLoadListener rewardLoadListener,
                              RewardShowListener rewardShowListener) {
        isLoadShow = true;
        mShowRef = new WeakReference<>(activity);
        if (mATRewardVideoAd == null) {
            init(activity);
        }
        mRewardShowListener = rewardShowListener;
        mRewardLoadListener = rewardLoadListener;
        if (mATRewardVideoAd.isAdReady()) {
            showAD(activity, mRewardShowListener);
            return;
        }
        if (isLoading()) {
            return;
        }
        if (AdvertisingDisplayControl.getInstance().isLoadAd()) {
            return;
        }
        //开始请求
        AdReportUtils.requestStartRewardVideoAd(mAdFrom, adId);
        mATRewardVideoAd.load();
    }

    private void init(Activity activity) {
        // An empty adId falls back to the configured in-app reward placement. The resolved id is
        // kept, so later reports use it too.
        adId = TextUtils.isEmpty(adId) ?
                AdConfigManager.getInstance().getInAppAdIdEntity().getToponInAppRewardAdId() : adId;
        mATRewardVideoAd = new ATRewardVideoAd(activity != null ? activity : getSafeContext(), adId);
        mATRewardVideoAd.setAdListener(new ATRewardVideoListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                Logger.e(TAG, "onRewardedVideoAdLoaded");
                if (mRewardLoadListener != null) {
                    mRewardLoadListener.onRewardVideoCached();
                }
                AdReportUtils.requestSuccessRewardVideoAd(mAdFrom, adId);
                // Only loadAddShowAd sets this flag, so a plain load caches the ad without showing
                // it.
                if (isLoadShow) {
                    // Shows with the activity passed to the latest loadAddShowAd.
                    showAD(mShowRef == null ? null : mShowRef.get());
                }
            }

            @Override
            public void onRewardedVideoAdFailed(AdError adError) {
                Logger.e(TAG, "onRewardedVideoAdFailed");
                if (mRewardLoadListener != null) {
                    mRewardLoadListener.onRewardVideoLoadFail(adError.getDesc());
                }
                //设置未在展示
                AdvertisingDisplayControl.getInstance().setIsDisplayingAd(false);
                //请求失败上报
                AdReportUtils.requestFailRewardVideoAd(mAdFrom, adId, adError.toString());
            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo atAdInfo) {
                // The show listener runs before the global displaying flag is set to true.
                if (mRewardShowListener != null) {
                    mRewardShowListener.onRewardedAdShow();
                }
                //设置正在展示
                AdvertisingDisplayControl.getInstance().setIsDisplayingAd(true);
                //SDK广告展示状态变更
                if (AdvertisingDisplayControl.getInstance().getIsAdListListOne()) {
                    // Runs only when the global list flag is on. It refreshes control data and
                    // updates the show status for mAdType, the caller-supplied type.
                    ControlManager.getInstance().getControlDatas(list ->
                            ControlManager.getInstance().changeShowStatus(mAdType, list));
                }
                //广告曝光上报
                AdReportUtils.adExposedRewardVideoAd(mAdFrom, adId, atAdInfo.getNetworkPlacementId(),
                        atAdInfo.getNetworkFirmId());
            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo atAdInfo) {
                Logger.e(TAG, "onRewardedVideoAdPlayEnd");
                if (mRewardShowListener != null) {
                    mRewardShowListener.onVideoComplete();
                }
            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo atAdInfo) {
                Logger.e(TAG, "onRewardedVideoAdPlayFailed");
                if (mRewardShowListener != null) {
                    mRewardShowListener.onRewardedAdShowFail();
                }
                //设置未在展示
                AdvertisingDisplayControl.getInstance().setIsDisplayingAd(false);
                //展示失败
                AdReportUtils.requestFailRewardVideoAd(mAdFrom, adId, adError.toString());
            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo atAdInfo) {
                Logger.e(TAG, "onRewardedVideoAdClosed");
                if (mRewardShowListener != null) {
                    // The close listener runs before the displaying flag is cleared, so a screen
                    // it starts still sees an ad as displaying.
                    mRewardShowListener.onRewardedAdClosed();
                }
                //设置未在展示
                AdvertisingDisplayControl.getInstance().setIsDisplayingAd(false);
            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo atAdInfo) {
                if (mRewardShowListener != null) {
                    mRewardShowListener.onRewardClick();
                }
                //广告点击上报
                AdReportUtils.adClickOnAd(mAdFrom, adId, "rewarded_video_ad",
                        atAdInfo.getNetworkPlacementId(),
                        atAdInfo.getNetworkFirmId());
            }

            @Override
            public void onReward(ATAdInfo atAdInfo) {
                Logger.e(TAG, "onReward");
                if (mRewardShowListener != null) {
                    mRewardShowListener.onReward();
                }
            }
        });
    }

    /**
     * Returns true only the first time a given show id is seen, compared ignoring case. A null
     * info or empty show id gives false. For ids a, a, b the results are true, false, true.
     */
    private boolean checkClick(ATAdInfo adInfo) {
        if (adInfo == null) {
            return false;
        }
        String showId = adInfo.getShowId();
        if (TextUtils.isEmpty(showId)) {
            return false;
        }
        if (TextUtils.isEmpty(mCurrentClickSerial)) {
            mCurrentClickSerial = adInfo.getShowId();
            //第一次展示直接上报
            return true;
        }
        if (!mCurrentClickSerial.equalsIgnoreCase(showId)) {
            //不是一个value说明有新的展示
            mCurrentClickSerial = showId;
            return true;
        }
        return false;
    }

    /**
     * Returns null once the activity has been garbage collected.
     */
    private Activity getSafeContext() {
        return mRef.get();
    }
}
