package com.jalrevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.nativead.api.ATNativeAdView;
import com.jalrevo.admoldelmanager.AdAppApplication;
import com.jalrevo.fullvideo.FullScreenVideoAdManager;
import com.jalrevo.fullvideo.FullScreenVideoLoadListener;
import com.jalrevo.fullvideo.FullScreenVideoShowListener;
import com.jalrevo.interstitial.TablePlaqueAdLoadListener;
import com.jalrevo.interstitial.TablePlaqueAdManager;
import com.jalrevo.interstitial.TablePlaqueAdShowListener;
import com.jalrevo.interstitialfull.InterstitialFullScreenAdLoadListener;
import com.jalrevo.interstitialfull.InterstitialFullScreenAdManager;
import com.jalrevo.interstitialfull.InterstitialFullScreenAdShowListener;
import com.jalrevo.natives.TemplateAdLoadListener;
import com.jalrevo.natives.TemplateAdManager;
import com.jalrevo.natives.TemplateAdShowListener;
import com.jalrevo.rewar.RewardLoadListener;
import com.jalrevo.rewar.RewardShowListener;
import com.jalrevo.rewar.RewardVideoAdManager;
import com.jalrevo.selfrendering.InformationFlowAdBottomManage;
import com.jalrevo.selfrendering.InformationFlowAdLoadListener;
import com.jalrevo.selfrendering.InformationFlowAdShowListener;
import com.jalrevo.splash.SplashAdLoadShowListener;
import com.jalrevo.splash.SplashAdManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.StandInServer;

/**
 * Showing each kind of ad through the SDK's managers, as the app's screens call them after the
 * SDK's start: each listener is called back by the ad network in order (load, show, the video's
 * end, reward, close; for the drawn ads impression, click and close), and the shared "an ad is
 * showing" state is clear again once the ad has closed.
 */
@RunWith(RobolectricTestRunner.class)
public class AdShowTest {
    /**
     * Every listener appends one label here, so the final assertEquals checks both which callbacks
     * came and their order across all ads of the test. JUnit makes a new instance per test method,
     * so the list starts empty each time.
     */
    private final List<String> calls = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() {
        // The server has to be running before AdAppApplication.init, because init asks it for the
        // ad config.
        StandInServer.start();
        AdAppApplication.init(RuntimeEnvironment.getApplication());
        // setup() takes the activity through create, start and resume, so the managers get a
        // resumed host to show full-screen ads over.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void fullScreenAdsCallBackFromLoadToClose() {
        // loadAddShowAd loads and shows in one call. The full-screen video below has no such call
        // and shows from its cached callback instead.
        new RewardVideoAdManager(activity, "b-reward", "test", "outer_random").loadAddShowAd(activity,
                new RewardLoadListener() {
                    @Override
                    public void onRewardVideoCached() {
                        calls.add("reward cached");
                    }

                    @Override
                    public void onRewardVideoLoadFail(String cause) {
                        calls.add("reward load fail");
                    }
                }, new RewardShowListener() {
                    @Override
                    public void onRewardedAdShow() {
                        calls.add("reward show");
                    }

                    @Override
                    public void onRewardedAdShowFail() {
                        calls.add("reward show fail");
                    }

                    @Override
                    public void onRewardedAdClosed() {
                        calls.add("reward closed");
                    }

                    @Override
                    public void onVideoComplete() {
                        calls.add("reward complete");
                    }

                    @Override
                    public void onReward() {
                        calls.add("reward reward");
                    }

                    @Override
                    public void onSkippedVideo() {
                        calls.add("reward skipped");
                    }

                    @Override
                    public void onRewardClick() {
                        calls.add("reward click");
                    }
                });
        // Running the looper after each ad lets it reach its close before the next ad is asked
        // for. That keeps each ad's labels together in the expected list.
        idle();

        FullScreenVideoAdManager fullVideo = new FullScreenVideoAdManager(activity, "b-full-video", "test", "outer_random");
        fullVideo.loadAD(activity, new FullScreenVideoLoadListener() {
            @Override
            public void onFullVideoCached() {
                calls.add("full video cached");
                // Show is called only from onFullVideoCached, so it is never tried before an ad is
                // cached.
                fullVideo.showAD(activity, new FullScreenVideoShowListener() {
                    @Override
                    public void onFullVideoAdClosed() {
                        calls.add("full video closed");
                    }

                    @Override
                    public void onFullVideoAdShow() {
                        calls.add("full video show");
                    }

                    @Override
                    public void onFullVideoAdClick() {
                        calls.add("full video click");
                    }

                    @Override
                    public void onFullVideoStart() {
                        calls.add("full video start");
                    }

                    @Override
                    public void onVideoComplete() {
                        calls.add("full video complete");
                    }

                    @Override
                    public void onFullVideoAdShowFail(AdError adError) {
                        calls.add("full video show fail");
                    }
                });
            }

            @Override
            public void onFullVideoLoadFail(AdError adError) {
                calls.add("full video load fail");
            }
        });
        idle();

        new TablePlaqueAdManager(activity, "b-plaque", "test", "outer_random").loadAddShow(activity,
                new TablePlaqueAdLoadListener() {
                    @Override
                    public void onInterstitialLoad() {
                        calls.add("interstitial load");
                    }

                    @Override
                    public void onInterstitialLoadFail(AdError adError) {
                        calls.add("interstitial load fail");
                    }
                }, new TablePlaqueAdShowListener() {
                    @Override
                    public void onInterstitialShow() {
                        calls.add("interstitial show");
                    }

                    @Override
                    public void onInterstitialAdClick() {
                        calls.add("interstitial click");
                    }

                    @Override
                    public void onInterstitialClosed() {
                        calls.add("interstitial closed");
                    }

                    @Override
                    public void onInterstitialShowFail(AdError adError) {
                        calls.add("interstitial show fail");
                    }

                    @Override
                    public void onInterstitialAdVideoStart() {
                        calls.add("interstitial start");
                    }

                    @Override
                    public void onVideoComplete() {
                        calls.add("interstitial complete");
                    }
                });
        idle();

        new InterstitialFullScreenAdManager(activity, "b-full-screen", "test", "outer_random").loadAddShow(activity,
                new InterstitialFullScreenAdLoadListener() {
                    @Override
                    public void onInterstitialFullAdLoad() {
                        calls.add("full screen load");
                    }

                    @Override
                    public void onInterstitialFullCached() {
                        calls.add("full screen cached");
                    }

                    @Override
                    public void onInterstitialFullLoadFail(AdError adError) {
                        calls.add("full screen load fail");
                    }
                }, new InterstitialFullScreenAdShowListener() {
                    @Override
                    public void onInterstitialFullShow() {
                        calls.add("full screen show");
                    }

                    @Override
                    public void onInterstitialFullClick() {
                        calls.add("full screen click");
                    }

                    @Override
                    public void onInterstitialFullClosed() {
                        calls.add("full screen closed");
                    }

                    @Override
                    public void onInterstitialFullShowFail(AdError adError) {
                        calls.add("full screen show fail");
                    }

                    @Override
                    public void onInterstitialAdVideoStart() {
                        calls.add("full screen start");
                    }

                    @Override
                    public void onVideoComplete() {
                        calls.add("full screen complete");
                    }
                });
        idle();

        // No fail, click or skip label is expected, because nothing fails and nothing is clicked
        // or skipped. For the full-screen interstitial only the cached callback is expected, not
        // onInterstitialFullAdLoad.
        assertEquals(Arrays.asList(
                "reward cached", "reward show", "reward complete", "reward reward", "reward closed",
                "full video cached", "full video show", "full video start", "full video complete", "full video closed",
                "interstitial load", "interstitial show", "interstitial start", "interstitial complete", "interstitial closed",
                "full screen cached", "full screen show", "full screen start", "full screen complete", "full screen closed"),
                calls);
        // After the last close, the shared displaying flag must be false again.
        assertFalse(AdvertisingDisplayControl.getInstance().isDisplayingAd());
    }

    @Test
    public void drawnAdsCallBackOnImpressionClickAndClose() {
        FrameLayout splashContainer = new FrameLayout(activity);
        // The child count is recorded at show and at dismiss. A count of 1 at show means the ad
        // view is in the container, and 0 at dismiss means dismissing removed it.
        new SplashAdManager(activity).showSplashAd(splashContainer, "b-splash", "test", new SplashAdLoadShowListener() {
            @Override
            public void onAdShow() {
                calls.add("splash show " + splashContainer.getChildCount());
            }

            @Override
            public void onAdClicked() {
                calls.add("splash click");
            }

            @Override
            public void onAdDismiss() {
                calls.add("splash dismiss " + splashContainer.getChildCount());
            }

            @Override
            public void onSplashAdLoadFail(AdError adError) {
                calls.add("splash load fail");
            }
        });
        idle();

        RelativeLayout templateParent = new RelativeLayout(activity);
        TemplateAdManager template = new TemplateAdManager(activity, "b-template", "test", "main");
        template.loadNativeAd(new TemplateAdLoadListener() {
            @Override
            public void onAdLoaded() {
                calls.add("template loaded");
                template.showNativeAd(templateParent, new TemplateAdShowListener() {
                    @Override
                    public void onAdShow() {
                        calls.add("template show");
                    }

                    @Override
                    public void onAdClick() {
                        calls.add("template click");
                    }

                    @Override
                    public void onAdClose() {
                        calls.add("template close");
                    }

                    @Override
                    public void onRenderFail(String message) {
                        calls.add("template render fail");
                    }
                });
            }

            @Override
            public void onAdLoadedFail(AdError adError) {
                calls.add("template load fail");
            }
        });
        idle();
        // The template ad view is the parent's first child. Clicking the first view inside
        // feed_ad_content fires onAdClick. Clicking the close button fires onAdClose and takes the
        // view out of the parent, which leaves 0 children.
        ATNativeAdView templateAd = (ATNativeAdView) templateParent.getChildAt(0);
        ((ViewGroup) templateAd.findViewById(R.id.feed_ad_content)).getChildAt(0).performClick();
        closeButton(templateAd).performClick();
        assertEquals(0, templateParent.getChildCount());

        RelativeLayout flowContainer = new RelativeLayout(activity);
        InformationFlowAdBottomManage flow = new InformationFlowAdBottomManage(activity, "b-flow", "app_uninstall", "app_add_remove");
        flow.loadSelfRendingAd(new InformationFlowAdLoadListener() {
            @Override
            public void onSelfRenderingAdLoaded() {
                calls.add("flow loaded");
                flow.showSelfRendingAd(R.layout.information_flow_ad_bottom_view, flowContainer, "应用已卸载", "b-flow",
                        "", "查看详情", new InformationFlowAdShowListener() {
                            @Override
                            public void onAdShow() {
                                calls.add("flow show");
                            }

                            @Override
                            public void onAdClicked() {
                                calls.add("flow click");
                            }

                            @Override
                            public void onClose() {
                                calls.add("flow close");
                            }
                        });
            }

            @Override
            public void onSelfRenderingAdLoadFail(AdError adError) {
                calls.add("flow load fail");
            }
        });
        idle();
        ATNativeAdView flowAd = (ATNativeAdView) flowContainer.getChildAt(0);
        TextView cover = flowAd.findViewById(R.id.information_flow_cover);
        // The cover shows the title text passed to showSelfRendingAd.
        assertEquals("应用已卸载", cover.getText().toString());
        assertEquals(View.GONE, flowAd.findViewById(R.id.information_flow_desc).getVisibility());
        flowAd.findViewById(R.id.information_flow_button).performClick();
        closeButton(flowAd).performClick();
        // The flow ad is checked by its own parent being null, since closing detaches the ad view
        // itself.
        assertNull(flowAd.getParent());

        // Splash labels come first because each block runs the looper to the end before the next
        // block starts.
        assertEquals(Arrays.asList("splash show 1", "splash dismiss 0",
                "template loaded", "template show", "template click", "template close",
                "flow loaded", "flow show", "flow click", "flow close"), calls);
        assertFalse(AdvertisingDisplayControl.getInstance().isDisplayingAd());
    }

    /** The close button that the stand-in NativeAd draws into the ad view. */
    public static View closeButton(ATNativeAdView adView) {
        // Only direct children of the ad view are searched, and the button must be a TextView with
        // exactly this text.
        for (int i = 0; i < adView.getChildCount(); i++) {
            View child = adView.getChildAt(i);
            if (child instanceof TextView && "关闭".contentEquals(((TextView) child).getText())) {
                return child;
            }
        }
        // An AssertionError fails the test with a clear message instead of a NullPointerException
        // at the click.
        throw new AssertionError("no close button");
    }

    /** Runs the main looper's posts, a shown video's length included. */
    private static void idle() {
        // idleFor moves the clock ahead by VIDEO_MILLIS, so delayed posts (video end, reward,
        // close) run too. Plain idle() would run only the posts already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ATInterstitial.VIDEO_MILLIS));
    }
}
