/*
 * Shows a result dialog with a progress bar and a text line, both built from the balance read from
 * QuizValueUtil, plus one pulsing image button that logs an event and closes the dialog. initData
 * fetches the QuizValueUtil singleton and initWidget builds the pulse. processLogic relies on both
 * when it logs the Show event, fills the views and starts the animation. The enter type picks the
 * event key for both Show and Click.
 */
package com.valvavo.android.answer.ui.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.quateto.dtzbs.R;
import com.valvavo.android.answer.base.BaseDialog;
import com.valvavo.android.answer.utils.FastClickUtil;
import com.valvavo.android.answer.utils.QuizValueUtil;
import com.valvavo.android.answer.widget.PkgBufferProgressView;
import com.valrera.android.xsbusi.XSSdk;

public class PkgBufferFailDialog extends BaseDialog {
    @BindView(R.id.quiz_cancle_btn)
    ImageView mCancleBtn;
    @BindView(R.id.quiz_buffer_pb)
    PkgBufferProgressView mPb;
    @BindView(R.id.quiz_buffer_tips)
    TextView mTipsTv;

    private AnimatorSet mRewardBtnAnim;
    /**
     * 1 selects Buffer_Fail_Quiz and 2 selects Buffer_Fail_Task; every other value, including the
     * default 0, falls back to Buffer_Fail_Chai.
     */
    private int mEnterType = 0;
    private QuizValueUtil mQuizUtil;
    private OnListener mListener;

    /**
     * 构造方法
     *
     * @param context 构造dialog的context
     */
    public PkgBufferFailDialog(Context context) {
        super(context, R.style.NormalDialog);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_pkg_buffer_fail_fcct;
    }

    @Override
    protected void initData(Bundle saveInstanceState) {
        super.initData(saveInstanceState);

        mQuizUtil = QuizValueUtil.getInstance();
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mRewardBtnAnim = new AnimatorSet();
        // Same pulse as in PkgBufferDialog but applied to the close image: five evenly spaced 400
        // ms steps per 2000 ms cycle, repeating until dismiss pauses it.
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(mCancleBtn, "scaleX", new float[]{1.0f, 1.05f, 0.95f, 1.1f, 0.9f, 1.0f});
        anim1.setRepeatCount(ValueAnimator.INFINITE);
        anim1.setDuration(2000);
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(mCancleBtn, "scaleY", new float[]{1.0f, 1.05f, 0.95f, 1.1f, 0.9f, 1.0f});
        anim2.setRepeatCount(ValueAnimator.INFINITE);
        anim2.setDuration(2000);
        mRewardBtnAnim.playTogether(anim1, anim2);
    }

    @Override
    protected void initClick() {
        super.initClick();
        // Skips clicks flagged by FastClickUtil, logs Click for the enter type, notifies the
        // listener with no data, then closes the dialog.
        mCancleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastClick()) {
                    return;
                }
                if (mEnterType == 1) {
                    XSSdk.onEvent("Buffer", "{\"Buffer_Fail_Quiz\":\"Click\"}");
                } else if (mEnterType == 2) {
                    XSSdk.onEvent("Buffer", "{\"Buffer_Fail_Task\":\"Click\"}");
                } else {
                    XSSdk.onEvent("Buffer", "{\"Buffer_Fail_Chai\":\"Click\"}");
                }
                if (mListener != null) {
                    mListener.OnDirectClose();
                }
                dismiss();
            }
        });
    }

    @Override
    protected void processLogic() {
        super.processLogic();

        if (mEnterType == 1) {
            XSSdk.onEvent("Buffer", "{\"Buffer_Fail_Quiz\":\"Show\"}");
        } else if (mEnterType == 2) {
            XSSdk.onEvent("Buffer", "{\"Buffer_Fail_Task\":\"Show\"}");
        } else {
            XSSdk.onEvent("Buffer", "{\"Buffer_Fail_Chai\":\"Show\"}");
        }

        // If the balance has a fraction, the cast drops it, so 12.8 is drawn as 12 against the
        // fixed total of 300. The text line below uses the formatted value instead, so it can show
        // digits that the bar ignores.
        mPb.setTotalAndCurrentCount(300, (int) mQuizUtil.getAccountBalance());
        // Wraps the formatted balance in a fixed prefix and a currency suffix.
        mTipsTv.setText("已获得" + mQuizUtil.getFormatValue(mQuizUtil.getAccountBalance()) + "元");
        mRewardBtnAnim.start();
    }

    public void setEnterType(int enterType) {
        mEnterType = enterType;
    }

    public void setOnListener(OnListener listener) {
        mListener = listener;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Pauses the endless pulse so it does not keep running after the window closes; the null
        // check covers a dismiss before initWidget has run.
        if (mRewardBtnAnim != null) {
            mRewardBtnAnim.pause();
        }
    }

    public interface OnListener {
        void OnDirectClose();
    }
}
