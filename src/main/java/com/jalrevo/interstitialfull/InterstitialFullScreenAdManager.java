/*
 * Wraps one ad-SDK interstitial object per instance and routes its events to optional load and
 * show listeners, report calls and the global displaying flag in AdvertisingDisplayControl. init
 * builds the SDK object and its event listener, and every public method calls it first if no
 * object exists yet. The loadAD methods start a load only when no ad is ready or loading and
 * AdvertisingDisplayControl does not block it. The showAD methods show only an ad that is already
 * ready. loadAddShow sets isLoadShow, so the load callback shows the ad as soon as it arrives.
 * Activities are held weakly, and a null activity falls back to the one passed to the constructor.
 */
package com.jalrevo.interstitialfull;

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

public class InterstitialFullScreenAdManager {
    private final static String TAG = InterstitialFullScreenAdManager.class.getSimpleName();
    private ATInterstitial mATInterstitial;
    /**
     * Holds the constructor's activity weakly so the manager does not keep it alive.
     * getSafeContext returns it as the fallback when a caller passes a null activity.
     */
    private WeakReference<Activity> mRef;
    private String adFrom;
    private String adId;
    private String mAdType;
    /**
     * Set to true by loadAddShow and cleared by each loadAD call. onInterstitialAdLoaded reads it
     * to decide whether to show the ad at once.
     */
    private boolean isLoadShow;
    /**
     * Activity passed to the latest loadAddShow, held weakly, used when the load finishes.
     */
    private WeakReference<Activity> mShowRef;
    /**
     * loadAD replaces this only when given a non-null listener, so passing null keeps the earlier
     * one. loadAddShow assigns it directly, so a null there clears it.
     */
    private InterstitialFullScreenAdLoadListener mInterstitialLoadListener;
    private InterstitialFullScreenAdShowListener mInterstitialShowListener;

    public InterstitialFullScreenAdManager(Activity activity, String adId, String adFrom, String adType) {
        mRef = new WeakReference<>(activity);

        // A null or empty adId falls back to the configured in-app full-screen ad id.
        this.adId = TextUtils.isEmpty(adId) ? AdConfigManager.getInstance().getInAppAdIdEntity().getToponInAppFullScreenAdId() : adId;
        this.adFrom = adFrom;
        mAdType = adType;
        isLoadShow = false;
        init(activity);
    }

    /**
     * Leaves adFrom and mAdType null. init fills adId from the configuration, but reports and
     * changeShowStatus still receive a null adFrom and mAdType.
     */
    public InterstitialFullScreenAdManager(Activity activity) {
        mRef = new WeakReference<>(activity);
        isLoadShow = false;
        init(activity);
    }

    /**
     * Each call queries the SDK status and logs it at error level.
     */
    public boolean isADReady() {
        if (mATInterstitial == null) {
            return false;
        }
        ATAdStatusInfo atAdStatusInfo = mATInterstitial.checkAdStatus();
        Logger.e(TAG, "atAdStatusInfo:" + atAdStatusInfo.toString());
        if (atAdStatusInfo.isReady()) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isADLoading() {
        if (mATInterstitial == null) {
            return false;
        }
        ATAdStatusInfo atAdStatusInfo = mATInterstitial.checkAdStatus();
        Logger.e(TAG, "atAdStatusInfo:" + atAdStatusInfo.toString());
        if (atAdStatusInfo.isLoading()) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Turns off auto-show first, so a load started here does not show the ad when it arrives, even
     * if an earlier loadAddShow asked for that.
     */
    public void loadAD(Activity activity) {
        isLoadShow = false;
        if (mATInterstitial == null) {
            init(activity);
        }
        if (!mATInterstitial.isAdReady() && !isADLoading()) {
            // When isLoadAd returns true, the method returns before the start report, so no
            // request event is recorded for that call.
            if (AdvertisingDisplayControl.getInstance().isLoadAd()) {
                return;
            }
            AdReportUtils.requestStartFullVideoAd(adFrom, adId);
            mATInterstitial.load();
        }
    }

    /**
     * Registers the listener before the readiness check. If an ad is already ready, no load starts
     * and the listener gets no callback from this call.
     */
    public void loadAD(Activity activity, InterstitialFullScreenAdLoadListener pListener) {
        isLoadShow = false;
        if (mATInterstitial == null) {
            init(activity);
        }
        if (pListener != null) {
            this.mInterstitialLoadListener = pListener;
        }
        if (!mATInterstitial.isAdReady() && !isADLoading()) {
            if (AdvertisingDisplayControl.getInstance().isLoadAd()) {
                return;
            }
            AdReportUtils.requestStartFullVideoAd(adFrom, adId);
            mATInterstitial.load();
        }
    }


    /**
     * Does nothing when no ad is ready; it never starts a load.
     */
    public void showAD(Activity activity) {
        if (mATInterstitial == null) {
            init(activity);
        }
        if (mATInterstitial.isAdReady()) {
            mATInterstitial.show(activity == null ? getSafeContext() : activity);
        }
    }

    public void showAD(Activity pActivity, InterstitialFullScreenAdShowListener pListener) {

        if (mATInterstitial == null) {
            init(pActivity);
        }
        if (pListener != null) {
            mInterstitialShowListener = pListener;
        }
        if (mATInterstitial.isAdReady()) {
            mATInterstitial.show(pActivity == null ? getSafeContext() : pActivity);
        }
    }


    /**
     * Stores the activity and sets isLoadShow before loading, so the loaded callback can show the
     * ad. Three cases follow. If an ad is ready, it is shown at once. If an ad is loading, the
     * method waits for that load's callback to show it. Otherwise it starts a load, unless
     * AdvertisingDisplayControl blocks it.
     */
    public void loadAddShow(Activity pActivity, InterstitialFullScreenAdLoadListener pLoadListener,
                            InterstitialFullScreenAdShowListener pShowListener) {
        isLoadShow = true;
        mShowRef = new WeakReference<>(pActivity);
        if (mATInterstitial == null) {
            init(pActivity);
        }
        mInterstitialLoadListener = pLoadListener;
        mInterstitialShowListener = pShowListener;
        if (mATInterstitial.isAdReady()) {
            // Passes pActivity as given, without the null fallback that showAD applies.
            mATInterstitial.show(pActivity);
        } else if (!isADLoading()) {
            if (AdvertisingDisplayControl.getInstance().isLoadAd()) {
                return;
            }
            AdReportUtils.requestStartFullVideoAd(adFrom, adId);
            mATInterstitial.load();
        }
    }

    /**
     * Resolves adId again because the one-argument constructor never sets it. Each call builds a
     * fresh SDK object and listener.
     */
    private void init(Activity activity) {

        adId = TextUtils.isEmpty(adId) ? AdConfigManager.getInstance().getInAppAdIdEntity().getToponInAppFullScreenAdId() : adId;
        Logger.e("插屏广告", "AdId" + adId);
        mATInterstitial = new ATInterstitial(activity == null ? getSafeContext() : activity, adId);
        mATInterstitial.setAdListener(new ATInterstitialListener() {
            @Override
            public void onInterstitialAdLoaded() {
                Logger.e(TAG, "onInterstitialAdLoaded");
                if (mInterstitialLoadListener != null) {
                    mInterstitialLoadListener.onInterstitialFullCached();
                }
                AdReportUtils.requestSuccessFullVideoAd(adFrom, adId);
                // isLoadShow is not cleared after showing, so each later load that completes also
                // shows its ad, until a loadAD call resets the flag.
                if (isLoadShow) {
                    // Shows with the activity passed to the latest loadAddShow.
                    showAD(mShowRef == null ? null : mShowRef.get());
                }
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                if (mInterstitialLoadListener != null) {
                    mInterstitialLoadListener.onInterstitialFullLoadFail(adError);
                }
                // Clears the displaying flag, so a failed load does not leave the global state
                // marked as showing an ad.
                AdvertisingDisplayControl.getInstance().setIsDisplayingAd(false);
                AdReportUtils.requestFailFullVideoAd(adFrom, adId, adError.toString());
                Logger.e(TAG, "onInterstitialAdLoadFail:" + adError.getDesc());
            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
                Logger.e(TAG, "onInterstitialAdClicked");
                if (mInterstitialShowListener != null) {
                    mInterstitialShowListener.onInterstitialFullClick();

                }
                AdReportUtils.adClickOnAd(adFrom, adId, "full_screen_ad", atAdInfo.getNetworkPlacementId(), atAdInfo.getNetworkFirmId());
            }

            @Override
            public void onInterstitialAdShow(ATAdInfo atAdInfo) {
                Logger.e(TAG, "onInterstitialAdShow");
                if (mInterstitialShowListener != null) {
                    mInterstitialShowListener.onInterstitialFullShow();
                }
                // The flag set here is cleared again by the close, load-fail and video-error
                // callbacks.
                AdvertisingDisplayControl.getInstance().setIsDisplayingAd(true);
                // When getIsAdListListOne is true, fetches the control data and updates the show
                // status for mAdType, which is null for managers built with the one-argument
                // constructor.
                if (AdvertisingDisplayControl.getInstance().getIsAdListListOne()) {
                    ControlManager.getInstance().getControlDatas(pData -> ControlManager.getInstance().changeShowStatus(mAdType, pData));
                }
                AdReportUtils.adExposedFullVideoAd(adFrom, adId, atAdInfo.getNetworkPlacementId(), atAdInfo.getNetworkFirmId());
            }

            @Override
            public void onInterstitialAdClose(ATAdInfo atAdInfo) {
                Logger.e(TAG, "onInterstitialAdClose");
                if (mInterstitialShowListener != null) {
                    mInterstitialShowListener.onInterstitialFullClosed();
                }
                AdvertisingDisplayControl.getInstance().setIsDisplayingAd(false);
            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {
                Logger.e(TAG, "onInterstitialAdVideoStart");
                if (mInterstitialShowListener != null) {
                    mInterstitialShowListener.onInterstitialAdVideoStart();
                }
            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {
                Logger.e(TAG, "onInterstitialAdVideoEnd");
                if (mInterstitialShowListener != null) {
                    mInterstitialShowListener.onVideoComplete();
                }
            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {
                // Reports a video playback error to the show listener as a show failure, then
                // clears the displaying flag.
                Logger.e(TAG, "onInterstitialAdVideoError" + adError.getFullErrorInfo());
                if (mInterstitialShowListener != null) {
                    mInterstitialShowListener.onInterstitialFullShowFail(adError);
                }
                AdvertisingDisplayControl.getInstance().setIsDisplayingAd(false);
            }
        });
    }


    /**
     * Returns null if the constructor received a null activity or that activity has since been
     * garbage collected.
     */
    private Activity getSafeContext() {
        return mRef.get();
    }

}
