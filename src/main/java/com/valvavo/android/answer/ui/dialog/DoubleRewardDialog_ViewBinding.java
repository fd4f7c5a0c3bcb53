/*
 * Binds the two TextView fields of DoubleRewardDialog to their layout views by id and clears them
 * on unbind. The one-argument constructor searches the dialog window's decor view, and
 * findRequiredViewAsType fails when a view with that id is missing or has another type.
 */
package com.valvavo.android.answer.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.dtzbs.R;

public class DoubleRewardDialog_ViewBinding implements Unbinder {
    private DoubleRewardDialog target;

    public DoubleRewardDialog_ViewBinding(DoubleRewardDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public DoubleRewardDialog_ViewBinding(DoubleRewardDialog target, View source) {
        this.target = target;

        target.mDoubleValueTv = Utils.findRequiredViewAsType(source, R.id.double_value_tv, "field 'mDoubleValueTv'", TextView.class);
        target.mRewardTv = Utils.findRequiredViewAsType(source, R.id.double_reward_tv, "field 'mRewardTv'", TextView.class);
    }

    @Override
    public void unbind() {
        DoubleRewardDialog target = this.target;
        // A second unbind throws, since the first call nulls the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDoubleValueTv = null;
        target.mRewardTv = null;
    }
}
