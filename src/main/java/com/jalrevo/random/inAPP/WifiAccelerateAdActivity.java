package com.jalrevo.random.inAPP;

import android.animation.Animator;
import android.content.Intent;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrevo.AdvertisingDisplayControl;
import com.jalrevo.R;
import com.jalrevo.activity.BaseAdAdAdActivity;
import com.jalrevo.activity.scene.PlayFinishedAdActivity;
import com.jalrevo.config.AdConfigManager;
import com.jalrevo.entity.AppAdIdEntity;
import com.jalrevo.rewar.RewardLoadListener;
import com.jalrevo.rewar.RewardShowListener;
import com.jalrevo.rewar.RewardVideoAdManager;
import com.jalrevo.selfrendering.InformationFlowAdInstance;
import com.jalrevo.selfrendering.InformationFlowAdLoadListener;
import com.jalrevo.selfrendering.InformationFlowAdManage;
import com.airbnb.lottie.LottieAnimationView;
import com.anythink.core.api.AdError;
import com.event.utils.Logger;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * Full-screen scene that plays a speed-up animation, then loads and shows a reward video. The
 * screen closes itself about nine seconds in unless an ad has started playing.
 */
public class WifiAccelerateAdActivity extends BaseAdAdAdActivity {
    ImageView mIvStatus1;
    ImageView mIvStatus2;
    LottieAnimationView mLottieWifiOpt;
    ViewGroup mTipsLay;
    TextView mTvWifiName;

    private static final String TAG = "WifiOptimizeActivity";
    private String type;
    private String inputAdType;
    private RewardVideoAdManager rewardAdManager;
    private Disposable countdownDisposable;

    @Override
    public void initView() {
        mIvStatus1 = findViewById(R.id.iv_status_1);
        mIvStatus2 = findViewById(R.id.iv_status_2);
        mLottieWifiOpt = findViewById(R.id.lottie_wifi_opt);
        mTipsLay = findViewById(R.id.lay_tips);
        mTvWifiName = findViewById(R.id.tv_wifi_name);
        type = "wifi_speed_up";
        inputAdType = getIntent().getStringExtra("inputAdType");
    }

    @Override
    public void getData() {
        startWifiOptimize();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_wifi_optimize;
    }

    /**
     * The countdown starts first, so the screen has a time limit even if the animation or ad load
     * never finishes.
     */
    private void startWifiOptimize() {
        startDown();
        mLottieWifiOpt.playAnimation();
        mLottieWifiOpt.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The reward ad is requested only after the Lottie animation ends, not when the
                // screen opens.
                loadRewardAd();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // With repeat counts of 3 and 6 at 600 ms a turn, the icons spin 4 and 7 times, about 2.4
        // s and 4.2 s, before the finished drawable is set.
        mIvStatus1.startAnimation(startLoadAnimation(3, mIvStatus1));
        mIvStatus2.startAnimation(startLoadAnimation(6, mIvStatus2));
    }

    private void startDown() {
        // Emits 0 to 9 one second apart, starting at once, so the log counts 10 down to 1.
        // Completion follows the tenth tick, about nine seconds in. Results are observed on the
        // main thread because finish() runs there.
        countdownDisposable = Flowable.intervalRange(0, 10, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(aLong -> {
                    Logger.e(TAG, "执行加速生有时间" + (10 - aLong));
                }).doOnComplete(() -> {
                    finish();
                }).subscribe();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void showDataView() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the animation and the countdown here keeps either from acting on a destroyed
        // activity.
        if (mLottieWifiOpt != null) {
            mLottieWifiOpt.cancelAnimation();
        }
        dispose();
    }

    @Override
    public void finish() {
        super.finish();
    }

    private Animation startLoadAnimation(int count, ImageView imageView) {
        RotateAnimation rotate = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(600);
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setRepeatCount(count);
        rotate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                imageView.setImageResource(R.drawable.wifi_seep_wanc);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        return rotate;
    }

    private void loadRewardAd() {
        AppAdIdEntity appAdIdEntity = AdConfigManager.getInstance().getInAppAdIdEntity();
        // A new manager is built on every call; any earlier one is simply dropped.
        if (rewardAdManager != null) {
            rewardAdManager = null;
        }
        // inputAdType is null when the intent carries no such extra.
        rewardAdManager = new RewardVideoAdManager(this, appAdIdEntity.getToponInAppRewardAdId(), type,
                inputAdType);
        // A cached ad is shown at once. Otherwise the screen waits for the load callback. If
        // loadAd returns without requesting, neither callback fires, and only the countdown closes
        // the screen.
        if (rewardAdManager.isADReady()) {
            showRewrdAd();
        } else {
            rewardAdManager.loadAd(this, new RewardLoadListener() {
                @Override
                public void onRewardVideoCached() {
                    showRewrdAd();
                }

                @Override
                public void onRewardVideoLoadFail(String cause) {
                    finish();
                }
            });
        }
    }

    private void showRewrdAd() {
        // Checks the global display gate before showing; when it blocks, the screen closes without
        // an ad.
        if (AdvertisingDisplayControl.getInstance().isCanNotShowAd()) {
            finish();
            return;
        }
        rewardAdManager.showAD(this, new RewardShowListener() {
            @Override
            public void onRewardedAdShow() {
                // Once the ad plays, the countdown is stopped so it cannot close this screen under
                // the ad. From then on, the closed callback drives what happens next.
                dispose();
            }

            @Override
            public void onRewardedAdShowFail() {

            }

            @Override
            public void onRewardedAdClosed() {
                startAnimationActivity();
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
     * Back presses are ignored, so this screen ends only through its finish() calls.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Nulling after dispose makes the second call, from the show callback and then onDestroy, do
     * nothing.
     */
    private void dispose() {
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
            countdownDisposable = null;
        }
    }

    private void startAnimationActivity() {
        try {
            InformationFlowAdManage informationFlowAdManage = new InformationFlowAdManage(this,
                    AdConfigManager.getInstance().getInAppAdIdEntity().getToponInAppNativesAdId(),
                    "out_finish_video_ad", "");
            // The native ad manager is stored under PlayFinishedAdActivity's canonical name before
            // loading, so the entry exists when that screen is started.
            InformationFlowAdInstance.getInstance().
                    putSelfRenderingAdManage(PlayFinishedAdActivity.class.getCanonicalName(),
                            informationFlowAdManage);
            informationFlowAdManage.loadSelfRendingAd(-1, new InformationFlowAdLoadListener() {
                @Override
                public void onSelfRenderingAdLoaded() {
                    if (AdvertisingDisplayControl.getInstance().isCanNotShowAd()) {
                        finish();
                        return;
                    }
                    Intent intent = new Intent(WifiAccelerateAdActivity.this, PlayFinishedAdActivity.class);
                    // NEW_TASK is needed because the start may come from an ad callback. CLEAR_TOP
                    // with SINGLE_TOP reuses an existing PlayFinishedAdActivity on top instead of
                    // stacking another.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("inputType", 1);
                    startActivity(intent);
                    finish();
                }

                @Override
                public void onSelfRenderingAdLoadFail(AdError adError) {
                    finish();
                }
            });
        } catch (Exception e) {
            // Any exception while setting up the native ad closes the screen, since back presses
            // cannot.
            finish();
        }
    }
}
