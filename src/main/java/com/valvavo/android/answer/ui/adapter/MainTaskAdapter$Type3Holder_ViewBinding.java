/*
 * Binds the single title TextView of a Type3Holder by id and clears it on unbind. A second unbind
 * throws.
 */
package com.valvavo.android.answer.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.dtzbs.R;

public class MainTaskAdapter$Type3Holder_ViewBinding implements Unbinder {
  private MainTaskAdapter.Type3Holder target;

  /**
   * The lookup is required, so the layout must hold a TextView under this id.
   */
  public MainTaskAdapter$Type3Holder_ViewBinding(MainTaskAdapter.Type3Holder target, View source) {
    this.target = target;

    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.item_task_title_tv, "field 'mTitleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    MainTaskAdapter.Type3Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
  }
}
