/*
 * Keeps three in-memory lists of event action names: every enabled event, those sent at once, and
 * those stored for delayed upload. EventCar dispatches only names found in the first list, and
 * uses the other two to pick a path.
 */
package com.event.car;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class EventManager {

    private static volatile EventManager mInstance = null;

    /**
     * A name must be added here as well as to an instant or delay list to be dispatched, because
     * the lists are not linked.
     */
    private final List<String> allEventNames;
    private final List<String> instantEventNames;
    private final List<String> delayEventNames;

    public static EventManager getInstance() {
        if (mInstance == null) {
            synchronized (EventManager.class) {
                if (mInstance == null) {
                    mInstance = new EventManager();
                }
            }
        }
        return mInstance;
    }

    private EventManager() {
        allEventNames = new ArrayList<>();
        instantEventNames = new ArrayList<>();
        delayEventNames = new ArrayList<>();
    }

    /**
     * Returns the live list itself, so callers share it and any change they make is seen by the
     * dispatch checks.
     */
    public List<String> getAllEventNames() {
        return allEventNames;
    }

    public List<String> getInstantEventNames() {
        return instantEventNames;
    }

    public List<String> getDelayEventNames() {
        return delayEventNames;
    }

    /**
     * Empty names and exact duplicates are ignored; the check is case-sensitive, so "Login" and
     * "login" are both kept. The instant and delay adders below follow the same rule.
     */
    public void addEvent(String action) {
        if (TextUtils.isEmpty(action)) {
            return;
        }

        if (allEventNames.contains(action)) {
            return;
        }

        allEventNames.add(action);
    }

    public void addInstantEvent(String action) {
        if (TextUtils.isEmpty(action)) {
            return;
        }

        if (instantEventNames.contains(action)) {
            return;
        }

        instantEventNames.add(action);
    }

    public void addDelayEvent(String action) {
        if (TextUtils.isEmpty(action)) {
            return;
        }

        if (delayEventNames.contains(action)) {
            return;
        }

        delayEventNames.add(action);
    }
}
