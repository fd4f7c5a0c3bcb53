package com.jalrevo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.anythink.nativead.api.ATNativeAdView;
import com.jalrevo.AdShowTest;
import com.jalrevo.AdvertisingDisplayControl;
import com.jalrevo.R;
import com.jalrevo.activity.scene.InformationFlowBottomAdActivity;
import com.jalrevo.admoldelmanager.AdAppApplication;
import com.jalrevo.random.activity.OutsideHotSplashAdActivity;
import com.jalrevo.random.activity.TemplateAdActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/**
 * The ad test panel, started with one ad id per kind: the reward video, interstitial, full-screen
 * interstitial and full-screen video buttons load and show their ad (the loading dialog goes once
 * the ad shows, with no error toast); the native template, bottom information-flow and splash
 * buttons open the screens that show those ads, with the panel's ids.
 */
@RunWith(RobolectricTestRunner.class)
public class TestAdAdActivityTest {

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        AdAppApplication.init(RuntimeEnvironment.getApplication());
        // The config arrives off the main thread, so this loop alternates looper runs with real
        // sleeps until the outside-ad gate opens. When the 60-second deadline passes it stops
        // without failing.
        long deadline = System.currentTimeMillis() + 60_000;
        while (!AdvertisingDisplayControl.getInstance().getIsAppOpenOutsideAd() && System.currentTimeMillis() < deadline) {
            idle();
            Thread.sleep(20);
        }
        // Start the test with no ad marked as showing.
        AdvertisingDisplayControl.getInstance().setIsDisplayingAd(false);
    }

    @After
    public void tearDown() {
        // The flag lives in a singleton that outlasts this test, so it is reset for whatever runs
        // next.
        AdvertisingDisplayControl.getInstance().setIsDisplayingAd(false);
    }

    @Test
    public void eachButtonOpensItsAd() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The argument order sets which id each button uses. The checks below tie "b-flow" to
        // button6 and "b-splash" to button7.
        TestAdAdActivity.startTestActivity(host, "b-reward", "b-plaque", "b-full-screen", "b-feed",
                "b-flow", "b-splash", "b-full-video");
        TestAdAdActivity panel = Robolectric.buildActivity(TestAdAdActivity.class, shadowOf(host).getNextStartedActivity())
                .setup().get();

        // These four buttons load and show in place. The dialog is up as soon as the click
        // returns, and gone once the looper has run the show.
        for (int button : new int[]{R.id.button2, R.id.button3, R.id.button4, R.id.button8}) {
            panel.findViewById(button).performClick();
            assertTrue(panel.mLoadingDialog.isShowing());
            idle();
            assertFalse(panel.mLoadingDialog.isShowing());
        }
        // None of the four load-and-show buttons may leave an error toast.
        assertNull(ShadowToast.getLatestToast());

        panel.findViewById(R.id.button5).performClick();
        // Button5's screen start is only seen after the looper runs. Button6 and button7 start
        // their screens within the click.
        idle();
        Intent template = shadowOf(panel).getNextStartedActivity();
        assertEquals(TemplateAdActivity.class.getName(), template.getComponent().getClassName());
        TemplateAdActivity templateScreen = Robolectric.buildActivity(TemplateAdActivity.class, template).setup().get();
        idle();
        ATNativeAdView templateAd = (ATNativeAdView) ((ViewGroup) templateScreen.findViewById(R.id.ad_container)).getChildAt(0);
        AdShowTest.closeButton(templateAd).performClick();
        // Closing the template ad finishes its screen.
        assertTrue(templateScreen.isFinishing());

        panel.findViewById(R.id.button6).performClick();
        Intent flow = shadowOf(panel).getNextStartedActivity();
        assertEquals(InformationFlowBottomAdActivity.class.getName(), flow.getComponent().getClassName());
        assertEquals("b-flow", flow.getStringExtra("adId"));
        InformationFlowBottomAdActivity flowScreen = Robolectric.buildActivity(InformationFlowBottomAdActivity.class, flow)
                .setup().get();
        idle();
        TextView flowButton = flowScreen.findViewById(R.id.information_flow_button);
        assertEquals("查看详情", flowButton.getText().toString());
        flowButton.performClick();
        // On the flow screen the ad's button finishes the screen.
        assertTrue(flowScreen.isFinishing());

        panel.findViewById(R.id.button7).performClick();
        Intent splash = shadowOf(panel).getNextStartedActivity();
        assertEquals(OutsideHotSplashAdActivity.class.getName(), splash.getComponent().getClassName());
        assertEquals("b-splash", splash.getStringExtra("adId"));
    }

    private static void idle() {
        // This is plain idle, not idleFor: only posts already due run, with no video time passing.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
