/*
 * Loads a splash ad for one activity and shows it in a given container. Each SDK event is
 * forwarded to a SplashAdLoadShowListener and reported through AdReportUtils. Each showSplashAd
 * call builds a new ATSplashAd. If the SDK already has an ad ready, it is shown at once; otherwise
 * a load starts and its success callback shows the ad. The most recently built ad stays reachable
 * through getSplashAd.
 */
package com.jalrevo.splash;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.jalrevo.AdvertisingDisplayControl;
import com.jalrevo.config.AdConfigManager;
import com.jalrevo.event.AdReportUtils;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashAdListener;
import com.event.utils.Logger;

/**
 * 开屏广告管理
 */
public class SplashAdManager {
    private static final String TAG = "AdSplashManager";
    private Activity activity;
    private ATSplashAd splashAd;

    public SplashAdManager(Activity activity) {
        this.activity = activity;
    }

    public void showSplashAd(FrameLayout splash_container, String adID, String adFrom, final SplashAdLoadShowListener listener) {
        final String adId;
        if (TextUtils.isEmpty(adID)) {
            // An empty adID falls back to the configured in-app splash id. The request-start,
            // success and failure reports still pass the raw adID, which may be empty, while the
            // show and click reports pass the resolved adId.
            adId = AdConfigManager.getInstance().getInAppAdIdEntity().getToponInAppSplashAdId();
        } else {
            adId = adID;
        }
        splashAd = new ATSplashAd(activity, adId, new ATSplashAdListener() {
            @Override
            public void onAdLoaded(boolean b) {
                AdReportUtils.requestSuccessSplashAd(adFrom, adID);
                // Showing from the load callback is what displays an ad that was not ready when
                // showSplashAd ran.
                splashAd.show(activity, splash_container);

            }

            @Override
            public void onAdLoadTimeout() {
                if (listener != null) {
                    // A timeout reports failure with a null AdError, so listeners must accept null
                    // here.
                    listener.onSplashAdLoadFail(null);
                }
            }

            @Override
            public void onNoAdError(AdError adError) {
                Logger.e(TAG, "onNoAdError" + adError.getFullErrorInfo());
                if (listener != null) {
                    listener.onSplashAdLoadFail(adError);
                }
                AdReportUtils.requestFailSplashAd(adFrom, adID, adError.getFullErrorInfo());
            }

            @Override
            public void onAdShow(ATAdInfo atAdInfo) {
                Logger.e(TAG, "onAdShow");
                if (listener != null) {
                    listener.onAdShow();
                }
                AdReportUtils.adExposedSplashAd(adFrom, adId, atAdInfo.getNetworkPlacementId(), atAdInfo.getNetworkFirmId());

            }

            @Override
            public void onAdClick(ATAdInfo atAdInfo) {
                Logger.e(TAG, "onAdClick");
                if (listener != null) {
                    listener.onAdClicked();
                }
                AdReportUtils.adClickOnAd(adFrom, adId, "splash_ad", atAdInfo.getNetworkPlacementId(), atAdInfo.getNetworkFirmId());

            }

            @Override
            public void onAdDismiss(ATAdInfo atAdInfo, ATSplashAdExtraInfo atSplashAdExtraInfo) {
                if (listener != null) {
                    listener.onAdDismiss();
                }
            }

        }, 5000, "");
        if (splashAd.isAdReady()) {
            splashAd.show(activity, splash_container);
        } else {
            // When AdvertisingDisplayControl.isLoadAd() returns true, nothing is requested. The
            // listener then gets no callback at all, and the container stays as it was.
            if (AdvertisingDisplayControl.getInstance().isLoadAd()) {
                return;
            }
            // The start report is sent just before loadAd, so each start is followed by a success
            // or failure report from the callbacks above.
            AdReportUtils.requestStartSplashAd(adFrom, adID);
            splashAd.loadAd();
        }
    }

    public ATSplashAd getSplashAd() {
        return splashAd;
    }
}
