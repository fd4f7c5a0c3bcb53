/*
 * Binds the four views ForecastReduceDialog uses by id, under the dialog's decor view or a given
 * root, and nulls them on unbind. The close-button field mCancleBtn is bound to the
 * forecast_confirm_btn id. Any missing or wrongly typed view makes the constructor throw.
 */
package com.valvavo.android.answer.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.dtzbs.R;

public class ForecastReduceDialog_ViewBinding implements Unbinder {
  private ForecastReduceDialog target;

  public ForecastReduceDialog_ViewBinding(ForecastReduceDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForecastReduceDialog_ViewBinding(ForecastReduceDialog target, View source) {
    this.target = target;

    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.forecast_time_tv, "field 'mTimeTv'", TextView.class);
    target.mTipsTv = Utils.findRequiredViewAsType(source, R.id.forecast_tips_tv, "field 'mTipsTv'", TextView.class);
    target.mAnimBg = Utils.findRequiredViewAsType(source, R.id.forecast_anim_bg, "field 'mAnimBg'", ImageView.class);
    target.mCancleBtn = Utils.findRequiredViewAsType(source, R.id.forecast_confirm_btn, "field 'mCancleBtn'", ImageView.class);
  }

  @Override
  public void unbind() {
    ForecastReduceDialog target = this.target;
    // Unbinding twice throws, since the first call clears target before nulling the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTimeTv = null;
    target.mTipsTv = null;
    target.mAnimBg = null;
    target.mCancleBtn = null;
  }
}
