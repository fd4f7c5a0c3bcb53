/*
 * Presents a login prompt with an agreement checkbox and two document links. Tapping the login
 * button reports OnSuccess when the box is checked, or OnShowPolicy when it is not, and closes the
 * dialog in both cases. The link texts open BrowserActivity with a title and an address. The
 * caller must set the listener before a tap for either outcome to be reported.
 */
package com.valvavo.android.answer.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.quateto.dtzbs.R;
import com.valvavo.android.answer.base.BaseDialog;
import com.valvavo.android.answer.ui.activity.BrowserActivity;
import com.valvavo.android.answer.utils.FastClickUtil;

public class LoginDialog extends BaseDialog {
    @BindView(R.id.login_btn)
    ImageView    mLoginBtn;
    @BindView(R.id.login_confirm_cb)
    CheckBox     mConfirmCb;     //协议勾选
    @BindView(R.id.login_user_agreement)
    TextView     mUserAgreement;      //用户协议
    @BindView(R.id.login_privacy_policy)
    TextView     mPrivacypolicy;      //隐私政策


    public LoginDialog(Context context) {
        super(context, R.style.NormalDialog);
    }

    @Override
    protected void initClick() {
        super.initClick();
        // Each time initClick runs, the box starts unchecked, so consent has to be given again.
        mConfirmCb.setChecked(false);
        mLoginBtn.setOnClickListener(view -> {
            // Taps that FastClickUtil reports as too close together are dropped before any
            // listener call or dismiss.
            if (FastClickUtil.isFastClick()) return;
            if(mConfirmCb.isChecked()){
                if(mListener != null){
                    mListener.OnSuccess();
                }
            }else {
                if(mListener != null){
                    mListener.OnShowPolicy();
                }
            }
            // Closes even when no listener is set, so every accepted tap ends this dialog.
            dismiss();

        });

        mUserAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FastClickUtil.isFastClick()) return;
                // Opens the user agreement page in BrowserActivity under its title; the privacy
                // link below works the same way with its own title and address.
                BrowserActivity.intentTo(getContext(),"用户协议","https://docs.example/doc/user-agreement");
            }
        });
        mPrivacypolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FastClickUtil.isFastClick()) return;
                BrowserActivity.intentTo(getContext(),"隐私政策","https://docs.example/doc/privacy-policy");
            }
        });

    }

    private OnListener mListener;

    public interface OnListener {
        void OnSuccess();

        void OnShowPolicy();
    }

    public void setOnListener(OnListener listener) {
        this.mListener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_login_fcct;
    }

}
