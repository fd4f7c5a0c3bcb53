/*
 * Shows a full-screen video ad through a shared, preloaded ad manager and relays its events to an
 * XSAdSdk.OnAdShowListner. showFullVideo stores the AdData, listener and activity, then shows a
 * ready ad or loads one and shows it once cached. After a show, a failed show or a close,
 * loadRewardAd preloads the next ad under the same key; once an SPUtil count reaches 5 it also
 * preloads both reward-ad managers. Shows and completions are recorded through SPUtil and reported
 * through AdReportedUtils.
 */
package com.valrera.android.sdk.manager;

import android.app.Activity;
import android.util.Log;

import com.jalrevo.config.AdConfigManager;
import com.jalrevo.fullvideo.FullScreenVideoAdInstance;
import com.jalrevo.fullvideo.FullScreenVideoAdManager;
import com.jalrevo.fullvideo.FullScreenVideoLoadListener;
import com.jalrevo.fullvideo.FullScreenVideoShowListener;
import com.anythink.core.api.AdError;
import com.valvavo.android.answer.ui.dialog.TextWatchAdDialog;
import com.valvavo.android.answer.utils.SPUtil;
import com.valrera.android.sdk.bean.AdData;
import com.valrera.android.sdk.utils.AdReportedUtils;
import com.valrera.android.xsbusi.XSAdSdk;

public class ADFullManager implements IAdVideoService, FullScreenVideoLoadListener, FullScreenVideoShowListener {
    private AdData adData;
    private XSAdSdk.OnAdShowListner listner;
    private static ADFullManager adManager;
    private FullScreenVideoAdManager fullScreenVideoAdManager;
    /**
     * Zero means no load start is recorded; onAdLoadStart sets it only while zero, and it goes
     * back to zero on caching and on errors that XSAdSdk.isMindError accepts.
     */
    private volatile long loadStart = 0;
    /**
     * Nothing in this class reassigns it, so checkAdStatus and every report send this initial
     * text.
     */
    private String adFullEcpm = "0.0D";
    private TextWatchAdDialog mDialog;

    /**
     * Creates the shared manager on first call and returns that same object from then on.
     */
    public static ADFullManager getInstance() {
        if (adManager == null) {
            adManager = new ADFullManager();
        }
        return adManager;
    }

    public void loadRewardAd(Activity activity, AdData adData) {
        // At a stored count of 5 or more, both reward managers are preloaded with null data before
        // the full-screen ad.
        if (SPUtil.getAdFullPresrtainNumerOfTimes() >= 5) {
            ADRewardManager.getInstance().loadRewardAd(activity, null);
            ADRewardManager2.getInstance().loadRewardAd(activity, null);
        }
        // A fresh manager is loaded and stored under the preload key each time, replacing the
        // earlier one, and showFullVideo fetches it from there.
        FullScreenVideoAdManager fullScreenVideoAdManager = new FullScreenVideoAdManager(activity, AdConfigManager.getInstance().getInAppAdIdEntity().getToponInAppFullScreenAdId(), "preload_aq_ad", "");
        fullScreenVideoAdManager.loadAD(activity);
        FullScreenVideoAdInstance.getInstance().putFullVideoManager("preload_aq_full_video_", fullScreenVideoAdManager);
    }

    @Override
    public void preLoad() {
    }

    private synchronized void onAdLoadStart() {
        if (loadStart == 0) {
            loadStart = System.currentTimeMillis();
        }
    }

    @Override
    public void showVideo(final Activity activity, AdData adData, XSAdSdk.OnAdShowListner listner) {
        showFullVideo(activity, adData, listner);
    }

    private Activity mActivity;

    public void showFullVideo(Activity activity, AdData adData, XSAdSdk.OnAdShowListner listner) {
        this.adData = adData;
        this.listner = listner;
        mActivity = activity;

        // Falls back to a new, not yet loaded manager when nothing has been preloaded, which then
        // takes the load-and-show branch.
        fullScreenVideoAdManager = FullScreenVideoAdInstance.getInstance().getFullVideoManager("preload_aq_full_video_");
        if (fullScreenVideoAdManager == null) {
            fullScreenVideoAdManager = new FullScreenVideoAdManager(activity, AdConfigManager.getInstance().getInAppAdIdEntity().getToponInAppFullScreenAdId(), "preload_aq_ad", "");
        }
        if (fullScreenVideoAdManager.isADReady()) {
            fullScreenVideoAdManager.showAD(activity, this);
        } else {
            // A load failure on this path is reported to the listener as an error.
            fullScreenVideoAdManager.loadAD(activity, new FullScreenVideoLoadListener() {
                @Override
                public void onFullVideoCached() {
                    // This class is passed as the show listener, so the show callbacks below
                    // receive the ad's events.
                    fullScreenVideoAdManager.showAD(activity, ADFullManager.this);
                }

                @Override
                public void onFullVideoLoadFail(AdError adError) {
                    if (listner != null)
                        listner.error(adError.toString(), adData);
                }
            });
        }
    }

    @Override
    public String checkAdStatus() {
        return adFullEcpm;
    }

    @Override
    public void onFullVideoLoadFail(AdError adError) {

    }

    /**
     * Builds the dialog once with layout 1 and reuses it; returns null until showFullVideo has
     * stored an activity.
     */
    private TextWatchAdDialog getFalseDialog() {
        if (mActivity == null) {
            return null;
        }
        if (mDialog == null) {
            mDialog = new TextWatchAdDialog(mActivity);
            mDialog.setLayoutChange(1);
            mDialog.setOnListener(new TextWatchAdDialog.OnListener() {

                @Override
                public void OnClickJumpVideo() {
                    // Skipping and completing both report a reward of true; only the jump flag on
                    // adData differs.
                    adData.setJumpAd(true);
                    if (listner != null)
                        listner.reward(true, adData);
                }

                @Override
                public void OnClickComplete() {
                    adData.setJumpAd(false);
                    if (listner != null)
                        listner.reward(true, adData);
                }

                @Override
                public void OnClickAdLoadFaile() {
                    if (listner != null)
                        listner.error("10000", adData);
                    // The "10000" code used in the error report is also checked with isMindError
                    // to decide whether to clear loadStart.
                    if (XSAdSdk.isMindError("10000")) {
                        loadStart = 0;
                    }
                }
            });
        }
        return mDialog;
    }

    @Override
    public void onFullVideoCached() {
        loadStart = 0;
    }

    @Override
    public void onFullVideoAdShow() {
        // Notifies playback start, records a show through SPUtil, sends the "ad_show" report and
        // then preloads the next ad.
        Log.e("adState", "展示全屏视频 ");
        if (listner != null) {
            listner.startPlay(adData);
        }
        SPUtil.putAdCompletionTimes(true);
        AdReportedUtils.videoReported("ad_show", "full", adFullEcpm, "", mActivity);
        if (mActivity != null) {
            loadRewardAd(mActivity, adData);
        }
    }

    @Override
    public void onFullVideoAdClick() {

    }

    @Override
    public void onFullVideoAdShowFail(AdError adError) {
        if (listner != null)
            listner.error(adError.toString(), adData);
        // loadStart is cleared only when isMindError accepts the platform code of the failure.
        if (XSAdSdk.isMindError(adError.getPlatformCode())) {
            loadStart = 0;
        }
        if (mActivity != null) {
            loadRewardAd(mActivity, adData);
        }
    }

    @Override
    public void onFullVideoStart() {
    }

    @Override
    public void onFullVideoAdClosed() {
        // A close reports a reward of true whether or not the video reached onVideoComplete.
        if (listner != null)
            listner.reward(true, adData);
        if (mActivity != null) {
            loadRewardAd(mActivity, adData);
        }
    }

    @Override
    public void onVideoComplete() {
        // Completion records false through the same SPUtil call that onFullVideoAdShow records
        // true with.
        SPUtil.putAdCompletionTimes(false);
        AdReportedUtils.videoReported("ad_play_complete", "full", adFullEcpm, "", mActivity);
    }

    @Override
    public void clearPlay() {
    }

    @Override
    public String getVideoType() {
        return "Full1";
    }
}
