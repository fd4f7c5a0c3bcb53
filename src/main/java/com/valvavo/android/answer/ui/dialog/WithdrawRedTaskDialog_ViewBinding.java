/*
 * Connects WithdrawRedTaskDialog's twelve view fields to the views with matching ids, and nulls
 * them again on unbind. The constructor that takes only the dialog looks views up under the dialog
 * window's decor view. The two-argument constructor accepts any root view that contains the ids.
 */
package com.valvavo.android.answer.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.dtzbs.R;

public class WithdrawRedTaskDialog_ViewBinding implements Unbinder {
  private WithdrawRedTaskDialog target;

  public WithdrawRedTaskDialog_ViewBinding(WithdrawRedTaskDialog target) {
    // Needs the dialog's window to exist, because lookups start from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup requires a view with that id and of the stated type to exist under source.
   * Otherwise ButterKnife fails, and the message names the field, such as 'mAnimBg'.
   */
  public WithdrawRedTaskDialog_ViewBinding(WithdrawRedTaskDialog target, View source) {
    this.target = target;

    target.mAnimBg = Utils.findRequiredViewAsType(source, R.id.withdraw_anim_bg, "field 'mAnimBg'", ImageView.class);
    target.mTitleIv = Utils.findRequiredViewAsType(source, R.id.withdraw_03_title, "field 'mTitleIv'", ImageView.class);
    target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.withdraw_price_tv, "field 'mPriceTv'", TextView.class);
    target.mUserImg = Utils.findRequiredViewAsType(source, R.id.withdraw_userimg, "field 'mUserImg'", ImageView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.withdraw_username, "field 'mUserName'", TextView.class);
    target.mAnswerNumTv = Utils.findRequiredViewAsType(source, R.id.withdraw_03_answer_num, "field 'mAnswerNumTv'", TextView.class);
    target.mCompleteIv = Utils.findRequiredViewAsType(source, R.id.withdraw_03_complete_iv, "field 'mCompleteIv'", ImageView.class);
    target.mCompleteTv = Utils.findRequiredViewAsType(source, R.id.withdraw_03_complete_tv, "field 'mCompleteTv'", TextView.class);
    target.mConfirmIv = Utils.findRequiredViewAsType(source, R.id.withdraw_confirm_btn, "field 'mConfirmIv'", ImageView.class);
    target.mCancleTv = Utils.findRequiredViewAsType(source, R.id.withdraw_cancle_btn, "field 'mCancleTv'", TextView.class);
    target.mTimeLayout = Utils.findRequiredViewAsType(source, R.id.withdraw_time_layout, "field 'mTimeLayout'", LinearLayout.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.withdraw_time_tv, "field 'mTimeTv'", TextView.class);
  }

  @Override
  public void unbind() {
    WithdrawRedTaskDialog target = this.target;
    // Unbinding works only once. A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any code that still reads these fields sees null instead of views.
    target.mAnimBg = null;
    target.mTitleIv = null;
    target.mPriceTv = null;
    target.mUserImg = null;
    target.mUserName = null;
    target.mAnswerNumTv = null;
    target.mCompleteIv = null;
    target.mCompleteTv = null;
    target.mConfirmIv = null;
    target.mCancleTv = null;
    target.mTimeLayout = null;
    target.mTimeTv = null;
  }
}
