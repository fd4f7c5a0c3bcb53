/*
 * Shown when consent has not been given: it offers the two document links plus agree and disagree
 * buttons. Agree calls the listener's OnSuccess and closes the dialog; disagree only closes it, so
 * the caller hears nothing in that case. Each button drops taps that FastClickUtil reports as too
 * quick.
 */
package com.valvavo.android.answer.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.quateto.dtzbs.R;
import com.valvavo.android.answer.base.BaseDialog;
import com.valvavo.android.answer.ui.activity.BrowserActivity;
import com.valvavo.android.answer.utils.FastClickUtil;

public class LoginPolicyDialog extends BaseDialog {
    //未勾选协议 弹窗
    @BindView(R.id.login_user_agreement)
    TextView  mUserAgreement;      //用户协议
    @BindView(R.id.login_privacy_policy)
    TextView  mPrivacypolicy;      //隐私政策
    @BindView(R.id.login_unagree)
    ImageView mUnagree;        //不同意
    @BindView(R.id.login_agree)
    ImageView mAgree;          //同意


    public LoginPolicyDialog(Context context) {
        super(context, R.style.NormalDialog);
    }

    @Override
    protected void initClick() {
        super.initClick();
        mUserAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FastClickUtil.isFastClick()) return;
                // Opens the named document page in BrowserActivity under its title; the privacy
                // link repeats this with its own title and address.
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

        mUnagree.setOnClickListener(view -> {
            if (FastClickUtil.isFastClick()) return;
            // A refusal gives no callback; the dialog simply closes.
            dismiss();
        });

        mAgree.setOnClickListener(view -> {
            if (FastClickUtil.isFastClick()) return;
            // OnSuccess runs before dismiss, and without a listener the tap still closes the
            // dialog.
            if(mListener != null){
                mListener.OnSuccess();
            }
            dismiss();
        });
    }

    /**
     * Set by the caller through setOnListener; it is the only way agreement is reported.
     */
    private OnListener mListener;

    public interface OnListener {
        void OnSuccess();
    }

    public void setOnListener(OnListener listener) {
        this.mListener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_login_policy_fcct;
    }

}
