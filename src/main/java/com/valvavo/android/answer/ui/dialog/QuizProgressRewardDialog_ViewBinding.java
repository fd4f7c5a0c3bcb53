/*
 * Connects QuizProgressRewardDialog's three image fields to views looked up by id in a source
 * view, and sets them back to null on unbind. The one-argument constructor searches the dialog
 * window's decor view.
 */
package com.valvavo.android.answer.ui.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.dtzbs.R;

public class QuizProgressRewardDialog_ViewBinding implements Unbinder {
  private QuizProgressRewardDialog target;

  public QuizProgressRewardDialog_ViewBinding(QuizProgressRewardDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public QuizProgressRewardDialog_ViewBinding(QuizProgressRewardDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not an ImageView, and names the field
    // in the error.
    target.mBgAnimIv = Utils.findRequiredViewAsType(source, R.id.reward_bg_anim_iv, "field 'mBgAnimIv'", ImageView.class);
    target.mConfirmBtn = Utils.findRequiredViewAsType(source, R.id.reward_confirm_btn, "field 'mConfirmBtn'", ImageView.class);
    target.mGuideIv = Utils.findRequiredViewAsType(source, R.id.reward_guide_iv, "field 'mGuideIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    QuizProgressRewardDialog target = this.target;
    // The target is cleared before the fields, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBgAnimIv = null;
    target.mConfirmBtn = null;
    target.mGuideIv = null;
  }
}
