/*
 * Binds the five views of the lucky-draw reward dialog into its fields by id and clears them on
 * unbind. The constructor must run before the dialog uses those fields, and unbind may run only
 * once.
 */
package com.valvavo.android.answer.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.dtzbs.R;

public class LuckDrawRewardDialog_ViewBinding implements Unbinder {
  private LuckDrawRewardDialog target;

  public LuckDrawRewardDialog_ViewBinding(LuckDrawRewardDialog target) {
    // Searches from the window's decor view, so the dialog's content must already be on the
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public LuckDrawRewardDialog_ViewBinding(LuckDrawRewardDialog target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if its id is absent or the view has another type.
    target.mCloseBtn = Utils.findRequiredViewAsType(source, R.id.luck_draw_close, "field 'mCloseBtn'", ImageView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.luck_draw_title, "field 'mTitleTv'", TextView.class);
    target.mValueTv = Utils.findRequiredViewAsType(source, R.id.luck_draw_value_tv, "field 'mValueTv'", TextView.class);
    target.mNextNumTv = Utils.findRequiredViewAsType(source, R.id.luck_draw_next_tv, "field 'mNextNumTv'", TextView.class);
    target.mBtnIv = Utils.findRequiredViewAsType(source, R.id.luck_draw_btn_tv, "field 'mBtnIv'", TextView.class);
  }

  @Override
  public void unbind() {
    LuckDrawRewardDialog target = this.target;
    // A repeated unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCloseBtn = null;
    target.mTitleTv = null;
    target.mValueTv = null;
    target.mNextNumTv = null;
    target.mBtnIv = null;
  }
}
