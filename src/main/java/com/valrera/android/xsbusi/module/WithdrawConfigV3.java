package com.valrera.android.xsbusi.module;

/**
 * Answer of "dfdr/rewardExplain/v2".
 */
public class WithdrawConfigV3 extends BaseRespBean {
    /**
     * Holds the tiers. Null when the answer carries no data.
     */
    public WithdrawConfigBean data;
}
