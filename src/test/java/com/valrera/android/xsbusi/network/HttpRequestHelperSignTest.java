package com.valrera.android.xsbusi.network;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The signature of the requests to the app's server, as HttpRequestHelper.getSign makes it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpRequestHelperSignTest {

    /**
     * The timestamp joins the parameters as one more key and sorts by name among them; values go
     * in as their text, so "1.20" keeps its zero.
     */
    @Test
    public void signIsTheMd5OfTheParametersSortedByNameWithTheTimestamp() {
        // MD5 of "amount1.20timestamp1700000000000titleCount3"
        assertEquals("672f5f371a46b9015bc675d52ae2999d",
                HttpRequestHelper.getSign("{\"titleCount\":3,\"amount\":\"1.20\"}", 1700000000000L));
        // Input that is not JSON gives a fixed sign rather than an exception.
        assertEquals("wszbd", HttpRequestHelper.getSign("not json", 1L));
    }
}
