/*
 * Binds the amount TextView, the reward ImageView and the close ImageView of a TaskRewardDialog by
 * id, looking them up in its window's decor view by default. Utils.findRequiredViewAsType throws
 * if a view is missing or has another type, naming the field in the message. unbind clears the
 * target and then nulls the three fields.
 */
package com.valvavo.android.answer.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.dtzbs.R;

public class TaskRewardDialog_ViewBinding implements Unbinder {
  private TaskRewardDialog target;

  public TaskRewardDialog_ViewBinding(TaskRewardDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public TaskRewardDialog_ViewBinding(TaskRewardDialog target, View source) {
    this.target = target;

    target.mRewardPriceTv = Utils.findRequiredViewAsType(source, R.id.task_reward_tv, "field 'mRewardPriceTv'", TextView.class);
    target.mRewardBtn = Utils.findRequiredViewAsType(source, R.id.task_reward_btn, "field 'mRewardBtn'", ImageView.class);
    target.mCancleBtn = Utils.findRequiredViewAsType(source, R.id.task_cancle_btn, "field 'mCancleBtn'", ImageView.class);
  }

  @Override
  public void unbind() {
    TaskRewardDialog target = this.target;
    // Because the target is cleared before the fields, a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRewardPriceTv = null;
    target.mRewardBtn = null;
    target.mCancleBtn = null;
  }
}
