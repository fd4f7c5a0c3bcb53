/*
 * Connects WrongWatchAdDialog's click_sure image to its view by id, and clears the field on
 * unbind.
 */
package com.valvavo.android.answer.ui.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.dtzbs.R;

public class WrongWatchAdDialog_ViewBinding implements Unbinder {
  private WrongWatchAdDialog target;

  public WrongWatchAdDialog_ViewBinding(WrongWatchAdDialog target) {
    // Looks the view up under the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public WrongWatchAdDialog_ViewBinding(WrongWatchAdDialog target, View source) {
    this.target = target;

    // Fails, naming click_sure, if the view is absent or is not an ImageView.
    target.click_sure = Utils.findRequiredViewAsType(source, R.id.click_sure, "field 'click_sure'", ImageView.class);
  }

  @Override
  public void unbind() {
    WrongWatchAdDialog target = this.target;
    // Only the first unbind succeeds. Later calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.click_sure = null;
  }
}
