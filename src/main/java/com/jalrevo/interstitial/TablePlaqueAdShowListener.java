/*
 * Receives the show, click, close, failure and video events that TablePlaqueAdManager forwards for
 * an interstitial.
 */
package com.jalrevo.interstitial;

import com.anythink.core.api.AdError;

/**
 * 插屏广告展示监听
 */

public interface TablePlaqueAdShowListener {


    /**
     * 插屏广告展示成功
     */
    void onInterstitialShow();
    /**
     * 插屏广告点击
     */
    void onInterstitialAdClick();


    /**
     * 插屏广告被关闭
     */
    void onInterstitialClosed();


    /**
     * 插屏广告视频播放失败
     */
    void onInterstitialShowFail(AdError adError);


    /**
     * Called when the ad's video starts playing.
     */
    void onInterstitialAdVideoStart();

    void onVideoComplete();

    

}
