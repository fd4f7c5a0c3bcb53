/*
 * Binds the five views of a withdraw-record row to the holder's fields by looking up each id in
 * the row's root view, and clears them on unbind. The constructor must run before onBind uses any
 * field.
 */
package com.valvavo.android.answer.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.dtzbs.R;

public class WithdrawRecordAdapter$WithdrawRecordHolder_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can reach the holder; set to null once the bindings are cleared.
   */
  private WithdrawRecordAdapter.WithdrawRecordHolder target;

  public WithdrawRecordAdapter$WithdrawRecordHolder_ViewBinding(
      WithdrawRecordAdapter.WithdrawRecordHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if source lacks the id or the view has another class, so a
    // layout mismatch fails here.
    target.mWithdrawBg = Utils.findRequiredViewAsType(source, R.id.withdraw_record_bg, "field 'mWithdrawBg'", RelativeLayout.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.item_withdraw_title_tv, "field 'mTitleTv'", TextView.class);
    target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.item_withdraw_price_tv, "field 'mPriceTv'", TextView.class);
    target.mTips = Utils.findRequiredViewAsType(source, R.id.item_withdraw_tips_tv, "field 'mTips'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.item_withdrawtime_tv, "field 'mTimeTv'", TextView.class);
  }

  @Override
  public void unbind() {
    WithdrawRecordAdapter.WithdrawRecordHolder target = this.target;
    // A second unbind stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWithdrawBg = null;
    target.mTitleTv = null;
    target.mPriceTv = null;
    target.mTips = null;
    target.mTimeTv = null;
  }
}
