/*
 * Attaches a ProblemHolder's four row views to its fields and clears them on unbind. The views are
 * found under the row's root view, and the holder's onBind relies on all four being present
 * because every lookup is required.
 */
package com.valvavo.android.answer.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.dtzbs.R;

public class CommonProblemAdapter$ProblemHolder_ViewBinding implements Unbinder {
	private CommonProblemAdapter.ProblemHolder target;

	public CommonProblemAdapter$ProblemHolder_ViewBinding(CommonProblemAdapter.ProblemHolder target, View source) {
		this.target = target;

		// The row layout must contain each of these ids with the stated widget type, or the lookup
		// fails.
		target.mLayout = Utils.findRequiredViewAsType(source, R.id.problem_layout_rl, "field 'mLayout'", RelativeLayout.class);
		target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.problem_title_tv, "field 'mTitleTv'", TextView.class);
		target.mStateIv = Utils.findRequiredViewAsType(source, R.id.problem_state_iv, "field 'mStateIv'", ImageView.class);
		target.mContentTv = Utils.findRequiredViewAsType(source, R.id.problem_content_tv, "field 'mContentTv'", TextView.class);
	}

	@Override
	public void unbind() {
		CommonProblemAdapter.ProblemHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Clearing the target first makes any later unbind call throw rather than null the fields
		// twice.
		this.target = null;

		target.mLayout = null;
		target.mTitleTv = null;
		target.mStateIv = null;
		target.mContentTv = null;
	}
}
