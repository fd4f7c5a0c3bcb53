/*
 * Attaches the seven view fields of a Type2Holder to views looked up by id under a root view, and
 * clears them on unbind. Compared with the Type1 binding, it also binds a total-progress text and
 * a reward-tips image. Every lookup is required, so the inflated layout must contain each id with
 * the matching view class.
 */
package com.valvavo.android.answer.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.dtzbs.R;

public class MainTaskAdapter$Type2Holder_ViewBinding implements Unbinder {
  private MainTaskAdapter.Type2Holder target;

  /**
   * Field order does not matter here; each field is set on its own. If any id is absent, the
   * binding fails before the holder can be used.
   */
  public MainTaskAdapter$Type2Holder_ViewBinding(MainTaskAdapter.Type2Holder target, View source) {
    this.target = target;

    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.item_task_title_tv, "field 'mTitleTv'", TextView.class);
    target.mTaskPb = Utils.findRequiredViewAsType(source, R.id.item_task_pb, "field 'mTaskPb'", ProgressBar.class);
    target.mProgressTv = Utils.findRequiredViewAsType(source, R.id.item_current_progress_tv, "field 'mProgressTv'", TextView.class);
    target.mTotalProgTv = Utils.findRequiredViewAsType(source, R.id.item_total_progress_tv, "field 'mTotalProgTv'", TextView.class);
    target.mRewardTv = Utils.findRequiredViewAsType(source, R.id.item_task_reward_tv, "field 'mRewardTv'", TextView.class);
    target.mConfirmBtn = Utils.findRequiredViewAsType(source, R.id.item_confirm_btn, "field 'mConfirmBtn'", ImageView.class);
    target.mRewardTipsIv = Utils.findRequiredViewAsType(source, R.id.item_task_reward_tips_iv, "field 'mRewardTipsIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    MainTaskAdapter.Type2Holder target = this.target;
    // After the first unbind, target is null, so a repeated call throws IllegalStateException
    // rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mTaskPb = null;
    target.mProgressTv = null;
    target.mTotalProgTv = null;
    target.mRewardTv = null;
    target.mConfirmBtn = null;
    target.mRewardTipsIv = null;
  }
}
