/*
 * Looks up each view that a WithdrawLimitHolder2 row needs in the row's inflated item view and
 * assigns it to the holder's fields, then nulls those fields again on unbind. The constructor does
 * every lookup at once, so the holder's views are usable as soon as construction returns. The one
 * stored target lets unbind run exactly once.
 */
package com.valvavo.android.answer.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.dtzbs.R;

public class MineWithdrawLimitAdapter$WithdrawLimitHolder2_ViewBinding implements Unbinder {
  private MineWithdrawLimitAdapter.WithdrawLimitHolder2 target;

  public MineWithdrawLimitAdapter$WithdrawLimitHolder2_ViewBinding(
      MineWithdrawLimitAdapter.WithdrawLimitHolder2 target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or its view has a different type;
    // the quoted field name is used in that error message.
    target.mLimitTitleTv = Utils.findRequiredViewAsType(source, R.id.mine_limited_title_tv, "field 'mLimitTitleTv'", TextView.class);
    target.mLimitPb = Utils.findRequiredViewAsType(source, R.id.mine_limited_withdrawal_pb, "field 'mLimitPb'", ProgressBar.class);
    target.mWithdrawalBtn2 = Utils.findRequiredViewAsType(source, R.id.mine_withdrawal_btn2, "field 'mWithdrawalBtn2'", ImageView.class);
    target.mWithdrawGuide = Utils.findRequiredViewAsType(source, R.id.mine_withdraw_guide, "field 'mWithdrawGuide'", ImageView.class);
    target.mLimitTimeLayout = Utils.findRequiredViewAsType(source, R.id.mine_limited_time_layout, "field 'mLimitTimeLayout'", LinearLayout.class);
    target.mLimitTimeTv = Utils.findRequiredViewAsType(source, R.id.mine_limited_time_tv, "field 'mLimitTimeTv'", TextView.class);
  }

  @Override
  public void unbind() {
    MineWithdrawLimitAdapter.WithdrawLimitHolder2 target = this.target;
    // A second unbind finds the target already cleared and throws instead of running silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLimitTitleTv = null;
    target.mLimitPb = null;
    target.mWithdrawalBtn2 = null;
    target.mWithdrawGuide = null;
    target.mLimitTimeLayout = null;
    target.mLimitTimeTv = null;
  }
}
