package com.valrera.android.xsbusi.module;

/**
 * 反薅配置: above dailyCount wins a day each red packet is worth antiReward, doubled doubleValue
 * times.
 */
public class AntiConfig {
    /**
     * For example, with dailyCount 50, every packet from the 51st win that day is worth
     * antiReward.
     */
    public int dailyCount;
    public float antiReward;
    public int doubleValue;
}
