/*
 * Attaches the single category title view of a TitleHolder row and clears it on unbind. A second
 * unbind throws because the target is already null.
 */
package com.valvavo.android.answer.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.dtzbs.R;

public class CommonProblemAdapter$TitleHolder_ViewBinding implements Unbinder {
	private CommonProblemAdapter.TitleHolder target;

	public CommonProblemAdapter$TitleHolder_ViewBinding(CommonProblemAdapter.TitleHolder target, View source) {
		this.target = target;

		// The title row's layout must provide problem_title_tv as a TextView.
		target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.problem_title_tv, "field 'mTitleTv'", TextView.class);
	}

	@Override
	public void unbind() {
		CommonProblemAdapter.TitleHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mTitleTv = null;
	}
}
