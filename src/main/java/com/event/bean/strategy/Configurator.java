/*
 * Holds a strategy configuration and converts it to and from a JSON string. toJson writes
 * expiredTime, updateTime and a "strategy" array whose entries carry type, category, subCategory,
 * point and the add and reduce string lists. fromJson reads the same keys back into a new
 * Configurator and new Strategy objects. isCachedOut compares updateTime plus expiredTime with
 * System.currentTimeMillis, so both times are read as milliseconds. Both converters return null on
 * null or empty input and on a JSONException, after printing its stack trace.
 */
package com.event.bean.strategy;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 配置器
 */
public class Configurator {

    /**
     * Null until it is set or until fromJson finds a "strategy" array; while it is null, toJson
     * writes no "strategy" key at all.
     */
    private List<Strategy> strategies;
    // 过期时间间隔
    private long expiredTime;
    // 更新时间，是时间戳
    private long updateTime;

    public List<Strategy> getStrategies() {
        return strategies;
    }

    public void setStrategies(List<Strategy> strategies) {
        this.strategies = strategies;
    }

    public long getExpiredTime() {
        return expiredTime;
    }

    public void setExpiredTime(long expiredTime) {
        this.expiredTime = expiredTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Builds one JSON object; a null argument or a JSONException gives null rather than a partial
     * string.
     */
    public static String toJson(Configurator configurator) {
        if (configurator == null) {
            return null;
        }

        try {
            JSONObject strategyJsonObject;
            JSONArray jsonArray;

            JSONObject object = new JSONObject();
            object.put("expiredTime", configurator.getExpiredTime());
            object.put("updateTime", configurator.getUpdateTime());

            List<Strategy> strategies = configurator.getStrategies();
            // Returning here keeps only the two time fields, whereas an empty list still writes
            // "strategy" as [].
            if (strategies == null) {
                return object.toString();
            }

            jsonArray = new JSONArray();
            for (int i = 0; i < strategies.size(); i++) {
                Strategy strategy = strategies.get(i);
                // Null entries are dropped, so the array can be shorter than the list: three
                // strategies with one null give two objects.
                if (strategy == null) {
                    continue;
                }

                strategyJsonObject = new JSONObject();
                strategyJsonObject.put("type", strategy.getType());
                strategyJsonObject.put("category", strategy.getCategory());
                strategyJsonObject.put("subCategory", strategy.getSubCategory());
                strategyJsonObject.put("point", strategy.getPoint());

                // A null add list writes no "add" key, while a list of only empty strings writes
                // an empty array, because empty items are skipped one by one; reduce below follows
                // the same rule.
                if (strategy.getAdd() != null) {
                    List<String> adds = strategy.getAdd();
                    JSONArray addArray = new JSONArray();
                    for (int j = 0; j < adds.size(); j++) {
                        String item = adds.get(j);
                        if (TextUtils.isEmpty(item)) {
                            continue;
                        }
                        addArray.put(item);
                    }

                    strategyJsonObject.put("add", addArray);
                }

                if (strategy.getReduce() != null) {
                    List<String> reduces = strategy.getReduce();
                    JSONArray reduceArray = new JSONArray();
                    for (int j = 0; j < reduces.size(); j++) {
                        String item = reduces.get(j);
                        if (TextUtils.isEmpty(item)) {
                            continue;
                        }
                        reduceArray.put(item);
                    }

                    strategyJsonObject.put("reduce", reduceArray);
                }

                jsonArray.put(strategyJsonObject);
            }

            object.put("strategy", jsonArray);
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Builds a fresh Configurator and copies each key only when it is present, so a missing
     * "expiredTime" or "updateTime" stays 0 and a missing or non-array "strategy" leaves the list
     * null.
     */
    public static Configurator fromJson(final String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }

        try {
            Configurator configurator;
            JSONObject jsonObject = new JSONObject(json);

            configurator = new Configurator();

            if (jsonObject.has("strategy")) {
                JSONObject strategyJsonObject;
                JSONArray strategyJsonArray = jsonObject.optJSONArray("strategy");
                if (strategyJsonArray != null) {
                    List<Strategy> strategies = new ArrayList<>();
                    for (int i = 0; i < strategyJsonArray.length(); i++) {
                        Strategy strategy = new Strategy();
                        // Each element is read as an object, and any field absent from it keeps
                        // the Strategy default.
                        strategyJsonObject = strategyJsonArray.optJSONObject(i);

                        if (strategyJsonObject.has("type")) {
                            strategy.setType(strategyJsonObject.optString("type"));
                        }

                        if (strategyJsonObject.has("category")) {
                            strategy.setCategory(strategyJsonObject.optString("category"));
                        }

                        if (strategyJsonObject.has("subCategory")) {
                            strategy.setSubCategory(strategyJsonObject.optString("subCategory"));
                        }

                        if (strategyJsonObject.has("point")) {
                            strategy.setPoint(strategyJsonObject.optString("point"));
                        }

                        if (strategyJsonObject.has("add")) {
                            JSONArray addJsonArray = strategyJsonObject.optJSONArray("add");
                            if (addJsonArray != null) {
                                List<String> adds = new ArrayList<>();
                                for (int j = 0; j < addJsonArray.length(); j++) {
                                    // Items are kept as read, including empty strings, which
                                    // toJson filters out on the way back.
                                    adds.add(addJsonArray.optString(j));
                                }
                                strategy.setAdd(adds);
                            }
                        }

                        if (strategyJsonObject.has("reduce")) {
                            JSONArray reduceJsonArray = strategyJsonObject.optJSONArray("reduce");
                            if (reduceJsonArray != null) {
                                List<String> reduces = new ArrayList<>();
                                for (int j = 0; j < reduceJsonArray.length(); j++) {
                                    reduces.add(reduceJsonArray.optString(j));
                                }
                                strategy.setReduce(reduces);
                            }
                        }

                        strategies.add(strategy);
                    }

                    configurator.setStrategies(strategies);
                }
            }

            if (jsonObject.has("expiredTime")) {
                configurator.setExpiredTime(jsonObject.optLong("expiredTime"));
            }

            if (jsonObject.has("updateTime")) {
                configurator.setUpdateTime(jsonObject.optLong("updateTime"));
            }

            return configurator;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    // 当前是否过期
    public boolean isCachedOut() {
        // Example: updateTime 1000000 and expiredTime 60000 give 1060000; at now 1060001 the sum
        // is earlier, so the result is true, while at exactly 1060000 it is still false. With both
        // times 0, any real clock reading counts as expired.
        long nowTime = System.currentTimeMillis();

        // 如果"上次更新时间 + 过期时长"小于(早于)"当前时间"，表示本地缓存已经过期
        if ((this.updateTime + this.expiredTime) < nowTime) {
            return true;
        }

        return false;
    }
}
