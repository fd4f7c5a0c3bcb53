/*
 * Binds CongratsDialog's title, description, price and withdraw button by id, and clears them on
 * unbind. The dialog's processLogic and click handler need these fields set first.
 */
package com.valvavo.android.answer.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.dtzbs.R;

public class CongratsDialog_ViewBinding implements Unbinder {
  private CongratsDialog target;

  public CongratsDialog_ViewBinding(CongratsDialog target) {
    // Views are looked up in the dialog window's decor view, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public CongratsDialog_ViewBinding(CongratsDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another class.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.congrats_title_tv, "field 'mTitleTv'", TextView.class);
    target.mDescTv = Utils.findRequiredViewAsType(source, R.id.congrats_desc1_tv, "field 'mDescTv'", TextView.class);
    target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.congrats_price_tv, "field 'mPriceTv'", TextView.class);
    target.mWithdrawalBtn = Utils.findRequiredViewAsType(source, R.id.congrats_withdrawal_btn, "field 'mWithdrawalBtn'", ImageView.class);
  }

  @Override
  public void unbind() {
    CongratsDialog target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mDescTv = null;
    target.mPriceTv = null;
    target.mWithdrawalBtn = null;
  }
}
