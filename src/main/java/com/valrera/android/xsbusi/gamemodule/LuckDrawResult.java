package com.valrera.android.xsbusi.gamemodule;

import com.valrera.android.xsbusi.module.LocalRedTask;

/**
 * Outcome of a lucky draw: code 0 with the prize, or a red task that takes the draw's place;
 * otherwise a negative code and a message.
 */
public class LuckDrawResult {
    /**
     * 0 means a prize or a red task. A negative code comes with msg.
     */
    public int code;
    public String msg;
    public int rewardId;
    /** 1 cash red packet, 2 withdraw item. */
    public int rewardType;
    public String rewardValue;
    /**
     * This is set instead of a prize when a red task takes the draw's place.
     */
    public LocalRedTask redTask;

    public LuckDrawResult(int code, String msg, int rewardId) {
        this.code = code;
        this.msg = msg;
        this.rewardId = rewardId;
    }
}
