/*
 * Test screen that reads seven ad ids from its launch intent and wires buttons that load and show
 * one ad type each. startTestActivity packs the ids as extras under fixed keys, and getData reads
 * them back under the same keys in the base onCreate before showDataView attaches the click
 * handlers. Most handlers open the loading dialog, build a manager with empty trailing arguments,
 * and close the dialog when the ad shows, fails or is cached, with failures shown in a short
 * toast. Two buttons only start another activity and pass the id in the intent.
 */
package com.jalrevo.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.jalrevo.R;
import com.jalrevo.activity.scene.InformationFlowBottomAdActivity;
import com.jalrevo.fullvideo.FullScreenVideoAdManager;
import com.jalrevo.fullvideo.FullScreenVideoLoadListener;
import com.jalrevo.interstitial.TablePlaqueAdLoadListener;
import com.jalrevo.interstitial.TablePlaqueAdManager;
import com.jalrevo.interstitial.TablePlaqueAdShowListener;
import com.jalrevo.interstitialfull.InterstitialFullScreenAdLoadListener;
import com.jalrevo.interstitialfull.InterstitialFullScreenAdManager;
import com.jalrevo.interstitialfull.InterstitialFullScreenAdShowListener;
import com.jalrevo.natives.TemplateAdInstance;
import com.jalrevo.natives.TemplateAdLoadListener;
import com.jalrevo.natives.TemplateAdManager;
import com.jalrevo.random.activity.OutsideHotSplashAdActivity;
import com.jalrevo.random.activity.TemplateAdActivity;
import com.jalrevo.rewar.RewardLoadListener;
import com.jalrevo.rewar.RewardShowListener;
import com.jalrevo.rewar.RewardVideoAdManager;
import com.anythink.core.api.AdError;
import com.event.utils.Logger;

public class TestAdAdActivity extends BaseAdAdAdActivity {

    /**
     * Ad ids filled by getData from the launch extras; each stays null if its extra was absent
     * from the intent.
     */
    private String reward_adid;
    private String bp_adid;
    private String qp_adid;
    private String feed_adid;
    private String information_di;
    private String splash_ad;
    private String full_vivdo;

    /**
     * Does nothing for a null activity. Each key must match the one getData reads, or that field
     * stays null; the two interstitial ids are read back into bp_adid and qp_adid.
     */
    public static void startTestActivity(Activity activity, String rewardAdid, String interstitia_bp_adid, String interstitia_qp_adid, String feed_adid, String information_di, String splash_ad, String full_vivdo) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, TestAdAdActivity.class);
        intent.putExtra("reward_adid", rewardAdid);
        intent.putExtra("interstitia_bp_adid", interstitia_bp_adid);
        intent.putExtra("interstitia_qp_adid", interstitia_qp_adid);
        intent.putExtra("feed_adid", feed_adid);
        intent.putExtra("information_di", information_di);
        intent.putExtra("splash_ad", splash_ad);
        intent.putExtra("full_vivdo", full_vivdo);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.test_activity_test_finsh;
    }

    /**
     * Left empty; showDataView looks the buttons up directly.
     */
    @Override
    public void initView() {

    }

    @Override
    public void getData() {
        // Called by the base onCreate before showDataView, so every field is set before any click
        // handler can read it.
        Intent intent = getIntent();
        if (intent != null) {
            reward_adid = intent.getStringExtra("reward_adid");
            bp_adid = intent.getStringExtra("interstitia_bp_adid");
            qp_adid = intent.getStringExtra("interstitia_qp_adid");
            feed_adid = intent.getStringExtra("feed_adid");
            information_di = intent.getStringExtra("information_di");
            splash_ad = intent.getStringExtra("splash_ad");
            full_vivdo = intent.getStringExtra("full_vivdo");
        }
    }

    @Override
    public void showDataView() {

        // Reward video: loadAddShowAd loads and shows in one call; the dialog closes when the ad
        // shows or when the load or show listener reports a failure, and the failure goes to a
        // toast.
        findViewById(R.id.button2).setOnClickListener(v -> {

            showLoading();
            new RewardVideoAdManager(this, reward_adid, "", "")
                    .loadAddShowAd(this, new RewardLoadListener() {
                        @Override
                        public void onRewardVideoLoadFail(String msg) {
                            dismissLoading();
                            Toast.makeText(TestAdAdActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }

                        // Caching alone does nothing; the dialog stays open until the ad shows or
                        // a failure arrives.
                        @Override
                        public void onRewardVideoCached() {

                        }
                    }, new RewardShowListener() {
                        // Reward, click, completion, close and skip events are ignored on this
                        // test screen.
                        @Override
                        public void onReward() {
                        }

                        @Override
                        public void onRewardedAdShow() {
                            dismissLoading();
                        }

                        @Override
                        public void onRewardClick() {
                        }

                        @Override
                        public void onVideoComplete() {
                        }

                        @Override
                        public void onRewardedAdShowFail() {
                            dismissLoading();
                            Toast.makeText(TestAdAdActivity.this, "加载失败稍后再试", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onRewardedAdClosed() {
                        }

                        @Override
                        public void onSkippedVideo() {
                        }
                    });
        });


        findViewById(R.id.button3).setOnClickListener(v -> {
            showLoading();
            // The interstitial id is logged before loading, so a null or empty id shows up in the
            // log.
            Logger.e("插屏广告","bp_adid=="+bp_adid);
            new TablePlaqueAdManager(this, bp_adid, "", "")
                    .loadAddShow(this, new TablePlaqueAdLoadListener() {
                        // A successful load does nothing here; the show callback closes the
                        // dialog.
                        @Override
                        public void onInterstitialLoad() {
                        }

                        @Override
                        public void onInterstitialLoadFail(AdError adError) {
                            dismissLoading();
                            // Load and show failures both use adError.getDesc for the toast text.
                            Toast.makeText(TestAdAdActivity.this, adError.getDesc(), Toast.LENGTH_SHORT).show();
                        }


                    }, new TablePlaqueAdShowListener() {
                        @Override
                        public void onInterstitialShow() {
                            dismissLoading();
                        }

                        @Override
                        public void onInterstitialShowFail(AdError adError) {
                            dismissLoading();
                            Toast.makeText(TestAdAdActivity.this, adError.getDesc(), Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onInterstitialAdClick() {
                        }

                        @Override
                        public void onInterstitialClosed() {
                        }

                        @Override
                        public void onInterstitialAdVideoStart() {
                        }

                        @Override
                        public void onVideoComplete() {
                        }
                    });

        });

        findViewById(R.id.button4).setOnClickListener(v -> {
            showLoading();
            // Full-screen interstitial with qp_adid, same pattern: load and cache events do
            // nothing, while a show or either failure closes the dialog.
            new InterstitialFullScreenAdManager(this, qp_adid, "", "")
                    .loadAddShow(this, new InterstitialFullScreenAdLoadListener() {
                        @Override
                        public void onInterstitialFullAdLoad() {

                        }

                        @Override
                        public void onInterstitialFullCached() {

                        }

                        @Override
                        public void onInterstitialFullLoadFail(AdError adError) {
                            dismissLoading();
                            Toast.makeText(TestAdAdActivity.this, adError.getDesc(), Toast.LENGTH_SHORT).show();
                        }
                    }, new InterstitialFullScreenAdShowListener() {
                        @Override
                        public void onInterstitialFullShow() {
                            dismissLoading();
                        }

                        @Override
                        public void onInterstitialFullShowFail(AdError adError) {
                            dismissLoading();
                            Toast.makeText(TestAdAdActivity.this, adError.getDesc(), Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onInterstitialFullClick() {

                        }

                        @Override
                        public void onInterstitialFullClosed() {

                        }

                        @Override
                        public void onInterstitialAdVideoStart() {

                        }

                        @Override
                        public void onVideoComplete() {

                        }
                    });
        });

        findViewById(R.id.button5).setOnClickListener(v -> {
            showLoading();
            // Native template ad: the manager is stored in TemplateAdInstance before loading,
            // keyed by the canonical class name of TemplateAdActivity, the screen started once the
            // ad loads.
            TemplateAdManager manager = new TemplateAdManager(this, feed_adid, "", "");
            TemplateAdInstance.getInstance().putFeedManager(TemplateAdActivity.class.getCanonicalName(), manager);
            manager.loadNativeAd(new TemplateAdLoadListener() {
                @Override
                public void onAdLoaded() {
                    dismissLoading();
                    Intent intent = new Intent(TestAdAdActivity.this, TemplateAdActivity.class);
                    // If this start creates a new task, FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS keeps
                    // that task off the recents screen.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    startActivity(intent);
                }

                @Override
                public void onAdLoadedFail(AdError adError) {
                    dismissLoading();
                    Toast.makeText(TestAdAdActivity.this, adError.getDesc(), Toast.LENGTH_SHORT).show();
                }
            });
        });

        findViewById(R.id.button6).setOnClickListener(v -> {
            // Information-flow ad: no loading dialog here; the target gets the id under adId plus
            // fixed values under type and inputAdType.
            Intent intent = new Intent(this, InformationFlowBottomAdActivity.class);
            // If an instance is already in the task, CLEAR_TOP with SINGLE_TOP removes the
            // activities above it and delivers this intent through onNewIntent instead of creating
            // a second instance.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("type", "app_uninstall");
            intent.putExtra("adId", information_di);
            intent.putExtra("inputAdType", "app_add_remove");
            startActivity(intent);
        });
        findViewById(R.id.button7).setOnClickListener(v -> {

            // Splash ad: same launch flags as the information-flow button, with only the id
            // passed, under adId.
            Intent intent = new Intent(this, OutsideHotSplashAdActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("adId", splash_ad);
            startActivity(intent);

        });
        findViewById(R.id.button8).setOnClickListener(v -> {
            showLoading();
            // Full-screen video loads first and shows only from onFullVideoCached, closing the
            // dialog before showAD; a load failure shows the toast and nothing else.
            FullScreenVideoAdManager manager = new FullScreenVideoAdManager(this, full_vivdo,
                    "", "");
            manager.loadAD(this, new FullScreenVideoLoadListener() {
                @Override
                public void onFullVideoCached() {
                    dismissLoading();
                    // The callback captures manager, so showAD runs on the same instance that
                    // loaded the ad.
                    manager.showAD(TestAdAdActivity.this);
                }

                @Override
                public void onFullVideoLoadFail(AdError adError) {
                    dismissLoading();
                    Toast.makeText(TestAdAdActivity.this, adError.getDesc(), Toast.LENGTH_SHORT).show();
                }

            });
        });
    }
}
