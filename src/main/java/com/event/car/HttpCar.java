/*
 * Decides, from strategies held by ConfiguratorManager, whether a named HTTP call may be sent and
 * which fields its request JSON carries. A singleton is built once with the application context,
 * and building it initialises RequestInfo, which later creates every request JSON. checkHttpAction
 * and getHttpParam first pass a name through the same gate: it must be non-empty, be in
 * HttpManager's name set, and base strategies must exist. They then try exact, prefix and wildcard
 * matching in that order, and the first tier that matches decides. getHttpParam passes the chosen
 * add and reduce lists to createRequestJson, which edits the default JSON from
 * RequestInfo.createRequestJsonHttp.
 */
package com.event.car;

import android.content.Context;
import android.text.TextUtils;

import com.event.bean.RequestInfo;
import com.event.bean.strategy.Strategy;
import com.event.manager.ConfiguratorManager;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpCar {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private volatile static HttpCar mInstance = null;

    private HttpCar(Context context) {
        // Only the first caller's context is used, and only its application context is kept;
        // contexts passed on later calls are ignored.
        Context ctx = context.getApplicationContext();
        RequestInfo.getInstance().init(ctx);
    }

    /**
     * The unlocked null check skips synchronisation once the instance exists, and the second check
     * inside the lock stops two racing threads from both constructing it.
     */
    public static HttpCar getInstance(Context context) {
        if (null == mInstance) {
            synchronized (HttpCar.class) {
                if (null == mInstance) {
                    mInstance = new HttpCar(context);
                }
            }
        }
        return mInstance;
    }

    /**
     * http接口是否允许请求（未被策略限制）
     */
    public boolean checkHttpAction(String name) {
        // An empty name is never restricted.
        if (TextUtils.isEmpty(name)) {
            return true;
        }

        // 不包含任何http
        if (!HttpManager.getInstance().getAllHttpNames().contains(name)) {
            return true;
        }

        // Base strategies act as a master switch: if none are present, no HttpAction rule is
        // consulted and every name is allowed.
        List<Strategy> baseAll = ConfiguratorManager.getInstance().getHttpStrategies();
        // 未下发Base
        if (null == baseAll || baseAll.size() <= 0) {
            return true;
        }

        List<Strategy> httpActionAll = ConfiguratorManager.getInstance().getHttpActionStrategies();
        // 未下发HttpAction
        if (null == httpActionAll || httpActionAll.size() <= 0) {
            return true;
        }

        boolean result;
        // event精准匹配
        result = true;
        // This is the exact tier, and it is case-insensitive. A reduce entry equal to the name in
        // any strategy blocks the call. For example, reduce ["login"] with name "LOGIN" returns
        // false.
        for (Strategy strategy : httpActionAll) {
            if (null == strategy) {
                continue;
            }
            List<String> reduce = strategy.getReduce();
            if (null == reduce) {
                continue;
            }
            for (String item : reduce) {
                if (TextUtils.isEmpty(item)) {
                    continue;
                }
                if (item.equalsIgnoreCase(name)) {
                    result = false;
                    break;
                }
            }
            if (!result) {
                break;
            }
        }
        if (!result) {
            return false;
        }

        // event模糊匹配
        result = true;
        // This is the prefix tier, and it is case-sensitive. For example, reduce ["user/"] blocks
        // "user/info". Empty entries are skipped here because every string starts with "", and
        // they are handled by the wildcard tier below.
        for (Strategy strategy : httpActionAll) {
            if (null == strategy) {
                continue;
            }
            List<String> reduce = strategy.getReduce();
            if (null == reduce) {
                continue;
            }
            for (String item : reduce) {
                if (TextUtils.isEmpty(item)) {
                    continue;
                }
                if (name.startsWith(item)) {
                    result = false;
                    break;
                }
            }
            if (!result) {
                break;
            }
        }
        if (!result) {
            return false;
        }

        // event全部匹配（空值或*）
        result = true;
        for (Strategy strategy : httpActionAll) {
            if (null == strategy) {
                continue;
            }
            List<String> reduce = strategy.getReduce();
            if (null == reduce) {
                continue;
            }
            for (String item : reduce) {
                // An empty or "*" entry in any strategy's reduce list blocks every name that
                // reaches this point.
                if (TextUtils.isEmpty(item) || item.equalsIgnoreCase("*")) {
                    result = false;
                    break;
                }
            }
            if (!result) {
                break;
            }
        }
        // The result is true only when none of the three tiers matched.
        return result;
    }

    /**
     * 获取http请求策略
     */
    public JSONObject getHttpParam(String name) {
        // An empty name, an unknown name, missing base strategies and missing param strategies all
        // return the unmodified default JSON.
        if (TextUtils.isEmpty(name)) {
            return RequestInfo.getInstance().createRequestJsonHttp(name);
        }

        // 不包含任何http
        if (!HttpManager.getInstance().getAllHttpNames().contains(name)) {
            return RequestInfo.getInstance().createRequestJsonHttp(name);
        }

        List<Strategy> baseAll = ConfiguratorManager.getInstance().getHttpStrategies();
        // 未下发Base
        if (null == baseAll || baseAll.size() <= 0) {
            return RequestInfo.getInstance().createRequestJsonHttp(name);
        }

        List<Strategy> httpParamAll = ConfiguratorManager.getInstance().getHttpParamStrategies();
        if (null == httpParamAll || httpParamAll.size() <= 0) {
            return RequestInfo.getInstance().createRequestJsonHttp(name);
        }
        List<String> add = null;
        List<String> reduce = null;
        // 策略精准匹配
        for (Strategy strategy : httpParamAll) {
            if (null == strategy) {
                continue;
            }
            String point = strategy.getPoint();
            if (TextUtils.isEmpty(point)) {
                continue;
            }
            if (point.equalsIgnoreCase(name)) {
                add = strategy.getAdd();
                reduce = strategy.getReduce();
                break;
            }
        }
        // A matched strategy whose add and reduce lists are both null leaves both lists null, so
        // lookup falls through to the next tier as if nothing had matched.
        if (null != add || null != reduce) {
            return createRequestJson(name, add, reduce);
        }

        // 策略模糊匹配
        for (Strategy strategy : httpParamAll) {
            if (null == strategy) {
                continue;
            }
            String point = strategy.getPoint();
            if (TextUtils.isEmpty(point)) {
                continue;
            }
            if (name.startsWith(point)) {
                add = strategy.getAdd();
                reduce = strategy.getReduce();
                break;
            }
        }
        if (null != add || null != reduce) {
            return createRequestJson(name, add, reduce);
        }

        // 策略全部匹配
        for (Strategy strategy : httpParamAll) {
            if (null == strategy) {
                continue;
            }
            // An empty or "*" point is the catch-all default that applies after the exact and
            // prefix tiers fail.
            String point = strategy.getPoint();
            if (TextUtils.isEmpty(point)) {
                add = strategy.getAdd();
                reduce = strategy.getReduce();
                break;
            } else if ("*".equalsIgnoreCase(point)) {
                add = strategy.getAdd();
                reduce = strategy.getReduce();
                break;
            }
        }
        if (null != add || null != reduce) {
            return createRequestJson(name, add, reduce);
        }

        return RequestInfo.getInstance().createRequestJsonHttp(name);
    }

    /**
     * 构建最终http请求参数
     *
     * @param add    添加字段
     * @param reduce 去除字段
     */
    private JSONObject createRequestJson(String name, List<String> add, List<String> reduce) {
        // A null base JSON is passed straight back, and no add or reduce is applied.
        JSONObject json = RequestInfo.getInstance().createRequestJsonHttp(name);
        if (null == json) {
            return null;
        }
        // 添加
        if (null != add) {
            // Add only fills keys that are missing, so values already in the base JSON are never
            // overwritten. A JSONException on one key is printed and the loop moves on to the next
            // key.
            for (String key : add) {
                if (TextUtils.isEmpty(key)) {
                    continue;
                }
                if (json.has(key)) {
                    continue;
                }
                try {
                    json.put(key, RequestInfo.getInstance().getValue(key));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        // 删除
        if (null != reduce) {
            // Removal runs after addition, so a key listed in both add and reduce ends up absent.
            // For example, add ["ip"] with reduce ["ip"] gives JSON without "ip".
            for (String key : reduce) {
                if (TextUtils.isEmpty(key)) {
                    continue;
                }
                if (json.has(key)) {
                    json.remove(key);
                }
            }
        }
        return json;
    }
}
