/*
 * Attaches the category label of a NavHolder row, found under the row's root view, and clears it
 * on unbind. Unbinding twice throws.
 */
package com.valvavo.android.answer.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.dtzbs.R;

public class CommonProblemNavAdapter$NavHolder_ViewBinding implements Unbinder {
	private CommonProblemNavAdapter.NavHolder target;

	public CommonProblemNavAdapter$NavHolder_ViewBinding(CommonProblemNavAdapter.NavHolder target, View source) {
		this.target = target;

		// The nav row layout must contain problem_nav_tv as a TextView, or binding fails.
		target.mNavTv = Utils.findRequiredViewAsType(source, R.id.problem_nav_tv, "field 'mNavTv'", TextView.class);
	}

	@Override
	public void unbind() {
		CommonProblemNavAdapter.NavHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mNavTv = null;
	}
}
