package com.valrera.android.xsbusi.module;

import java.util.List;

/**
 * Extra (lucky draw) red packet: a value between reward[0] and reward[1], given at the rhythm of
 * forceCfgs.
 */
public class Reward5Cfg {
    /**
     * reward is {min, max}. Each forceCfgs row covers its own range of wins.
     */
    public float[] reward;
    public List<ForceCfg> forceCfgs;
}
