/*
 * Callbacks through which a caller learns that an interstitial ad has loaded or failed to load.
 */
package com.jalrevo.interstitialfull;

import com.anythink.core.api.AdError;

public interface InterstitialFullScreenAdLoadListener {
    void onInterstitialFullCached();
    void onInterstitialFullAdLoad();
    void onInterstitialFullLoadFail(AdError adError);
}
