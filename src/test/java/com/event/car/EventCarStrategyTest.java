package com.event.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.event.EventInit;
import com.event.bean.event.EventDatabase;
import com.event.bean.event.EventInfo;
import com.event.bean.strategy.Configurator;
import com.event.bean.strategy.Strategy;
import com.event.database.DaoManager;
import com.event.manager.ConfiguratorManager;
import com.event.utils.ShareUtil;
import com.valvavo.android.answer.AppHost;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import standin.EventRoutes;
import standin.StandInServer;

/**
 * The configurator's strategies that route the reports (ConfiguratorManager, read by EventCar and
 * HttpCar). While fresh, an event strategy takes an instant event off the wire and keeps it for
 * the delayed upload, and an http strategy holds the delayed upload back; once out of date
 * (updateTime + expiredTime passed) they count for nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppHost.class)
public class EventCarStrategyTest {

    /**
     * This serves as both the expiry span and the age of a stale configurator. An update 2 hours
     * back with a 1-hour span is out of date.
     */
    private static final long HOUR = 60 * 60 * 1000L;
    private StandInServer server;
    private Application app;

    @Before
    public void setUp() {
        server = StandInServer.start();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void eventStrategyMovesAnInstantEventToTheDelayedUploadWhileFresh() throws Exception {
        // Fresh strategies: the instant one reduces restart_app_event out of instant reports, and
        // the delay one adds it to delayed ones.
        storeConfigurator(System.currentTimeMillis(),
                strategy("event", "action", "instant", null, Collections.singletonList("restart_app_event")),
                strategy("event", "action", "delay", Collections.singletonList("restart_app_event"), null));
        EventInfo moved = EventInfo.genEvent("restart_app_event", null);
        EventInit.getInstance().getEventCar().send(moved);
        long deadline = System.currentTimeMillis() + 60_000;
        // The moved event either still sits in the database or has already gone out with the
        // delayed upload. Either way it left the instant path.
        while (row(moved) == null && delayed(moved) == null) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("the moved event was neither kept nor uploaded later");
            }
            Thread.sleep(20);
        }
        // This is checked after the wait: the event never reached the instant collector.
        assertNull(instant(moved));

        // Updated 2 hours ago with an hour's expiry, this strategy counts for nothing, so the
        // event goes out instantly.
        storeConfigurator(System.currentTimeMillis() - 2 * HOUR,
                strategy("event", "action", "instant", null, Collections.singletonList("restart_app_event")));
        EventInfo sent = EventInfo.genEvent("restart_app_event", null);
        EventInit.getInstance().getEventCar().send(sent);
        deadline = System.currentTimeMillis() + 60_000;
        while (instant(sent) == null) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("an out-of-date strategy still held the event back");
            }
            Thread.sleep(20);
        }
        // Once sent instantly, the event is not kept in the database.
        assertNull(row(sent));
    }

    @Test
    public void httpStrategyHoldsTheDelayedUploadBackWhileFresh() throws Exception {
        // While fresh, an http strategy that reduces http_event_delay_report holds back the
        // delayed upload.
        storeConfigurator(System.currentTimeMillis(),
                strategy("http", "action", null, null, Collections.singletonList("http_event_delay_report")));
        // A delayed event, which is kept in the database until uploaded.
        EventInfo kept = EventInfo.genEvent("app_use_protect_activation", null);
        EventInit.getInstance().getEventCar().send(kept);
        long deadline = System.currentTimeMillis() + 60_000;
        while (row(kept) == null) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("the delayed event was not kept");
            }
            Thread.sleep(20);
        }
        // The upload is held back: nothing reaches the delayed collector and the row stays.
        EventInit.getInstance().getEventCar().uploadFromDatabase();
        assertNull(delayed(kept));
        assertNotNull(row(kept));

        storeConfigurator(System.currentTimeMillis() - 2 * HOUR,
                strategy("http", "action", null, null, Collections.singletonList("http_event_delay_report")));
        // With the strategy stale, the same upload goes out and the row is removed.
        EventInit.getInstance().getEventCar().uploadFromDatabase();
        assertEquals(kept.getEventAction(), delayed(kept).getString("eventAction"));
        assertNull(row(kept));
    }

    /** Stores a configurator updated at updateTime that stays good for an hour, and loads it. */
    private void storeConfigurator(long updateTime, Strategy... strategies) {
        Configurator configurator = new Configurator();
        configurator.setUpdateTime(updateTime);
        configurator.setExpiredTime(HOUR);
        configurator.setStrategies(Arrays.asList(strategies));
        ShareUtil.getInstance(app).setParam("configurator", Configurator.toJson(configurator));
        // The configurator is reloaded after storing, so the manager reads this one rather than
        // the previous step's.
        ConfiguratorManager.getInstance().init(app);
    }

    private static Strategy strategy(String category, String subCategory, String type,
                                     List<String> add, List<String> reduce) {
        Strategy strategy = new Strategy();
        strategy.setCategory(category);
        strategy.setSubCategory(subCategory);
        strategy.setType(type);
        strategy.setAdd(add);
        strategy.setReduce(reduce);
        return strategy;
    }

    private JSONObject instant(EventInfo event) throws Exception {
        return find(EventRoutes.reports(server, EventRoutes.INSTANT_HOST, "/events/report"), event);
    }

    private JSONObject delayed(EventInfo event) throws Exception {
        return find(EventRoutes.reports(server, EventRoutes.DELAY_HOST, "/events/delayreport"), event);
    }

    private static JSONObject find(JSONArray reports, EventInfo event) throws Exception {
        for (int i = 0; i < reports.length(); i++) {
            Object report = reports.get(i);
            // A report is one event or an array of them. A single event is wrapped so both are
            // searched alike.
            JSONArray events = report instanceof JSONArray ? (JSONArray) report : new JSONArray().put(report);
            for (int j = 0; j < events.length(); j++) {
                // Matching by sessionID tells apart the two restart_app_event events sent in one
                // test.
                if (event.getSessionID().equals(events.getJSONObject(j).optString("sessionID"))) {
                    return events.getJSONObject(j);
                }
            }
        }
        return null;
    }

    private EventDatabase row(EventInfo event) throws Exception {
        for (EventDatabase row : DaoManager.getInstance(app).queryTopMore()) {
            // Rows hold the event as JSON text, so the sessionID is read from inside it.
            if (event.getSessionID().equals(new JSONObject(row.getEventJson()).optString("sessionID"))) {
                return row;
            }
        }
        return null;
    }
}
