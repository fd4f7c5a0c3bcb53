package com.jalrevo.http;

import com.jalrevo.BaseAdConstant;
import com.jalrevo.entity.AdConfigEntity;
import com.jalrevo.entity.AdDataBean;
import com.jalrevo.entity.BaseEntity;
import com.jalrevo.entity.ReportControlEntity;

import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The ad config server's client (BaseAdConstant.AD_NET_WORK_API). The service is built once, on
 * first use, and shared; its answers come as plain JSON.
 */
public class OkHttpAdInit {

    /**
     * volatile so the double-checked getInstance never hands out an instance another thread has
     * not finished building.
     */
    private static volatile OkHttpAdInit sInstance;
    private AdApi adApi;

    /**
     * The ad config server's requests. Each body is made by HttpRequestBodyUtils with the same path.
     */
    public interface AdApi {

        /**
         * 广告位配置（应用外）
         */
        @POST("/ad/v2/out/config")
        Observable<BaseEntity<List<AdDataBean>>> requestConfig(@Body RequestBody body);

        /**
         * 应用内广告配置与广告SDK的ID
         */
        @POST("/ad/in/config")
        Observable<BaseEntity<AdConfigEntity>> requestAdAllConfig(@Body RequestBody body);

        /**
         * 上报配置
         */
        @POST("/report/config")
        Observable<BaseEntity<ReportControlEntity>> reportConfig(@Body RequestBody body);
    }

    private OkHttpAdInit() {
    }

    public static OkHttpAdInit getInstance() {
        if (sInstance == null) {
            synchronized (OkHttpAdInit.class) {
                // Checked again inside the lock, since another thread may have created it while
                // this one waited.
                if (sInstance == null) {
                    sInstance = new OkHttpAdInit();
                }
            }
        }
        return sInstance;
    }

    /**
     * synchronized so two first callers cannot build two clients and services.
     */
    public synchronized AdApi getApiService() {
        if (adApi == null) {
            // Built without a HttpConnectManager: no key headers are sent and there is no decrypt
            // interceptor, so Gson parses the answers as they come.
            InterceptorHelper helper = new InterceptorHelper();
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS)
                    .addInterceptor(helper.getHeaderInterceptor())
                    .addInterceptor(helper.getLogInterceptor())
                    .addInterceptor(helper.getCacheInterceptor())
                    .addInterceptor(helper.getRetryInterceptor())
                    .dns(new HttpDns())
                    .build();
            // The paths in AdApi start with "/", so Retrofit resolves them from the host root and
            // any path in AD_NET_WORK_API is dropped.
            adApi = new Retrofit.Builder()
                    .baseUrl(BaseAdConstant.AD_NET_WORK_API)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(AdApi.class);
        }
        return adApi;
    }
}
