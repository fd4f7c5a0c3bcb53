/*
 * Binds ForecastTaskDialog's rotating background, avatar, name text and confirm button fields to
 * views with withdraw_ ids, then nulls them on unbind. Binding against the decor view needs the
 * dialog's layout to be set already, and a missing or wrongly typed view makes the constructor
 * throw.
 */
package com.valvavo.android.answer.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.dtzbs.R;

public class ForecastTaskDialog_ViewBinding implements Unbinder {
  private ForecastTaskDialog target;

  public ForecastTaskDialog_ViewBinding(ForecastTaskDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForecastTaskDialog_ViewBinding(ForecastTaskDialog target, View source) {
    this.target = target;

    target.mAnimBg = Utils.findRequiredViewAsType(source, R.id.withdraw_anim_bg, "field 'mAnimBg'", ImageView.class);
    target.mUserImg = Utils.findRequiredViewAsType(source, R.id.withdraw_userimg, "field 'mUserImg'", ImageView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.withdraw_username, "field 'mUserName'", TextView.class);
    target.mConfirmIv = Utils.findRequiredViewAsType(source, R.id.withdraw_confirm_btn, "field 'mConfirmIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    ForecastTaskDialog target = this.target;
    // A second unbind throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAnimBg = null;
    target.mUserImg = null;
    target.mUserName = null;
    target.mConfirmIv = null;
  }
}
