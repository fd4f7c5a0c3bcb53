package com.valrera.android.xsbusi.module;

/**
 * Answer of a draw request ("dfdr/receive/v1", "dfdr/receive/v3"): the prize drawn.
 */
public class LuckDraw extends BaseRespBean {
    /**
     * This is left null when the answer carries no data field.
     */
    public LuckDrawReward data;
}
