/*
 * Connects PkgTurntableDialog's mTurntableView to the view with its id and sets it back to null on
 * unbind. The one-argument constructor searches the dialog window's decor view.
 */
package com.valvavo.android.answer.ui.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.dtzbs.R;
import com.valvavo.android.answer.widget.turntableview.LuckyPlateView;

public class PkgTurntableDialog_ViewBinding implements Unbinder {
  private PkgTurntableDialog target;

  public PkgTurntableDialog_ViewBinding(PkgTurntableDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public PkgTurntableDialog_ViewBinding(PkgTurntableDialog target, View source) {
    this.target = target;

    // Throws if pkg_turntable_view is missing or is not a LuckyPlateView.
    target.mTurntableView = Utils.findRequiredViewAsType(source, R.id.pkg_turntable_view, "field 'mTurntableView'", LuckyPlateView.class);
  }

  @Override
  public void unbind() {
    PkgTurntableDialog target = this.target;
    // The target is cleared first, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTurntableView = null;
  }
}
