package com.valrera.android.wx.login.bean;

/**
 * The withdraw tier chosen on the withdraw server, kept by WeChatLoginManger.
 */
public class WithDrawConfigEntity {
    /**
     * Stays at Java's default 0 when the answer does not set it.
     */
    private int withdrawalConfigId;

    public int getWithdrawalConfigId() {
        return withdrawalConfigId;
    }
}
