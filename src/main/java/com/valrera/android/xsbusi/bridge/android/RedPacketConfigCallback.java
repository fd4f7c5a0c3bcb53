package com.valrera.android.xsbusi.bridge.android;

import com.valrera.android.xsbusi.module.RedPacketConfigResult;

/**
 * Result of a red packet config request (win, 拆红包, achievement task).
 */
public interface RedPacketConfigCallback {
    /**
     * Read result.config only when result.code is 0, otherwise use msg.
     */
    void onRedPacketConfigGet(RedPacketConfigResult result);
}
