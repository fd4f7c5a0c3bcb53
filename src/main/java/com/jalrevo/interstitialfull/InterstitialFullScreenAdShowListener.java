/*
 * Callbacks through which the manager forwards the ad SDK's display events: show, click, close,
 * video start, video completion and show errors.
 */
package com.jalrevo.interstitialfull;

import com.anythink.core.api.AdError;

public interface InterstitialFullScreenAdShowListener {
    void onInterstitialFullShow();
    void onInterstitialFullClick();
    void onInterstitialFullClosed();
    void onInterstitialFullShowFail(AdError adError);
    void onInterstitialAdVideoStart();
    void onVideoComplete();
}
