/*
 * Keeps one process-wide Configurator, parsed from a JSON string saved through ShareUtil, and
 * returns filtered lists of its Strategy entries. init reads the saved string. If that string is
 * empty, init calls initFromInternet. Otherwise it parses the string and also calls
 * initFromInternet when the parsed configuration reports isCachedOut. The getters narrow the list
 * in steps, comparing case-insensitively: first by category ("http" or "event"), then by
 * subcategory ("action" or "param"), and for event action and param lists also by type ("instant"
 * or "delay"). Until init has set a configuration, every getter returns null.
 */
package com.event.manager;

import android.content.Context;
import android.text.TextUtils;

import com.event.bean.strategy.Configurator;
import com.event.bean.strategy.Strategy;
import com.event.utils.ShareUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfiguratorManager {

    /**
     * Shared by all getters and written only by initFromLocal; it stays null until a saved string
     * has been parsed.
     */
    private Configurator sConfigurator;

    /**
     * volatile makes the double-checked locking in getInstance hand other threads a fully
     * constructed instance.
     */
    private volatile static ConfiguratorManager sInstance;

    private ConfiguratorManager() {
    }

    public static ConfiguratorManager getInstance() {
        if (sInstance == null) {
            synchronized (ConfiguratorManager.class) {
                // Checked again inside the lock so that two threads that both saw null still
                // create only one instance.
                if (sInstance == null) {
                    sInstance = new ConfiguratorManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Returns the raw configuration, which may be null or cached out, without the isCachedOut
     * check that the strategy getters apply.
     */
    public Configurator getsConfigurator() {
        return sConfigurator;
    }

    public void init(Context context) {
        String configurator = ShareUtil.getInstance(context.getApplicationContext()).getConfigurator();
        // A null or empty saved string means nothing has been stored, so there is nothing to parse
        // locally.
        if (TextUtils.isEmpty(configurator)) {
            initFromInternet(context);
        } else {
            initFromLocal(context, configurator);
        }
    }

    private void initFromInternet(Context context) {
    }

    private void initFromLocal(Context context, String configurator) {
        // The field is assigned before the null check, so a string that fails to parse clears any
        // configuration set by an earlier init.
        sConfigurator = Configurator.fromJson(configurator);

        if (sConfigurator == null) {
            return;
        }

        // A cached-out configuration stays in the field while initFromInternet is called, but the
        // strategy getters still return null for it because they check isCachedOut themselves.
        if (sConfigurator.isCachedOut()) {
            initFromInternet(context);
        }
    }

    /**
     * Unwraps the "data" member of a JSON envelope: {"data":"x"} gives "x", and a non-string value
     * comes back as its JSON text. It returns null for empty input, malformed JSON or a missing
     * "data" key.
     */
    private String filterData(String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }

        try {
            JSONObject jsonObject = new JSONObject(data);
            if (jsonObject.has("data")) {
                return jsonObject.optString("data");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Returns null, not an empty list, when there is no configuration, when it is cached out, or
     * when its strategy list is null. Otherwise it returns a new list, in the original order, of
     * the non-null entries whose category is "http" in any case. For example, categories ["HTTP",
     * "event", null] keep only the first entry.
     */
    public List<Strategy> getHttpStrategies() {
        if (sConfigurator == null) {
            return null;
        }

        if (sConfigurator.isCachedOut()) {
            return null;
        }

        if (sConfigurator.getStrategies() == null) {
            return null;
        }

        List<Strategy> dataResult = new ArrayList<>();
        for (Strategy data : sConfigurator.getStrategies()) {
            if (data == null) {
                continue;
            }

            String category = data.getCategory();

            if (TextUtils.isEmpty(category)) {
                continue;
            }

            if (!"http".equalsIgnoreCase(category)) {
                continue;
            }

            dataResult.add(data);
        }

        return dataResult;
    }

    /**
     * Narrows getHttpStrategies to subcategory "action" in any case. A null from the parent is
     * passed through, and otherwise the result is a new list that may be empty.
     */
    public List<Strategy> getHttpActionStrategies() {
        List<Strategy> stratgies = getHttpStrategies();

        if (stratgies == null) {
            return null;
        }

        List<Strategy> dataResult = new ArrayList<>();
        for (Strategy data : stratgies) {
            if (data == null) {
                continue;
            }

            String subcategory = data.getSubCategory();

            if (TextUtils.isEmpty(subcategory)) {
                continue;
            }

            if (!"action".equalsIgnoreCase(subcategory)) {
                continue;
            }

            dataResult.add(data);
        }

        return dataResult;
    }

    /**
     * Same as the action variant, but keeps subcategory "param"; an entry with an empty
     * subcategory is in neither list.
     */
    public List<Strategy> getHttpParamStrategies() {
        List<Strategy> stratgies = getHttpStrategies();

        if (stratgies == null) {
            return null;
        }

        List<Strategy> dataResult = new ArrayList<>();
        for (Strategy data : stratgies) {
            if (data == null) {
                continue;
            }

            String subcategory = data.getSubCategory();

            if (TextUtils.isEmpty(subcategory)) {
                continue;
            }

            if (!"param".equalsIgnoreCase(subcategory)) {
                continue;
            }

            dataResult.add(data);
        }

        return dataResult;
    }

    /**
     * Applies the same null and isCachedOut checks as getHttpStrategies, but keeps category
     * "event", so a Strategy with category "Event" lands here and one with "http" does not.
     */
    public List<Strategy> getEventStrategies() {
        if (sConfigurator == null) {
            return null;
        }

        if (sConfigurator.isCachedOut()) {
            return null;
        }

        if (sConfigurator.getStrategies() == null) {
            return null;
        }

        List<Strategy> dataResult = new ArrayList<>();
        for (Strategy data : sConfigurator.getStrategies()) {
            if (data == null) {
                continue;
            }

            String category = data.getCategory();

            if (TextUtils.isEmpty(category)) {
                continue;
            }

            if (!"event".equalsIgnoreCase(category)) {
                continue;
            }

            dataResult.add(data);
        }

        return dataResult;
    }

    /**
     * Second level for events: keeps subcategory "action" from getEventStrategies and passes its
     * null result through unchanged.
     */
    public List<Strategy> getEventActionStrategies() {
        List<Strategy> strategies = getEventStrategies();

        if (strategies == null) {
            return null;
        }

        List<Strategy> dataResult = new ArrayList<>();
        for (Strategy data : strategies) {
            if (data == null) {
                continue;
            }

            String subcategory = data.getSubCategory();

            if (TextUtils.isEmpty(subcategory)) {
                continue;
            }

            if (!"action".equalsIgnoreCase(subcategory)) {
                continue;
            }

            dataResult.add(data);
        }

        return dataResult;
    }

    /**
     * Second level for events: keeps subcategory "param", mirroring getEventActionStrategies.
     */
    public List<Strategy> getEventParamStrategies() {
        List<Strategy> strategies = getEventStrategies();

        if (strategies == null) {
            return null;
        }

        List<Strategy> dataResult = new ArrayList<>();
        for (Strategy data : strategies) {
            if (data == null) {
                continue;
            }

            String subcategory = data.getSubCategory();

            if (TextUtils.isEmpty(subcategory)) {
                continue;
            }

            if (!"param".equalsIgnoreCase(subcategory)) {
                continue;
            }

            dataResult.add(data);
        }

        return dataResult;
    }

    /**
     * Three filters in a row. A Strategy with category "Event", subcategory "ACTION" and type
     * "instant" is kept. With type "delay" it appears in getEventActionDelayStrategies instead,
     * and with an empty type it appears in neither.
     */
    public List<Strategy> getEventActionInstantStrategies() {
        List<Strategy> strategies = getEventActionStrategies();

        if (strategies == null) {
            return null;
        }

        List<Strategy> dataResult = new ArrayList<>();
        for (Strategy data : strategies) {
            if (data == null) {
                continue;
            }

            String type = data.getType();

            if (TextUtils.isEmpty(type)) {
                continue;
            }

            if (!"instant".equalsIgnoreCase(type)) {
                continue;
            }

            dataResult.add(data);
        }

        return dataResult;
    }

    /**
     * Event, then "param", then type "instant". A null at any earlier level comes back as null.
     */
    public List<Strategy> getEventParamInstantStrategies() {
        List<Strategy> strategies = getEventParamStrategies();

        if (strategies == null) {
            return null;
        }

        List<Strategy> dataResult = new ArrayList<>();
        for (Strategy data : strategies) {
            if (data == null) {
                continue;
            }

            String type = data.getType();

            if (TextUtils.isEmpty(type)) {
                continue;
            }

            if (!"instant".equalsIgnoreCase(type)) {
                continue;
            }

            dataResult.add(data);
        }

        return dataResult;
    }

    /**
     * Event, then "action", then type "delay", so it never overlaps with
     * getEventActionInstantStrategies.
     */
    public List<Strategy> getEventActionDelayStrategies() {
        List<Strategy> strategies = getEventActionStrategies();

        if (strategies == null) {
            return null;
        }

        List<Strategy> dataResult = new ArrayList<>();
        for (Strategy data : strategies) {
            if (data == null) {
                continue;
            }

            String type = data.getType();

            if (TextUtils.isEmpty(type)) {
                continue;
            }

            if (!"delay".equalsIgnoreCase(type)) {
                continue;
            }

            dataResult.add(data);
        }

        return dataResult;
    }

    /**
     * Event, then "param", then type "delay", the counterpart of getEventParamInstantStrategies.
     */
    public List<Strategy> getEventParamDelayStrategies() {
        List<Strategy> strategies = getEventParamStrategies();

        if (strategies == null) {
            return null;
        }

        List<Strategy> dataResult = new ArrayList<>();
        for (Strategy data : strategies) {
            if (data == null) {
                continue;
            }

            String type = data.getType();

            if (TextUtils.isEmpty(type)) {
                continue;
            }

            if (!"delay".equalsIgnoreCase(type)) {
                continue;
            }

            dataResult.add(data);
        }

        return dataResult;
    }
}
