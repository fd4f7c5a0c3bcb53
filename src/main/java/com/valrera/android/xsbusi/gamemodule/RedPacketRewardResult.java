package com.valrera.android.xsbusi.gamemodule;

import com.valrera.android.xsbusi.bridge.android.RewardCallback;
import com.valrera.android.xsbusi.module.LocalRedTask;

/**
 * Outcome of taking a red packet: code 0 with the amount credited (value times multiple), or a
 * negative code and a message. redTask is the red task the reward moved on, if any.
 */
public class RedPacketRewardResult {
    public int code;
    public String msg;
    public String configId;
    public int multiple;
    /**
     * The credited amount is value times multiple, e.g. 0.5 with multiple 3 gives 1.5.
     */
    public float amount;
    public LocalRedTask redTask;

    public RedPacketRewardResult(int code, String msg, String configId, int multiple, float amount) {
        this.code = code;
        this.msg = msg;
        this.configId = configId;
        this.multiple = multiple;
        this.amount = amount;
    }

    /**
     * The UI's form of RewardCallback: a listener goes wherever a RewardCallback is taken.
     */
    public interface Listener extends RewardCallback {
        void onResult(RedPacketRewardResult result);

        /**
         * This forwards to onResult, so a Listener only implements onResult. Overriding this
         * method would bypass onResult.
         */
        @Override
        default void onRedPacketReward(RedPacketRewardResult result) {
            onResult(result);
        }
    }
}
