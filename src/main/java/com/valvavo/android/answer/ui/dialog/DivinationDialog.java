/*
 * Runs a full-screen animated reveal of a quiz reward. A four-second countdown on a button, or a
 * tap on it, starts a 15-second spin of a central image while four background images pulse and
 * three result lines appear in turn. The result texts come from the data given to setData, so
 * setData must be called before the spin starts. The spin's update listener uses shared once-only
 * flags to reveal each line at a rotation threshold, and its end listener reports completion
 * through OnListener and closes the dialog. The spinning and looping animators are kept in one
 * list so dismiss can cancel them together.
 */
package com.valvavo.android.answer.ui.dialog;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.quateto.dtzbs.R;
import com.valvavo.android.answer.base.BaseDialog;
import com.valvavo.android.answer.utils.QuizValueUtil;
import com.valvavo.android.answer.widget.ProportionImageView;
import com.valrera.android.xsbusi.XSSdk;
import com.valrera.android.xsbusi.module.AnswerReward40Result;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class DivinationDialog extends BaseDialog implements View.OnClickListener {

    private OnListener mListener;
    private TextView tvDivinationIng;
    /**
     * Set once the dialog closes or completion has been reported; the spin's end callback checks
     * it so onFinish and dismiss run at most once from there.
     */
    private boolean isClose;
    private ImageView imvTextFinish;
    private ImageView imvBg1;
    private ImageView imvBg2;
    private ImageView imvBg3;
    private ImageView imvBg4;
    private ImageView imvTextArrive;
    private ProportionImageView viewDivination;
    private AnswerReward40Result.AnswerReward40Data mData;
    private TextView tvResult1;
    private TextView tvResult2;
    private TextView tvResult3;
    private TextView tvResultText1;
    private TextView tvResultText2;
    private TextView tvResultText3;
    /**
     * One-shot flags for the three reveal steps, so each line is animated only on the first frame
     * that passes its threshold.
     */
    private boolean isAddFirstView;
    private boolean isAddSecondView;
    private boolean isAddThirdView;

    private Button btStartTest;

    /**
     * Holds the spin and star animators started by startDivination so dismiss can cancel them; the
     * star pulses repeat forever and would otherwise keep running.
     */
    private final List<Animator> mAnimators = new ArrayList<>();

    public DivinationDialog(Context context) {
        super(context, R.style.NormalDialog);
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        setWindowLocation();
        imvBg1 = findViewById(R.id.imv_bg1);
        imvBg2 = findViewById(R.id.imv_bg2);
        imvBg3 = findViewById(R.id.imv_bg3);
        imvBg4 = findViewById(R.id.imv_bg4);

        imvTextFinish = findViewById(R.id.imv_text_finish);

        tvDivinationIng = findViewById(R.id.tv_divination_ing);

        imvTextArrive = findViewById(R.id.imv_text_arrive);

        viewDivination = findViewById(R.id.view_divination);
        tvResultText1 = findViewById(R.id.tv_result_text_1);
        tvResultText2 = findViewById(R.id.tv_result_text_2);
        tvResultText3 = findViewById(R.id.tv_result_text_3);

        btStartTest = findViewById(R.id.bt_start_test);
        btStartTest.setOnClickListener(this);

        tvResult1 = findViewById(R.id.tv_result_1);
        tvResult2 = findViewById(R.id.tv_result_2);
        tvResult3 = findViewById(R.id.tv_result_3);

        // The countdown starts as soon as the views are bound; without a tap, its onFinish starts
        // the divination by itself.
        countDownTimer.start();
    }

    /**
     * Stretches the dialog window to fill the screen in both directions, overriding the size the
     * style would give it.
     */
    private void setWindowLocation() {
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(wl);
    }

    /**
     * Ticks every second for four seconds; integer division truncates the remaining time, so 2999
     * ms shows as 2 on the button label.
     */
    private final CountDownTimer countDownTimer = new CountDownTimer(4000, 1000) {
        public void onTick(long millisUntilFinished) {
            btStartTest.setText("点击测试（" + millisUntilFinished / 1000 + "）");
        }

        public void onFinish() {
            // Hiding the button keeps it from being tapped to start a second divination.
            btStartTest.setVisibility(View.GONE);
            startDivination();
        }
    };

    /**
     * True while the spin is running; onBackPressed ignores the back key during that time.
     */
    private boolean isStartDivination;

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_start_test) {
            btStartTest.setVisibility(View.GONE);
            // Cancelling the timer keeps its onFinish from calling startDivination a second time.
            countDownTimer.cancel();
            startDivination();

            XSSdk.onEvent("Forecast_Divination_Click");
        }
    }

    private void startDivination() {
        // Fills the three result texts from mData; a null mData here fails with a
        // NullPointerException, so setData must come first.
        setTextView();
        imvBg1.setVisibility(View.VISIBLE);
        imvBg2.setVisibility(View.VISIBLE);
        imvBg3.setVisibility(View.VISIBLE);
        imvBg4.setVisibility(View.VISIBLE);

        // Staggering the four pulses by 500 ms makes them flicker out of step.
        setStarAnim(imvBg1, 0);
        setStarAnim(imvBg2, 500);
        setStarAnim(imvBg3, 1000);
        setStarAnim(imvBg4, 1500);

        imvTextFinish.setVisibility(View.INVISIBLE);
        tvDivinationIng.setVisibility(View.VISIBLE);

        imvTextArrive.setVisibility(View.INVISIBLE);

        // Spins from 1 to 5400 degrees, which is 15 full turns, in 15 seconds; the interpolator
        // starts fast and slows toward the end, so the degree thresholds below are not evenly
        // spaced in time.
        ValueAnimator animator = ObjectAnimator.ofFloat(viewDivination, "rotation", 1, 360 * 15);
        animator.setInterpolator(new FastOutSlowInInterpolator());
        animator.setDuration(15000);
        animator.start();
        mAnimators.add(animator);

        isStartDivination = true;

        // Reveal each result line once the rotation passes its threshold
        animator.addUpdateListener(animation -> {
            // Because of the else-if chain at most one line is revealed per frame, and a later
            // line is checked only once the earlier flag is set; a frame jumping from 400 to 3100
            // degrees reveals the first line, and the next frame the second.
            if (!isAddFirstView && (float) animation.getAnimatedValue() > 500) {
                isAddFirstView = true;
                showResultView(tvResultText1, tvResult1, 1);
            } else if (!isAddSecondView && (float) animation.getAnimatedValue() > 3000) {
                isAddSecondView = true;
                showResultView(tvResultText2, tvResult1, 2);
            } else if (!isAddThirdView && (float) animation.getAnimatedValue() > 4700) {
                isAddThirdView = true;
                showResultView(tvResultText3, tvResult1, 3);
            }
        });

        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Clears the back-key block; this also runs when the spin is cancelled, since
                // cancelling ends the animator.
                isStartDivination = false;

                // When dismiss cancelled the spin, isClose is already true, so this branch skips
                // both onFinish and a nested dismiss.
                if (!isClose) {
                    isClose = true;
                    if (mListener != null) {
                        mListener.onFinish();
                    }
                    dismiss();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // Drops the listener so a cancelled spin never reports completion.
                if (mListener != null) {
                    mListener = null;
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        // While the spin runs, back presses are swallowed so the reveal cannot be cut short by the
        // back key.
        if (!isStartDivination) {
            super.onBackPressed();
        }
    }

    @Override
    public void dismiss() {
        // Stops the countdown so it cannot start the spin on a closed dialog.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        // Clearing the listener first means an outside dismissal never produces onFinish.
        if (mListener != null) {
            mListener = null;
        }

        // isClose is set before the animators are cancelled because cancel triggers the spin's end
        // callback, which must then skip onFinish and the repeated dismiss.
        isClose = true;
        for (Animator anim : mAnimators) {
            anim.cancel();
        }
        mAnimators.clear();

        super.dismiss();
    }

    private void setStarAnim(ImageView imageView, long delay) {
        PropertyValuesHolder alphaHolder;

        // Keyframes fade from full to 20%, back to full, then to 40%; on each two-second repeat
        // the alpha jumps from 40% straight back to full.
        alphaHolder = PropertyValuesHolder.ofFloat("alpha", 1f, 0.2f, 1f, 0.4f);

        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(imageView, alphaHolder);
        objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
        objectAnimator.setDuration(2000);
        objectAnimator.setStartDelay(delay);
        objectAnimator.start();
        mAnimators.add(objectAnimator);
    }

    public interface OnListener {
        void onFinish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_divination;
    }

    private void setTextView() {

        // Each line is built as HTML so the amount shows in a different colour from the
        // surrounding text; the income value goes through Double.valueOf before QuizValueUtil
        // formats it.
        Spanned sp = Html.fromHtml("<font color='#FCC283'>" + "你通过常规答题," + "获得了" + "</font>"
                + "<font color='#FFFFFF'>" + QuizValueUtil.getInstance().getFormatValue(Double.valueOf(mData.getDtIncome())) + "</font>" +
                "<font color='#FCC283'>" + "元" + "</font>");
        tvResult1.setText(sp);

        sp = Html.fromHtml("<font color='#FCC283'>" + "你已拿到双倍奖励," + "获得了" + "</font>"
                + "<font color='#FFFFFF'>" + QuizValueUtil.getInstance().getFormatValue(Double.valueOf(mData.getRationIncome())) + "</font>" +
                "<font color='#FCC283'>" + "元" + "</font>");
        tvResult2.setText(sp);
        // nextInt(10) yields 0 to 9, so the shown percentage is a random value from 89 to 98,
        // drawn anew each time setTextView runs.
        sp = Html.fromHtml("<font color='#FCC283'>" + "你已拿到多次奖励," + "超越 " + "</font>"
                + "<font color='#FFFFFF'>" + (new Random().nextInt(10) + 89) + "%</font>" +
                "<font color='#FCC283'>" + "人" + "</font>");
        tvResult3.setText(sp);

    }

    /**
     * Pops the result line for the given step into view and shifts the lines already shown down by
     * one slot each.
     */
    private void showGetResultView(int index) {
        PropertyValuesHolder propertyValues1 = PropertyValuesHolder
                .ofFloat("scaleX", 0f, 1f);
        PropertyValuesHolder propertyValues2 = PropertyValuesHolder
                .ofFloat("scaleY", 0f, 1f);
        PropertyValuesHolder propertyValues3 = PropertyValuesHolder
                .ofFloat("alpha", 0f, 1f);

        // One slot is tvResult1's height plus a third of it: a 90 px line gives 30 + 90 = 120 px,
        // and integer division turns 100 px into 133.
        int value = tvResult1.getHeight() / 3 + tvResult1.getHeight();

        // Index 1 only pops tvResult1 in; indexes 2 and 3 shift earlier lines and pop the new line
        // in 150 ms after the shift begins.
        if (index == 1) {
            // 执行动画，设置动画时长为500ms
            ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(tvResult1, propertyValues1, propertyValues2, propertyValues3)
                    .setDuration(500);
            // The 1600 ms delay follows the fly animation in showResultView, which starts at 1500
            // ms.
            animator.setStartDelay(1600);
            animator.start();
        } else if (index == 2) {
            PropertyValuesHolder propertyValues0 = PropertyValuesHolder
                    .ofFloat("translationY", value);
            // 执行动画，设置动画时长为500ms
            ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(tvResult1, propertyValues0)
                    .setDuration(500);
            animator.setStartDelay(1600);
            animator.start();

            ObjectAnimator animator2 = ObjectAnimator.ofPropertyValuesHolder(tvResult2, propertyValues1, propertyValues2, propertyValues3)
                    .setDuration(500);
            animator2.setStartDelay(1750);
            animator2.start();
        } else if (index == 3) {
            // translationY targets are absolute offsets, so tvResult1, already one slot down after
            // step 2, moves one more slot to reach twice the slot height.
            PropertyValuesHolder propertyValues0 = PropertyValuesHolder
                    .ofFloat("translationY", value * 2);
            // 执行动画，设置动画时长为500ms
            ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(tvResult1, propertyValues0)
                    .setDuration(500);
            animator.setStartDelay(1600);
            animator.start();

            propertyValues0 = PropertyValuesHolder
                    .ofFloat("translationY", value);
            // 执行动画，设置动画时长为500ms
            ObjectAnimator animator2 = ObjectAnimator.ofPropertyValuesHolder(tvResult2, propertyValues0)
                    .setDuration(500);
            animator2.setStartDelay(1600);
            animator2.start();

            ObjectAnimator animator3 = ObjectAnimator.ofPropertyValuesHolder(tvResult3, propertyValues1, propertyValues2, propertyValues3)
                    .setDuration(500);
            animator3.setStartDelay(1750);
            animator3.start();
        }
    }

    /**
     * Pops moveTextView in, then after 1500 ms flies it to textView's position, scaling it to
     * textView's size and fading it from 0.6 to invisible, while showGetResultView brings in the
     * matching result line.
     */
    private void showResultView(TextView moveTextView, TextView textView, int index) {
        PropertyValuesHolder propertyValues1 = PropertyValuesHolder
                .ofFloat("scaleX", 0f, 1f);
        PropertyValuesHolder propertyValues2 = PropertyValuesHolder
                .ofFloat("scaleY", 0f, 1f);
        PropertyValuesHolder propertyValues3 = PropertyValuesHolder
                .ofFloat("alpha", 0f, 1f);
        // 执行动画，设置动画时长为500ms
        ObjectAnimator.ofPropertyValuesHolder(moveTextView, propertyValues1, propertyValues2, propertyValues3)
                .setDuration(500)
                .start();

        // Positions and sizes are read from the current layout at call time and fix the end values
        // of the fly animation.
        float startY = moveTextView.getY();
        float startWidth = moveTextView.getWidth();
        float startHeight = moveTextView.getHeight();


        float endY = textView.getY();
        float endWidth = textView.getWidth();
        float endHeight = textView.getHeight();

        ObjectAnimator animY = ObjectAnimator.ofFloat(moveTextView, "translationY", endY - startY);
        // Scale ratios match the target's size: a 300 px wide source flying to a 600 px wide
        // target ends at scaleX 2; a zero start size gives an infinite factor under float division
        // rather than an exception.
        ObjectAnimator animS1 = ObjectAnimator.ofFloat(moveTextView, "scaleX", 1f, endWidth / startWidth);
        ObjectAnimator animS2 = ObjectAnimator.ofFloat(moveTextView, "scaleY", 1f, endHeight / startHeight);
        ObjectAnimator animA = ObjectAnimator.ofFloat(moveTextView, "alpha", 0.6f, 0);

        // The set sets no duration, so each child runs for the animator default of 300 ms.
        AnimatorSet animSet = new AnimatorSet();
        animSet.playTogether(animY, animS1, animS2, animA);
        animSet.setStartDelay(1500);
        animSet.start();
        showGetResultView(index);
    }

    /**
     * Must be called before the divination starts, since setTextView reads from it; returns this
     * for chaining.
     */
    public DivinationDialog setData(AnswerReward40Result.AnswerReward40Data data) {
        this.mData = data;
        return this;
    }

    /**
     * The listener is cleared by dismiss and by a cancelled spin, so it receives onFinish only
     * when the spin ends on its own while the dialog is still open.
     */
    public DivinationDialog setOnListener(OnListener listener) {
        this.mListener = listener;
        return DivinationDialog.this;
    }
}
