package com.jalrevo.admoldelmanager;

import com.jalrevo.BaseAdConstant;
import com.jalrevo.mmkv.AdMmkvStorage;

/**
 * The anti-cheating switch of the ad SDK. While it is on, no ad config is requested and no
 * out-of-app ad is shown. It is kept under BaseAdConstant.TOPON_IS_CHEATING and is off until
 * stored as on.
 */
public class CheatingConfigUtils {

    public static boolean isOpenCheating() {
        return AdMmkvStorage.getBoolean(BaseAdConstant.TOPON_IS_CHEATING, false);
    }
}
