/*
 * Describes one event: a request id used as sessionID, an action name, an optional code, a
 * creation time in milliseconds as text, optional extra text and an optional listener. The public
 * genEvent overloads create a new id with SystemUtil.createRequestId and take the current time,
 * always leave eventCode null, and pass everything to the private six-argument version. toJson and
 * fromJson convert the five text fields to and from a JSON object. The listener is never
 * serialized, so an instance rebuilt by fromJson has none.
 */
package com.event.bean.event;

import android.text.TextUtils;

import com.event.EventListener;
import com.event.utils.SystemUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class EventInfo {

    private String sessionID;
    private String eventCode;
    private String extra;
    private String eventTime;
    private String eventAction;
    private EventListener eventListener;


    public EventInfo(String sessionID, String eventAction, String eventCode, String eventTime, String extra, EventListener eventListener) {
        this.sessionID = sessionID;
        this.eventAction = eventAction;
        this.eventCode = eventCode;
        this.eventTime = eventTime;
        this.extra = extra;
        this.eventListener = eventListener;
    }

    /**
     * Used by fromJson, which then sets only the fields present in the JSON; all fields start
     * null.
     */
    public EventInfo() {

    }

    public static EventInfo genEvent(String eventAction){
        // Example: genEvent("open") gives a new sessionID, eventTime set to the current
        // millisecond count as text, and null code, extra and listener.
        return genEvent(SystemUtil.createRequestId(), eventAction, null, String.valueOf(System.currentTimeMillis()), null, null);
    }

    public static EventInfo genEvent(String eventAction, EventListener eventListener){
        return genEvent(SystemUtil.createRequestId(), eventAction, null, String.valueOf(System.currentTimeMillis()), null, eventListener);
    }

    public static EventInfo genEvent(String eventAction, String extra, EventListener eventListener){
        return genEvent(SystemUtil.createRequestId(), eventAction, null, String.valueOf(System.currentTimeMillis()), extra, eventListener);
    }

    /**
     * Every public overload funnels here so that field order and defaults are set in one place.
     */
    private static EventInfo genEvent(String sessionID, String eventAction, String eventCode, String eventTime, String extra, EventListener eventListener){
        return new EventInfo(sessionID, eventAction, eventCode, eventTime, extra, eventListener);
    }

    /**
     * JSONObject.put with a null value removes the key, so null fields such as the eventCode left
     * by genEvent are left out of the output instead of being written as JSON null.
     */
    public static String toJson(EventInfo info) {
        if (info == null) {
            return null;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("sessionID", info.getSessionID());
            jsonObject.put("eventAction", info.getEventAction());
            jsonObject.put("eventCode", info.getEventCode());
            jsonObject.put("eventTime", info.getEventTime());
            jsonObject.put("extra", info.getExtra());

            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * Returns null for empty text or malformed JSON. Keys missing from the object leave their
     * field null, and eventListener is always null because toJson never writes it.
     */
    public static EventInfo fromJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            EventInfo info = new EventInfo();

            if (jsonObject.has("sessionID")) {
                info.setSessionID(jsonObject.optString("sessionID"));
            }

            if (jsonObject.has("eventAction")) {
                info.setEventAction(jsonObject.optString("eventAction"));
            }

            if (jsonObject.has("eventCode")) {
                info.setEventCode(jsonObject.optString("eventCode"));
            }

            if (jsonObject.has("eventTime")) {
                info.setEventTime(jsonObject.optString("eventTime"));
            }

            if (jsonObject.has("extra")) {
                info.setExtra(jsonObject.optString("extra"));
            }

            return info;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

    }

    public String getSessionID() {
        return sessionID;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }

    public String getEventCode() {
        return eventCode;
    }

    public void setEventCode(String eventCode) {
        this.eventCode = eventCode;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getEventTime() {
        return eventTime;
    }

    public void setEventTime(String eventTime) {
        this.eventTime = eventTime;
    }

    public String getEventAction() {
        return eventAction;
    }

    public void setEventAction(String eventAction) {
        this.eventAction = eventAction;
    }

    /**
     * The listener exists only in memory on the instance built by genEvent or the constructor, and
     * setting it has no effect on toJson output.
     */
    public EventListener getEventListener() {
        return eventListener;
    }

    public void setEventListener(EventListener eventListener) {
        this.eventListener = eventListener;
    }
}
