package com.valrera.android.xsbusi.bridge.android;

import com.valrera.android.xsbusi.module.WithdrawRecordList;

/**
 * The withdraw records; on failure a list with the error code and message and no data.
 */
public interface WithdrawRecordCallback {
    /**
     * On failure list.data is empty, so read list.code and list.msg instead.
     */
    void onWithdrawRecordResult(WithdrawRecordList list);
}
