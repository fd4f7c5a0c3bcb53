/*
 * Binds the reward text and the claim button of ChaiRewardDialog by id, and clears both on unbind.
 * The dialog's pulse animation and click handler need the button field set here.
 */
package com.valvavo.android.answer.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.dtzbs.R;

public class ChaiRewardDialog_ViewBinding implements Unbinder {
  private ChaiRewardDialog target;

  public ChaiRewardDialog_ViewBinding(ChaiRewardDialog target) {
    // Views are looked up in the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ChaiRewardDialog_ViewBinding(ChaiRewardDialog target, View source) {
    this.target = target;

    target.mRewardPriceTv = Utils.findRequiredViewAsType(source, R.id.task_reward_tv, "field 'mRewardPriceTv'", TextView.class);
    target.mCancleBtn = Utils.findRequiredViewAsType(source, R.id.task_cancle_btn, "field 'mCancleBtn'", ImageView.class);
  }

  @Override
  public void unbind() {
    ChaiRewardDialog target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRewardPriceTv = null;
    target.mCancleBtn = null;
  }
}
