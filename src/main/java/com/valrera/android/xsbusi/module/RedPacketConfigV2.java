package com.valrera.android.xsbusi.module;

import java.util.List;

/**
 * Answer of "base/tv/config/v4": the red packet config that RedPacketService works from.
 */
public class RedPacketConfigV2 extends BaseRespBean {
    public Data data;

    public static class Data {
        public List<Reward1> reward1Cfg;
        public AntiConfig antiConfig;
        /** Lucky draw red packets up to this win count are full-screen videos. */
        public int fullvideo;
        /** Seconds a full-screen video must play before its reward counts. */
        public int playTime;
        /** Range {min, max} of the reward multiple after a video. */
        public int[] doublevalue;
        public Reward5Cfg reward5Cfg;
        public ChaiCfg chaiCfg;
        public float[] achiveTaskReward;
    }

    /**
     * 拆红包: a value between reward[0] and reward[1], at most once every cd seconds.
     */
    public static class ChaiCfg {
        /**
         * For example, {0.1, 0.5} gives a value from 0.1 to 0.5.
         */
        public float[] reward;
        /**
         * For example, cd 3600 allows at most one 拆红包 each hour.
         */
        public int cd;
    }
}
