package com.valrera.android.xsbusi.module;

/**
 * The first draw comes at first right answers, later ones every rate answers.
 */
public class RewardLuckDrawCfg {
    public int first;
    public int rate;
}
