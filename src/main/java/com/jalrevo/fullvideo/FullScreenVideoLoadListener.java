/*
 * Callbacks FullScreenVideoAdManager calls when an interstitial load finishes or fails.
 */
package com.jalrevo.fullvideo;

import com.anythink.core.api.AdError;

public interface FullScreenVideoLoadListener {

    //视频广告素材加载到本地回调
    void onFullVideoCached();

    //视频加载失败
    void onFullVideoLoadFail(AdError adError);
}
