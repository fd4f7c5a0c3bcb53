/*
 * Shows a task reward amount with a pulsing reward button and a close button that stays hidden for
 * 1500 ms. initData creates the main-thread Handler, and initWidget builds the pulse animation
 * that processLogic starts. Each button reports the config id, whether the doubled reward was
 * chosen and the task number to the registered OnClickListener, then dismisses. dismiss cancels
 * the pending reveal and pauses the animation.
 */
package com.valvavo.android.answer.ui.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.quateto.dtzbs.R;
import com.valvavo.android.answer.base.BaseDialog;
import com.valvavo.android.answer.utils.FastClickUtil;
import com.valvavo.android.answer.utils.LogUtil;
import com.valvavo.android.answer.utils.QuizValueUtil;
import com.valvavo.android.answer.utils.ToastUtil;
import com.valrera.android.xsbusi.module.RedPacketRewardConfig;

/**
 * 点击叉号领取一倍奖励，点击视频获取翻倍奖励
 */
public class TaskRewardDialog extends BaseDialog {
    /**
     * Task number passed to the listener on close; it stays 0 unless setTaskNumOrBean is called.
     */
    private int mTaskNum = 0;
    private RedPacketRewardConfig mPkgConfig;
    private OnClickListener mListener;
    @BindView(R.id.task_reward_tv)
    TextView mRewardPriceTv;
    @BindView(R.id.task_reward_btn)
    ImageView mRewardBtn;
    @BindView(R.id.task_cancle_btn)
    ImageView mCancleBtn;
    private AnimatorSet mRewardBtnAnim;
    private Handler mTaskHandler;
    private DoubleRewardDialog mDoubleDialog;
    private boolean isCanShow = false;

    /**
     * Called once per accepted button press with the config's configId, the current task number,
     * and a flag: true for the video button and false for the close button.
     */
    public interface OnClickListener {
        void OnClose(String id,boolean isdouble, int num);
    }

    public TaskRewardDialog(Context context) {
        super(context, R.style.NormalDialog);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setCanceledOnTouchOutside(false);
        mTaskHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        mRewardBtnAnim = new AnimatorSet();
        // Both axes use the same keyframes and the same 2000 ms duration and repeat forever. The
        // button therefore scales evenly, up to 1.1 and down to 0.9 of its size, until dismiss
        // pauses the set.
        ObjectAnimator scalex = ObjectAnimator.ofFloat(mRewardBtn,"scaleX",1f,1.05f,0.95f,1.1f,0.9f,1f);
        scalex.setRepeatCount(ValueAnimator.INFINITE);
        scalex.setDuration(2000);
        ObjectAnimator scaleY =  ObjectAnimator.ofFloat(mRewardBtn,"scaleY",1f,1.05f,0.95f,1.1f,0.9f,1f);
        scaleY.setRepeatCount(ValueAnimator.INFINITE);
        scaleY.setDuration(2000);
        mRewardBtnAnim.playTogether(scalex,scaleY);
    }

    @Override
    protected void initClick() {
        super.initClick();
        mCancleBtn.setOnClickListener(v -> {
            // FastClickUtil drops rapid repeat taps, so one close does not notify the listener
            // twice.
            if (FastClickUtil.isFastClick()) return;
            // With no config or no listener the dialog still closes but reports nothing.
            if (mPkgConfig != null && mListener != null) {
                mListener.OnClose(mPkgConfig.configId,false, mTaskNum);
            }
            dismiss();
        });


        // The doubled-reward path shows a toast, reports true at once and dismisses in the same
        // tap.
        mRewardBtn.setOnClickListener(v -> {
            if (FastClickUtil.isFastClick()) return;
                ToastUtil.showShort("观看视频获得翻倍奖励");
                if (mPkgConfig != null && mListener != null) {
                    mListener.OnClose(mPkgConfig.configId,true, mTaskNum);
                }
                dismiss();
        });

    }

    @Override
    protected void processLogic() {
        super.processLogic();
        // With no config the amount text keeps its layout default, but the animation and the
        // delayed close button still run.
        if (mPkgConfig != null) {
            LogUtil.e("task value="+mPkgConfig.value);
            mRewardPriceTv.setText("+" + QuizValueUtil.getInstance().getFormatValue(mPkgConfig.value) + "元");
        }

        mRewardBtnAnim.start();

        // The close button starts hidden and unclickable, so only the reward button can be used
        // for the first 1500 ms; the posted task makes it visible and clickable again.
        mCancleBtn.setClickable(false);
        mCancleBtn.setVisibility(View.INVISIBLE);
        mTaskHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                mCancleBtn.setClickable(true);
                mCancleBtn.setVisibility(View.VISIBLE);
            }
        }, 1500);
    }

    private void saveRecord() {
        // Passes a non-zero task number to setTaskFinish and resets it to 0, so a second call does
        // nothing.
        if (mTaskNum != 0) {
            QuizValueUtil.getInstance().setTaskFinish(mTaskNum);
            mTaskNum = 0;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_task_reward_fcct;
    }

    @Override
    public void dismiss() {
        // The base dismiss runs first. The pending reveal is then removed so it cannot touch the
        // buttons after closing, and the animation is paused rather than cancelled.
        super.dismiss();
        if(mTaskHandler!=null) mTaskHandler.removeCallbacksAndMessages(null);
        if(mRewardBtnAnim!=null) mRewardBtnAnim.pause();
    }

    public void setPkgConfig(RedPacketRewardConfig pkgConfig) {
        this.mPkgConfig = pkgConfig;

    }

    public void setTaskNumOrBean(int num) {
        this.mTaskNum = num;
    }

    public void setOnClickListener(OnClickListener listener) {
        this.mListener = listener;
    }

}
