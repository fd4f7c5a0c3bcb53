/*
 * Shows a dialog with a spinning background and a ten-minute countdown label that hides itself and
 * the tips text when time runs out. initWidget builds the mm:ss formatter and the rotation.
 * processLogic passes the Forecast_Reduce_Show event name to XSSdk.onEvent, attaches the rotation
 * and starts the timer field. dismiss cancels that timer, and the confirm button only dismisses.
 */
package com.valvavo.android.answer.ui.dialog;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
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

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * 预测减少弹窗，十分钟倒计时后过期
 */
public class ForecastReduceDialog extends BaseDialog {

    @BindView(R.id.forecast_confirm_btn)
    ImageView mCancleBtn;
    @BindView(R.id.forecast_time_tv)
    TextView mTimeTv;
    @BindView(R.id.forecast_tips_tv)
    TextView mTipsTv;
    @BindView(R.id.forecast_anim_bg)
    ImageView mAnimBg;


    private Animation mRotateAnim;
    private SimpleDateFormat mSdf;

    public ForecastReduceDialog(Context context) {
        super(context, R.style.NormalDialog);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_forecast_reduce_fcct;
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        // GMT makes a remaining duration, wrapped as a Date, print as plain minutes and seconds
        // with no local offset; for example, 125000 ms gives 02:05. mm:ss only fits durations
        // under an hour, and the ten-minute timer stays within that.
        mSdf = new SimpleDateFormat("mm:ss");
        mSdf.setTimeZone(TimeZone.getTimeZone("GMT"));

        mRotateAnim = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_round_image_fcct);
        // A linear interpolator keeps the spin at a constant speed rather than easing in and out.
        LinearInterpolator lin = new LinearInterpolator();
        mRotateAnim.setInterpolator(lin);
    }

    @Override
    protected void initClick() {
        super.initClick();
        mCancleBtn.setOnClickListener(v -> {
            // Taps that isFastClick flags are ignored.
            if (FastClickUtil.isFastClick()) {
                return;
            }
            dismiss();
        });
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        XSSdk.onEvent("Forecast_Reduce_Show");
        mAnimBg.setAnimation(mRotateAnim);
        countDownTimer.start();
    }

    /**
     * Ticks every 1000 ms for 600000 ms. It reads mSdf and mTimeTv only while ticking, so
     * initWidget must have set mSdf before processLogic starts the timer.
     */
    private final CountDownTimer countDownTimer = new CountDownTimer(10*60*1000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            mTimeTv.setText(mSdf.format(new Date(millisUntilFinished))+"后过期,");
        }

        @Override
        public void onFinish() {
            mTimeTv.setVisibility(View.GONE);
            mTipsTv.setVisibility(View.GONE);
        }
    };

    @Override
    public void dismiss() {
        // Cancelling first stops onTick and onFinish from touching the views after the dialog is
        // gone.
        countDownTimer.cancel();
        super.dismiss();
    }
}
