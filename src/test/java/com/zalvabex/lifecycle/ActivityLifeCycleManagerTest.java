package com.zalvabex.lifecycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.jalrevo.admoldelmanager.AdAppApplication;
import com.kwad.sdk.api.proxy.app.KsRewardVideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

/**
 * Lifecycle tracking as the SDK entry point registers it: started screens are counted, the app
 * goes to the background when the last one stops, and a screen starting from the background is a
 * hot start, unless an ad screen is what brought the app up.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityLifeCycleManagerTest {

    @Test
    public void backgroundAndBackIsAHotStartUnlessAnAdScreenComesUp() {
        // The server is started before AdAppApplication.init, which registers the lifecycle
        // callbacks.
        StandInServer.start();
        Application app = RuntimeEnvironment.getApplication();
        AdAppApplication.init(app);
        // The manager's own listener does nothing yet; listen on the callbacks it registered.
        ActivityLifeCycleCallbacks callbacks = ReflectionHelpers.getField(ActivityLifeCycleManager.getInstance(), "sActivityLifeCycleCallbacks");
        final List<String> heard = new ArrayList<>();
        callbacks.setActivityLifeCycleListener(new ActivityLifeCycleListener() {
            @Override
            public void onPreAppStartHot() {
                heard.add("preHot");
            }

            @Override
            public void onAppStartHot() {
                heard.add("hot");
            }

            @Override
            public void onAppBack() {
                heard.add("back");
            }
        });

        ActivityController<Activity> main = Robolectric.buildActivity(Activity.class).setup();
        assertFalse(ActivityLifeCycleManager.getInstance().isAppBack());
        assertEquals(1, ActivityLifeCycleManager.getInstance().activityCount());
        // Clears what the first start was heard as, so only the steps below are checked.
        heard.clear();

        // Stopping the only started screen brings the count to 0, which puts the app in the
        // background.
        main.pause().stop();
        assertTrue(ActivityLifeCycleManager.getInstance().isAppBack());
        assertEquals(0, ActivityLifeCycleManager.getInstance().activityCount());
        main.start().resume();
        // Only "hot" is heard here: neither "back" on the stop nor "preHot" on the return reaches
        // this listener.
        assertEquals(1, heard.size());
        assertEquals("hot", heard.get(0));

        main.pause().stop();
        // An ad screen brings the app up from the background. The app is no longer back, but no
        // hot start is heard.
        Robolectric.buildActivity(KsRewardVideoActivity.class).setup();
        assertFalse(ActivityLifeCycleManager.getInstance().isAppBack());
        assertEquals(1, heard.size());
    }
}
