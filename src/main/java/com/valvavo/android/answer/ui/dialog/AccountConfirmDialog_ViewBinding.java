/*
 * Binds the dialog's four views by id and clears them on unbind. The one-argument constructor
 * searches the dialog window's decor view, so the content view must already be set.
 */
package com.valvavo.android.answer.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.dtzbs.R;

public class AccountConfirmDialog_ViewBinding implements Unbinder {
  private AccountConfirmDialog target;

  public AccountConfirmDialog_ViewBinding(AccountConfirmDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public AccountConfirmDialog_ViewBinding(AccountConfirmDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another class.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.account_title_tv, "field 'mTitleTv'", TextView.class);
    target.mUserHeadIv = Utils.findRequiredViewAsType(source, R.id.account_user_head_iv, "field 'mUserHeadIv'", ImageView.class);
    target.mUserNameTv = Utils.findRequiredViewAsType(source, R.id.account_user_name_tv, "field 'mUserNameTv'", TextView.class);
    target.mConfirmBtn = Utils.findRequiredViewAsType(source, R.id.account_confirm_btn, "field 'mConfirmBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    AccountConfirmDialog target = this.target;
    // Calling unbind a second time throws here instead of repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mUserHeadIv = null;
    target.mUserNameTv = null;
    target.mConfirmBtn = null;
  }
}
