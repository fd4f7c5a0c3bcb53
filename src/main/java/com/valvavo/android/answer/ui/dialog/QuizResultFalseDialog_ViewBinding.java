/*
 * Fills the dialog's view fields by looking up each layout id under a root view and casting it to
 * the field's type, and clears them again on unbind. Each instance serves one dialog: unbind sets
 * its target to null, so a second unbind throws.
 */
package com.valvavo.android.answer.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.dtzbs.R;

public class QuizResultFalseDialog_ViewBinding implements Unbinder {
    private QuizResultFalseDialog target;

    /**
     * Uses the dialog window's decor view as the root, so the layout must already be set on the
     * window before this runs.
     */
    public QuizResultFalseDialog_ViewBinding(QuizResultFalseDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public QuizResultFalseDialog_ViewBinding(QuizResultFalseDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent or holds a different view type, and
        // its message names the field that failed.
        target.mTotalPriceTv = Utils.findRequiredViewAsType(source, R.id.quiz_total_price_tv, "field 'mTotalPriceTv'", TextView.class);
        target.mTopTipsRl = Utils.findRequiredViewAsType(source, R.id.quiz_top_tips_rl, "field 'mTopTipsRl'", LinearLayout.class);
        target.mTopTipsPrice1Tv = Utils.findRequiredViewAsType(source, R.id.main_top_tips_price1_tv, "field 'mTopTipsPrice1Tv'", TextView.class);
        target.mTopTipsPrice2Tv = Utils.findRequiredViewAsType(source, R.id.main_top_tips_price2_tv, "field 'mTopTipsPrice2Tv'", TextView.class);
        target.mTips2TV = Utils.findRequiredViewAsType(source, R.id.quiz_answer_tips2_tv, "field 'mTips2TV'", TextView.class);
        target.mRewardBtn = Utils.findRequiredViewAsType(source, R.id.quiz_reward_btn, "field 'mRewardBtn'", ImageView.class);
        target.mCancleBtn = Utils.findRequiredViewAsType(source, R.id.quiz_cancle_btn, "field 'mCancleBtn'", TextView.class);
    }

    @Override
    public void unbind() {
        QuizResultFalseDialog target = this.target;
        // A second unbind fails here instead of quietly clearing fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTotalPriceTv = null;
        target.mTopTipsRl = null;
        target.mTopTipsPrice1Tv = null;
        target.mTopTipsPrice2Tv = null;
        target.mTips2TV = null;

        target.mRewardBtn = null;
        target.mCancleBtn = null;
    }
}
