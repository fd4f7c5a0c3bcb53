package com.jalrevo.interstitial;

import com.anythink.core.api.AdError;

/**
 * 插屏广告加载监听
 */

public interface TablePlaqueAdLoadListener {

    /**
     * 插屏广告加载完毕，在调完loadAD后，会回调此方法，此回调后可调showAD方法
     */

    void onInterstitialLoad();

    /**
     * 插屏广告加载失败
     * @param adError 失败原因
     */
    void onInterstitialLoadFail(AdError adError);

}
