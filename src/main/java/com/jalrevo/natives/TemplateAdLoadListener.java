/*
 * Callback pair that TemplateAdManager invokes when a native ad request succeeds or fails.
 */
package com.jalrevo.natives;

import com.anythink.core.api.AdError;

public interface TemplateAdLoadListener {
    void onAdLoaded();

    void onAdLoadedFail(AdError adError);
}
