/*
 * Plays rewarded videos for the bidding path and passes their progress to an
 * XSAdSdk.OnAdShowListner, also reporting completions through AdReportedUtils. showRewardedVideo
 * records the current ad data, listener and activity in fields. It reuses the manager preloaded
 * under "preload_ad_reward_video" when present, and shows it at once or after a fresh load caches
 * it. Load and show callbacks land on this single instance and read those fields. When the ad
 * closes, the reward is granted, the listener is dropped and the next ad is preloaded under the
 * same key that ADRewardManager uses.
 */
package com.valrera.android.sdk.manager;

import android.app.Activity;
import android.util.Log;

import com.jalrevo.config.AdConfigManager;
import com.jalrevo.rewar.RewardLoadListener;
import com.jalrevo.rewar.RewardShowListener;
import com.jalrevo.rewar.RewardVideoAdInstance;
import com.jalrevo.rewar.RewardVideoAdManager;
import com.valvavo.android.answer.ui.dialog.TextWatchAdDialog;
import com.valvavo.android.answer.utils.SPUtil;
import com.valrera.android.sdk.bean.AdData;
import com.valrera.android.sdk.utils.AdReportedUtils;
import com.valrera.android.xsbusi.XSAdSdk;

public class ADRewardManager2 implements IAdVideoService, RewardLoadListener, RewardShowListener {

    /**
     * The private constructor leaves getInstance as the only way to get the instance, which it
     * creates on the first call.
     */
    private static ADRewardManager2 adManager;
    /**
     * Timestamp of the first pending load start, or zero when there is none. It is reset when an
     * ad is cached or when XSAdSdk.isMindError accepts the failure message.
     */
    private volatile long loadStart = 0L;
    private AdData adData;
    private XSAdSdk.OnAdShowListner listner;
    private RewardVideoAdManager rewardVideoAdManager;
    /**
     * Read by checkAdStatus and sent as the eCPM in the completion report. "0.0D" parses to 0.0 in
     * AdVideoHelper.
     */
    private String adReward2Ecpm = "0.0D";
    private Activity mActivity;
    private TextWatchAdDialog mDialog;

    private ADRewardManager2() {
    }

    public static ADRewardManager2 getInstance() {
        if (adManager == null) {
            adManager = new ADRewardManager2();
        }
        return adManager;
    }

    public void loadRewardAd(Activity activity, AdData adData) {
        final RewardVideoAdManager rewardVideoAdManager = new RewardVideoAdManager(activity, AdConfigManager.getInstance().getInAppAdIdEntity().getToponInAppRewardAdId(), "preload_aq_ad", "");
        // Results come back to onRewardVideoCached and onRewardVideoLoadFail on this instance.
        rewardVideoAdManager.loadAd(activity, this);
        // cache the preloaded manager so showRewardedVideo can pick it up
        RewardVideoAdInstance.getInstance().putRewardManager("preload_ad_reward_video", rewardVideoAdManager);
    }

    private synchronized void onAdLoadStart() {
        if (loadStart == 0L) {
            loadStart = System.currentTimeMillis();
        }
    }

    @Override
    public void showVideo(Activity activity, AdData adData, XSAdSdk.OnAdShowListner listner) {
        showRewardedVideo(activity, adData, listner);
    }

    public void showRewardedVideo(final Activity activity, AdData adData, XSAdSdk.OnAdShowListner listner) {
        this.adData = adData;
        this.listner = listner;
        // A non-null mActivity is what later lets a close or a load failure start the next
        // preload.
        this.mActivity = activity;
        Log.e("XzAdSdk", "激励视频2展示: ");
        // Same cache key as ADRewardManager, so a preload stored by either class can be shown
        // here.
        rewardVideoAdManager = RewardVideoAdInstance.getInstance().getRewardManager("preload_ad_reward_video");
        if (rewardVideoAdManager == null) {
            rewardVideoAdManager = new RewardVideoAdManager(activity, AdConfigManager.getInstance().getInAppAdIdEntity().getToponInAppRewardAdId(), "aq_ad", "");
        }

        if (rewardVideoAdManager.isADReady()) {
            rewardVideoAdManager.showAD(activity, this);
        } else {
            // When nothing is ready, the ad is loaded now and shown once it is cached. A failure
            // on this path is passed to the listener as an error.
            rewardVideoAdManager.loadAd(activity, new RewardLoadListener() {
                @Override
                public void onRewardVideoCached() {
                    // ADRewardManager2.this is needed because a plain this here would be the
                    // anonymous load listener.
                    rewardVideoAdManager.showAD(activity, ADRewardManager2.this);
                }

                @Override
                public void onRewardVideoLoadFail(String erro) {
                    if (ADRewardManager2.this.listner != null) {
                        ADRewardManager2.this.listner.error(erro, ADRewardManager2.this.adData);
                    }
                    // With mActivity cleared, no later close or failure starts a preload for this
                    // show.
                    mActivity = null;
                }
            });
        }
    }

    @Override
    public void clearPlay() {
    }

    @Override
    public void preLoad() {
    }

    /**
     * 返回广告类型
     *
     * @return
     */
    @Override
    public String getVideoType() {
        return "Reward2";
    }

    /**
     * 返回广告的eCPM
     *
     * @return
     */
    @Override
    public String checkAdStatus() {
        return adReward2Ecpm;
    }

    @Override
    public void onRewardVideoLoadFail(String erro) {
        if (listner != null) {
            listner.error(erro, adData);
        }
        // A null message becomes "null" through String.valueOf before the check.
        if (XSAdSdk.isMindError(String.valueOf(erro))) {
            loadStart = 0L;
        }
        // mActivity is set by a show call and cleared when it closes or fails. Outside a show,
        // failures do not reload.
        if (mActivity != null) {
            // The new load reports to this method again with mActivity still set, so failures keep
            // retrying until a load succeeds or a close or show failure clears it.
            loadRewardAd(mActivity,adData);
        }
    }

    @Override
    public void onRewardVideoCached() {
        loadStart = 0L;
    }

    /**
     * Built lazily once and reused. Returns null while mActivity, set by a show call, is null.
     * Both buttons grant the reward; only the jump flag differs.
     */
    private TextWatchAdDialog getFalseDialog() {
        if (mActivity == null) {
            return null;
        }
        if (mDialog == null) {
            mDialog = new TextWatchAdDialog(mActivity);
            mDialog.setLayoutChange(2);
            mDialog.setOnListener(new TextWatchAdDialog.OnListener() {
                @Override
                public void OnClickJumpVideo() {
                    adData.setJumpAd(true);
                    if (listner != null) {
                        listner.reward(true, adData);
                    }
                }

                @Override
                public void OnClickComplete() {
                    adData.setJumpAd(false);
                    if (listner != null) {
                        listner.reward(true, adData);
                    }
                }

                @Override
                public void OnClickAdLoadFaile() {
                    if (listner != null) {
                        listner.error("10000", adData);
                    }
                }
            });
        }
        return mDialog;
    }


    @Override
    public void onReward() {
    }

    @Override
    public void onRewardClick() {
    }

    @Override
    public void onRewardedAdShow() {
        Log.e("adState", "激励视频2展示 ");
        if (listner != null) {
            listner.startPlay(adData);
        }
        SPUtil.putAdCompletionTimes(true);
    }

    @Override
    public void onVideoComplete() {
        SPUtil.putAdCompletionTimes(false);
        // Reports with this instance's eCPM string and the activity of the current show.
        AdReportedUtils.videoReported("ad_play_complete", "reward", adReward2Ecpm, "", mActivity);
    }

    @Override
    public void onSkippedVideo() {

    }

    @Override
    public void onRewardedAdClosed() {
        if (listner != null) {
            // Every close reports the reward as granted, even if onVideoComplete never ran.
            listner.reward(true, adData);
        }
        // Dropped so later callbacks cannot reach the finished show's listener.
        listner = null;
        if (mActivity != null) {
            Activity activity = mActivity;
            // Cleared before loading, so that if this preload fails, onRewardVideoLoadFail sees
            // null and stops there.
            mActivity = null;
            loadRewardAd(activity,adData);
        }
    }

    @Override
    public void onRewardedAdShowFail() {
        if (listner != null) {
            // Reported with the fixed "10000" code, as the dialog's load-failure button does.
            listner.error("10000", adData);
        }
        mActivity = null;
    }
}
