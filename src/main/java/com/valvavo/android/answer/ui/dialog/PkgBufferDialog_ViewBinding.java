/*
 * Binds PkgBufferDialog's four annotated view fields by resource id when constructed, and clears
 * them again in unbind, following the ButterKnife Unbinder contract.
 */
package com.valvavo.android.answer.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.dtzbs.R;

public class PkgBufferDialog_ViewBinding implements Unbinder {
    private PkgBufferDialog target;

    public PkgBufferDialog_ViewBinding(PkgBufferDialog target) {
        // Without an explicit root view, ids are searched under the dialog window's decor view, so
        // the layout must already be set on the window.
        this(target, target.getWindow().getDecorView());
    }

    public PkgBufferDialog_ViewBinding(PkgBufferDialog target, View source) {
        this.target = target;

        // Each lookup casts to the field's type; the quoted field name appears in the error raised
        // when an id is missing or has the wrong type.
        target.mAnimBg = Utils.findRequiredViewAsType(source, R.id.quiz_reward_bg, "field 'mAnimBg'", ImageView.class);
        target.mRewardBtn1 = Utils.findRequiredViewAsType(source, R.id.quiz_reward_btn1, "field 'mRewardBtn1'", ImageView.class);
        target.mRewardBtn2 = Utils.findRequiredViewAsType(source, R.id.quiz_reward_btn2, "field 'mRewardBtn2'", ImageView.class);

        target.mCancleBtn = Utils.findRequiredViewAsType(source, R.id.quiz_cancle_btn, "field 'mCancleBtn'", TextView.class);
    }

    @Override
    public void unbind() {
        PkgBufferDialog target = this.target;
        // Because target is cleared first, a second unbind call fails with IllegalStateException
        // instead of running twice.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAnimBg = null;
        target.mRewardBtn1 = null;
        target.mRewardBtn2 = null;

        target.mCancleBtn = null;
    }
}
