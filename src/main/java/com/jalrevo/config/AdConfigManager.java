package com.jalrevo.config;

import android.text.TextUtils;

import com.jalrevo.AdvertisingDisplayControl;
import com.jalrevo.InitSDK;
import com.jalrevo.admoldelmanager.AdAppApplication;
import com.jalrevo.admoldelmanager.AdInitManager;
import com.jalrevo.admoldelmanager.CheatingConfigUtils;
import com.jalrevo.entity.AdConfigEntity;
import com.jalrevo.entity.AdDataBean;
import com.jalrevo.entity.AdInitAdIdEntity;
import com.jalrevo.entity.AppAdIdEntity;
import com.jalrevo.entity.BaseEntity;
import com.jalrevo.entity.ReportControlEntity;
import com.jalrevo.http.AdRxTransformerHelper;
import com.jalrevo.http.GroHttpBaseObserver;
import com.jalrevo.http.HttpRequestBodyUtils;
import com.jalrevo.http.OkHttpAdInit;
import com.jalrevo.mmkv.AdMmkvStorage;
import com.jalrevo.mmkv.MMKVStorageUtil;
import com.jalrevo.utils.ChannelUtil;
import com.event.EventInit;
import com.event.encrypt.Base64Util;
import com.event.encrypt.Key;
import com.event.encrypt.RSA;
import com.event.exception.InitException;
import com.event.utils.EventDateUtils;
import com.event.utils.Logger;
import com.event.utils.SystemUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * Process-wide singleton. It caches the out-config both as a list and as a map keyed by type, and
 * mirrors the list as JSON under SP_BASE_AD_CONFIG.
 */
public class AdConfigManager {
    public static final String SP_BASE_BEHAVIORAL_DERIVATIVE_ONE = "behavioral_derivative_data_str_one";
    private static AdConfigManager sInstance;
    private static final String SP_BASE_BEHAVIORAL_DERIVATIVE_TWO = "behavioral_derivative_data_str_two";
    private static final String TAG = "AdCacheManager";
    private static final String SP_BASE_AD_CONFIG = "base_ad_config";
    private static final String SP_BASE_IN_APP_AD_CONFIG = "base_in_app_ad_config";
    private static final String SP_BASE_REPORT_PRICE = "ad_report_config_price_data";

    private final HashMap<String, AdDataBean> configMap = new HashMap<>();
    private boolean isUpDataReport;

    public interface IAdConfigListener {
        void result(List<AdDataBean> list);
    }

    public interface IAdConfigMapListener {
        void result(HashMap<String, AdDataBean> map);
    }

    private final List<AdDataBean> configList = new ArrayList<>();

    public static AdConfigManager getInstance() {
        // MMKV is checked on every call, before the instance check, so storage is ready even when
        // the singleton already exists.
        MMKVStorageUtil.checkInit(AdAppApplication.getApplication());
        if (sInstance == null) {
            synchronized (AdConfigManager.class) {
                if (sInstance == null) {
                    sInstance = new AdConfigManager();
                }
            }
        }
        return sInstance;
    }

    private AdConfigManager() {
    }

    /**
     * Lookup order is memory, then stored JSON, then network. The listener runs synchronously on a
     * cache hit. After a network request it runs only for a non-empty response, and never on
     * failure.
     */
    public void getAdConfigList(IAdConfigListener listener) {
        if (configList.isEmpty()) {
            getSPConfigList();
        }
        if (!configList.isEmpty()) {
            if (listener != null) {
                listener.result(configList);
            }
            return;
        }
        requestConfig(null, listener);
    }

    /**
     * Same order as getAdConfigList, but the result is the map keyed by AdDataBean type.
     */
    public void getAdConfigMap(IAdConfigMapListener listener) {
        if (configMap.isEmpty()) {
            getSPConfigMap();
        }
        if (!configMap.isEmpty()) {
            if (listener != null) {
                listener.result(configMap);
            }
            return;
        }
        requestConfig(listener, null);
    }

    /**
     * 获取广告位ID
     */
    public String getCodeId(String logscene, HashMap<String, AdDataBean> adConfigMap) {
        // An empty string means there is no map or no entry for logscene.
        if (adConfigMap == null || adConfigMap.size() == 0) {
            return "";
        }
        AdDataBean adDataBean = adConfigMap.get(logscene);
        if (adDataBean == null) {
            return "";
        } else {
            return adDataBean.getAdId();
        }
    }

    /**
     * 1000 * 60 * 30 = 1,800,000 ms (30 minutes). minCacheTime is 60,000 ms (one minute).
     */
    private static final long maxCacheTime = 1000 * 60 * 30;
    private static final long minCacheTime = 1000 * 60;

    public void requestConfig(AdConfigListener adConfigListener) {
        // While cheating mode is open, nothing is requested and no callback fires.
        if (CheatingConfigUtils.isOpenCheating()) {
            return;
        }
        // The time is stored before the request, so it marks the attempt even if the request
        // fails.
        AdMmkvStorage.put("base_ad_out_config_time", System.currentTimeMillis());
        RequestBody requestBody = HttpRequestBodyUtils.getNoEncryptionBody("/ad/v2/out/config");
        OkHttpAdInit.getInstance().getApiService().requestConfig(requestBody).compose(AdRxTransformerHelper.observableIO2Main()).subscribe(new GroHttpBaseObserver<List<AdDataBean>>() {
            @Override
            protected void onSuccess(BaseEntity<List<AdDataBean>> t) {
                List<AdDataBean> data = t.getData();
                if (data == null) return;
                if (data.size() > 0) {
                    // Success is reported before saveConfig runs, so getAdConfigList inside the
                    // callback still sees the previous list. Null data gives no callback, and an
                    // empty list gives onAdConfigFail.
                    if (adConfigListener != null) {
                        adConfigListener.onAdConfigSuccess();
                    }
                    saveConfig(data);

                } else {
                    if (adConfigListener != null) {
                        adConfigListener.onAdConfigFail();
                    }
                }
            }

            @Override
            protected void onFailure(String msg) {
            }
        });
    }


    /**
     * Unlike the public overload, this does not store a request time. Listeners get a result only
     * for a non-empty list.
     */
    private void requestConfig(IAdConfigMapListener adConfigMapListener, IAdConfigListener adConfigListener) {

        if (CheatingConfigUtils.isOpenCheating()) {
            return;
        }
        RequestBody requestBody = HttpRequestBodyUtils.getNoEncryptionBody("/ad/v2/out/config");
        OkHttpAdInit.getInstance().getApiService().requestConfig(requestBody).compose(AdRxTransformerHelper.observableIO2Main()).subscribe(new GroHttpBaseObserver<List<AdDataBean>>() {
            @Override
            protected void onSuccess(BaseEntity<List<AdDataBean>> t) {
                List<AdDataBean> data = t.getData();
                if (data == null) return;
                if (data.size() > 0) {
                    saveConfig(data, adConfigMapListener, adConfigListener);
                }
            }

            @Override
            protected void onFailure(String msg) {
            }
        });
    }

    /**
     * Not gated by cheating mode. Each flag is true only when the server value is exactly 1.
     */
    public void requestAdAllConfig() {
        Logger.e(TAG, "直接请求配置in");
        AdMmkvStorage.put("base_ad_in_config_time", System.currentTimeMillis());
        RequestBody requestBody = HttpRequestBodyUtils.getNoEncryptionBody("/ad/in/config");
        OkHttpAdInit.getInstance().getApiService().requestAdAllConfig(requestBody).compose(AdRxTransformerHelper.observableIO2Main()).subscribe(new GroHttpBaseObserver<AdConfigEntity>() {
            @Override
            protected void onSuccess(BaseEntity<AdConfigEntity> t) {
                AdConfigEntity data = t.getData();
                if (data == null) return;
                // 广告开关
                if (data.getIsOpenAd() == 1) {
                    AdMmkvStorage.put("is_open_ad", true);
                } else {
                    AdMmkvStorage.put("is_open_ad", false);
                }
                // 优化图标开关
                AdvertisingDisplayControl.getInstance().setPtimizeIconType(data.getIsOpenI());
                AdvertisingDisplayControl.getInstance().setIsInConfig(true);
                // 优化图标时间
                AdMmkvStorage.put("is_optimize_icon_time", data.getOpenITime());

                if (data.getIsOpenAdOut() == 1) {
                    AdMmkvStorage.put("is_open_ad_out", true);
                } else {
                    AdMmkvStorage.put("is_open_ad_out", false);
                }
                if (data.getIsOpenHb() == 1) {
                    AdMmkvStorage.put("is_open_red_package", true);
                } else {
                    AdMmkvStorage.put("is_open_red_package", false);
                }

                AdMmkvStorage.put("ad_in_config_interval_time_out", data.getRequestIntervalTime());

                // An empty in-app id string leaves the previously stored value in place.
                saveInAppSpConfig(data.getInAppAdId());

                String ad_init_app_id = data.getAppId();
                // appId is a JSON string. Gson gives null for null or empty input, so a blank
                // entity is used instead.
                AdInitAdIdEntity adInitAdIdEntity = new Gson().fromJson(ad_init_app_id, AdInitAdIdEntity.class);

                if (adInitAdIdEntity == null) {
                    adInitAdIdEntity = new AdInitAdIdEntity();
                }
                // A fixed fallback id is stored when the server sends none.
                if (TextUtils.isEmpty(adInitAdIdEntity.getBaiDuAppId())) {
                    adInitAdIdEntity.setBaiDuAppId("a3a9b8b1");
                }
                AdMmkvStorage.put("baidu_lianmeng_native_ad_id", adInitAdIdEntity.getBaiDuAppId());
                // The ad SDK is initialised only when both id and key are present.
                if (TextUtils.isEmpty(adInitAdIdEntity.getToponAppKey()) || TextUtils.isEmpty(adInitAdIdEntity.getToponId())) {
                    return;
                }
                initAdSdk(adInitAdIdEntity.getToponId(), adInitAdIdEntity.getToponAppKey());
            }

            @Override
            protected void onFailure(String msg) {
                // Only the in-config state is cleared on failure; the stored flags keep their last
                // values.
                AdvertisingDisplayControl.getInstance().setIsInConfig(false);
            }
        });
    }

    /**
     * 请求上报配置并保存到本地
     */
    public void reportConfig() {
        // The request time is stored before sending, so it is recorded even if the call fails.
        AdMmkvStorage.put("base_report_config_time", System.currentTimeMillis());
        Map<String, Object> map = new HashMap<>();
        map.put("advertiserId", EventInit.getInstance().getAdvertiserId());
        RequestBody params = HttpRequestBodyUtils.getNoEncryptionBody("/report/config", map);
        OkHttpAdInit.getInstance().getApiService().reportConfig(params).compose(AdRxTransformerHelper.observableIO2Main()).subscribe(new GroHttpBaseObserver<ReportControlEntity>() {
            @Override
            protected void onSuccess(BaseEntity<ReportControlEntity> t) {
                ReportControlEntity data = t.getData();
                if (data == null) return;
                AdMmkvStorage.put("ad_report_config_time", data.getReportConfigTime());
                if (data.getPrice() != null) {
                    // Marks the price cache so getReportConfigPrice rebuilds it from the new JSON.
                    isUpDataReport = true;
                    AdMmkvStorage.put(SP_BASE_REPORT_PRICE, new Gson().toJson(data.getPrice()));
                }
                List<ReportControlEntity.AdEventConfig> config = data.getConfig();
                if (config != null) {
                    new ArrayList<>();
                    for (ReportControlEntity.AdEventConfig adEvent : config) {
                        Logger.e(TAG, "类型==" + adEvent.getType() + ">>>>时间==" + adEvent.getPeriods() * 60 * 60 * 1000 + ">>>>>价格==" + adEvent.getArpu() + ">>>>>次数==" + adEvent.getViewSize());
                        // Periods are hours converted to milliseconds, e.g. 2 → 2 * 60 * 60 * 1000
                        // = 7,200,000. Types 6 and 7 both write behavior_type, so the later entry
                        // in the list wins.
                        if (adEvent.getType() == 6) {
                            AdMmkvStorage.put("behavior_type", 6);

                            AdMmkvStorage.put("behavior_time", adEvent.getPeriods() * 60 * 60 * 1000);

                            AdMmkvStorage.put("behavior_total_price", adEvent.getArpu());

                        }
                        if (adEvent.getType() == 7) {
                            AdMmkvStorage.put("behavior_type", 7);

                            AdMmkvStorage.put("behavior_size_time", adEvent.getPeriods() * 60 * 60 * 1000);

                            AdMmkvStorage.put("behavior_size_total_price", adEvent.getArpu());
                            AdMmkvStorage.put("behavior_size", adEvent.getViewSize());

                        }
                        if (adEvent.getType() == 4) {
                            AdMmkvStorage.put("second_stay_total_price", adEvent.getArpu());
                        }
                        if (adEvent.getType() == 5) {
                            AdMmkvStorage.put("activation_total_size", adEvent.getViewSize());
                        }
                    }
                }
            }

            @Override
            protected void onFailure(String msg) {

            }
        });

    }

    private void initAdSdk(String app_id, String app_key) {
        String topon_app_id = AdMmkvStorage.getString("topon_app_id", "");
        // Re-initialises only when the app id changes; a new key with the same id is ignored. The
        // id is stored before init, so a failed init is not retried for that id.
        if (!topon_app_id.equals(app_id)) {
            AdMmkvStorage.put("topon_app_id", app_id);
            AdMmkvStorage.put("topon_app_key", app_key);
            // Clears the SDK's initialised flag so init runs again with the new id and key.
            InitSDK.getInstance().sInit = false;
            InitSDK.Builder builder = new InitSDK.Builder()
                    .setChannel(ChannelUtil.getChannel())
                    .setAdAppId(app_id)
                    .setAdAppKey(app_key)
                    .setDebug(AdInitManager.getInstance().isDebug());
            try {
                InitSDK.getInstance().init(builder);
            } catch (InitException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Static and shared by every caller of getReportConfigPrice, which returns this instance
     * itself.
     */
    private static final Map<String, Float> priceMap = new HashMap<>();

    public Map<String, Float> getReportConfigPrice() {

        String sp = AdMmkvStorage.getString(SP_BASE_REPORT_PRICE, "");
        // With nothing stored, a fresh empty map is returned and the shared cache is left
        // untouched.
        if (TextUtils.isEmpty(sp)) {
            return new HashMap<>();
        } else {
            // The flag is cleared only when there is a cache to drop. While the cache is empty it
            // is refilled anyway.
            if (isUpDataReport) {
                if (!priceMap.isEmpty()) {
                    isUpDataReport = false;
                    priceMap.clear();
                }
            }
            List<ReportControlEntity.AdPrice> list = new Gson().fromJson(sp, new TypeToken<List<ReportControlEntity.AdPrice>>() {
            }.getType());
            if (priceMap.isEmpty()) {
                for (ReportControlEntity.AdPrice price : list) {
                    priceMap.put(price.getUpAdId(), price.getPrice());
                }
            }
            return priceMap;
        }
    }

    public long getBehaviorTime() {
        return AdMmkvStorage.getLong("behavior_time", 0L);
    }

    public float getBehaviorTotalPrice() {
        // -1 means the value was never stored. The time, type and size getters default to 0
        // instead, and activation size to -1.
        return AdMmkvStorage.getFloat("behavior_total_price", -1);

    }

    public float getBehaviorSizeTotalPrice() {
        return AdMmkvStorage.getFloat("behavior_size_total_price", -1);

    }

    public long getBehaviorSizeTime() {
        return AdMmkvStorage.getLong("behavior_size_time", 0L);

    }

    public int getBehaviorType() {
        return AdMmkvStorage.getInt("behavior_type", 0);

    }

    public int getBehaviorSize() {
        return AdMmkvStorage.getInt("behavior_size", 0);

    }

    public float getSecondStayTotalPrice() {
        return AdMmkvStorage.getFloat("second_stay_total_price", -1);
    }

    public int getActivationTotalSize() {
        return AdMmkvStorage.getInt("activation_total_size", -1);
    }


    /**
     * The map listener runs before configList is replaced, so it sees the previous list. The list
     * is persisted last.
     */
    private void saveConfig(List<AdDataBean> list, IAdConfigMapListener adConfigMapListener, IAdConfigListener adConfigListener) {
        if (list == null) {
            return;
        }
        configMap.clear();
        configMap.putAll(listToMap(list));
        if (adConfigMapListener != null) {
            adConfigMapListener.result(configMap);
        }

        configList.clear();
        configList.addAll(list);
        if (adConfigListener != null) {
            adConfigListener.result(configList);
        }

        saveSPConfig(list);
    }

    private void saveConfig(List<AdDataBean> list) {
        if (list == null) {
            return;
        }
        configMap.clear();
        configMap.putAll(listToMap(list));

        configList.clear();
        configList.addAll(list);

        saveSPConfig(list);
    }

    private void saveSPConfig(List<AdDataBean> list) {
        // The out-config interval is taken from the first element only.
        if (list != null && !list.isEmpty()) {
            AdDataBean adDataBean = list.get(0);
            if (adDataBean != null) {
                AdMmkvStorage.put("ad_out_config_interval_time_out", adDataBean.getRequestIntervalTime());
            }
        }
        AdMmkvStorage.put(SP_BASE_AD_CONFIG, new Gson().toJson(list));
    }

    private void saveInAppSpConfig(String inAppAdConfig) {
        if (!TextUtils.isEmpty(inAppAdConfig)) {
            // Replaces the stored value only when the new one is non-empty.
            AdMmkvStorage.remove(SP_BASE_IN_APP_AD_CONFIG);
            AdMmkvStorage.put(SP_BASE_IN_APP_AD_CONFIG, inAppAdConfig);
        }
    }


    private void getSPConfigMap() {
        String sp = AdMmkvStorage.getString(SP_BASE_AD_CONFIG, "");
        if (TextUtils.isEmpty(sp)) {
            return;
        }
        List<AdDataBean> list = new Gson().fromJson(sp, new TypeToken<List<AdDataBean>>() {
        }.getType());
        if (list == null) {
            return;
        }
        configMap.clear();
        configMap.putAll(listToMap(list));
    }

    /**
     * Fields default to "" rather than null when nothing is stored. An empty reward id starts a
     * background refresh, but the current entity is returned at once.
     */
    public AppAdIdEntity getInAppAdIdEntity() {
        String adIdJson = AdMmkvStorage.getString(SP_BASE_IN_APP_AD_CONFIG);

        AppAdIdEntity adIdEntity = new Gson().fromJson(adIdJson, AppAdIdEntity.class);

        if (adIdEntity == null) {
            adIdEntity = new AppAdIdEntity();
            adIdEntity.setToponInAppFullVideoAdId("");
            adIdEntity.setToponInAppNativesAdId("");
            adIdEntity.setToponInAppRewardAdId("");
            adIdEntity.setToponInAppSplashAdId("");
            adIdEntity.setToponInAppPlugScreenAdId("");
            adIdEntity.setToponInAppFullScreenAdId("");
        }
        if (TextUtils.isEmpty(adIdEntity.getToponInAppRewardAdId())) {
            requestAdAllConfig();
        }
        return adIdEntity;
    }

    private void getSPConfigList() {
        String sp = AdMmkvStorage.getString(SP_BASE_AD_CONFIG, "");
        if (TextUtils.isEmpty(sp)) {
            return;
        }
        List<AdDataBean> list = new Gson().fromJson(sp, new TypeToken<List<AdDataBean>>() {
        }.getType());
        configList.clear();
        configList.addAll(list);
    }

    /**
     * Keyed by type, and a later entry with the same type replaces an earlier one. Empty or null
     * input gives null, not an empty map.
     */
    private HashMap<String, AdDataBean> listToMap(List<AdDataBean> list) {
        if (list == null || list.size() == 0) {
            return null;
        }
        HashMap<String, AdDataBean> map = new HashMap<>();
        for (AdDataBean adDataBean : list) {
            map.put(adDataBean.getType(), adDataBean);
        }
        return map;
    }


    /**
     * "101:" + Base64(RSA公钥加密(UUID:时间戳))
     */
    public String getAuthorizationHeader() {
        byte[] encryptText = null;
        String plainText = SystemUtil.getUUID() + ":" + EventDateUtils.getDateTimeLong();
        try {
            encryptText = RSA.encryptByPublicKeyForSpilt(plainText.getBytes(), Key.public_key.getBytes());
        } catch (Exception e) {
        }
        return "101" + ":" + Base64Util.encode(encryptText);
    }
}
