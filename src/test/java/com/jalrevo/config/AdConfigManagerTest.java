package com.jalrevo.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.jalrevo.AdvertisingDisplayControl;
import com.jalrevo.InitSDK;
import com.jalrevo.admoldelmanager.AdAppApplication;
import com.jalrevo.entity.AdDataBean;
import com.jalrevo.entity.AppAdIdEntity;
import com.jalrevo.mmkv.AdMmkvStorage;
import com.jalrevo.mmkv.MMKVStorageUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * Loading the ad config at the SDK's start (AdAppApplication.init): the in-app config, the
 * out-of-app scenes and the report config are asked of the ad config server with the app's package
 * and an Authorization token; the answers are stored, and the ad network (InitSDK) is started with
 * the app id and key of the answer.
 */
@RunWith(RobolectricTestRunner.class)
public class AdConfigManagerTest {

    @Test
    public void sdkStartLoadsConfigAndStartsAdNetwork() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MMKVStorageUtil.initMMKV(app);
        AdMmkvStorage.clear();
        InitSDK.getInstance().sInit = false;
        StandInServer server = StandInServer.start();
        int asked = server.received("api.adserver.example", "/ad/in/config").size();

        AdAppApplication.init(app);

        waitFor(() -> InitSDK.getInstance().sInit);
        StandInServer.Request request = server.received("api.adserver.example", "/ad/in/config").get(asked);
        assertTrue(request.body, request.body.contains("\"packageName\":\"com.quateto.dtzbs\""));
        assertTrue(request.headers.get("Authorization"), request.headers.get("Authorization").startsWith("101:"));
        String appId = AdMmkvStorage.getString("topon_app_id", "");
        assertTrue(appId, appId.matches("a[0-9a-f]{13}"));
        assertFalse(AdMmkvStorage.getString("topon_app_key", "").isEmpty());
        AppAdIdEntity inApp = AdConfigManager.getInstance().getInAppAdIdEntity();
        assertTrue(inApp.getToponInAppRewardAdId(), inApp.getToponInAppRewardAdId().matches("b[0-9a-f]{13}"));
        assertTrue(AdvertisingDisplayControl.getInstance().getIsAppOpenOutsideAd());
        // The icon type the config sent (isOpenI 0) reads back as stored.
        assertEquals(0, AdvertisingDisplayControl.getInstance().getPtimizeIconType());

        waitFor(() -> !AdMmkvStorage.getString("base_ad_config", "").isEmpty());
        List<AdDataBean> outConfig = new ArrayList<>();
        AdConfigManager.getInstance().getAdConfigList(outConfig::addAll);
        assertEquals("outer_random", outConfig.get(0).getType());
        assertTrue(outConfig.get(0).getAdId().matches("b[0-9a-f]{13}"));

        waitFor(() -> !AdConfigManager.getInstance().getReportConfigPrice().isEmpty());
        assertTrue(AdConfigManager.getInstance().getReportConfigPrice().containsKey(inApp.getToponInAppRewardAdId()));
    }

    /**
     * Runs the main looper until the condition holds, for at most ten seconds.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 60_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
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
