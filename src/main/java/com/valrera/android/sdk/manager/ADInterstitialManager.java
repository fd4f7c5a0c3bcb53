/*
 * Shows an interstitial ad through a shared, preloaded ad manager and relays its events to an
 * XSAdSdk.OnAdShowListner. showInterstitial stores the AdData, listener and activity, then shows a
 * ready ad or loads one and shows it once loaded. A load failure and a close both preload the next
 * interstitial under the same key, while a show failure only reports the error. Shows and closes
 * are recorded through SPUtil, and a dialog can be shown by mHandler, which also notifies the
 * listener.
 */
package com.valrera.android.sdk.manager;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.jalrevo.config.AdConfigManager;
import com.jalrevo.interstitial.TablePlaqueAdInstance;
import com.jalrevo.interstitial.TablePlaqueAdLoadListener;
import com.jalrevo.interstitial.TablePlaqueAdManager;
import com.jalrevo.interstitial.TablePlaqueAdShowListener;
import com.anythink.core.api.AdError;
import com.valvavo.android.answer.ui.dialog.TextWatchAdDialog;
import com.valvavo.android.answer.utils.SPUtil;
import com.valrera.android.sdk.bean.AdData;
import com.valrera.android.xsbusi.XSAdSdk;

public class ADInterstitialManager implements TablePlaqueAdLoadListener, TablePlaqueAdShowListener {

    private String TAG = "ad_store";
    private AdData adData;
    private XSAdSdk.OnAdShowListner listner;
    private static ADInterstitialManager adManager;
    private TablePlaqueAdManager tablePlaqueAdManager;
    /**
     * Nothing in this class reads or reassigns it.
     */
    private String adInterstitialEcpm = "0.0D";
    private TextWatchAdDialog mDialog;
    private Activity mActivity;

    /**
     * Creates the shared manager on first call and returns that same object from then on.
     */
    public static ADInterstitialManager getInstance() {
        if (adManager == null) {
            adManager = new ADInterstitialManager();
        }
        return adManager;
    }

    public void loadRewardAd(Activity activity, AdData adData) {
        // A fresh manager with the "preload_aq_ad" placement is loaded and stored under the
        // preload key, replacing any earlier one.
        TablePlaqueAdManager tablePlaqueAdManager = new TablePlaqueAdManager(activity, AdConfigManager.getInstance().getInAppAdIdEntity().getToponInAppPlugScreenAdId(), "preload_aq_ad", "");
        tablePlaqueAdManager.loadAD(activity);
        TablePlaqueAdInstance.getInstance().putInterstitialManager("preload_ad_table_plaque", tablePlaqueAdManager);
    }

    public void showInterstitial(Activity activity, AdData adData, XSAdSdk.OnAdShowListner listner) {
        this.adData = adData;
        this.listner = listner;
        mActivity = activity;
        tablePlaqueAdManager = TablePlaqueAdInstance.getInstance().getInterstitialManager("preload_ad_table_plaque");
        if (tablePlaqueAdManager == null) {
            // This fallback manager uses the "aq_ad" placement rather than "preload_aq_ad" and is
            // not stored under the preload key.
            tablePlaqueAdManager = new TablePlaqueAdManager(activity, AdConfigManager.getInstance().getInAppAdIdEntity().getToponInAppPlugScreenAdId(), "aq_ad", "");
        }
        if (tablePlaqueAdManager.isADReady()) {
            tablePlaqueAdManager.showAD(activity, this);
        } else {
            // A load failure on this path is reported to the listener.
            tablePlaqueAdManager.loadAD(activity, new TablePlaqueAdLoadListener() {
                @Override
                public void onInterstitialLoad() {
                    // Showing with this class as listener routes the show, close and failure
                    // events to the overrides below.
                    tablePlaqueAdManager.showAD(activity, ADInterstitialManager.this);
                }

                @Override
                public void onInterstitialLoadFail(AdError adError) {
                    if (listner != null)
                        listner.error(adError.toString(), adData);
                }

            });
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that first calls getInstance. On
     * any message it shows the dialog unless it is already visible, then calls adShow and
     * startPlay.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (getFalseDialog().isShowing()) {
                return;
            }
            getFalseDialog().show();
            listner.adShow(adData);
            listner.startPlay(adData);
        }
    };

    /**
     * Builds the dialog once with layout 3 and reuses it; returns null until showInterstitial has
     * stored an activity.
     */
    private TextWatchAdDialog getFalseDialog() {
        if (mActivity == null) {
            return null;
        }
        if (mDialog == null) {
            mDialog = new TextWatchAdDialog(mActivity);
            mDialog.setLayoutChange(3);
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
                }
            });
        }
        return mDialog;
    }

    /**
     * Reports the load error, then starts a new preload so a later showInterstitial can find one
     * ready.
     */
    @Override
    public void onInterstitialLoadFail(AdError adError) {
        if (listner != null)
            listner.error(adError.toString(), adData);
        if (mActivity != null) {
            loadRewardAd(mActivity, adData);
        }
    }

    @Override
    public void onInterstitialLoad() {

    }

    /**
     * Notifies the listener and records a show with true; onInterstitialClosed later records
     * false.
     */
    @Override
    public void onInterstitialShow() {
        if (listner != null) {
            listner.adShow(adData);
            listner.startPlay(adData);
        }
        SPUtil.putAdCompletionTimes(true);
    }

    @Override
    public void onInterstitialAdClick() {

    }

    /**
     * Show failures are reported to the listener.
     */
    @Override
    public void onInterstitialShowFail(AdError adError) {
        if (listner != null)
            listner.error(adError.toString(), adData);
    }

    /**
     * A close reports a reward of true, preloads the next interstitial, then records false through
     * SPUtil.
     */
    @Override
    public void onInterstitialClosed() {
        if (listner != null)
            listner.reward(true, adData);
        if (mActivity != null) {
            loadRewardAd(mActivity, adData);
        }
        SPUtil.putAdCompletionTimes(false);
    }

    @Override
    public void onInterstitialAdVideoStart() {

    }

    @Override
    public void onVideoComplete() {

    }
}
