/*
 * Wraps one AnyThink ATInterstitial ad for an activity. It picks the ad unit id, falling back to
 * the configured in-app full video id when none is given, builds the interstitial and its listener
 * in init, and drives load, show and a combined load-then-show. A load is skipped when an ad is
 * already ready or loading, or when AdvertisingDisplayControl.isLoadAd() is true. The listener
 * forwards events to the caller's load and show listeners, sends AdReportUtils reports and sets
 * the shared displaying-ad flag. isLoadShow decides whether a finished load shows the ad at once.
 */
package com.jalrevo.fullvideo;

import android.app.Activity;
import android.text.TextUtils;

import com.jalrevo.AdvertisingDisplayControl;
import com.jalrevo.config.AdConfigManager;
import com.jalrevo.entity.ControlManager;
import com.jalrevo.event.AdReportUtils;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.event.utils.Logger;

import java.lang.ref.WeakReference;

/**
 * 全屏视频（插屏）广告管理
 */
public class FullScreenVideoAdManager {
    private final static String TAG = "FullScreenVideoAdManager";

    /**
     * Activity from the constructor, held weakly, used as a fallback when a null activity is
     * passed to init or showAD.
     */
    private WeakReference<Activity> mRef;
    private String adId;
    /**
     * Set to true only by loadAddShow and cleared by both loadAD methods; read when a load
     * completes.
     */
    private boolean isLoadShow;
    /**
     * Activity passed to the latest loadAddShow, held weakly, used when the load finishes.
     */
    private WeakReference<Activity> mShowRef;
    /**
     * Created by init and replaced on each init call.
     */
    private ATInterstitial mATInterstitial;
    /**
     * Listeners persist across calls: loadAD and showAD keep the old one when given null, but
     * loadAddShow overwrites both, even with null.
     */
    private FullScreenVideoLoadListener mInterstitialLoadListener;
    private FullScreenVideoShowListener mInterstitialShowListener;
    /**
     * adFrom only goes into reports; mAdType only goes to ControlManager.changeShowStatus. Both
     * stay null with the one-argument constructor.
     */
    private String adFrom;
    private String mAdType;


    public FullScreenVideoAdManager(Activity activity, String adIdStr, String adFromStr, String adType) {
        mRef = new WeakReference<>(activity);
        adId = TextUtils.isEmpty(adIdStr) ? AdConfigManager.getInstance().getInAppAdIdEntity().getToponInAppFullVideoAdId() : adIdStr;
        adFrom = adFromStr;
        mAdType = adType;
        isLoadShow = false;
        init(activity);
    }

    /**
     * adId stays null here, so init fills it from the ad id config.
     */
    public FullScreenVideoAdManager(Activity activity) {
        mRef = new WeakReference<>(activity);
        isLoadShow = false;
        init(activity);
    }

    /**
     * 广告是否准备好
     */
    public boolean isADReady() {
        if (mATInterstitial == null) {
            return false;
        }
        // The status is read fresh from the SDK on every call; nothing is cached here.
        ATAdStatusInfo atAdStatusInfo = mATInterstitial.checkAdStatus();
        Logger.e(TAG, "atAdStatusInfo:" + atAdStatusInfo.toString());
        if (atAdStatusInfo.isReady()) {
            return true;
        }
        return false;
    }

    /**
     * 广告是否正在加载中
     */
    public boolean isADLoading() {
        if (mATInterstitial == null) {
            return false;
        }
        ATAdStatusInfo atAdStatusInfo = mATInterstitial.checkAdStatus();
        Logger.e(TAG, "atAdStatusInfo:" + atAdStatusInfo.toString());
        if (atAdStatusInfo.isLoading()) {
            return true;
        }
        return false;
    }

    /**
     * 全屏视频广告加载
     */
    public void loadAD(Activity activity) {
        // Clearing the flag stops this load from auto-showing, even if an earlier loadAddShow load
        // is still pending.
        isLoadShow = false;
        if (mATInterstitial == null) {
            init(activity);
        }
        // A ready or loading ad returns without a new request or report.
        if (mATInterstitial.isAdReady() || isADLoading()) {
            return;
        }
        if (AdvertisingDisplayControl.getInstance().isLoadAd()) {
            return;
        }
        // The start-of-request report is sent just before the SDK load, only when a load really
        // starts.
        AdReportUtils.requestStartFullVideoAd(adFrom, adId);
        mATInterstitial.load();
    }

    /**
     * 全屏视频广告加载
     */
    public void loadAD(Activity activity, FullScreenVideoLoadListener listener) {
        isLoadShow = false;
        if (mATInterstitial == null) {
            init(activity);
        }
        if (listener != null) {
            mInterstitialLoadListener = listener;
        }
        if (mATInterstitial.isAdReady() || isADLoading()) {
            return;
        }
        if (AdvertisingDisplayControl.getInstance().isLoadAd()) {
            return;
        }
        AdReportUtils.requestStartFullVideoAd(adFrom, adId);
        mATInterstitial.load();
    }

    /**
     * 全屏视频广告展示
     */
    public void showAD(Activity activity) {
        if (mATInterstitial == null) {
            init(activity);
        }
        // When no ad is ready nothing happens and no callback fires.
        if (mATInterstitial.isAdReady()) {
            // With a null activity the constructor's activity is used, which is null if it has
            // been collected.
            mATInterstitial.show(activity == null ? getSafeContext() : activity);
        }
    }

    /**
     * 全屏视频广告展示
     */
    public void showAD(Activity activity, FullScreenVideoShowListener showListener) {
        if (mATInterstitial == null) {
            init(activity);
        }
        if (showListener != null) {
            mInterstitialShowListener = showListener;
        }
        if (mATInterstitial.isAdReady()) {
            mATInterstitial.show(activity == null ? getSafeContext() : activity);
        }
    }

    /**
     * 全屏视频广告加载并展示
     */
    public void loadAddShow(Activity activity, FullScreenVideoLoadListener loadListener, FullScreenVideoShowListener showListener) {
        // Set before loading so onInterstitialAdLoaded will show the ad.
        isLoadShow = true;
        mShowRef = new WeakReference<>(activity);
        if (mATInterstitial == null) {
            init(activity);
        }
        mInterstitialLoadListener = loadListener;
        mInterstitialShowListener = showListener;
        // A ready ad is shown at once; otherwise a load starts unless one is running or loading is
        // blocked. A load already running will still show, because isLoadShow is now true.
        if (!mATInterstitial.isAdReady()) {
            if (isADLoading()) {
                return;
            }
            if (AdvertisingDisplayControl.getInstance().isLoadAd()) {
                return;
            }
            AdReportUtils.requestStartFullVideoAd(adFrom, adId);
            mATInterstitial.load();
        } else {
            showAD(activity);
        }
    }

    /**
     * 创建全屏视频广告并设置回调
     */
    private void init(final Activity activity) {
        // Same fallback as the four-argument constructor, needed for the one-argument constructor.
        adId = TextUtils.isEmpty(adId) ? AdConfigManager.getInstance().getInAppAdIdEntity().getToponInAppFullVideoAdId() : adId;

        Logger.e("插屏广告", "AdId" + adId);

        // Replaces any previous ad object.
        mATInterstitial = new ATInterstitial(activity != null ? activity : getSafeContext(), adId);
        // The listener reads the manager's current fields when each event arrives, so later
        // changes to the listeners or isLoadShow take effect.
        mATInterstitial.setAdListener(new ATInterstitialListener() {
            @Override
            public void onInterstitialAdLoaded() {
                Logger.e(TAG, "onInterstitialAdLoaded");
                if (mInterstitialLoadListener != null) {
                    mInterstitialLoadListener.onFullVideoCached();
                }
                AdReportUtils.requestSuccessFullVideoAd(adFrom, adId);
                // Only a load whose latest start was loadAddShow auto-shows, since either loadAD
                // clears the flag.
                if (isLoadShow) {
                    // Shows with the activity passed to the latest loadAddShow.
                    showAD(mShowRef == null ? null : mShowRef.get());
                }
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                if (mInterstitialLoadListener != null) {
                    mInterstitialLoadListener.onFullVideoLoadFail(adError);
                }
                // A failed load clears the shared displaying flag, just as close and video error
                // do.
                AdvertisingDisplayControl.getInstance().setIsDisplayingAd(false);
                AdReportUtils.requestFailFullVideoAd(adFrom, adId, adError.toString());
                Logger.e(TAG, "onInterstitialAdLoadFail:" + adError.getFullErrorInfo());
            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo adInfo) {
                Logger.e(TAG, "onInterstitialAdClicked");
                if (mInterstitialShowListener != null) {
                    mInterstitialShowListener.onFullVideoAdClick();
                }
                // The report carries the network placement id and network firm id of the clicked
                // ad.
                AdReportUtils.adClickOnAd(adFrom, adId, "full_screen_ad", adInfo.getNetworkPlacementId(), adInfo.getNetworkFirmId());
            }

            @Override
            public void onInterstitialAdShow(ATAdInfo adInfo) {
                Logger.e(TAG, "onInterstitialAdShow");
                if (mInterstitialShowListener != null) {
                    mInterstitialShowListener.onFullVideoAdShow();
                }
                // Set to true on show, and back to false on close or video error.
                AdvertisingDisplayControl.getInstance().setIsDisplayingAd(true);
                // Only when getIsAdListListOne is true, the control data is fetched through a
                // callback and the show status for mAdType is updated.
                if (AdvertisingDisplayControl.getInstance().getIsAdListListOne()) {
                    ControlManager.getInstance().getControlDatas(adEntityList -> {
                        ControlManager.getInstance().changeShowStatus(mAdType, adEntityList);
                    });
                }
                AdReportUtils.adExposedFullVideoAd(adFrom, adId, adInfo.getNetworkPlacementId(), adInfo.getNetworkFirmId());
            }

            @Override
            public void onInterstitialAdClose(ATAdInfo adInfo) {
                Logger.e(TAG, "onInterstitialAdClose");
                if (mInterstitialShowListener != null) {
                    mInterstitialShowListener.onFullVideoAdClosed();
                }
                AdvertisingDisplayControl.getInstance().setIsDisplayingAd(false);
            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo adInfo) {
                Logger.e(TAG, "onInterstitialAdVideoStart");
                if (mInterstitialShowListener != null) {
                    mInterstitialShowListener.onFullVideoStart();
                }
            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo adInfo) {
                Logger.e(TAG, "onInterstitialAdVideoEnd");
                if (mInterstitialShowListener != null) {
                    mInterstitialShowListener.onVideoComplete();
                }
            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {
                Logger.e(TAG, "onInterstitialAdVideoError" + adError.getFullErrorInfo());
                if (mInterstitialShowListener != null) {
                    mInterstitialShowListener.onFullVideoAdShowFail(adError);
                }
                AdvertisingDisplayControl.getInstance().setIsDisplayingAd(false);
            }
        });
    }

    /**
     * Returns the constructor's activity, or null once the weak reference has been cleared.
     */
    private Activity getSafeContext() {
        return mRef.get();
    }
}
