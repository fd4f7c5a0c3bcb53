package com.valrera.android.xsbusi.module;

import java.util.List;

/**
 * Answer of "dtbsf/configs/v2": the prizes of the lucky draw and when draws come.
 */
public class LuckDrawConfig extends BaseRespBean {
    public Data data;

    public static class Data {
        /**
         * The prizes, paired with rewardLuckDrawCfg, which says after which answers draws come.
         */
        public List<LuckDrawReward> rewards;
        public RewardLuckDrawCfg rewardLuckDrawCfg;
    }
}
