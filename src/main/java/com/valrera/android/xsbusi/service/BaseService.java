package com.valrera.android.xsbusi.service;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valrera.android.xsbusi.ServiceManager;
import com.valrera.android.xsbusi.database.DataCenter;
import com.valrera.android.xsbusi.network.HttpRequestHelper;
import com.valrera.android.xsbusi.utils.XSSDKDebug;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Base of the business services. Each one keeps a config of type T that it fetches from the
 * app's server (getRequestAction), and posts its other requests through postRequest: the
 * parameters as JSON with "timestamp" and "sign" (HttpRequestHelper.getSign), sent by
 * HttpRequestHelper. An answer whose "code" is not "0" is a server error; its "timeStamp" sets
 * the server time. restoreConfig keeps the config in DataCenter, and a new service starts from the
 * kept one.
 */
public abstract class BaseService<T> {

    private static final String TAG = "BaseService";
    private static final String KEY_CONFIG = "SERVICE_CONFIG_";

    public static final int CODE_NETWORK_ERROR = -1;
    public static final int CODE_PARSE_ERROR = -2;

    protected T config;

    private volatile boolean updating;

    protected BaseService() {
        // There is one key per concrete service, e.g. "SERVICE_CONFIG_RedPacketService", so
        // renaming a service class loses its kept config.
        String stored = DataCenter.getString(KEY_CONFIG + getClass().getSimpleName(), null);
        if (!TextUtils.isEmpty(stored)) {
            try {
                config = JSON.parseObject(stored, configType());
            } catch (Exception e) {
                Log.e(TAG, "stored config unreadable: " + getClass().getSimpleName());
            }
        }
    }

    /**
     * The answers of a request, in the type R that the handler is declared with.
     */
    public interface RequestHandler<R> {
        void onPostRequestSuccess(String action, R result, String rawResult);

        void onPostRequestFail(String action, int code, String msg);

        void onPostRequestServerError(String action, String code, String msg);
    }

    protected boolean isExpired() {
        return config == null;
    }

    /**
     * True when a fetch may not start while another one is under way.
     */
    protected boolean isUpdateBlocked() {
        return false;
    }

    protected abstract String getRequestAction();

    protected Map<String, Object> getRequestParams() {
        return new HashMap<>();
    }

    protected void onUpdateConfigSuccess() {
        Log.d(TAG, getRequestAction() + " config updated");
    }

    protected void onUpdateConfigFailOver() {
        XSSDKDebug.onError("ERROR_CONFIG_UPDATE:" + getRequestAction());
    }

    protected void reportConfigError() {
        XSSDKDebug.onError("ERROR_CONFIG_NOT_READY:" + getRequestAction());
    }

    protected void restoreConfig() {
        DataCenter.putString(KEY_CONFIG + getClass().getSimpleName(), JSON.toJSONString(config));
    }

    /**
     * Fetches the config when it is expired.
     */
    public void checkConfigUpdate() {
        // By default updating blocks nothing, so two checks can fetch at once. Only services that
        // override isUpdateBlocked get one fetch at a time.
        if (!isExpired() || (updating && isUpdateBlocked())) {
            return;
        }
        updating = true;
        postRequest(getRequestAction(), getRequestParams(), configType(), new RequestHandler<T>() {
            @Override
            public void onPostRequestSuccess(String action, T result, String rawResult) {
                updating = false;
                // The fetched config is held in memory here. Writing it to DataCenter takes
                // restoreConfig.
                config = result;
                onUpdateConfigSuccess();
            }

            @Override
            public void onPostRequestFail(String action, int code, String msg) {
                updating = false;
                onUpdateConfigFailOver();
            }

            @Override
            public void onPostRequestServerError(String action, String code, String msg) {
                updating = false;
                onUpdateConfigFailOver();
            }
        });
    }

    private Type configType() {
        // This works only for a class that directly extends BaseService with a concrete type
        // argument. A deeper subclass fails the ParameterizedType cast.
        return ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    public static <R> void postRequest(String action, Map<String, Object> params, RequestHandler<R> handler) {
        Type type = Object.class;
        // The result type comes from the handler's declared interface. For example, new
        // RequestHandler<JSONObject>(){...} gives JSONObject, while a lambda or a raw handler
        // leaves Object.
        for (Type face : handler.getClass().getGenericInterfaces()) {
            if (face instanceof ParameterizedType && ((ParameterizedType) face).getRawType() == RequestHandler.class) {
                type = ((ParameterizedType) face).getActualTypeArguments()[0];
            }
        }
        postRequest(action, params, type, handler);
    }

    /**
     * A request is answered once: HttpRequestHelper may call back more than once for one request.
     */
    private static <R> void postRequest(final String action, Map<String, Object> params, final Type type, final RequestHandler<R> handler) {
        long timestamp = ServiceManager.getService(TimeService.class).getCurrentTime();
        JSONObject body = new JSONObject(params == null ? new HashMap<>() : params);
        // The sign covers the parameters before timestamp and sign are added. Putting those first
        // would change the signed text.
        String sign = HttpRequestHelper.getSign(body.toJSONString(), timestamp);
        body.put("timestamp", timestamp);
        body.put("sign", sign);
        // Both callbacks share this flag, so only the first of them reaches the handler.
        final AtomicBoolean answered = new AtomicBoolean();
        HttpRequestHelper.post(action, body.toJSONString(), new HttpRequestHelper.RequestCallback() {
            @Override
            public void onRequestOk(String reps) {
                if (answered.getAndSet(true)) {
                    return;
                }
                JSONObject raw;
                R result;
                try {
                    raw = JSON.parseObject(reps);
                    result = raw.toJavaObject(type);
                } catch (Exception e) {
                    handler.onPostRequestFail(action, CODE_PARSE_ERROR, "数据解析失败");
                    return;
                }
                // The server time is taken from error answers too, because this runs before the
                // code check.
                if (raw.getLongValue("timeStamp") > 0) {
                    ServiceManager.getService(TimeService.class).onServerTime(raw.getLongValue("timeStamp"));
                }
                // An answer with no "code" field counts as success.
                if (raw.containsKey("code") && !"0".equals(raw.getString("code"))) {
                    handler.onPostRequestServerError(action, raw.getString("code"), raw.getString("msg"));
                    return;
                }
                handler.onPostRequestSuccess(action, result, reps);
            }

            @Override
            public void onRequestError() {
                if (!answered.getAndSet(true)) {
                    handler.onPostRequestFail(action, CODE_NETWORK_ERROR, "网络异常，请稍后重试");
                }
            }
        });
    }
}
