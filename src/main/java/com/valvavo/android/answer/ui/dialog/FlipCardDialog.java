package com.valvavo.android.answer.ui.dialog;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.quateto.dtzbs.R;
import com.valvavo.android.answer.base.BaseDialog;

/**
 * Three face-down cards, with the tips, the end view and its confirm button. The views are bound
 * by FlipCardDialog_ViewBinding.
 */
public class FlipCardDialog extends BaseDialog {

    /**
     * These fields are package-private for the binding class. Container, front and back with the
     * same index n make up card n.
     */
    RelativeLayout mMainContainer1;
    RelativeLayout mCardFront1;
    RelativeLayout mCardBack1;
    RelativeLayout mMainContainer2;
    RelativeLayout mCardFront2;
    RelativeLayout mCardBack2;
    RelativeLayout mMainContainer3;
    RelativeLayout mCardFront3;
    RelativeLayout mCardBack3;
    ImageView mAnimBg;
    RelativeLayout mEndView;
    ImageView mConfirmBtn;
    LinearLayout mTipsLayout;

    /**
     * NormalDialog is the shared style. The views stay null until FlipCardDialog_ViewBinding binds
     * them.
     */
    public FlipCardDialog(Context context) {
        super(context, R.style.NormalDialog);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_flip_card_fcct;
    }
}
