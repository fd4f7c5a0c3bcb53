package com.valrera.android.xsbusi.module;

import java.util.UUID;

/**
 * A red packet offered to the user, kept by RedPacketService under its configId until it is
 * taken. level, nextLevelTitleCount and huanChongStatus follow the data of "dfdr/gate/reportV3".
 */
public class RedPacketRewardConfig {
    /**
     * Each new config gets a fresh random id. RedPacketService keeps it under this id until it is
     * taken.
     */
    public String configId = UUID.randomUUID().toString();
    /** 1001 win, 1002 lucky draw, 1004 拆红包, 1006 achievement task. */
    public int source;
    public float value;
    /** 0 win or task, 1 lucky draw extra reward (always single), 2 拆红包. */
    public int type;
    public int index;
    /** Win count the extra reward was given at. */
    public int times;
    public boolean isFullVideo;
    public boolean antiMode;
    public boolean hasExtraReward;
    public boolean hasExtraRewardv2;
    public int level;
    public int nextLevelTitleCount;
    public boolean huanChongStatus;
}
