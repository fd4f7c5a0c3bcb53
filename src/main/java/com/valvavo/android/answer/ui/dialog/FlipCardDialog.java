package com.valvavo.android.answer.ui.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.quateto.dtzbs.R;
import com.valvavo.android.answer.base.BaseDialog;
import com.valvavo.android.answer.utils.FastClickUtil;

/**
 * Three face-down cards; the one tapped turns over, the tips give way to the confirm button, and
 * confirm closes the dialog. The views are bound by FlipCardDialog_ViewBinding.
 */
public class FlipCardDialog extends BaseDialog {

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

    private boolean isFlipped = false;

    public FlipCardDialog(Context context) {
        super(context, R.style.NormalDialog);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_flip_card_fcct;
    }

    @Override
    protected void initClick() {
        super.initClick();
        mMainContainer1.setOnClickListener(v -> flip(mMainContainer1, mCardFront1, mCardBack1));
        mMainContainer2.setOnClickListener(v -> flip(mMainContainer2, mCardFront2, mCardBack2));
        mMainContainer3.setOnClickListener(v -> flip(mMainContainer3, mCardFront3, mCardBack3));
        mConfirmBtn.setOnClickListener(v -> {
            if (FastClickUtil.isFastClick()) {
                return;
            }
            dismiss();
        });
    }

    /**
     * Only the first tap turns a card. The card turns half way, swaps its sides, then turns back.
     */
    private void flip(View container, View front, View back) {
        if (isFlipped) {
            return;
        }
        isFlipped = true;
        ObjectAnimator firstHalf = ObjectAnimator.ofFloat(container, "rotationY", 0f, 90f);
        firstHalf.setDuration(200);
        firstHalf.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                front.setVisibility(View.GONE);
                back.setVisibility(View.VISIBLE);
                ObjectAnimator secondHalf = ObjectAnimator.ofFloat(container, "rotationY", -90f, 0f);
                secondHalf.setDuration(200);
                secondHalf.start();
                if (mTipsLayout != null) mTipsLayout.setVisibility(View.INVISIBLE);
                if (mAnimBg != null) mAnimBg.setVisibility(View.VISIBLE);
                if (mEndView != null) mEndView.setVisibility(View.VISIBLE);
            }
        });
        firstHalf.start();
    }
}
