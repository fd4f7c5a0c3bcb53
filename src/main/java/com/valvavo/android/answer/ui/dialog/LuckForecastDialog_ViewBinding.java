/*
 * Binds the six views of the check-in forecast dialog into its fields by id, including the custom
 * VerticalScrollLayout, and clears them on unbind. The fields stay null until this binding is
 * constructed, and unbind works only once.
 */
package com.valvavo.android.answer.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.dtzbs.R;
import com.valvavo.android.answer.widget.VerticalScrollLayout;

public class LuckForecastDialog_ViewBinding implements Unbinder {
  private LuckForecastDialog target;

  public LuckForecastDialog_ViewBinding(LuckForecastDialog target) {
    // Looks up views from the dialog window's decor view, so the dialog's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public LuckForecastDialog_ViewBinding(LuckForecastDialog target, View source) {
    this.target = target;

    // A missing id or mismatched view class makes the lookup throw IllegalStateException naming
    // the field.
    target.mBgAnimIv = Utils.findRequiredViewAsType(source, R.id.forecast_bg_anim_iv, "field 'mBgAnimIv'", ImageView.class);
    target.mUserHeadIv = Utils.findRequiredViewAsType(source, R.id.forecast_user_head_iv, "field 'mUserHeadIv'", ImageView.class);
    target.mPercentTv = Utils.findRequiredViewAsType(source, R.id.forecast_percent_tv, "field 'mPercentTv'", TextView.class);
    target.mNextNumTv = Utils.findRequiredViewAsType(source, R.id.forecast_next_num, "field 'mNextNumTv'", TextView.class);
    target.mConfirmBtn = Utils.findRequiredViewAsType(source, R.id.forecast_confirm_btn, "field 'mConfirmBtn'", ImageView.class);
    target.mScrollLayout = Utils.findRequiredViewAsType(source, R.id.forecast_scroll_layout, "field 'mScrollLayout'", VerticalScrollLayout.class);
  }

  @Override
  public void unbind() {
    LuckForecastDialog target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the dialog's references to these views.
    target.mBgAnimIv = null;
    target.mUserHeadIv = null;
    target.mPercentTv = null;
    target.mNextNumTv = null;
    target.mConfirmBtn = null;
    target.mScrollLayout = null;
  }
}
