package com.event.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.os.Build;

import com.event.utils.ShareUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/**
 * The body of an event report: app, device, environment and security values read from the host,
 * sent under the short keys that Constant's JSONField names, and cached in ShareUtil.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestInfoTest {

    @Test
    public void reportBodyCarriesHostValuesUnderTheShortKeys() throws Exception {
        StandInServer.start();
        Application app = RuntimeEnvironment.getApplication();
        RequestInfo.getInstance().init(app);
        JSONObject body = RequestInfo.getInstance().createRequestJson();

        assertEquals(app.getPackageName(), body.getString("pkgName"));
        // Only the short key is sent; the long name is absent from the body.
        assertFalse(body.has("packageName"));
        assertEquals(Build.VERSION.RELEASE, body.getString("deVersion"));
        assertEquals("android", body.getString("deOs"));
        // secret must be filled in, and deviceNo carries the same value.
        assertFalse(body.getString("secret").isEmpty());
        assertEquals(body.getString("secret"), body.getString("deviceNo"));
        // Read once, kept for the next five minutes.
        assertEquals(app.getPackageName(), ShareUtil.getInstance(app).getParam("packageName"));
    }
}
