package com.jalrevo.random.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.nativead.api.ATNativeAdView;
import com.dorvalor.plugin.core.AdDispatcher;
import com.dorvalor.plugin.core.PluginManager;
import com.jalrevo.AdShowTest;
import com.jalrevo.AdvertisingDisplayControl;
import com.jalrevo.R;
import com.jalrevo.activity.scene.PlayFinishedAdActivity;
import com.jalrevo.admoldelmanager.AdAppApplication;
import com.jalrevo.random.inAPP.WifiAccelerateAdActivity;
import com.jalrevo.selfrendering.InformationFlowAdInstance;
import com.jalrevo.selfrendering.InformationFlowAdManage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * The out-of-app ad screens that the plugin's dispatcher opens: each stays open until the ad
 * network has answered, shows its ad and closes when the ad is done; the WiFi speed-up and
 * full-screen video screens then open the finished screen, which shows the information-flow ad
 * they loaded. While AdvertisingDisplayControl's gate is shut (here: the screen is locked) each
 * gated screen closes at once, before asking for an ad.
 */
@RunWith(RobolectricTestRunner.class)
public class OutOfAppAdScreensTest {

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        AdAppApplication.init(RuntimeEnvironment.getApplication());
        // The gated screens need the outside-ad gate, which opens only after the config has
        // loaded.
        waitFor(() -> AdvertisingDisplayControl.getInstance().getIsAppOpenOutsideAd());
        AdvertisingDisplayControl.getInstance().setIsDisplayingAd(false);
    }

    @After
    public void tearDown() {
        // The lock-screen flag lives in a singleton, so the shut gate must not leak into other
        // tests.
        AdvertisingDisplayControl.getInstance().setLockScreen(false);
        AdvertisingDisplayControl.getInstance().setIsDisplayingAd(false);
    }

    @Test
    public void screensShowTheirAdAndClose() throws Exception {
        for (Class<? extends Activity> screen : new Class[]{PlugScreenAdActivity.class,
                InterstitialFullAdActivity.class, OutsideHotSplashAdActivity.class}) {
            // Each screen is still open when it is created. It finishes only after the looper has
            // run its ad to the end.
            Activity activity = Robolectric.buildActivity(screen).create().start().resume().get();
            assertFalse(screen.getSimpleName(), activity.isFinishing());
            idle();
            assertTrue(screen.getSimpleName(), activity.isFinishing());
        }

        // The dispatcher loads the fake screen's ad (the fourth random screen) before it opens it.
        Application app = RuntimeEnvironment.getApplication();
        // Wait until the plugin has counted at least one action of the day before driving it.
        waitFor(() -> PluginManager.getInstance().getDailyCount() > 0);
        waitFor(() -> {
            // The count is set to 4 so the dispatched action is the fifth, the one expected to
            // open the fake screen. Setting it each round means a retry starts from the same count
            // until it reaches 5.
            PluginManager.getInstance().setDailyCount(4);
            AdDispatcher.getInstance(app).onAdAction(app, new Intent().putExtra("adType", "outer_random"));
            return PluginManager.getInstance().getDailyCount() == 5;
        });
        Intent[] opened = new Intent[1];
        // The fake screen's start shows up on a later looper run, so wait for it.
        waitFor(() -> (opened[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(FakeAdActivity.class.getName(), opened[0].getComponent().getClassName());
        ActivityController<FakeAdActivity> fakeScreen = Robolectric.buildActivity(FakeAdActivity.class, opened[0]).setup();
        FakeAdActivity fake = fakeScreen.get();
        idle();
        // While the fake screen shows its ad, the shared flag is set. It is checked again only
        // after destroy.
        assertTrue(AdvertisingDisplayControl.getInstance().isDisplayingAd());
        ATNativeAdView fakeAd = (ATNativeAdView) ((ViewGroup) fake.findViewById(R.id.ad_container)).getChildAt(0);
        AdShowTest.closeButton(fakeAd).performClick();
        assertTrue(fake.isFinishing());
        fakeScreen.pause().stop().destroy();
        assertFalse(AdvertisingDisplayControl.getInstance().isDisplayingAd());

        FullVideoScreenAdActivity fullVideo = Robolectric.buildActivity(FullVideoScreenAdActivity.class).setup().get();
        idle();
        Intent finished = shadowOf(fullVideo).getNextStartedActivity();
        assertEquals(PlayFinishedAdActivity.class.getName(), finished.getComponent().getClassName());
        // The full-video screen opens the finished screen with inputType 2, and the speed-up
        // screen uses 1.
        assertEquals(2, finished.getIntExtra("inputType", 0));
        ActivityController<PlayFinishedAdActivity> finishedScreen = Robolectric.buildActivity(PlayFinishedAdActivity.class, finished).setup();
        idle();
        ATNativeAdView finishedAd = (ATNativeAdView) ((ViewGroup) finishedScreen.get().findViewById(R.id.ad_container)).getChildAt(0);
        assertEquals("播放完成", ((TextView) finishedAd.findViewById(R.id.information_flow_cover)).getText().toString());
        AdShowTest.closeButton(finishedAd).performClick();
        assertTrue(finishedScreen.get().isFinishing());
        finishedScreen.pause().stop().destroy();
        // Destroying the finished screen removes its ad manager from InformationFlowAdInstance.
        assertNull(InformationFlowAdInstance.getInstance().getSelfRenderingAdManage(PlayFinishedAdActivity.class.getCanonicalName()));

        // The speed-up screen plays its animation, then shows a reward video, then opens the
        // finished screen.
        WifiAccelerateAdActivity wifi = Robolectric.buildActivity(WifiAccelerateAdActivity.class).setup().get();
        Intent[] started = new Intent[1];
        waitFor(() -> {
            // The animation is timed, so each round moves looper time ahead by 200 ms until the
            // next screen starts.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            started[0] = shadowOf(wifi).getNextStartedActivity();
            return started[0] != null;
        });
        assertEquals(PlayFinishedAdActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals(1, started[0].getIntExtra("inputType", 0));
        assertTrue(wifi.isFinishing());
    }

    @Test
    public void shutGateClosesScreensBeforeAnyAd() throws Exception {
        AdvertisingDisplayControl.getInstance().setLockScreen(true);
        String finishedKey = PlayFinishedAdActivity.class.getCanonicalName();
        // This drops any manager left by another test, so the null check below reflects only this
        // test.
        InformationFlowAdInstance.getInstance().removeSelfRenderingAdManage(finishedKey);
        for (Class<? extends Activity> screen : new Class[]{PlugScreenAdActivity.class, InterstitialFullAdActivity.class,
                FullVideoScreenAdActivity.class, FakeAdActivity.class}) {
            // Only create is run. Under the shut gate the screen is already finishing when
            // onCreate returns.
            assertTrue(screen.getSimpleName(), Robolectric.buildActivity(screen).create().get().isFinishing());
            idle();
        }
        // No video was shown, so none closed and loaded the finished screen's ad.
        assertNull(InformationFlowAdInstance.getInstance().getSelfRenderingAdManage(finishedKey));

        // Even with a loaded ad manager present, the finished screen closes while the gate is
        // shut.
        InformationFlowAdInstance.getInstance().putSelfRenderingAdManage(finishedKey,
                new InformationFlowAdManage(Robolectric.buildActivity(Activity.class).setup().get(), "", "test", ""));
        assertTrue(Robolectric.buildActivity(PlayFinishedAdActivity.class).create().get().isFinishing());
    }

    /** Runs the main looper's posts, a shown video's length included. */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ATInterstitial.VIDEO_MILLIS));
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 60_000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
        }
    }
}
