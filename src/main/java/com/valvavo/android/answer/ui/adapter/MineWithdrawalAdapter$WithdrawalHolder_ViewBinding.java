/*
 * Attaches a WithdrawalHolder's background layout, tag image and amount text to views found by id
 * under a root view, and nulls them on unbind. All three lookups are required, and unbind may run
 * only once.
 */
package com.valvavo.android.answer.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.dtzbs.R;

public class MineWithdrawalAdapter$WithdrawalHolder_ViewBinding implements Unbinder {
  private MineWithdrawalAdapter.WithdrawalHolder target;

  /**
   * Each lookup fails immediately if its id is missing or the view class differs, so the layout
   * must match these three types.
   */
  public MineWithdrawalAdapter$WithdrawalHolder_ViewBinding(MineWithdrawalAdapter.WithdrawalHolder target,
      View source) {
    this.target = target;

    target.mBg = Utils.findRequiredViewAsType(source, R.id.item_mine_withdrawal_bg, "field 'mBg'", RelativeLayout.class);
    target.mTag = Utils.findRequiredViewAsType(source, R.id.item_mine_withdrawal_tag, "field 'mTag'", ImageView.class);
    target.mTextTv = Utils.findRequiredViewAsType(source, R.id.item_mine_withdrawal_tv, "field 'mTextTv'", TextView.class);
  }

  @Override
  public void unbind() {
    MineWithdrawalAdapter.WithdrawalHolder target = this.target;
    // After the first unbind, the stored target is null and a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBg = null;
    target.mTag = null;
    target.mTextTv = null;
  }
}
