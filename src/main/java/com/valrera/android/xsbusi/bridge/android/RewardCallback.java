package com.valrera.android.xsbusi.bridge.android;

import com.valrera.android.xsbusi.gamemodule.RedPacketRewardResult;

/**
 * Result of taking a red packet.
 */
public interface RewardCallback {
    /**
     * RedPacketRewardResult.Listener implements this, so a UI listener can be passed here.
     */
    void onRedPacketReward(RedPacketRewardResult result);
}
