package com.jalrevo.selfrendering;

import com.anythink.core.api.AdError;

/**
 * Told whether a self-rendered (native) ad has loaded.
 */
public interface InformationFlowAdLoadListener {

    /**
     * Called from the ad SDK's load callback, before the load is reported.
     */
    void onSelfRenderingAdLoaded();

    /**
     * adError is the SDK's error as it came.
     */
    void onSelfRenderingAdLoadFail(AdError adError);
}
