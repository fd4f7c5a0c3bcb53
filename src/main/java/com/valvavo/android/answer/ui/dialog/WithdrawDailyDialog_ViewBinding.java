/*
 * Looks up the seven views of WithdrawDailyDialog under a root view with ButterKnife's Utils,
 * stores them in the dialog's package-visible fields, and nulls them again in unbind.
 */
package com.valvavo.android.answer.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.dtzbs.R;

public class WithdrawDailyDialog_ViewBinding implements Unbinder {
  private WithdrawDailyDialog target;

  public WithdrawDailyDialog_ViewBinding(WithdrawDailyDialog target) {
    // With no root given, the search starts at the dialog window's decor view, so the dialog's
    // content must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawDailyDialog_ViewBinding(WithdrawDailyDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or its view has a different type, and the quoted
    // field name goes into the message.
    target.mCloseBtn = Utils.findRequiredViewAsType(source, R.id.dialog_close, "field 'mCloseBtn'", ImageView.class);
    target.mDailyAnswer100Tv = Utils.findRequiredViewAsType(source, R.id.daily_answer100_tv, "field 'mDailyAnswer100Tv'", TextView.class);
    target.mDailyAnswer100StateTv = Utils.findRequiredViewAsType(source, R.id.daily_answer100_state_tv, "field 'mDailyAnswer100StateTv'", TextView.class);
    target.mDailyAnswer100Btn = Utils.findRequiredViewAsType(source, R.id.daily_answer100_btn, "field 'mDailyAnswer100Btn'", ImageView.class);
    target.mDailyAnswer200Tv = Utils.findRequiredViewAsType(source, R.id.daily_answer200_tv, "field 'mDailyAnswer200Tv'", TextView.class);
    target.mDailyAnswer200StateTv = Utils.findRequiredViewAsType(source, R.id.daily_answer200_state_tv, "field 'mDailyAnswer200StateTv'", TextView.class);
    target.mDailyAnswer200Btn = Utils.findRequiredViewAsType(source, R.id.daily_answer200_btn, "field 'mDailyAnswer200Btn'", ImageView.class);
  }

  @Override
  public void unbind() {
    WithdrawDailyDialog target = this.target;
    // The first call nulls target, so a second unbind fails here instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCloseBtn = null;
    target.mDailyAnswer100Tv = null;
    target.mDailyAnswer100StateTv = null;
    target.mDailyAnswer100Btn = null;
    target.mDailyAnswer200Tv = null;
    target.mDailyAnswer200StateTv = null;
    target.mDailyAnswer200Btn = null;
  }
}
