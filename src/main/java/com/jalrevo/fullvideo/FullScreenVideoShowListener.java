/*
 * Callbacks FullScreenVideoAdManager forwards from its interstitial listener: show, click, video
 * start, video end, close and playback error.
 */
package com.jalrevo.fullvideo;

import com.anythink.core.api.AdError;

public interface FullScreenVideoShowListener {

    //视频广告close回调
    void onFullVideoAdClosed();

    //视频广告展示回调
    void onFullVideoAdShow();

    //视频广告点击回调
    void onFullVideoAdClick();

    //视频广告开始播放
    void onFullVideoStart();

    //视频广告播放结束
    void onVideoComplete();

    //视频广告播放失败
    void onFullVideoAdShowFail(AdError adError);
}
