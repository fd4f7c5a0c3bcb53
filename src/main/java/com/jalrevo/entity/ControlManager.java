package com.jalrevo.entity;

import android.text.TextUtils;

import com.jalrevo.config.AdConfigManager;
import com.event.utils.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Which out-ad scenes of the config have shown an ad. The ad managers fetch the control data once
 * an ad is shown and mark their scene type as shown; the marks are kept for the process.
 */
public class ControlManager {

    private static final String TAG = "ControlManager";
    private static volatile ControlManager sInstance;

    private final Set<String> shownTypes = Collections.synchronizedSet(new HashSet<>());

    public interface AdConfigControlDataListener {
        void controlData(List<AdControlData> adControlData);
    }

    private ControlManager() {
    }

    public static ControlManager getInstance() {
        if (sInstance == null) {
            synchronized (ControlManager.class) {
                if (sInstance == null) {
                    sInstance = new ControlManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * One entry per out-config scene, with its show state. Runs the listener when the config list
     * is at hand (at once from cache, or after it is fetched); not at all when no config comes.
     */
    public void getControlDatas(AdConfigControlDataListener listener) {
        AdConfigManager.getInstance().getAdConfigList(list -> {
            List<AdControlData> result = new ArrayList<>();
            for (AdDataBean bean : list) {
                if (bean == null) {
                    continue;
                }
                result.add(new AdControlData(bean.getType(), bean.getAdId(), shownTypes.contains(bean.getType())));
            }
            if (listener != null) {
                listener.controlData(result);
            }
        });
    }

    /**
     * Marks adType as shown, in the given list and for later getControlDatas calls. A null or empty
     * type (a manager made without one) changes nothing.
     */
    public void changeShowStatus(String adType, List<AdControlData> adControlData) {
        if (TextUtils.isEmpty(adType)) {
            return;
        }
        shownTypes.add(adType);
        if (adControlData == null) {
            return;
        }
        for (AdControlData data : adControlData) {
            if (data != null && adType.equals(data.getType())) {
                data.setShow(true);
            }
        }
        Logger.i(TAG, "shown " + adType);
    }
}
