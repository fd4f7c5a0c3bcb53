package com.valrera.android.xsbusi.module;

/**
 * What a red packet config request hands back: code 0 with the config, or a negative code and a
 * message.
 */
public class RedPacketConfigResult {
    public int code;
    public String msg;
    /**
     * index says which packet was requested. Read config only when code is 0.
     */
    public int index;
    public RedPacketRewardConfig config;

    public RedPacketConfigResult(int code, String msg, int index, RedPacketRewardConfig config) {
        this.code = code;
        this.msg = msg;
        this.index = index;
        this.config = config;
    }
}
