package com.valrera.android.xsbusi.module;

/**
 * A withdraw red task kept on the device: answering taskCount more questions right, up to a total
 * of taskTarget, before expiredTime (ms) lets the user withdraw amount. status 0 offered, 1
 * started, 2 done and ready to withdraw.
 */
public class LocalRedTask {
    public int id;
    public String sid;
    /**
     * Only status 2 lets the user withdraw amount. Status 0 and 1 do not.
     */
    public int status;
    public String amount;
    public long expiredTime;
    public int taskCount;
    public int taskTarget;
}
