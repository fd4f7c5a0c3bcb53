/*
 * Binds the skip, complete and load-failure Buttons and the title TextView of a TextWatchAdDialog,
 * looking them up in its window's decor view by default. Each lookup goes through
 * Utils.findRequiredViewAsType, which uses the field name in its error message. unbind clears the
 * target first and then nulls all four fields. Calling unbind again throws IllegalStateException
 * because the target is already null.
 */
package com.valvavo.android.answer.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.dtzbs.R;

public class TextWatchAdDialog_ViewBinding implements Unbinder {
  private TextWatchAdDialog target;

  /**
   * This form needs the dialog's window to exist, because it reads getWindow().getDecorView().
   */
  public TextWatchAdDialog_ViewBinding(TextWatchAdDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public TextWatchAdDialog_ViewBinding(TextWatchAdDialog target, View source) {
    this.target = target;

    target.jump_show_ad = Utils.findRequiredViewAsType(source, R.id.jump_show_ad, "field 'jump_show_ad'", Button.class);
    target.close_show_ad = Utils.findRequiredViewAsType(source, R.id.close_show_ad, "field 'close_show_ad'", Button.class);
    target.change_text_title_content = Utils.findRequiredViewAsType(source, R.id.change_text_title_content, "field 'change_text_title_content'", TextView.class);
    target.ad_load_faile = Utils.findRequiredViewAsType(source, R.id.ad_load_faile, "field 'ad_load_faile'", Button.class);
  }

  @Override
  public void unbind() {
    TextWatchAdDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jump_show_ad = null;
    target.close_show_ad = null;
    target.change_text_title_content = null;
    target.ad_load_faile = null;
  }
}
