/*
 * Fills a LoginDialog's four view fields from a source view, by default the window's decor view,
 * and clears them again in unbind. No click listeners are set here, since LoginDialog attaches its
 * own in initClick.
 */
package com.valvavo.android.answer.ui.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.dtzbs.R;

public class LoginDialog_ViewBinding implements Unbinder {
    private LoginDialog target;

    public LoginDialog_ViewBinding(LoginDialog target) {
        // Uses the decor view, so the dialog's content must already be set when this constructor
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    public LoginDialog_ViewBinding(LoginDialog target, View source) {
        this.target = target;

        // Butter Knife fails each lookup if the id is absent or the view is not the stated type.
        target.mLoginBtn = Utils.findRequiredViewAsType(source, R.id.login_btn, "field 'mLoginBtn'", ImageView.class);
        target.mConfirmCb = Utils.findRequiredViewAsType(source, R.id.login_confirm_cb, "field 'mConfirmCb'", CheckBox.class);
        target.mUserAgreement = Utils.findRequiredViewAsType(source, R.id.login_user_agreement, "field 'mUserAgreement'", TextView.class);
        target.mPrivacypolicy = Utils.findRequiredViewAsType(source, R.id.login_privacy_policy, "field 'mPrivacypolicy'", TextView.class);

    }

    @Override
    public void unbind() {
        LoginDialog target = this.target;
        // Calling unbind twice throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLoginBtn = null;
        target.mConfirmCb = null;
        target.mUserAgreement = null;
        target.mPrivacypolicy = null;
    }
}
