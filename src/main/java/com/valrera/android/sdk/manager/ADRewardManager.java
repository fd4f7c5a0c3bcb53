/*
 * Shows rewarded videos through a RewardVideoAdManager and passes their progress to an
 * XSAdSdk.OnAdShowListner. A show call stores the ad data, listener and activity. It then takes
 * the manager cached under "preload_ad_reward_video", or builds one, and either shows it at once
 * or loads it and shows it when cached. Load and show callbacks arrive on this same instance and
 * read those stored fields. Closing grants the reward, drops the listener and preloads the next ad
 * under the cache key, which ADRewardManager2 also reads and writes.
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
import com.valrera.android.xsbusi.XSAdSdk;

public class ADRewardManager implements IAdVideoService, RewardLoadListener, RewardShowListener {

    /**
     * Created by the first getInstance call and reused after that.
     */
    private static ADRewardManager adManager;
    /**
     * Zero means no load is being timed. onAdLoadStart stamps only the first start, and a cached
     * ad or an error accepted by XSAdSdk.isMindError sets it back to zero.
     */
    private volatile long loadStart = 0L;
    private AdData adData;
    private XSAdSdk.OnAdShowListner listner;
    private RewardVideoAdManager rewardVideoAdManager;
    /**
     * Returned by checkAdStatus. AdVideoHelper parses it with Double.valueOf, which accepts the
     * trailing D, so "0.0D" yields 0.0.
     */
    private String adRewardEcpm = "0.0D";
    private Activity mActivity;
    private TextWatchAdDialog mDialog;

    public ADRewardManager() {
    }

    public static ADRewardManager getInstance() {
        if (adManager == null) {
            adManager = new ADRewardManager();
        }
        return adManager;
    }

    public void loadRewardAd(Activity activity, AdData adData) {
        final RewardVideoAdManager rewardVideoAdManager = new RewardVideoAdManager(activity, AdConfigManager.getInstance().getInAppAdIdEntity().getToponInAppRewardAdId(), "preload_aq_ad", "");
        // This instance is the load listener, so the result arrives in onRewardVideoCached or
        // onRewardVideoLoadFail below.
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
        // Stored before anything is shown, because the show and load callbacks read these fields
        // rather than the arguments.
        this.adData = adData;
        this.listner = listner;
        this.mActivity = activity;
        Log.e("XzAdSdk", "激励视频2展示: ");
        rewardVideoAdManager = RewardVideoAdInstance.getInstance().getRewardManager("preload_ad_reward_video");
        if (rewardVideoAdManager == null) {
            rewardVideoAdManager = new RewardVideoAdManager(activity, AdConfigManager.getInstance().getInAppAdIdEntity().getToponInAppRewardAdId(), "aq_ad", "");
        }

        if (rewardVideoAdManager.isADReady()) {
            // Passing this sends the show callbacks below, which report to the stored listener.
            rewardVideoAdManager.showAD(activity, this);
        } else {
            // When nothing is ready, the ad is loaded now and shown as soon as it is cached. A
            // failure on this path is reported to the listener.
            rewardVideoAdManager.loadAd(activity, new RewardLoadListener() {
                @Override
                public void onRewardVideoCached() {
                    rewardVideoAdManager.showAD(activity, ADRewardManager.this);
                }

                @Override
                public void onRewardVideoLoadFail(String erro) {
                    if (listner != null) {
                        listner.error(erro, adData);
                    }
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
        return adRewardEcpm;
    }

    @Override
    public void onRewardVideoLoadFail(String erro) {
        if (listner != null) {
            listner.error(erro, adData);
        }
        // String.valueOf turns a null message into "null", so isMindError gets a non-null string.
        if (XSAdSdk.isMindError(String.valueOf(erro))) {
            loadStart = 0L;
        }
        // mActivity is set by a show call and cleared when it closes or fails. Outside a show, a
        // failure does not trigger a reload.
        if (mActivity != null) {
            // mActivity stays set here and the new load reports back to this method, so repeated
            // failures keep reloading until one load succeeds or a close or show failure clears
            // mActivity.
            loadRewardAd(mActivity,adData);
        }
    }

    @Override
    public void onRewardVideoCached() {
        loadStart = 0L;
    }

    /**
     * Built lazily once per instance and then reused. Returns null while mActivity, set by a show
     * call, is null.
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
                        // Same "10000" code that onRewardedAdShowFail reports.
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
        // Paired with onVideoComplete, which writes false through the same SPUtil call.
        SPUtil.putAdCompletionTimes(true);
    }

    @Override
    public void onVideoComplete() {
        SPUtil.putAdCompletionTimes(false);
    }

    @Override
    public void onSkippedVideo() {

    }

    @Override
    public void onRewardedAdClosed() {
        if (listner != null) {
            // The reward is reported as true on every close, whether or not onVideoComplete ran.
            listner.reward(true, adData);
        }
        // Cleared so that callbacks from a later preload do not reach this show's listener.
        listner = null;
        if (mActivity != null) {
            Activity activity = mActivity;
            // Cleared before loadRewardAd, so a failure of that preload finds mActivity null and
            // does not start another reload.
            mActivity = null;
            loadRewardAd(activity,adData);
        }
    }

    @Override
    public void onRewardedAdShowFail() {
        if (listner != null) {
            listner.error("10000", adData);
        }
        // With mActivity cleared, a later load failure does not reload for this show.
        mActivity = null;
    }
}
