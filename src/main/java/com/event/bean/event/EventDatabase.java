/*
 * Pairs an event's JSON text with the id it was inserted under and converts between that pair and
 * JSON. fromJson and the single-item toJson round-trip the two fields under the keys insertId and
 * eventJson. The list toJson builds an upload array from each item's own event JSON and stamps it
 * with the id as "seq" plus an "alive_time" string.
 */
package com.event.bean.event;

import android.text.TextUtils;

import com.jalrevo.mmkv.AdMmkvStorage;
import com.event.utils.EventDateUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventDatabase {
    private long insertId;
    private String eventJson;

    public long getInsertId() {
        return insertId;
    }

    public void setInsertId(long insertId) {
        this.insertId = insertId;
    }

    public String getEventJson() {
        return eventJson;
    }

    public void setEventJson(String eventJson) {
        this.eventJson = eventJson;
    }

    /**
     * Returns null for empty text or malformed JSON; absent keys leave insertId at 0 and eventJson
     * null.
     */
    public static EventDatabase fromJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            EventDatabase data = new EventDatabase();
            if (jsonObject.has("insertId")) {
                data.setInsertId(jsonObject.optLong("insertId"));
            }

            if (jsonObject.has("eventJson")) {
                data.setEventJson(jsonObject.optString("eventJson"));
            }

            return data;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

    }

    public static String toJson(EventDatabase info) {
        if (info == null) {
            return null;
        }

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("insertId", info.getInsertId());
            jsonObject.put("eventJson", info.getEventJson());
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * Items with empty eventJson, or whose eventJson is not a JSON object, are skipped; an empty
     * list or one where every item is skipped gives "[]".
     */
    public static String toJson(List<EventDatabase> list) {
        if (list == null) {
            return null;
        }

        JSONArray jsonArray = new JSONArray();
        for (EventDatabase item : list) {
            String itemContent = item.getEventJson();
            if (TextUtils.isEmpty(itemContent)) {
                continue;
            }

            try {
                JSONObject jsonObject = new JSONObject(itemContent);
                jsonObject.put("seq", item.getInsertId());
                // alive_time is EventDateUtils.getDateTimeLong minus the stored keep_alive_time (0
                // when unset), written as text; for example 5000 and 2000 give "3000". Both values
                // are read again for each item.
                jsonObject.put("alive_time", "" + (EventDateUtils.getDateTimeLong() - AdMmkvStorage.getLong("keep_alive_time", 0L)));
                jsonArray.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonArray.toString();
    }
}
