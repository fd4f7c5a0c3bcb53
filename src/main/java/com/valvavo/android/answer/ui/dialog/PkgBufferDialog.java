/*
 * Shows a full-screen reward prompt with a spinning background and a pulsing button. It logs XSSdk
 * events when shown and on each click, and reports the user's choice to an OnListener. Callers set
 * the enter type, task count and reward config before showing. initWidget builds the animations
 * that processLogic later starts, and dismiss pauses the pulse and clears the task count. Either
 * reward image calls OnRewardClose with the config id and task count, while the text button calls
 * OnDirectClose with the whole config.
 */
package com.valvavo.android.answer.ui.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.quateto.dtzbs.R;
import com.valvavo.android.answer.base.BaseDialog;
import com.valvavo.android.answer.utils.FastClickUtil;
import com.valrera.android.xsbusi.XSSdk;
import com.valrera.android.xsbusi.module.RedPacketRewardConfig;

public class PkgBufferDialog extends BaseDialog {
    @BindView(R.id.quiz_reward_bg)
    ImageView mAnimBg;
    @BindView(R.id.quiz_reward_btn1)
    ImageView mRewardBtn1;
    @BindView(R.id.quiz_reward_btn2)
    ImageView mRewardBtn2;
    @BindView(R.id.quiz_cancle_btn)
    TextView mCancleBtn;

    /**
     * Loaded from an XML animation resource; initWidget gives it a linear interpolator so the spin
     * keeps a constant speed with no easing at each turn.
     */
    private Animation mRotateAnim;
    private AnimatorSet mRewardBtnAnim;

    /**
     * Set by setTaskNumOrBean; any value above zero hides the text button in processLogic, and
     * dismiss resets it to 0.
     */
    private int mTaskNum = 0;
    /**
     * 1 selects the Buffer_Quiz_Pkg event key and 2 selects Buffer_Quiz_Task; any other value,
     * including the default 0, logs nothing at all.
     */
    private int mEnterType = 0;
    private OnListener mListener;
    private RedPacketRewardConfig mPkgConfig;


    /**
     * 构造方法
     *
     * @param context 构造dialog的context
     */
    public PkgBufferDialog(Context context) {
        super(context, R.style.NormalDialog);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_pkg_buffer_fcct;
    }

    @Override
    protected void initData(Bundle saveInstanceState) {
        super.initData(saveInstanceState);
        setWindowLocation();
        setCanceledOnTouchOutside(false);
    }

    /**
     * Stretches the dialog window to fill the screen in both directions so the layout covers
     * everything behind it.
     */
    private void setWindowLocation() {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mRotateAnim = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_round_image_fcct);
        LinearInterpolator lin = new LinearInterpolator();
        mRotateAnim.setInterpolator(lin);

        mRewardBtnAnim = new AnimatorSet();
        // Keyframes are spaced evenly, so over 2000 ms each of the five steps (1.0 to 1.05, to
        // 0.95, to 1.1, to 0.9, back to 1.0) lasts 400 ms. X and Y share the same values and play
        // together, so the second button pulses without distortion and repeats until paused.
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(mRewardBtn2, "scaleX", new float[]{1.0f, 1.05f, 0.95f, 1.1f, 0.9f, 1.0f});
        anim1.setRepeatCount(ValueAnimator.INFINITE);
        anim1.setDuration(2000);
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(mRewardBtn2, "scaleY", new float[]{1.0f, 1.05f, 0.95f, 1.1f, 0.9f, 1.0f});
        anim2.setRepeatCount(ValueAnimator.INFINITE);
        anim2.setDuration(2000);
        mRewardBtnAnim.playTogether(anim1, anim2);
    }

    @Override
    protected void initClick() {
        super.initClick();
        // Ignores clicks that FastClickUtil.isFastClick flags and logs Click for the current enter
        // type. It then hands the config id and task count to the listener before closing.
        // mPkgConfig.configId is read whenever a listener is set, so setPkgConfig must be called
        // before the dialog is shown.
        mRewardBtn1.setOnClickListener(v -> {
            if (FastClickUtil.isFastClick()) {
                return;
            }
            if (mEnterType == 1) {
                XSSdk.onEvent("Buffer", "{\"Buffer_Quiz_Pkg\":\"Click\"}");
            } else if (mEnterType == 2) {
                XSSdk.onEvent("Buffer", "{\"Buffer_Quiz_Task\":\"Click\"}");
            }
            if (mListener != null) {
                mListener.OnRewardClose(mPkgConfig.configId, mTaskNum);
            }
            dismiss();
        });

        // Same flow as the first button, but it logs Chai instead of Click; both buttons report
        // through OnRewardClose.
        mRewardBtn2.setOnClickListener(v -> {
            if (FastClickUtil.isFastClick()) {
                return;
            }
            if (mEnterType == 1) {
                XSSdk.onEvent("Buffer", "{\"Buffer_Quiz_Pkg\":\"Chai\"}");
            } else if (mEnterType == 2) {
                XSSdk.onEvent("Buffer", "{\"Buffer_Quiz_Task\":\"Chai\"}");
            }
            if (mListener != null) {
                mListener.OnRewardClose(mPkgConfig.configId, mTaskNum);
            }
            dismiss();
        });

        // Logs Next and passes the whole config to OnDirectClose instead of only its id and the
        // task count.
        mCancleBtn.setOnClickListener(v -> {
            if (FastClickUtil.isFastClick()) {
                return;
            }
            if (mEnterType == 1) {
                XSSdk.onEvent("Buffer", "{\"Buffer_Quiz_Pkg\":\"Next\"}");
            } else if (mEnterType == 2) {
                XSSdk.onEvent("Buffer", "{\"Buffer_Quiz_Task\":\"Next\"}");
            }
            if (mListener != null) {
                mListener.OnDirectClose(mPkgConfig);
            }
            dismiss();
        });
    }

    @Override
    protected void processLogic() {
        super.processLogic();

        if (mEnterType == 1) {
            XSSdk.onEvent("Buffer", "{\"Buffer_Quiz_Pkg\":\"Show\"}");
        } else if (mEnterType == 2) {
            XSSdk.onEvent("Buffer", "{\"Buffer_Quiz_Task\":\"Show\"}");
        }

        // Starts the animations built in initWidget, so that step must already have run.
        mAnimBg.startAnimation(mRotateAnim);
        mRewardBtnAnim.start();

        // For example, a task count of 3 hides the button (GONE, so it takes no space), while 0
        // shows it.
        mCancleBtn.setVisibility(mTaskNum > 0 ? View.GONE : View.VISIBLE);
    }

    public void setTaskNumOrBean(int taskNum) {
        mTaskNum = taskNum;
    }

    public void setPkgConfig(RedPacketRewardConfig config) {
        mPkgConfig = config;
    }

    public void setOnListener(OnListener listener) {
        mListener = listener;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The null check covers a dismiss before initWidget built the set. Resetting the count
        // means a reused instance shows the text button again unless setTaskNumOrBean is called
        // again.
        if (mRewardBtnAnim != null) {
            mRewardBtnAnim.pause();
        }
        mTaskNum = 0;
    }

    public void setEnterType(int enterType) {
        mEnterType = enterType;
    }

    /**
     * Callback for how the user left the dialog: through a reward button or through the text
     * button.
     */
    public interface OnListener {
        void OnRewardClose(String configId, int taskNum);

        void OnDirectClose(RedPacketRewardConfig config);
    }
}
