/*
 * Fills a LoginPolicyDialog's two link texts and its agree and disagree images from a source view,
 * by default the window's decor view, and clears them in unbind. No listeners are set here;
 * LoginPolicyDialog attaches them in initClick.
 */
package com.valvavo.android.answer.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.dtzbs.R;

public class LoginPolicyDialog_ViewBinding implements Unbinder {
    private LoginPolicyDialog target;

    public LoginPolicyDialog_ViewBinding(LoginPolicyDialog target) {
        // Uses the decor view, so the dialog's content must already be set when this constructor
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    public LoginPolicyDialog_ViewBinding(LoginPolicyDialog target, View source) {
        this.target = target;

        // Butter Knife fails each lookup if the id is absent or the view is not the stated type.
        target.mUserAgreement = Utils.findRequiredViewAsType(source, R.id.login_user_agreement, "field 'mUserAgreement'", TextView.class);
        target.mPrivacypolicy = Utils.findRequiredViewAsType(source, R.id.login_privacy_policy, "field 'mPrivacypolicy'", TextView.class);
        target.mUnagree = Utils.findRequiredViewAsType(source, R.id.login_unagree, "field 'mUnagree'", ImageView.class);
        target.mAgree = Utils.findRequiredViewAsType(source, R.id.login_agree, "field 'mAgree'", ImageView.class);

    }

    @Override
    public void unbind() {
        LoginPolicyDialog target = this.target;
        // A repeated unbind throws, since target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mUserAgreement = null;
        target.mPrivacypolicy = null;
        target.mUnagree = null;
        target.mAgree = null;
    }
}
