/*
 * Binds and clears the amount TextView of a VideoOverDialog, looking it up in the window's decor
 * view by default. unbind nulls the target and the field; a second call throws
 * IllegalStateException.
 */
package com.valvavo.android.answer.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.dtzbs.R;

public class VideoOverDialog_ViewBinding implements Unbinder {
  private VideoOverDialog target;

  public VideoOverDialog_ViewBinding(VideoOverDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoOverDialog_ViewBinding(VideoOverDialog target, View source) {
    this.target = target;

    target.tvReward = Utils.findRequiredViewAsType(source, R.id.tv_reward, "field 'tvReward'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoOverDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReward = null;
  }
}
