/*
 * Routes each event to an immediate encrypted HTTP upload, to a database row for a later batch
 * upload, or to both, as the strategy configuration held by ConfiguratorManager directs. send
 * passes the action to MobclickAgent and hands routing to a TaskManager Worker. dispatchEvent
 * refreshes a missing or expired configuration, and EventManager's name lists then pick the
 * instant path, the delay path, or both. Action strategies can remove an event from its registered
 * path or add it to the other path; param strategies then pick request fields to add or drop.
 * uploadFromDatabase posts stored rows and deletes them on a code 200 reply.
 */
package com.event.car;

import android.content.Context;
import android.text.TextUtils;

import com.jalrevo.mmkv.AdMmkvStorage;
import com.event.EventListener;
import com.event.api.EventApi;
import com.event.bean.FieldConvert;
import com.event.bean.RequestInfo;
import com.event.bean.event.EventDatabase;
import com.event.bean.event.EventInfo;
import com.event.bean.strategy.Configurator;
import com.event.bean.strategy.Strategy;
import com.event.common.TaskManager;
import com.event.common.Worker;
import com.event.constant.Constant;
import com.event.database.DaoManager;
import com.event.encrypt.HttpConnectManager;
import com.event.manager.ConfiguratorManager;
import com.event.utils.EventDateUtils;
import com.event.utils.HttpUtil;
import com.event.utils.Logger;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EventCar {

    /**
     * Volatile so that the double-checked lock in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile EventCar mInstance = null;

    private EventListener mEventListener;

    /**
     * Only the context passed on the first call is used; later arguments are ignored.
     */
    public static EventCar getInstance(Context context) {
        if (mInstance == null) {
            synchronized (EventCar.class) {
                if (mInstance == null) {
                    mInstance = new EventCar(context);
                }
            }
        }
        return mInstance;
    }

    private EventCar(Context context) {
        // The application context is kept so that the long-lived singleton does not hold a
        // shorter-lived context.
        this.context = context.getApplicationContext();
        // 用于初始化
        RequestInfo.getInstance().init(this.context);
    }

    /**
     * The analytics call runs on the caller's thread and only for a non-empty action; routing,
     * with any network or database work, is handed to a Worker run by TaskManager.
     */
    public void send(final EventInfo eventInfo) {
        if (eventInfo != null && !TextUtils.isEmpty(eventInfo.getEventAction())) {
            MobclickAgent.onEvent(context, eventInfo.getEventAction());
        }

        TaskManager.getInstance().run(new Worker() {
            @Override
            public void work() {
                if (eventInfo == null) {
                    return;
                }
                dispatchEvent(eventInfo);
            }
        });
    }

    /**
     * Posts one batch from queryTopMore. Nothing is sent when the query returns null or serialises
     * to "[]", when the encrypted body is empty, or when HttpCar refuses the delay-report action.
     * Any exception is swallowed, so a failed attempt leaves the rows stored for the next call.
     */
    public void uploadFromDatabase() {
        try {
            List<EventDatabase> lstData = DaoManager.getInstance(context).queryTopMore();
            if (lstData == null) {
                return;
            }

            String json = EventDatabase.toJson(lstData);
            // An empty list serialises to "[]", which is treated as no data so that no empty batch
            // is posted.
            if (!TextUtils.isEmpty(json) && !"[]".equalsIgnoreCase(json)) {
                Logger.e("XYZ", "延时上报:" + json);
                HttpConnectManager httpConnectManager = new HttpConnectManager();
                String jsonRequest = httpConnectManager.getHttpBody(json);
                if (TextUtils.isEmpty(jsonRequest)) {
                    return;
                }

                // When this check fails, the rows simply stay in the database.
                if (!HttpCar.getInstance(context).checkHttpAction("http_event_delay_report")) {
                    return;
                }

                String url = EventApi.getDelayedReportingHttp() + "/events/delayreport";
                String result = HttpUtil.doPost(context, url, jsonRequest.getBytes(), httpConnectManager);
                String jsonResponse = httpConnectManager.getResponseBody(result);

                Logger.e("XYZ", "延时返回:" + jsonResponse);
                // The same lstData that was sent is what gets deleted, so rows inserted after the
                // query are not touched.
                deleteDatabase(lstData, jsonResponse);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Deletes the sent rows only for a JSON reply whose "code" is 200; an empty reply, a missing
     * code or any other code keeps them, so they are sent again on a later call.
     */
    private void deleteDatabase(List<EventDatabase> lstData, String jsonResponse) {
        try {
            if (TextUtils.isEmpty(jsonResponse)) {
                return;
            }

            try {
                JSONObject jsonObject = new JSONObject(jsonResponse);
                if (!jsonObject.has("code")) {
                    return;
                }

                int code = jsonObject.optInt("code");
                if (code != 200) {
                    return;
                }

                // Null rows are skipped; every other row is deleted by its insert id, one
                // DaoManager call each.
                for (EventDatabase item : lstData) {
                    if (item == null) {
                        continue;
                    }

                    long id = item.getInsertId();
                    DaoManager.getInstance(context).deleteOne(id);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {

        }
    }


    /**
     * A null or expired Configurator triggers init, and routing then goes ahead in either case
     * with whatever ConfiguratorManager holds.
     */
    private void dispatchEvent(EventInfo eventInfo) {
        // 获取配置器
        Configurator configurator = ConfiguratorManager.getInstance().getsConfigurator();
        if (configurator == null) {
            // 如果配置器为空，初始化配置器
            ConfiguratorManager.getInstance().init(context);
        } else {
            if (configurator.isCachedOut()) {
                // 如果配置器过期，重新加载
                ConfiguratorManager.getInstance().init(context);
            }
        }

        // 这里表示有配置器，接下来就是配置器 action 和 param 是否有效
        // action 是根据 json 里面的 action 对象来进行动作的调整
        // param 是根据 json 里面的 param 对象来调整 GET 参数
        // 根据 event 的 eventAction 查找配置器，如果没有，就表示不管
        // 如果有，就是查找其同级下面的动作类型

        dispatchActionType(eventInfo);
    }

    /**
     * An event must be in the all-names list before either path is tried. The instant and delay
     * checks are independent, so a name in both lists runs actionInstant and then actionDelay. The
     * lookups here use List.contains and are case-sensitive.
     */
    private void dispatchActionType(EventInfo eventInfo) {
        if (TextUtils.isEmpty(eventInfo.getEventAction())) {
            return;
        }

        // 如果没有注册该 eventAction，那么该事件就没有启动。
        if (!EventManager.getInstance().getAllEventNames().contains(eventInfo.getEventAction())) {
            return;
        }

        // 如果有，那么需要对其 type 进行再次判断和处理
        // 首先处理 type 是 instant 的情况
        if (EventManager.getInstance().getInstantEventNames().contains(eventInfo.getEventAction())) {
            actionInstant(eventInfo);
        }

        // 接着处理 type 是 delay 的情况
        if (EventManager.getInstance().getDelayEventNames().contains(eventInfo.getEventAction())) {
            actionDelay(eventInfo);
        }
    }

    // 如果配置的 strategy 没有数据，表示可以发送给后台
    // 如果配置的 strategy 有数据，则需要将数据进行检查
    // 首先，需要检查配置的 strategy 里面的 instant 数据，如果有相应的 eventAction，则不会发送给后台
    // 其次，需要检查配置的 strategy 里面的 delay 数据，如果有相应的 eventAction，则会将数据保存在本地数据库
    private void actionInstant(EventInfo eventInfo) {
        // 配置器里面的 strategy 没有数据，表示不做调整，直接调整 param，那就是在实时上传
        List<Strategy> strategies = ConfiguratorManager.getInstance().getEventActionStrategies();
        if (strategies == null || strategies.size() <= 0) {
            paramInstant(eventInfo);
            return;
        }

        boolean b;

        // 配置器里面的 strategy 有数据，表示需要对 instant 和 delay 类型的动作进行调整
        // 首先查看 strategy 里面的 instant 是否有"移除"eventAction数据，如果有，就不实时上传
        strategies = ConfiguratorManager.getInstance().getEventActionInstantStrategies();
        if (strategies != null && strategies.size() > 0) {
            // b starts true and is cleared by the first matching reduce item; the outer break then
            // stops scanning the remaining strategies.
            b = true;
            for (Strategy strategy : strategies) {
                if (strategy == null) {
                    continue;
                }

                List<String> lst = strategy.getReduce();
                if (lst == null) {
                    continue;
                }

                for (String item : lst) {
                    if (TextUtils.isEmpty(item)) {
                        continue;
                    }

                    // Reduce items match ignoring case, so an entry "LOGIN" stops the instant send
                    // of "login".
                    if (!item.equalsIgnoreCase(eventInfo.getEventAction())) {
                        continue;
                    }

                    b = false;
                    break;
                }

                if (!b) {
                    break;
                }
            }

            // b为true表示事件没有被 strategy 里面的"instant"移除
            if (b) {
                paramInstant(eventInfo);
            }
        }

        // 接着看下 delay 里面是否需要新增事件
        strategies = ConfiguratorManager.getInstance().getEventActionDelayStrategies();
        if (strategies == null || strategies.size() <= 0) {
            return;
        }

        // This check runs whatever the instant result was, so an event can be both sent now and
        // stored. For example, instant reduce ["login"] together with delay add ["login"] moves
        // "login" wholly to the database.
        b = false;
        for (Strategy strategy : strategies) {
            if (strategy == null) {
                continue;
            }

            List<String> lst = strategy.getAdd();
            if (lst == null) {
                continue;
            }

            for (String item : lst) {
                if (TextUtils.isEmpty(item)) {
                    continue;
                }

                if (!item.equalsIgnoreCase(eventInfo.getEventAction())) {
                    continue;
                }

                b = true;
                break;
            }

            if (b) {
                break;
            }
        }

        // b为true就表示事件是被 delay 新增的。
        if (b) {
            paramDelay(eventInfo);
        }
    }

    // 和上面的逻辑正好反过来
    private void actionDelay(EventInfo eventInfo) {
        // 配置器里面的 strategy 没有数据，表示不做调整，直接调整 param，那就是在延时上传
        List<Strategy> strategies = ConfiguratorManager.getInstance().getEventActionStrategies();
        if (strategies == null || strategies.size() <= 0) {
            paramDelay(eventInfo);
            return;
        }

        boolean b;

        // 配置器里面的 strategy 有数据，表示需要对 instant 和 delay 类型的动作进行调整
        // 首先查看 strategy 里面的 delay 是否有"移除"eventAction数据，如果有，就不延时上传
        strategies = ConfiguratorManager.getInstance().getEventActionDelayStrategies();
        // Mirror of actionInstant with the roles swapped: a delay reduce entry keeps the event out
        // of the database, and an instant add entry further down also sends it at once.
        if (strategies != null && strategies.size() > 0) {
            b = true;
            for (Strategy strategy : strategies) {
                if (strategy == null) {
                    continue;
                }

                List<String> lst = strategy.getReduce();
                if (lst == null) {
                    continue;
                }

                for (String item : lst) {
                    if (TextUtils.isEmpty(item)) {
                        continue;
                    }

                    if (!item.equalsIgnoreCase(eventInfo.getEventAction())) {
                        continue;
                    }

                    b = false;
                    break;
                }

                if (!b) {
                    break;
                }
            }

            // b为true表示事件没有被 strategy 里面的"delay"移除
            if (b) {
                paramDelay(eventInfo);
            }
        }

        // 接着看下 instant 里面是否需要新增事件
        strategies = ConfiguratorManager.getInstance().getEventActionInstantStrategies();
        if (strategies == null || strategies.size() <= 0) {
            return;
        }

        b = false;
        for (Strategy strategy : strategies) {
            if (strategy == null) {
                continue;
            }

            List<String> lst = strategy.getAdd();
            if (lst == null) {
                continue;
            }

            for (String item : lst) {
                if (TextUtils.isEmpty(item)) {
                    continue;
                }

                if (!item.equalsIgnoreCase(eventInfo.getEventAction())) {
                    continue;
                }

                b = true;
                break;
            }

            if (b) {
                break;
            }
        }

        // b为true就表示事件是被 instant 新增的。
        if (b) {
            paramInstant(eventInfo);
        }
    }

    // 需要根据规则调整 param 数据，并把事件上报给后台
    private void paramInstant(EventInfo eventInfo) {
        // With no param strategies at all, the event is sent with only the base fields and its own
        // event fields.
        List<Strategy> strategies = ConfiguratorManager.getInstance().getEventParamStrategies();
        if (strategies == null || strategies.size() <= 0) {
            uploadInternet(eventInfo, null, null);
            return;
        }

        // 首先 param 根据 instant 里面的 add 和 reduce 进行调整
        // 如果检查项的 point 和事件一样，就参考此
        // 如果事件以检查项的 point 开头，那说明属于前缀，就参考此
        // 如果检查项的 point 等于*或为空，那就可以参考此
        List<String> add = null;
        List<String> reduce = null;
        // The lookup order is an exact point ignoring case, then a case-sensitive prefix via
        // startsWith, then an empty or "*" point; the first strategy found at a level wins. The
        // test is that add and reduce are both null, so a matching strategy with neither list
        // falls through to the next level. Example: for "pay_success", the point "PAY_SUCCESS"
        // matches first; failing that, "pay" matches as a prefix; failing that, "*" applies.
        strategies = ConfiguratorManager.getInstance().getEventParamInstantStrategies();
        if (strategies != null && strategies.size() > 0) {
            for (Strategy strategy : strategies) {
                if (strategy == null) {
                    continue;
                }

                // 之所以设置 add 和 reduce 列表，是为了后面的使用
                String point = strategy.getPoint();
                if (TextUtils.isEmpty(point)) {
                    continue;
                }

                if (!point.equalsIgnoreCase(eventInfo.getEventAction())) {
                    continue;
                }

                // 在 point 和事件一致的情况下，添加或者减少实时参数
                add = strategy.getAdd();
                reduce = strategy.getReduce();
                break;
            }

            if (add == null && reduce == null) {
                // 需要查找 point 是前缀的情况
                for (Strategy strategy : strategies) {
                    if (strategy == null) {
                        continue;
                    }

                    String point = strategy.getPoint();
                    if (TextUtils.isEmpty(point)) {
                        continue;
                    }

                    if (!eventInfo.getEventAction().startsWith(point)) {
                        continue;
                    }

                    add = strategy.getAdd();
                    reduce = strategy.getReduce();
                    break;
                }

                if (add == null && reduce == null) {
                    // 需要查找 point 是*或为空的情况
                    for (Strategy strategy : strategies) {
                        if (strategy == null) {
                            continue;
                        }

                        // An empty point is accepted here although both earlier passes skip it, so
                        // a strategy with no point acts as a catch-all, like "*".
                        String point = strategy.getPoint();
                        if (TextUtils.isEmpty(point)) {
                            add = strategy.getAdd();
                            reduce = strategy.getReduce();
                            break;
                        }

                        if (!"*".equalsIgnoreCase(point)) {
                            continue;
                        }

                        add = strategy.getAdd();
                        reduce = strategy.getReduce();
                        break;
                    }

                    // When no level supplies a list, the event is not uploaded, unlike the case
                    // with no param strategies at all.
                    if (add == null && reduce == null) {
                        return;
                    }

                    uploadInternet(eventInfo, add, reduce);
                    return;
                } else {
                    uploadInternet(eventInfo, add, reduce);
                    return;
                }
            } else {
                uploadInternet(eventInfo, add, reduce);
                return;
            }
        } else {
            return;
        }
    }

    /**
     * Same three-level point lookup as paramInstant, but over the delay param strategies, and the
     * result goes to uploadDatabase instead of the network.
     */
    private void paramDelay(EventInfo eventInfo) {
        List<Strategy> strategies = ConfiguratorManager.getInstance().getEventParamStrategies();
        if (strategies == null || strategies.size() <= 0) {
            uploadDatabase(eventInfo, null, null);
            return;
        }

        // 首先 param 根据 delay 里面的 add 和 reduce 进行调整
        // 如果检查项的 point 和事件一样，就参考此
        // 如果事件以检查项的 point 开头，那说明属于前缀，就参考此
        // 如果检查项的 point 等于*或为空，那就可以参考此
        List<String> add = null;
        List<String> reduce = null;
        strategies = ConfiguratorManager.getInstance().getEventParamDelayStrategies();
        if (strategies != null && strategies.size() > 0) {
            for (Strategy strategy : strategies) {
                if (strategy == null) {
                    continue;
                }

                // 之所以设置 add 和 reduce 列表，是为了后面的使用
                String point = strategy.getPoint();
                if (TextUtils.isEmpty(point)) {
                    continue;
                }

                if (!point.equalsIgnoreCase(eventInfo.getEventAction())) {
                    continue;
                }

                // 在 point 和事件一致的情况下，添加或者减少延时参数
                add = strategy.getAdd();
                reduce = strategy.getReduce();
                break;
            }

            if (add == null && reduce == null) {
                // 需要查找 point 是前缀的情况
                for (Strategy strategy : strategies) {
                    if (strategy == null) {
                        continue;
                    }

                    String point = strategy.getPoint();
                    if (TextUtils.isEmpty(point)) {
                        continue;
                    }

                    if (!eventInfo.getEventAction().startsWith(point)) {
                        continue;
                    }

                    add = strategy.getAdd();
                    reduce = strategy.getReduce();
                    break;
                }

                if (add == null && reduce == null) {
                    // 需要查找 point 等于*或为空的情况
                    for (Strategy strategy : strategies) {
                        if (strategy == null) {
                            continue;
                        }

                        String point = strategy.getPoint();
                        if (TextUtils.isEmpty(point)) {
                            add = strategy.getAdd();
                            reduce = strategy.getReduce();
                            break;
                        }

                        if (!"*".equalsIgnoreCase(point)) {
                            continue;
                        }

                        add = strategy.getAdd();
                        reduce = strategy.getReduce();
                        break;
                    }

                    if (add == null && reduce == null) {
                        return;
                    }

                    uploadDatabase(eventInfo, add, reduce);
                    return;
                } else {
                    uploadDatabase(eventInfo, add, reduce);
                    return;
                }
            } else {
                uploadDatabase(eventInfo, add, reduce);
                return;
            }
        } else {
            return;
        }
    }

    /**
     * Builds the instant request in this order: base fields from RequestInfo, the event's own
     * fields, then the add and reduce changes. It then posts the request encrypted to the
     * real-time endpoint. The listener, if any, gets onFail when the raw or decrypted reply is
     * empty and onSuccess with the decrypted text otherwise. It hears nothing when the body is
     * empty or when HttpCar refuses the instant-report action.
     */
    private void uploadInternet(EventInfo eventInfo, List<String> add, List<String> reduce) {
        JSONObject jsonRealTimeObject = RequestInfo.getInstance().createRequestJsonInstant(eventInfo);
        if (jsonRealTimeObject == null) {
            return;
        }

        // Event fields are written only for a non-empty action; a JSONException here is printed
        // and the partly filled object is still sent.
        if (eventInfo != null && !TextUtils.isEmpty(eventInfo.getEventAction())) {
            try {
                jsonRealTimeObject.put("sessionID", eventInfo.getSessionID());
                jsonRealTimeObject.put("eventAction", eventInfo.getEventAction());
                jsonRealTimeObject.put("eventCode", eventInfo.getEventCode());
                jsonRealTimeObject.put("eventTime", eventInfo.getEventTime());

                // 其值为保活时间
                String alive_time = "" + (EventDateUtils.getDateTimeLong() - AdMmkvStorage.getLong("keep_alive_time", 0L));
                jsonRealTimeObject.put("alive_time", alive_time);

                jsonRealTimeObject.put("extra", eventInfo.getExtra());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Each add item is first turned into a key through FieldConvert.getAnnotation with
        // Constant. A key already in the object is left alone, so add never overwrites base or
        // event fields.
        if (add != null) {
            for (String item : add) {
                if (TextUtils.isEmpty(item)) {
                    continue;
                }

                String key = FieldConvert.getAnnotation(Constant.class, item);
                if (jsonRealTimeObject.has(key)) {
                    continue;
                }

                try {
                    Object object = RequestInfo.getInstance().getValue(key);
                    jsonRealTimeObject.put(key, object);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        // Reduce runs after add and removes by the raw item name with no conversion, so it can
        // drop base fields, event fields, or a value just added under the same name.
        if (reduce != null) {
            for (String item : reduce) {
                if (TextUtils.isEmpty(item)) {
                    continue;
                }

                if (jsonRealTimeObject.has(item)) {
                    jsonRealTimeObject.remove(item);
                }
            }
        }

        Logger.e("XYZ", "实时上报:" + jsonRealTimeObject.toString());

        HttpConnectManager httpConnectManager = new HttpConnectManager();
        // An empty body from getHttpBody stops the upload before any network call.
        String jsonRequest = httpConnectManager.getHttpBody(jsonRealTimeObject.toString());
        if (TextUtils.isEmpty(jsonRequest)) {
            return;
        }

        if (!HttpCar.getInstance(context).checkHttpAction("http_event_instant_report")) {
            return;
        }

        String url = EventApi.getRealTimeReportingHttp() + "/events/report";
        String result = HttpUtil.doPost(context, url, jsonRequest.getBytes(), httpConnectManager);
        // An empty raw reply and an empty decrypted reply get different messages, so the listener
        // can tell the two failures apart.
        if (TextUtils.isEmpty(result)) {
            if (eventInfo != null && eventInfo.getEventListener() != null) {
                eventInfo.getEventListener().onFail("encrypt result is null");
                Logger.e("XYZ", "实时返回:encrypt result is null");
            }
            return;
        }

        String decrypt = httpConnectManager.getResponseBody(result);
        if (TextUtils.isEmpty(decrypt)) {
            if (eventInfo != null && eventInfo.getEventListener() != null) {
                eventInfo.getEventListener().onFail("decrypt result is null");
                Logger.e("XYZ", "实时返回:decrypt result is null");
            }
            return;
        }

        // Success here only means a non-empty decrypted reply; its content is not checked, unlike
        // in deleteDatabase, which requires code 200.
        if (eventInfo != null && eventInfo.getEventListener() != null) {
            eventInfo.getEventListener().onSuccess(decrypt);
            Logger.e("XYZ", "实时返回:" + decrypt.toString());
        }
    }

    /**
     * Stores the adjusted delay JSON as one row; when convert returns null, nothing is inserted.
     */
    private void uploadDatabase(EventInfo eventInfo, List<String> add, List<String> reduce) {
        EventDatabase eventDatabase = convert(eventInfo, add, reduce);
        if (eventDatabase == null) {
            return;
        }

        DaoManager.getInstance(context).insert(eventDatabase);
    }

    /**
     * Builds the same shape as the instant request, but starts from createRequestJsonDelay and
     * leaves out alive_time; add and reduce follow the same rules as in uploadInternet.
     */
    private EventDatabase convert(EventInfo eventInfo, List<String> add, List<String> reduce) {
        JSONObject jsonDelayObject = RequestInfo.getInstance().createRequestJsonDelay(eventInfo);
        if (jsonDelayObject == null) {
            return null;
        }

        if (eventInfo != null && !TextUtils.isEmpty(eventInfo.getEventAction())) {
            try {
                jsonDelayObject.put("sessionID", eventInfo.getSessionID());
                jsonDelayObject.put("eventAction", eventInfo.getEventAction());
                jsonDelayObject.put("eventCode", eventInfo.getEventCode());
                jsonDelayObject.put("eventTime", eventInfo.getEventTime());

                jsonDelayObject.put("extra", eventInfo.getExtra());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (add != null) {
            for (String item : add) {
                if (TextUtils.isEmpty(item)) {
                    continue;
                }

                String key = FieldConvert.getAnnotation(Constant.class, item);
                if (jsonDelayObject.has(key)) {
                    continue;
                }

                try {
                    Object object = RequestInfo.getInstance().getValue(key);
                    jsonDelayObject.put(key, object);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        if (reduce != null) {
            for (String item : reduce) {
                if (TextUtils.isEmpty(item)) {
                    continue;
                }

                if (jsonDelayObject.has(item)) {
                    jsonDelayObject.remove(item);
                }
            }
        }

        // Only the JSON text is set on the new row.
        EventDatabase entity = new EventDatabase();
        entity.setEventJson(jsonDelayObject.toString());
        return entity;
    }

    /**
     * Application context taken in the constructor and used for the database, the HTTP gate and
     * posting.
     */
    private Context context;
}
