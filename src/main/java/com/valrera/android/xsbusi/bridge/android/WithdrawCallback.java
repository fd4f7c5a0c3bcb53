package com.valrera.android.xsbusi.bridge.android;

import com.valrera.android.xsbusi.gamemodule.WithdrawResult;

/**
 * Result of a withdraw.
 */
public interface WithdrawCallback {
    /**
     * When result.refresh is set, the config was fetched again before this call.
     */
    void onWithdrawResult(WithdrawResult result);
}
