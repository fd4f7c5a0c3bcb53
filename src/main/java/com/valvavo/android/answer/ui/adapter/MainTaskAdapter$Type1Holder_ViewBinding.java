/*
 * Attaches the five view fields of a Type1Holder to views looked up by id under a root view, and
 * clears them again on unbind. The constructor needs the holder's layout to be inflated already,
 * because every lookup is required.
 */
package com.valvavo.android.answer.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.dtzbs.R;

public class MainTaskAdapter$Type1Holder_ViewBinding implements Unbinder {
  private MainTaskAdapter.Type1Holder target;

  /**
   * Each lookup is required: if the id is missing under source, or the view has another class, the
   * call fails instead of leaving the field null. The quoted field name labels that failure.
   */
  public MainTaskAdapter$Type1Holder_ViewBinding(MainTaskAdapter.Type1Holder target, View source) {
    this.target = target;

    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.item_task_title_tv, "field 'mTitleTv'", TextView.class);
    target.mTaskPb = Utils.findRequiredViewAsType(source, R.id.item_task_pb, "field 'mTaskPb'", ProgressBar.class);
    target.mProgressTv = Utils.findRequiredViewAsType(source, R.id.item_current_progress_tv, "field 'mProgressTv'", TextView.class);
    target.mRewardTv = Utils.findRequiredViewAsType(source, R.id.item_task_reward_tv, "field 'mRewardTv'", TextView.class);
    target.mConfirmBtn = Utils.findRequiredViewAsType(source, R.id.item_confirm_btn, "field 'mConfirmBtn'", ImageView.class);
  }

  @Override
  public void unbind() {
    MainTaskAdapter.Type1Holder target = this.target;
    // A second unbind finds target already null and throws, so unbind may run only once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mTaskPb = null;
    target.mProgressTv = null;
    target.mRewardTv = null;
    target.mConfirmBtn = null;
  }
}
