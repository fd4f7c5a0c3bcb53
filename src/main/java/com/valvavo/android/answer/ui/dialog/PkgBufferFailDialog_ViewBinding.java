/*
 * Looks up PkgBufferFailDialog's tips text, progress bar and close image by id, assigns them to
 * its fields, and clears them again in unbind.
 */
package com.valvavo.android.answer.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.dtzbs.R;
import com.valvavo.android.answer.widget.PkgBufferProgressView;

public class PkgBufferFailDialog_ViewBinding implements Unbinder {
    private PkgBufferFailDialog target;

    public PkgBufferFailDialog_ViewBinding(PkgBufferFailDialog target) {
        // With no explicit source, the dialog window's decor view is searched, so the dialog's
        // content must be in place before binding.
        this(target, target.getWindow().getDecorView());
    }

    public PkgBufferFailDialog_ViewBinding(PkgBufferFailDialog target, View source) {
        this.target = target;

        target.mTipsTv = Utils.findRequiredViewAsType(source, R.id.quiz_buffer_tips, "field 'mTipsTv'", TextView.class);
        target.mPb = Utils.findRequiredViewAsType(source, R.id.quiz_buffer_pb, "field 'mPb'", PkgBufferProgressView.class);
        // The close control is bound as an ImageView here, while the same id is a TextView in
        // PkgBufferDialog, because each dialog inflates its own layout.
        target.mCancleBtn = Utils.findRequiredViewAsType(source, R.id.quiz_cancle_btn, "field 'mCancleBtn'", ImageView.class);
    }

    @Override
    public void unbind() {
        PkgBufferFailDialog target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTipsTv = null;
        target.mPb = null;
        target.mCancleBtn = null;
    }
}
