/*
 * Bootstraps an event-reporting module once per process and then serves as its entry point. init
 * keeps the application context and Builder settings and registers the device-identifier helper.
 * It then validates the Builder, throwing InitException on a missing field, registers event and
 * HTTP names with the managers, copies the debug flag, starts analytics, loads request parameters
 * and starts a background timer. The timer reloads parameters once their stored load time is stale
 * and uploads events kept in the database. getNetworkPlanID sends a one-off networking event whose
 * reply fills in the stored plan and advertiser IDs, while most getters read keys from RequestInfo
 * or from ShareUtil storage.
 */
package com.event;

import android.content.Context;
import android.text.TextUtils;

import com.jalrevo.AdvertisingDisplayControl;
import com.jalrevo.admoldelmanager.AdAppApplication;
import com.event.api.EventApi;
import com.event.bean.RequestInfo;
import com.event.bean.event.EventInfo;
import com.event.car.EventCar;
import com.event.car.EventManager;
import com.event.car.HttpCar;
import com.event.car.HttpManager;
import com.event.constant.Constant;
import com.event.exception.InitException;
import com.event.umeng.UMManager;
import com.event.utils.Logger;
import com.event.utils.ShareUtil;
import com.github.gzuliyujiang.oaid.DeviceIdentifier;
import com.umeng.commonsdk.UMConfigure;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class EventInit {

    /**
     * Published through double-checked locking in getInstance; volatile ensures another thread
     * never sees a partly constructed instance.
     */
    private static volatile EventInit mInstance;
    /**
     * Null until init runs; getUmAppKey, getChannel and getInitListener return null in that case
     * instead of throwing.
     */
    private Builder mBuilder;
    /**
     * Holds the application context, not the caller's, so the singleton does not keep an Activity
     * alive; getNetworkPlanID falls back to AdAppApplication's context if init has not run.
     */
    private Context mContext;

    private EventInit() {

    }

    public static EventInit getInstance() {
        if (mInstance == null) {
            synchronized (EventInit.class) {
                if (mInstance == null) {
                    mInstance = new EventInit();
                }
            }
        }
        return mInstance;
    }

    /**
     * mContext and mBuilder are assigned before checkInit, so they stay set even when validation
     * throws; checkInit must run before any builder field is read, so a null Builder gives
     * InitException rather than a NullPointerException.
     */
    public void init(Context context, Builder builder) throws InitException {

        mContext = context.getApplicationContext();
        mBuilder = builder;

        // Registers with the application object from AdAppApplication, not with the context
        // argument.
        DeviceIdentifier.register(AdAppApplication.getApplication());

        checkInit();
        registerEvent();
        if (mBuilder.initListener != null) {
            mBuilder.initListener.register();
        }
        // Both flags are static, so the debug setting of the latest init call applies
        // process-wide.
        EventApi.DEBUG = mBuilder.debug;
        Logger.DEBUG = mBuilder.debug;

        UMConfigure.setLogEnabled(mBuilder.debug);
        initUM(mContext,mBuilder.umAppKey,mBuilder.channel);
        // initParam must come before initSchedule: it stamps the load time that
        // checkParamCacheTimeExpired compares against, so the first tick does not reload at once.
        initParam();
        initSchedule();
    }

    /**
     * Sends the request only when no planId is stored and at least one of imei and deOaid is
     * non-empty. For example, with planId empty, imei empty and deOaid set, it sends; with planId
     * "12" stored, it skips. Because the failure path resets planId to empty, a later call tries
     * again.
     */
    public void getNetworkPlanID() {

        if (mContext == null) {
            mContext = AdAppApplication.getContext();
        }

        String planId = ShareUtil.getInstance(mContext).getParam("planId");
        String imei = ShareUtil.getInstance(mContext).getParam("imei");
        String deOaid = ShareUtil.getInstance(mContext).getParam("deOaid");

        // 安卓设备在两个条件(空=）都成立的时候获取广告计划ID
        if(TextUtils.isEmpty(planId) && !(TextUtils.isEmpty(imei) && TextUtils.isEmpty(deOaid))){
            EventCar.getInstance(mContext).send(EventInfo.genEvent("app_first_networking", new EventListener() {
                @Override
                public void onSuccess(String data) {
                    Logger.e("XYZ","获取计划号成功=="+data);
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        // getJSONObject throws JSONException when "data" is absent, which the
                        // catch below absorbs, leaving stored values unchanged; optString returns
                        // an empty string for a missing key.
                        JSONObject dataObject = jsonObject.getJSONObject("data");
                        String planId = dataObject.optString("planId");
                        String advertiserId = dataObject.optString("advertiserId");
                        ShareUtil.getInstance(mContext).setParam("planId",planId);
                        ShareUtil.getInstance(mContext).setParam("advertiserId",advertiserId);
                        // Also updates the in-memory BaseInfo, so requests built before the next
                        // reload already carry the new plan ID.
                        EventInit.this.setPlanId(planId);

                        //获取是否优化icon
                        int isOpenI = dataObject.optInt("isOpenI");
                        // optInt yields 0 when isOpenI is absent.
                        AdvertisingDisplayControl.getInstance().setPtimizeIconType(isOpenI);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFail(String reason) {
                    ShareUtil.getInstance(mContext).setParam("planId","");
                    Logger.e("XYZ","获取计划号失败=="+reason);
                }
            }));
        }
    }

    /**
     * These getters read RequestInfo by key; values are whatever its last init loaded, which the
     * timer refreshes once the stored load time is stale.
     */
    public String getDeId() {
        return RequestInfo.getInstance().getValue("androidID");
    }

    public String getSecret() {
        return RequestInfo.getInstance().getValue("secret");
    }

    public String getOaid() {
        return RequestInfo.getInstance().getValue("oaid");
    }

    public String getDeOaid() {
        return RequestInfo.getInstance().getValue("deOaid");
    }

    public String getDeImei() {
        return RequestInfo.getInstance().getValue("imei");
    }

    public String getDeveloperMode() {
        return RequestInfo.getInstance().getValue("developerMode");
    }


    public String getIsWifiProxy() {
        return RequestInfo.getInstance().getValue("isWifiProxy");
    }

    public String getSim() {
        return RequestInfo.getInstance().getValue("sim");
    }

    public String getDebugConnected() { return RequestInfo.getInstance().getValue("isDebugConnected");}

    public String getIp() {
        return RequestInfo.getInstance().getValue("ip");
    }

    public String getProvinceId() {
        return RequestInfo.getInstance().getValue("provinceId");
    }

    public String getCname() {
        return RequestInfo.getInstance().getValue("cname");
    }

    /**
     * Does nothing while RequestInfo has no base info yet.
     */
    private void setPlanId(String planId) {
        if (RequestInfo.getInstance().getsBaseInfo() != null) {
            RequestInfo.getInstance().getsBaseInfo().setPlanId(planId);
        }
    }

    /**
     * Reads storage, not RequestInfo; the value comes from getNetworkPlanID's success callback.
     */
    public String getAdvertiserId() {
        return ShareUtil.getInstance(mContext).getParam("advertiserId");
    }

    public String getUmAppKey() {
        if (mBuilder != null) {
            return mBuilder.umAppKey;
        }
        return null;
    }

    public String getChannel() {
        if (mBuilder != null) {
            return mBuilder.channel;
        }
        return null;
    }

    public InitListener getInitListener() {
        if (mBuilder != null) {
            return mBuilder.initListener;
        }
        return null;
    }

    /**
     * Passes mContext, which is null before init unless getNetworkPlanID has set it.
     */
    public HttpCar getHttpCar() {
        return HttpCar.getInstance(mContext);
    }

    public EventCar getEventCar() {
        return EventCar.getInstance(mContext);
    }

    public EventManager getEventManager() {
        return EventManager.getInstance();
    }

    public HttpManager getHttpManager() {
        return HttpManager.getInstance();
    }

    /**
     * Rejects a Builder whose umAppKey or channel is null or empty, or that has no listener; debug
     * is optional and defaults to false.
     */
    private void checkInit() throws InitException {
        if (mBuilder == null) {
            throw new InitException("Builder is null!");
        }
        if (TextUtils.isEmpty(mBuilder.umAppKey)) {
            throw new InitException("UM appKey is null!");
        }
        if (TextUtils.isEmpty(mBuilder.channel)) {
            throw new InitException("channel is null!");
        }

        if (mBuilder.initListener == null) {
            throw new InitException("initListener is null!");
        }

    }

    /**
     * app_first_networking is registered both as an event and as an instant event;
     * getNetworkPlanID sends it.
     */
    private void registerEvent() {
        EventManager.getInstance().addEvent("app_first_networking");
        EventManager.getInstance().addInstantEvent("app_first_networking");

        HttpManager.getInstance().addHttp("http_event_strategy");
        HttpManager.getInstance().addHttp("http_event_instant_report");
        HttpManager.getInstance().addHttp("http_event_delay_report");
    }

    private void initUM(Context context, String umAppKey, String channel) {

        UMManager.getInstance().init(context, umAppKey, channel);

    }

    private void initParam() {
        RequestInfo.getInstance().init(mContext);
        // Stamps the current time as the parameter load time; checkParamCacheTimeExpired treats
        // data as stale once PARAM_CACHE_TIMEOUT has passed since this stamp.
        ShareUtil.getInstance(mContext).setParam("key_info_cache_time", String.valueOf(System.currentTimeMillis()));
    }

    private void initSchedule() {

        ScheduledExecutorService scheduledExecutorService = Executors.newScheduledThreadPool(1);

        // First tick after 1 s, then every 60 s; with a fixed rate a slow tick delays the next one
        // and never overlaps it.
        scheduledExecutorService.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                // Each step has its own catch: an exception escaping run would cancel all later
                // runs of a fixed-rate task, and a failed reload must not block the database
                // upload.
                try {
                    if (checkParamCacheTimeExpired()) {
                        RequestInfo.getInstance().init(mContext);
                    }
                } catch (Throwable throwable) {
                    // ignored, retried on next tick
                }
                try {
                    EventCar.getInstance(mContext).uploadFromDatabase();
                } catch (Throwable throwable) {
                    // ignored, retried on next tick
                }
            }
        }, 1000, 60000L, TimeUnit.MILLISECONDS);

    }

    /**
     * A missing or non-numeric stamp becomes 0, which counts as expired. Example: with stamp 0 and
     * timeout T, 0 + T is below any current clock, so it returns true; a stamp from just now
     * returns false until T ms pass.
     */
    private boolean checkParamCacheTimeExpired() {

        String cacheTime = ShareUtil.getInstance(mContext).getParam("key_info_cache_time");

        if (TextUtils.isEmpty(cacheTime)) {
            cacheTime = "0";
        }
        if (!TextUtils.isDigitsOnly(cacheTime)) {
            cacheTime = "0";
        }
        // cache expires after five minutes
        return (Long.parseLong(cacheTime) + Constant.PARAM_CACHE_TIMEOUT) < System.currentTimeMillis();
    }

    /**
     * Collects settings for init; each setter returns this for chaining, and checkInit later
     * requires umAppKey, channel and initListener.
     */
    public static class Builder {

        private boolean debug;
        private String umAppKey;

        private String channel;

        private InitListener initListener;



        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }




        public Builder setUmAppKey(String umAppKey) {
            this.umAppKey = umAppKey;
            return this;
        }

        public Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder setInitListener(InitListener initListener) {
            this.initListener = initListener;
            return this;
        }

    }

}
