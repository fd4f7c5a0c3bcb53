package com.valvavo.android.answer.ui.dialog;

import android.content.Context;
import android.view.View;

import com.quateto.dtzbs.R;
import com.valvavo.android.answer.base.BaseDialog;
import com.valvavo.android.answer.utils.FastClickUtil;

/**
 * Welcome shown on the first start of the quiz; its button closes it, and the quiz tab goes on
 * from its dismiss listener.
 */
public class FirstEnterDialog extends BaseDialog {

    public FirstEnterDialog(Context context) {
        // NormalDialog is the style all these dialogs share.
        super(context, R.style.NormalDialog);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_first_enter_fcct;
    }

    @Override
    protected void initClick() {
        super.initClick();
        View confirmBtn = findViewById(R.id.first_enter_confirm_btn);
        confirmBtn.setOnClickListener(v -> {
            // This uses the app-wide 500 ms gap, so a tap that just opened the dialog can't close
            // it at once.
            if (FastClickUtil.isFastClick()) {
                return;
            }
            // Dismissing here is what lets the quiz tab continue through its dismiss listener.
            dismiss();
        });
    }
}
