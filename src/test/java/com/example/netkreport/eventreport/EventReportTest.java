package com.example.netkreport.eventreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.event.EventInit;
import com.event.bean.event.EventDatabase;
import com.event.database.DaoManager;
import com.valvavo.android.answer.AppHost;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.EventRoutes;
import standin.StandInServer;

/**
 * Event reports as the app's start starts them: the start's instant reports (the first activation
 * and the restart) go straight to the instant collector, encrypted, with the region the IP lookup
 * gave; a delayed report (the protect activation) is kept in the event database, goes out with the
 * delayed upload, and leaves the database once the collector has answered 200.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppHost.class)
public class EventReportTest {

    private static final String INSTANT = "/events/report";
    private static final String DELAYED = "/events/delayreport";

    @Test
    public void instantReportReachesTheCollectorAndDelayedOneWaitsInTheDatabase() throws Exception {
        StandInServer server = StandInServer.start();
        Application app = RuntimeEnvironment.getApplication();

        // The first start reports the activation and the first restart.
        JSONObject activation = await(server, EventRoutes.INSTANT_HOST, INSTANT, 0, "eventAction", "app_use_first_activation");
        assertTrue(new JSONObject(activation.getString("extra")).getLong("firstActivationTime") > 0);
        JSONObject instant = await(server, EventRoutes.INSTANT_HOST, INSTANT, 0, "eventAction", "restart_app_event");
        // The first start counts as restart number 1.
        assertEquals(1, new JSONObject(instant.getString("extra")).getInt("restartAppTimes"));
        assertEquals(app.getPackageName(), instant.getString("pkgName"));
        assertEquals(EventInit.getInstance().getSecret(), instant.getString("secret"));
        // The address and region come from the IP lookup, asked before the first report.
        assertEquals(1, server.received(EventRoutes.IP_HOST, "/cityjson").size());
        assertEquals("127.0.0.1", instant.getString("ip"));
        assertEquals("00", instant.getString("provinceId"));

        DelayedTimeEventReportUtils.ProtectActivation();
        EventDatabase row = awaitRow("app_use_protect_activation");
        String session = new JSONObject(row.getEventJson()).getString("sessionID");
        assertTrue(new JSONObject(new JSONObject(row.getEventJson()).getString("extra")).has("protect_time"));
        // The protect activation never reaches the instant collector; it only waits in the
        // database.
        assertNull(find(EventRoutes.reports(server, EventRoutes.INSTANT_HOST, INSTANT), 0, "sessionID", session));

        EventInit.getInstance().getEventCar().uploadFromDatabase();
        JSONObject delayed = await(server, EventRoutes.DELAY_HOST, DELAYED, 0, "sessionID", session);
        // The upload's seq carries the row's insert id, tying the report to the row.
        assertEquals(row.getInsertId(), delayed.getLong("seq"));
        // The row is gone only after the collector answered the upload.
        assertNull(row("app_use_protect_activation"));
    }

    /** The first event whose key is value among the reports on host and path, after the first skipped. */
    public static JSONObject await(StandInServer server, String host, String path, int skipped, String key, String value) throws Exception {
        long deadline = System.currentTimeMillis() + 60_000;
        while (System.currentTimeMillis() < deadline) {
            // Reports are read afresh on each pass, so ones that arrive while waiting are found.
            JSONObject event = find(EventRoutes.reports(server, host, path), skipped, key, value);
            if (event != null) {
                return event;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no report with " + key + " " + value + " on " + host + path);
    }

    /** Reports are single events (instant) or arrays of them (delayed). */
    private static JSONObject find(JSONArray reports, int skipped, String key, String value) throws Exception {
        // skipped lets a caller ignore reports received before a given count.
        for (int i = skipped; i < reports.length(); i++) {
            Object report = reports.get(i);
            // A single event is wrapped so both report shapes are searched the same way.
            JSONArray events = report instanceof JSONArray ? (JSONArray) report : new JSONArray().put(report);
            for (int j = 0; j < events.length(); j++) {
                if (value.equals(events.getJSONObject(j).optString(key))) {
                    return events.getJSONObject(j);
                }
            }
        }
        return null;
    }

    private static EventDatabase awaitRow(String action) throws Exception {
        long deadline = System.currentTimeMillis() + 60_000;
        while (System.currentTimeMillis() < deadline) {
            EventDatabase row = row(action);
            if (row != null) {
                return row;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no " + action + " row in the event database");
    }

    private static EventDatabase row(String action) throws Exception {
        for (EventDatabase row : DaoManager.getInstance(RuntimeEnvironment.getApplication()).queryTopMore()) {
            if (action.equals(new JSONObject(row.getEventJson()).optString("eventAction"))) {
                return row;
            }
        }
        return null;
    }
}
