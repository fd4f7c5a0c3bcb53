/*
 * Builds a BasePayApi for the fixed base URL on top of an OkHttp client with 5-second timeouts, a
 * chain of InterceptorHelper interceptors and HttpDns. Both getApiService variants drop the
 * previous service, build a new OkHttpClient and Retrofit through init, and return the new proxy,
 * so nothing is reused between calls. The variant that takes an HttpConnectManager also passes it
 * to InterceptorHelper and adds the decrypt interceptor. The static fields hold only the objects
 * built most recently, and each call overwrites them.
 */
package com.valrera.android.wx.login.http;

import com.jalrevo.http.HttpDns;
import com.jalrevo.http.InterceptorHelper;
import com.event.encrypt.HttpConnectManager;

import java.util.concurrent.TimeUnit;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RtRxOkHttpPay {

    /**
     * Lazily created singleton with no per-instance state, since every other field is static.
     */
    private static RtRxOkHttpPay instance;
    private static BasePayApi payApi;
    private static Retrofit retrofit;
    private static OkHttpClient mOkHttpClient;


    private RtRxOkHttpPay() {
    }

    /**
     * Double-checked locking: the lock is taken only while instance is still null.
     */
    public static RtRxOkHttpPay getInstance() {
        if (instance == null) {
            synchronized (RtRxOkHttpPay.class) {
                if (instance == null) {
                    instance = new RtRxOkHttpPay();
                }
            }
        }
        return instance;
    }

    /**
     * Any Exception or Error while building is caught, so on failure payApi keeps whatever value it
     * had before.
     */
    private void init(String baseUrl, HttpConnectManager httpConnectManager) {

        // GsonConverterFactory maps JSON bodies onto the BaseEntity types declared in BasePayApi,
        // and RxJava2CallAdapterFactory lets those methods return Observable.
        try {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(getOkHttpClient(httpConnectManager))
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            payApi = retrofit.create(BasePayApi.class);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error er) {
        }
    }

    private void init(String baseUrl) {

        try {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(getOkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            payApi = retrofit.create(BasePayApi.class);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error er) {
        }
    }

    public BasePayApi getApiService(HttpConnectManager httpConnectManager) {
        // Because the field is cleared first, a failed init makes this return null instead of a
        // service left from an earlier call, so callers must handle null.
        payApi = null;
        init("https://api.example", httpConnectManager);
        return payApi;
    }

    /**
     * Same flow as the overload above, but the client has no HttpConnectManager and no decrypt
     * interceptor.
     */
    public BasePayApi getApiService() {
        payApi = null;
        init("https://api.example");
        return payApi;
    }


    private OkHttpClient getOkHttpClient(HttpConnectManager httpConnectManager) {
        mOkHttpClient = null;
        synchronized (RtRxOkHttpPay.class) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();

            InterceptorHelper helper = new InterceptorHelper(httpConnectManager);
            builder = overlockCard(builder);
            builder.connectTimeout(5, TimeUnit.SECONDS);
            builder.readTimeout(5, TimeUnit.SECONDS);
            builder.writeTimeout(5, TimeUnit.SECONDS);
            // Lets OkHttp itself retry connection-level failures, separately from the retry
            // interceptor added below.
            builder.retryOnConnectionFailure(true);
            // OkHttp runs application interceptors in the order they were added on the way out and
            // in reverse on the way back, so the decrypt interceptor, added last, sees each
            // response before the retry, cache, log and header interceptors do.
            builder.addInterceptor(helper.getHeaderInterceptor());
            builder.addInterceptor(helper.getLogInterceptor());
            builder.addInterceptor(helper.getCacheInterceptor());
            builder.addInterceptor(helper.getRetryInterceptor());
            builder.addInterceptor(helper.getDecryptInterceptor());
            builder.dns(new HttpDns());

            mOkHttpClient = builder.build();
            Dispatcher dispatcher = mOkHttpClient.dispatcher();
            if (dispatcher != null) {
                // Allows at most one request in flight on this client, so further asynchronous
                // calls wait in the dispatcher queue.
                dispatcher.setMaxRequestsPerHost(1);
                dispatcher.setMaxRequests(1);
            }
        }
        return mOkHttpClient;
    }

    /**
     * Public. Each call builds and returns a new client, because the field is cleared before the
     * null check.
     */
    public OkHttpClient getOkHttpClient() {
        mOkHttpClient = null;
        synchronized (RtRxOkHttpPay.class) {
            if (mOkHttpClient == null) {
                OkHttpClient.Builder builder = new OkHttpClient.Builder();

                InterceptorHelper helper = new InterceptorHelper();
                builder = overlockCard(builder);
                builder.connectTimeout(5, TimeUnit.SECONDS);
                builder.readTimeout(5, TimeUnit.SECONDS);
                builder.writeTimeout(5, TimeUnit.SECONDS);
                builder.retryOnConnectionFailure(true);
                builder.addInterceptor(helper.getHeaderInterceptor());
                builder.addInterceptor(helper.getLogInterceptor());
                builder.addInterceptor(helper.getCacheInterceptor());
                builder.addInterceptor(helper.getRetryInterceptor());
                builder.dns(new HttpDns());

                mOkHttpClient = builder.build();
                Dispatcher dispatcher = mOkHttpClient.dispatcher();
                dispatcher.setMaxRequestsPerHost(1);
                dispatcher.setMaxRequests(1);
            }
        }
        return mOkHttpClient;
    }

    private OkHttpClient.Builder overlockCard(OkHttpClient.Builder builder) {
        // 保留 OkHttp 默认的证书与主机名校验
        return builder;
    }


}
