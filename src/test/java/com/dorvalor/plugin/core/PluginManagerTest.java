package com.dorvalor.plugin.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.Intent;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dorvalor.plugin.core.util.ActionHelper;
import com.jalrevo.admoldelmanager.AdAppApplication;
import com.jalrevo.config.AdConfigManager;
import com.jalrevo.entity.AdDataBean;
import com.jalrevo.random.activity.FullVideoScreenAdActivity;
import com.jalrevo.random.inAPP.WifiAccelerateAdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import standin.StandInServer;

/**
 * The out-of-app ad plugin as the SDK entry point starts it: init loads the daily counter
 * ("yyyyMMdd-count" in the "dorvalor" prefs, a new day starting at 1), start loads the ad
 * config's scenes, and an ad action broadcast on the app's plugin action opens the screen of the
 * scene it names with the scene's ad id, counting it; a scene the config lacks opens nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class PluginManagerTest {

    @Test
    public void adActionOpensTheScenesScreenAndCountsIt() throws Exception {
        StandInServer.start();
        Application app = RuntimeEnvironment.getApplication();
        AdAppApplication.init(app);
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date());

        SharedPreferences prefs = app.getSharedPreferences("dorvalor", Context.MODE_PRIVATE);
        long deadline = System.currentTimeMillis() + 60_000;
        // The test waits for both the stored key and the counter, since either may be written
        // first. The one-minute deadline is shared by every wait below.
        while ((prefs.getString("P_IL_O", "").isEmpty() || PluginManager.getInstance().getDailyCount() != 1)
                && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
        }
        assertEquals(today + "-1", prefs.getString("P_IL_O", ""));
        assertEquals(1, PluginManager.getInstance().getDailyCount());

        // The scenes arrive with the ad config, answered on the main thread.
        Intent opened = null;
        // The action is resent until a screen opens, because actions that arrive before the scenes
        // are loaded open nothing.
        while (opened == null && System.currentTimeMillis() < deadline) {
            sendAdAction(app, "wifi_speed_up");
            opened = shadowOf(app).getNextStartedActivity();
            Thread.sleep(50);
        }
        assertNotNull("the ad action opened no screen", opened);
        assertEquals(WifiAccelerateAdActivity.class.getName(), opened.getComponent().getClassName());
        HashMap<String, AdDataBean> config = new HashMap<>();
        AdConfigManager.getInstance().getAdConfigMap(config::putAll);
        // The adId extra must equal the config's ad id for the scene.
        assertEquals(config.get("wifi_speed_up").getAdId(), opened.getStringExtra("adId"));
        // Opening the screen moved the counter from 1 to 2, and the stored text follows it.
        assertEquals(2, PluginManager.getInstance().getDailyCount());
        assertEquals(today + "-2", prefs.getString("P_IL_O", ""));

        // The random scene takes its screens in turn by the daily counter: the second is the full video.
        sendAdAction(app, "outer_random");
        opened = shadowOf(app).getNextStartedActivity();
        assertEquals(FullVideoScreenAdActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("outer_random", opened.getStringExtra("adType"));
        assertEquals(3, PluginManager.getInstance().getDailyCount());

        sendAdAction(app, "out_hot_splash");
        // A scene the config lacks opens nothing and leaves the counter at 3.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(3, PluginManager.getInstance().getDailyCount());
    }

    private static void sendAdAction(Application app, String adType) {
        String packageName = app.getPackageName();
        // The action name is derived from the package name written twice, so it differs per app.
        Intent action = new Intent(ActionHelper.getAction(packageName + packageName));
        action.putExtra("adType", adType);
        LocalBroadcastManager.getInstance(app).sendBroadcast(action);
        // LocalBroadcastManager delivers on the main looper. Idling it runs the receiver before
        // the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
