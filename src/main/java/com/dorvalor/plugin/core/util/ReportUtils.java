package com.dorvalor.plugin.core.util;

import android.content.Context;
import android.text.TextUtils;

import com.dorvalor.plugin.core.PluginManager;
import com.event.bean.event.EventInfo;
import com.event.car.EventCar;

/**
 * Reports the plugin's scenes through the app's event reporting, one event named after the
 * scene (EventCar: Umeng, and the collector when the name is registered).
 */
public class ReportUtils {

    public static void report(String scene) {
        Context context = PluginManager.getInstance().getContext();
        if (context == null || TextUtils.isEmpty(scene)) {
            return;
        }
        EventCar.getInstance(context).send(EventInfo.genEvent(scene));
    }
}
