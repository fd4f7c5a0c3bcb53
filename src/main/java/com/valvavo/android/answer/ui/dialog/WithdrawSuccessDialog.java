/*
 * Shows a withdrawal-success dialog with an amount and a continue button. A tap outside or the
 * back key cannot close it, so continue is the only way for the user to close it. Continue
 * notifies the optional listener and then dismisses.
 */
package com.valvavo.android.answer.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.quateto.dtzbs.R;
import com.valvavo.android.answer.base.BaseDialog;
import com.valvavo.android.answer.utils.FastClickUtil;

public class WithdrawSuccessDialog extends BaseDialog {
    @BindView(R.id.withdraw_value_tv)
    TextView mWithdrawValueTv;
    @BindView(R.id.withdraw_continue_btn)
    TextView mContinueBtn;

    /**
     * Shown as-is unless setWithdrawValue replaces it before processLogic copies it into the text
     * view.
     */
    private String mValueStr = "0.3";
    private OnClickListener mListener;
    public WithdrawSuccessDialog(Context context) {
        super(context, R.style.NormalDialog);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Outside touches are ignored, so the user has to press continue.
        this.setCanceledOnTouchOutside(false);
    }

    @Override
    protected void initClick() {
        super.initClick();

        mContinueBtn.setOnClickListener((view) -> {
            // A fast repeat tap returns early, so the listener fires once.
            if (FastClickUtil.isFastClick()) {
                return;
            }

            if(mListener != null) {
                mListener.onContinue();
            }
            dismiss();
        });
    }

    /**
     * The empty body swallows back presses, so the dialog stays open.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void processLogic() {
        super.processLogic();
        mWithdrawValueTv.setText(mValueStr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_withdraw_success_fcct;
    }

    public void setWithdrawValue(String value) {
        mValueStr = value;
    }
    public void setOnClicLstener(OnClickListener listener) {
        mListener = listener;
    }

    public interface OnClickListener{
        void onContinue();
    }
}
