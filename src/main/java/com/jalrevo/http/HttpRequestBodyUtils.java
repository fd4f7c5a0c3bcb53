package com.jalrevo.http;

import com.jalrevo.admoldelmanager.AdAppApplication;
import com.jalrevo.utils.ChannelUtil;
import com.event.utils.Logger;
import com.event.utils.SystemUtil;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * JSON request bodies for the SDK's servers. Every body carries the app's package name, channel
 * and version code, so the server can tell which app asks; the caller's parameters come on top.
 */
public class HttpRequestBodyUtils {
    private static final String TAG = "HttpRequestBodyUtils";
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public static RequestBody getNoEncryptionBody(String url) {
        return getNoEncryptionBody(url, null);
    }

    /**
     * @param url    the request's path, written to the log with the body
     * @param params the request's own parameters; one of the same name replaces a common one
     */
    public static RequestBody getNoEncryptionBody(String url, Map<String, Object> params) {
        Map<String, Object> body = new HashMap<>();
        body.put("packageName", ChannelUtil.getAppPackage());
        body.put("channel", ChannelUtil.getChannel());
        body.put("versionCode", SystemUtil.getVerCode(AdAppApplication.getContext()));
        if (params != null) {
            body.putAll(params);
        }
        String json = new Gson().toJson(body);
        Logger.i(TAG, url + " " + json);
        return RequestBody.create(JSON, json);
    }
}
