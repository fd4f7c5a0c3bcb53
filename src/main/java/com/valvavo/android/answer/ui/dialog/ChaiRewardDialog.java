/*
 * Shows a red-packet reward amount and claims it when the pulsing button is tapped. Callers hand
 * over the reward config through setPkgConfig before the dialog shows. processLogic formats the
 * config's value into the price text and starts the pulse built in initWidget. A tap sends the
 * config id to XSBusiSdk.getRedPacketReward, and the dialog closes only when the result code is 0;
 * otherwise the result message is shown and the dialog stays open.
 */
package com.valvavo.android.answer.ui.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.quateto.dtzbs.R;
import com.valvavo.android.answer.base.BaseDialog;
import com.valvavo.android.answer.utils.FastClickUtil;
import com.valvavo.android.answer.utils.QuizValueUtil;
import com.valvavo.android.answer.utils.ToastUtil;
import com.valrera.android.xsbusi.XSBusiSdk;
import com.valrera.android.xsbusi.bridge.android.RewardCallback;
import com.valrera.android.xsbusi.gamemodule.RedPacketRewardResult;
import com.valrera.android.xsbusi.module.RedPacketRewardConfig;

public class ChaiRewardDialog extends BaseDialog {

    @BindView(R.id.task_reward_tv)
    TextView mRewardPriceTv;

    @BindView(R.id.task_cancle_btn)
    ImageView mCancleBtn;

    /**
     * Built in initWidget and started in processLogic, so initWidget must run first.
     */
    private AnimatorSet mRewardBtnAnim;
    /**
     * Stays null until setPkgConfig is called; the click handler reads configId from it.
     */
    private RedPacketRewardConfig mPkgConfig;

    public ChaiRewardDialog(Context context) {
        super(context, R.style.NormalDialog);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // An outside tap closes the dialog without claiming the reward.
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        mRewardBtnAnim = new AnimatorSet();
        // The keyframes 1, 1.05, 0.95, 1.1, 0.9, 1 make a wobble that grows and then settles back
        // to normal size in each 2000 ms cycle. scaleY uses the same values so the button keeps
        // its shape.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(mCancleBtn, "scaleX", 1f, 1.05f, 0.95f, 1.1f, 0.9f, 1f);
        scaleX.setRepeatCount(ValueAnimator.INFINITE);
        scaleX.setDuration(2000);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(mCancleBtn, "scaleY", 1f, 1.05f, 0.95f, 1.1f, 0.9f, 1f);
        scaleY.setRepeatCount(ValueAnimator.INFINITE);
        scaleY.setDuration(2000);

        mRewardBtnAnim.playTogether(scaleX, scaleY);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_chai_reward;
    }

    @Override
    protected void initClick() {
        super.initClick();

        mCancleBtn.setOnClickListener(view -> {
            if (FastClickUtil.isFastClick()) {
                return;
            }

            // The dialog class name is passed as the request's source tag.
            XSBusiSdk.getRedPacketReward("ChaiRewardDialog", mPkgConfig.configId, false, new RewardCallback() {
                @Override
                public void onRedPacketReward(RedPacketRewardResult redpkgResult) {
                    if (redpkgResult.code == 0) {
                        dismiss();
                    } else {
                        ToastUtil.showShort(redpkgResult.msg);
                    }
                }
            });
        });
    }

    @Override
    protected void processLogic() {
        super.processLogic();

        // Without a config the price text keeps its layout default, and the animation still
        // starts.
        if (mPkgConfig != null) {
            Log.e("SONG",mPkgConfig.value+"====================");
            // The value goes through QuizValueUtil's formatting and is wrapped as "+", the amount,
            // then "元".
            mRewardPriceTv.setText("+" + QuizValueUtil.getInstance().getFormatValue(mPkgConfig.value)+"元");
        }

        mRewardBtnAnim.start();
    }

    public void setPkgConfig(RedPacketRewardConfig pkg) {
        mPkgConfig = pkg;
    }
}
