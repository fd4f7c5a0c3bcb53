package com.jalrevo.http;

import com.jalrevo.config.AdConfigManager;
import com.event.encrypt.HttpConnectManager;
import com.event.utils.Logger;

import java.io.IOException;
import java.util.Map;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The interceptors of the SDK's OkHttp clients. Made with a HttpConnectManager, the client asks
 * for encrypted answers (the manager's key header) and decrypts them; made without one, answers
 * are read as they come.
 */
public class InterceptorHelper {
    /**
     * Counts retries only: with MAX_RETRY 2 a call is tried at most 3 times in all.
     */
    private static final String TAG = "InterceptorHelper";
    /**
     * How many times a call that failed on the network is tried again.
     */
    private static final int MAX_RETRY = 2;

    private final HttpConnectManager httpConnectManager;

    public InterceptorHelper() {
        // With no HttpConnectManager no key headers are sent and the decrypt interceptor passes
        // answers through as they come.
        this(null);
    }

    public InterceptorHelper(HttpConnectManager httpConnectManager) {
        this.httpConnectManager = httpConnectManager;
    }

    /**
     * Adds the Authorization token ("101:" + Base64 of the RSA-encrypted UUID and time) and, with a
     * HttpConnectManager, its key headers.
     */
    public Interceptor getHeaderInterceptor() {
        return chain -> {
            // header() replaces any Authorization the request already carries rather than adding a
            // second one.
            Request.Builder builder = chain.request().newBuilder()
                    .header("Authorization", AdConfigManager.getInstance().getAuthorizationHeader());
            if (httpConnectManager != null) {
                // The manager's headers are set after Authorization, so one of them with the same
                // name would replace the token.
                for (Map.Entry<String, String> header : httpConnectManager.getHeaders().entrySet()) {
                    builder.header(header.getKey(), header.getValue());
                }
            }
            return chain.proceed(builder.build());
        };
    }

    /**
     * Logs each call's method, URL, answer code and time.
     */
    public Interceptor getLogInterceptor() {
        return chain -> {
            Request request = chain.request();
            // The time covers everything after this interceptor in the chain, so with retry later
            // it spans all attempts.
            long start = System.currentTimeMillis();
            Response response = chain.proceed(request);
            Logger.i(TAG, request.method() + " " + request.url() + " -> " + response.code()
                    + " (" + (System.currentTimeMillis() - start) + "ms)");
            return response;
        };
    }

    /**
     * Configs and reports are always asked of the server, never answered from a cache.
     */
    public Interceptor getCacheInterceptor() {
        return chain -> chain.proceed(chain.request().newBuilder()
                .cacheControl(CacheControl.FORCE_NETWORK)
                .build());
    }

    /**
     * Tries a call again, up to MAX_RETRY times, when it fails on the network.
     */
    public Interceptor getRetryInterceptor() {
        return chain -> {
            IOException failure = null;
            // attempt runs 0..MAX_RETRY, so MAX_RETRY + 1 tries; the loop always runs at least
            // once, so failure is set before the throw.
            for (int attempt = 0; attempt <= MAX_RETRY; attempt++) {
                try {
                    // Only an IOException is retried; an HTTP error code is a response and returns
                    // at once.
                    return chain.proceed(chain.request());
                } catch (IOException e) {
                    failure = e;
                    Logger.e(TAG, "attempt " + (attempt + 1) + " failed: " + e);
                }
            }
            throw failure;
        };
    }

    /**
     * Replaces a successful answer's body with its decrypted text; an answer that can't be
     * decrypted becomes empty, which fails the call. Without a HttpConnectManager nothing changes.
     */
    public Interceptor getDecryptInterceptor() {
        return chain -> {
            Response response = chain.proceed(chain.request());
            ResponseBody body = response.body();
            // Error answers keep their raw body, so the caller sees the server's own error text.
            if (httpConnectManager == null || !response.isSuccessful() || body == null) {
                return response;
            }
            MediaType contentType = body.contentType();
            // string() reads and closes the original body, so a new body has to be built from the
            // text.
            String plain = httpConnectManager.getResponseBody(body.string());
            return response.newBuilder()
                    .body(ResponseBody.create(contentType, plain == null ? "" : plain))
                    .build();
        };
    }
}
