/*
 * Sends the keep-alive activation event with the current wall-clock time as its payload and only
 * logs the result.
 */
package com.example.netkreport.eventreport;

import com.event.EventInit;
import com.event.EventListener;
import com.event.bean.event.EventInfo;
import com.event.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class DelayedTimeEventReportUtils {

    /**
     * There is no isReported() check, no persisted flag and no in-flight flag, so every call sends
     * a new event.
     */
    public static void ProtectActivation() {
        try {
            JSONObject data = new JSONObject();
            // The payload uses System.currentTimeMillis(), not the EventDateUtils time values that
            // the other report helpers store and compare.
            data.put("protect_time", System.currentTimeMillis());
            EventInit.getInstance().getEventCar().send(EventInfo.genEvent(BaseEventReportConfig.APP_USE_PROTECT_ACTIVATION, data.toString(), new EventListener() {
                @Override
                public void onSuccess(String body) {
                    Logger.e("EventReport", BaseEventReportConfig.APP_USE_PROTECT_ACTIVATION + body);
                }

                @Override
                public void onFail(String body) {
                    // Failure is only logged; nothing is stored and no retry is scheduled.
                    Logger.e("EventReport", BaseEventReportConfig.APP_USE_PROTECT_ACTIVATION + body + "失败");
                }
            }));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
