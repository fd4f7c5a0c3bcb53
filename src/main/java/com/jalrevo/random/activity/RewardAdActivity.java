package com.jalrevo.random.activity;

import com.jalrevo.AdvertisingDisplayControl;
import com.jalrevo.R;
import com.jalrevo.activity.BaseAdAdAdActivity;
import com.jalrevo.config.AdConfigManager;
import com.jalrevo.rewar.RewardLoadListener;
import com.jalrevo.rewar.RewardShowListener;
import com.jalrevo.rewar.RewardVideoAdInstance;
import com.jalrevo.rewar.RewardVideoAdManager;

/**
 * The out-of-app reward video screen: it shows the reward video preloaded under this class's
 * canonical name, or loads one with the configured in-app reward id, and closes once the video is
 * closed or fails, or when AdvertisingDisplayControl blocks ads.
 */
public class RewardAdActivity extends BaseAdAdAdActivity {
    /**
     * Must stay the key under which the loading screen puts its manager in RewardVideoAdInstance.
     */
    private static final String KEY = RewardAdActivity.class.getCanonicalName();
    private RewardVideoAdManager rewardVideoAdManager;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_ad_scene;
    }

    @Override
    public void initView() {
    }

    @Override
    public void getData() {
    }

    @Override
    public void showDataView() {
        // Checked before a manager is taken or made, so a blocked screen closes without loading
        // anything.
        if (AdvertisingDisplayControl.getInstance().isCanNotShowAd()) {
            finnishAc();
            return;
        }
        rewardVideoAdManager = RewardVideoAdInstance.getInstance().getRewardManager(KEY);
        if (rewardVideoAdManager == null) {
            // A manager made here is not put into RewardVideoAdInstance; it lives only as long as
            // this screen.
            rewardVideoAdManager = new RewardVideoAdManager(this, AdConfigManager.getInstance().getInAppAdIdEntity().getToponInAppRewardAdId(),
                    "load_reward_video", "outer_random");
        }
        // A preloaded ad shows at once; otherwise the screen stays up until the load ends either
        // way.
        if (rewardVideoAdManager.isADReady()) {
            showAd();
        } else {
            rewardVideoAdManager.loadAd(this, new RewardLoadListener() {
                @Override
                public void onRewardVideoCached() {
                    showAd();
                }

                @Override
                public void onRewardVideoLoadFail(String cause) {
                    finnishAc();
                }
            });
        }
    }

    private void showAd() {
        rewardVideoAdManager.showAD(this, new RewardShowListener() {
            @Override
            public void onRewardedAdShow() {
            }

            @Override
            public void onRewardedAdShowFail() {
                finnishAc();
            }

            @Override
            public void onRewardedAdClosed() {
                // Only a closed video counts toward continuousAdShow; a failed show does not.
                AdvertisingDisplayControl.getInstance().continuousAdShow("newRan");
                finnishAc();
            }

            @Override
            public void onVideoComplete() {
            }

            @Override
            public void onReward() {
            }

            @Override
            public void onSkippedVideo() {
            }

            @Override
            public void onRewardClick() {
            }
        });
    }

    /**
     * Every exit reports RESULT_OK, whether or not a video was shown.
     */
    private void finnishAc() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Removes the entry under KEY so a later start of this screen does not pick up this
        // manager.
        RewardVideoAdInstance.getInstance().removeRewardManager(KEY);
        super.onDestroy();
    }

    /**
     * Back is ignored; the screen closes only through finnishAc.
     */
    @Override
    public void onBackPressed() {
    }
}
