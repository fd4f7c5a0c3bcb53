package com.valrera.android.xsbusi.bridge.android;

import com.valrera.android.xsbusi.gamemodule.LuckDrawResult;

/**
 * Result of XSBusiSdk.luckDraw.
 */
public interface LuckDrawCallback {
    /**
     * Check result.redTask too, because a red task can take the draw's place.
     */
    void onLuckDrawComplete(LuckDrawResult result);
}
