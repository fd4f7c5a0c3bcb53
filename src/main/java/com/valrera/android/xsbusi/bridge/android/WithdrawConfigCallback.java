package com.valrera.android.xsbusi.bridge.android;

import com.valrera.android.xsbusi.module.WithdrawConfigBean;

/**
 * The withdraw config, or null when it could not be fetched.
 */
public interface WithdrawConfigCallback {
    /**
     * Null means the config could not be fetched, so check before reading tiers.
     */
    void onWithdrawConfigGet(WithdrawConfigBean config);
}
