package com.valrera.android.xsbusi.module;

/**
 * One withdraw tier of the withdraw config, or a one-off item built for a red task or a lucky
 * draw prize.
 */
public class WithdrawItemV3 {
    public int id;
    /**
     * The amount is text, so parse it before comparing with GameDataService.getAmount.
     */
    public String balance;
    /** 1 time-limited (new user) tier, 2 regular tier. */
    public int type;
    /** Withdrawals left, 0 when used up, -1 unlimited. */
    public int residue;
    public int daysUp;
    public int redBeans;
    public String tipBar1;
    public int totalDdays;
    public int totalLevel;
    public int daysLogin;
}
