/*
 * Shows a reward dialog with a spinning background image and a guide image that bobs 15 dp up and
 * to the left and back, in a loop. initWidget builds both animations and processLogic starts them.
 * The confirm button closes the dialog and ignores rapid repeat taps, and dismiss pauses the guide
 * animation set.
 */
package com.valvavo.android.answer.ui.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import butterknife.BindView;

import com.quateto.dtzbs.R;
import com.valvavo.android.answer.base.BaseDialog;
import com.valvavo.android.answer.utils.FastClickUtil;
import com.valvavo.android.answer.utils.ScreenUtil;

public class QuizProgressRewardDialog extends BaseDialog {

  @BindView(R.id.reward_bg_anim_iv)
  ImageView mBgAnimIv;

  @BindView(R.id.reward_confirm_btn)
  ImageView mConfirmBtn;

  @BindView(R.id.reward_guide_iv)
  ImageView mGuideIv;

  private Animation mRotateAnim;
  private AnimatorSet mGuideAnim;

  public QuizProgressRewardDialog(Context context) {
    super(context, R.style.NormalDialog);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.dialog_quiz_progress_reward_fcct;
  }

  @Override
  protected void initWidget() {
    super.initWidget();
    // The rotation comes from resources; the linear interpolator keeps its speed constant through
    // each turn.
    mRotateAnim = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_round_image_fcct);
    LinearInterpolator lin = new LinearInterpolator();
    mRotateAnim.setInterpolator(lin);

    mGuideAnim = new AnimatorSet();
    // Both axes go from 0 to -15 dp and back to 0 over 500 ms and repeat forever; playing them
    // together moves the guide along a diagonal.
    ObjectAnimator animX = ObjectAnimator.ofFloat(mGuideIv, "translationX", 0, ScreenUtil.dpToPx(-15), 0);
    animX.setRepeatCount(ValueAnimator.INFINITE);
    animX.setDuration(500);
    ObjectAnimator animY = ObjectAnimator.ofFloat(mGuideIv, "translationY", 0, ScreenUtil.dpToPx(-15), 0);
    animY.setRepeatCount(ValueAnimator.INFINITE);
    animY.setDuration(500);
    mGuideAnim.playTogether(animX, animY);
  }

  @Override
  protected void initClick() {
    super.initClick();
    mConfirmBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Taps that come too soon after the previous one are ignored, so the dialog is not
        // dismissed twice.
        if (FastClickUtil.isFastClick()) {
          return;
        }
        dismiss();
      }
    });
  }

  @Override
  protected void processLogic() {
    super.processLogic();
    mBgAnimIv.startAnimation(mRotateAnim);
    mGuideAnim.start();
  }

  @Override
  public void dismiss() {
    super.dismiss();
    if (mGuideAnim != null) {
      // Pauses the endlessly repeating guide animators once the dialog closes.
      mGuideAnim.pause();
    }
  }
}
