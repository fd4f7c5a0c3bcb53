/*
 * Looks up each view that a WithdrawLimitHolder row needs in the row's inflated item view and
 * assigns it to the holder's fields. unbind nulls those same fields and can run only once. The
 * constructor and unbind must name the same fields, or a view outlives its row. Some of the ids
 * are shared with the second holder's layout, so both row styles keep the same id names for their
 * timer, progress bar and button views.
 */
package com.valvavo.android.answer.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.dtzbs.R;

public class MineWithdrawLimitAdapter$WithdrawLimitHolder_ViewBinding implements Unbinder {
  private MineWithdrawLimitAdapter.WithdrawLimitHolder target;

  public MineWithdrawLimitAdapter$WithdrawLimitHolder_ViewBinding(
      MineWithdrawLimitAdapter.WithdrawLimitHolder target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another type throws at construction, and
    // the quoted name is used in that message.
    target.mLimtDesc1Tv = Utils.findRequiredViewAsType(source, R.id.mine_limited_desc1_tv, "field 'mLimtDesc1Tv'", TextView.class);
    target.mLimitPriceTv = Utils.findRequiredViewAsType(source, R.id.mine_limited_price_tv, "field 'mLimitPriceTv'", TextView.class);
    target.mLimtDesc2Tv = Utils.findRequiredViewAsType(source, R.id.mine_limited_desc2_tv, "field 'mLimtDesc2Tv'", TextView.class);
    target.mLimitTimeTv = Utils.findRequiredViewAsType(source, R.id.mine_limited_time_tv, "field 'mLimitTimeTv'", TextView.class);
    target.mLimitPb = Utils.findRequiredViewAsType(source, R.id.mine_limited_withdrawal_pb, "field 'mLimitPb'", ProgressBar.class);
    target.mWithdrawalBtn2 = Utils.findRequiredViewAsType(source, R.id.mine_withdrawal_btn2, "field 'mWithdrawalBtn2'", ImageView.class);
    target.mWithdrawGuide = Utils.findRequiredViewAsType(source, R.id.mine_withdraw_guide, "field 'mWithdrawGuide'", ImageView.class);
  }

  @Override
  public void unbind() {
    MineWithdrawLimitAdapter.WithdrawLimitHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind call hits the null check above
    // and throws.
    this.target = null;

    target.mLimtDesc1Tv = null;
    target.mLimitPriceTv = null;
    target.mLimtDesc2Tv = null;
    target.mLimitTimeTv = null;
    target.mLimitPb = null;
    target.mWithdrawalBtn2 = null;
    target.mWithdrawGuide = null;
  }
}
