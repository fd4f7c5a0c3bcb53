/*
 * Binds and clears the reward TextView of a RewardDialog. The one-argument constructor searches
 * the dialog window's decor view. unbind nulls the field and works only once; a second call throws
 * IllegalStateException.
 */
package com.valvavo.android.answer.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.dtzbs.R;

public class RewardDialog_ViewBinding implements Unbinder {
  private RewardDialog target;

  public RewardDialog_ViewBinding(RewardDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public RewardDialog_ViewBinding(RewardDialog target, View source) {
    this.target = target;

    target.tvReward = Utils.findRequiredViewAsType(source, R.id.tv_reward, "field 'tvReward'", TextView.class);
  }

  @Override
  public void unbind() {
    RewardDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReward = null;
  }
}
