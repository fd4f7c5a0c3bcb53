package com.valrera.android.xsbusi.service;

import com.alibaba.fastjson.JSONObject;
import com.valrera.android.xsbusi.ServiceManager;
import com.valrera.android.xsbusi.database.DataCenter;

import java.util.HashMap;
import java.util.Map;

/**
 * Deep conversion reports for the ad platform ("dfdrAd/tkio/pay/v3"): levels passed within
 * "deepHours" of the first start, eCPM and ARPU within "deepCPMHour" (check/conf).
 */
public class DeepService {

    private static final String KEY_FIRST_START = "DEEP_FIRST_START";
    private static final long HOUR = 60 * 60 * 1000L;

    private boolean inWindow(String hoursKey) {
        long now = ServiceManager.getService(TimeService.class).getCurrentTime();
        long firstStart = DataCenter.getLong(KEY_FIRST_START, 0);
        // The first start is recorded on the first report check, and that value is kept from then
        // on.
        if (firstStart == 0) {
            firstStart = now;
            DataCenter.putLong(KEY_FIRST_START, now);
        }
        // For example, with deepHours 24, reports stop 86,400,000 ms after the first start. HOUR
        // is a long, so the product cannot overflow int.
        return now - firstStart <= ServiceManager.getService(InitConfigService.class).getInt(hoursKey) * HOUR;
    }

    private void report(String type, int count, float value, String hoursKey) {
        if (!inWindow(hoursKey)) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("count", count);
        params.put("value", value);
        // Every outcome is ignored and nothing is retried, so a failed report is lost.
        BaseService.postRequest("dfdrAd/tkio/pay/v3", params, new BaseService.RequestHandler<JSONObject>() {
            @Override
            public void onPostRequestSuccess(String action, JSONObject result, String rawResult) {
            }

            @Override
            public void onPostRequestFail(String action, int code, String msg) {
            }

            @Override
            public void onPostRequestServerError(String action, String code, String msg) {
            }
        });
    }

    public void onKeyLevel(int level) {
        // The level is sent as both count and value.
        report("level", level, level, "deepHours");
    }

    public void onKeyCPM(int count, float ecpmAvg) {
        report("cpm", count, ecpmAvg, "deepCPMHour");
    }

    public void onKeyARPU(int count, float arpu) {
        report("arpu", count, arpu, "deepCPMHour");
    }
}
