/*
 * Announces a withdrawal chance and shows an amount; the dialog closes only through its withdraw
 * button. Callers may chain setTitle and setListener and call setDesc before it shows.
 * processLogic then writes the title and description and chooses the amount: the default
 * description shows the user's SDK balance, and any other description shows the string passed to
 * setDesc. Tapping the button passes the current title to the listener and then dismisses.
 */
package com.valvavo.android.answer.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.quateto.dtzbs.R;
import com.valvavo.android.answer.base.BaseDialog;
import com.valvavo.android.answer.utils.FastClickUtil;
import com.valvavo.android.answer.utils.QuizValueUtil;
import com.valrera.android.xsbusi.XSBusiSdk;

public class CongratsDialog extends BaseDialog {

    @BindView(R.id.congrats_title_tv)
    TextView mTitleTv;

    @BindView(R.id.congrats_desc1_tv)
    TextView mDescTv;

    @BindView(R.id.congrats_price_tv)
    TextView mPriceTv;

    @BindView(R.id.congrats_withdrawal_btn)
    ImageView mWithdrawalBtn;

    /**
     * These defaults apply when no setter is called before the dialog shows.
     */
    private String mTitle = "获得新手提现机会";
    private String mDesc = "当前账户余额：";
    /**
     * Shown only when the description differs from the default, and empty until setDesc is called.
     */
    private String mPice = "";
    private OnClickListener mListener;

    public CongratsDialog(Context context) {
        super(context, R.style.NormalDialog);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Together with the empty onBackPressed, this leaves the button as the only way to close
        // the dialog.
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_congrats;
    }

    @Override
    protected void initClick() {
        super.initClick();

        mWithdrawalBtn.setOnClickListener(view -> {
            if (FastClickUtil.isFastClick()) {
                return;
            }

            if (mListener != null) {
                // The listener receives the title, so one listener can tell which variant was
                // confirmed.
                mListener.OnConfirmBtn(mTitle);
            }

            dismiss();
        });
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        mTitleTv.setText(mTitle);
        mDescTv.setText(mDesc);

        // The check compares content with the default text. Passing the default text to setDesc
        // still shows the balance and ignores rmbValue.
        if (mDesc.equals("当前账户余额：")) {
            // The SDK balance string is parsed with Float.valueOf; text that is not a number
            // throws NumberFormatException.
            mPriceTv.setText(QuizValueUtil.getInstance().getFormatValue(Float.valueOf(XSBusiSdk.getUserAmount())));
        } else {
            mPriceTv.setText(mPice);
        }
    }

    public CongratsDialog setTitle(String title) {
        mTitle = title;
        return this;
    }

    /**
     * Unlike the other setters, this returns nothing and cannot be chained.
     */
    public void setDesc(String desc,String rmbValue) {
        mDesc = desc;
        mPice = rmbValue;
    }

    @Override
    public void onBackPressed() {
        // back key is ignored; the dialog closes only through its button
    }

    public CongratsDialog setListener(OnClickListener listener) {
        mListener = listener;
        return this;
    }

    public interface OnClickListener {
        void OnConfirmBtn(String title);
    }
}
