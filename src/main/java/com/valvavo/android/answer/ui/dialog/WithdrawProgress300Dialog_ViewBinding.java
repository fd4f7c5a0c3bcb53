/*
 * Looks up the five views WithdrawProgress300Dialog uses, each by id and expected type, stores
 * them in its fields, and nulls them again in unbind.
 */
package com.valvavo.android.answer.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.dtzbs.R;
import com.valvavo.android.answer.widget.VerticalScrollLayout;

public class WithdrawProgress300Dialog_ViewBinding implements Unbinder {
  private WithdrawProgress300Dialog target;

  public WithdrawProgress300Dialog_ViewBinding(WithdrawProgress300Dialog target) {
    // With no root given, the search starts at the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawProgress300Dialog_ViewBinding(WithdrawProgress300Dialog target, View source) {
    this.target = target;

    // A missing id, or a view of another type such as a non-VerticalScrollLayout for the scroll
    // field, makes the lookup throw with the quoted field name in the message.
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.withdraw_content_layout, "field 'mContentLayout'", RelativeLayout.class);
    target.mValueTv = Utils.findRequiredViewAsType(source, R.id.withdraw_value_tv, "field 'mValueTv'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.withdraw_quiz_pb, "field 'mProgressBar'", ProgressBar.class);
    target.mConfirmBtn = Utils.findRequiredViewAsType(source, R.id.withdraw_confirm_btn, "field 'mConfirmBtn'", ImageView.class);
    target.mScrollLayout = Utils.findRequiredViewAsType(source, R.id.withdraw_scroll_layout, "field 'mScrollLayout'", VerticalScrollLayout.class);
  }

  @Override
  public void unbind() {
    WithdrawProgress300Dialog target = this.target;
    // target is cleared before the fields, so a second unbind hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentLayout = null;
    target.mValueTv = null;
    target.mProgressBar = null;
    target.mConfirmBtn = null;
    target.mScrollLayout = null;
  }
}
