/*
 * Shows a turntable prompt that spins either when a start button is tapped or by itself after a
 * three-second countdown, and then closes itself. initData creates the Handler that drives both
 * the countdown and the delayed close. processLogic starts the countdown, and a click cancels it
 * before spinning. startAnim rotates the wheel; when the spin ends, a delayed task calls the
 * listener's OnClose and then dismiss. dismiss clears every pending Handler task, drops the
 * handler and the listener, and stops the looping guide animation, so any task that runs
 * afterwards finds those fields null.
 */
package com.valvavo.android.answer.ui.dialog;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quateto.dtzbs.R;
import com.valvavo.android.answer.base.BaseDialog;
import com.valvavo.android.answer.model.bean.UserBean;
import com.valvavo.android.answer.ui.adapter.TurntableScroollAdapter;
import com.valvavo.android.answer.utils.FastClickUtil;
import com.valvavo.android.answer.utils.SharedPreferencesUtil;
import com.valvavo.android.answer.widget.VerticalScrollLayout;
import com.valrera.android.xsbusi.XSSdk;

import java.util.ArrayList;
import java.util.List;

public class ForecastTurntableDialog extends BaseDialog {
    @BindView(R.id.forecast_turntable_iv)
    ImageView mTurntable;
    @BindView(R.id.forecast_start_btn_1)
    ImageView mStartBtn1;
    @BindView(R.id.forecast_start_btn_2)
    TextView mStartBtn2;
    @BindView(R.id.forecast_guide_iv)
    ImageView mGuideIv;
    @BindView(R.id.pkg_scroll_layout)
    VerticalScrollLayout mScrollLayout;

    /**
     * Set once a spin begins, whether from a click or from the countdown. OnClick returns early
     * while it is true, so a second tap cannot restart the wheel.
     */
    private boolean isStart = false;

    public ForecastTurntableDialog(Context context) {
        super(context, R.style.NormalDialog);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The Handler must exist before processLogic or a click runs, because both post to it or
        // clear it; dismiss later sets it to null.
        mHandler = new Handler();
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        // Kept in a field so that dismiss can cancel this endless animation; startAnim only hides
        // the guide image.
        mGuideAnim = new AnimatorSet();
        // Both animators run 1500 ms per cycle and repeat forever. Each cycle tilts the guide
        // image to -25 degrees and turns it to -15 degrees, returning to 0 both times.
        ObjectAnimator tiltAnim = ObjectAnimator.ofFloat(mGuideIv, "rotationX", 0, -25, 0);
        tiltAnim.setRepeatCount(ValueAnimator.INFINITE);
        tiltAnim.setDuration(1500);
        ObjectAnimator rotateAnim = ObjectAnimator.ofFloat(mGuideIv, "rotation", 0, -15, 0);
        rotateAnim.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnim.setDuration(1500);
        mGuideAnim.playTogether(tiltAnim, rotateAnim);
        mGuideAnim.start();

        TurntableScroollAdapter adapter = new TurntableScroollAdapter();
        mScrollLayout.setAdapter(adapter);

        // Ten entries, each holding only a local head image resource, fill the vertical scroll
        // layout.
        List<UserBean> users = new ArrayList<>();
        users.add(new UserBean().setLocalimg(R.mipmap.user_img_default_head1_fcct));
        users.add(new UserBean().setLocalimg(R.mipmap.user_img_default_head2_fcct));
        users.add(new UserBean().setLocalimg(R.mipmap.user_img_default_head3_fcct));
        users.add(new UserBean().setLocalimg(R.mipmap.user_img_default_head4_fcct));
        users.add(new UserBean().setLocalimg(R.mipmap.user_img_default_head5_fcct));
        users.add(new UserBean().setLocalimg(R.mipmap.user_img_default_head6_fcct));
        users.add(new UserBean().setLocalimg(R.mipmap.user_img_default_head7_fcct));
        users.add(new UserBean().setLocalimg(R.mipmap.user_img_default_head8_fcct));
        users.add(new UserBean().setLocalimg(R.mipmap.user_img_default_head9_fcct));
        users.add(new UserBean().setLocalimg(R.mipmap.user_img_default_head10_fcct));

        adapter.setList(users);
    }

    @OnClick({R.id.forecast_start_btn_1, R.id.forecast_start_btn_2})
    public void OnClick() {
        // A click during or after a spin is ignored, and FastClickUtil also drops taps that come
        // too close together.
        if (isStart) return;
        if (FastClickUtil.isFastClick()) return;
        XSSdk.onEvent("Forecast_Turntable_Click");
        // Removing all pending tasks stops the countdown runnable, so it cannot reach zero and
        // start a second spin.
        mHandler.removeCallbacksAndMessages(null);
        isStart = true;
        startAnim();
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        // Posts the countdown at once rather than after a delay, so the label shows 3s straight
        // away.
        mHandler.post(getPlayerRaunnable());
        XSSdk.onEvent("Forecast_Turntable_Show");

    }

    private int mTimes = 3;     //自动开始前的倒计时秒数
    private Runnable mRunnable;

    protected Runnable getPlayerRaunnable() {
        // Created only once, and the same instance is returned, so reposting it and
        // removeCallbacksAndMessages(null) always deal with one object.
        if (mRunnable == null) {
            mRunnable = new Runnable() {
                @Override
                public void run() {
                    // Starting from 3, the first three runs set the label to 3s, 2s and 1s, each
                    // reposting one second later. The fourth run, about three seconds after the
                    // first, finds 0 and starts the spin.
                    if (mTimes == 0) {
                        // Resetting to 3 leaves the counter ready if the countdown is posted
                        // again.
                        mTimes = 3;
                        isStart = true;
                        XSSdk.onEvent("Forecast_Turntable_Auto");
                        startAnim();
                    } else {
                        mStartBtn2.setText("立即抽提现(" + mTimes + "s)");
                        mTimes--;
                        mHandler.postDelayed(getPlayerRaunnable(), 1000);
                    }
                }
            };
        }

        return mRunnable;
    }

    private void startAnim() {
        // Writes false under this preference key whenever a spin begins, whether by click or by
        // countdown.
        SharedPreferencesUtil.getInstance().putBoolean("tuomin_20ti", false);
        mStartBtn2.setText("立即抽提现");
        mGuideIv.setVisibility(View.INVISIBLE);
        AnimatorSet set = new AnimatorSet();
        // 1060 degrees over 3000 ms is two full turns (720) plus 340 degrees.
        ObjectAnimator rotateAnim = ObjectAnimator.ofFloat(mTurntable, "rotation", 0, 1060);
        rotateAnim.setDuration(3000);
        set.playTogether(rotateAnim);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // dismiss sets mHandler to null, so if the dialog was already closed during the
                // spin, no close task is posted.
                if (mHandler != null) {
                    // Waits 800 ms after the wheel stops before closing. OnClose must run before
                    // dismiss, because dismiss sets mListener to null.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mListener != null) {
                                mListener.OnClose();
                            }
                            dismiss();
                        }
                    }, 800);

                }

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        set.start();
    }

    @Override
    public void dismiss() {
        // Clears both the countdown and any pending delayed close before the handler is dropped.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mHandler != null) {
            mHandler = null;
        }
        if (mListener != null) {
            mListener = null;
        }
        if (mGuideAnim != null) {
            mGuideAnim.cancel();
        }
        super.dismiss();
    }

    private Handler mHandler;   //计时器
    /**
     * Notified through OnClose only by the delayed close after a spin; dismiss clears it.
     */
    private OnListener mListener;
    private AnimatorSet mGuideAnim;

    public interface OnListener {
        void OnClose();
    }

    public void setOnListener(OnListener listener) {
        this.mListener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_forecast_turntable_fcct;
    }

}
