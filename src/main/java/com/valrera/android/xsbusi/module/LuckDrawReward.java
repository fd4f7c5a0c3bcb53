package com.valrera.android.xsbusi.module;

/**
 * One lucky draw prize: an entry of the draw config, the drawn prize of "dfdr/receive", and a kept
 * item reward (with expireTimeStamp) in the stored list.
 */
public class LuckDrawReward {
    public int rewardId;
    /** 1 cash red packet, 2 withdraw item. */
    public int rewardType;
    public String rewardValue;
    /** Seconds an item reward stays, 600 when the server sends none. */
    public int rewardExpire;
    /**
     * This is set only on kept item rewards, e.g. rewardExpire 600 is ten minutes.
     */
    public long expireTimeStamp;
    public String balance;
}
