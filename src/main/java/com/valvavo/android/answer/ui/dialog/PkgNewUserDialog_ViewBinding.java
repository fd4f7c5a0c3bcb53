/*
 * Connects the six view fields of PkgNewUserDialog to views looked up by id inside a source view,
 * and sets them back to null on unbind. The one-argument constructor searches the dialog window's
 * decor view. unbind clears its own target reference before it clears the fields, so calling it a
 * second time throws instead of silently doing nothing.
 */
package com.valvavo.android.answer.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.dtzbs.R;
import com.valvavo.android.answer.widget.VerticalScrollLayout;

public class PkgNewUserDialog_ViewBinding implements Unbinder {
  private PkgNewUserDialog target;

  public PkgNewUserDialog_ViewBinding(PkgNewUserDialog target) {
    // The dialog must already have a window with a decor view at this point, because every lookup
    // starts from it.
    this(target, target.getWindow().getDecorView());
  }

  public PkgNewUserDialog_ViewBinding(PkgNewUserDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another class, and names
    // the quoted field in that error.
    target.mCoverLyout = Utils.findRequiredViewAsType(source, R.id.envelopes_cover_layout, "field 'mCoverLyout'", RelativeLayout.class);
    target.mOpenBtn = Utils.findRequiredViewAsType(source, R.id.envelopes_open_btn, "field 'mOpenBtn'", ImageView.class);
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.envelopes_content_layout, "field 'mContentLayout'", RelativeLayout.class);
    target.mPkgValueTv = Utils.findRequiredViewAsType(source, R.id.pkg_value_tv, "field 'mPkgValueTv'", TextView.class);
    target.mPkgConfirmBtn = Utils.findRequiredViewAsType(source, R.id.pkg_confirm_btn, "field 'mPkgConfirmBtn'", ImageView.class);
    target.mScrollLayout = Utils.findRequiredViewAsType(source, R.id.pkg_scroll_layout, "field 'mScrollLayout'", VerticalScrollLayout.class);
  }

  @Override
  public void unbind() {
    PkgNewUserDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCoverLyout = null;
    target.mOpenBtn = null;
    target.mContentLayout = null;
    target.mPkgValueTv = null;
    target.mPkgConfirmBtn = null;
    target.mScrollLayout = null;
  }
}
