/*
 * Binds the withdraw-record screen's four views onto fields of a WithdrawRecordActivity and later
 * clears them. The one-argument constructor looks the views up under the activity window's decor
 * view, while the two-argument one accepts any root view. unbind may be called at most once after
 * construction.
 */
package com.valvavo.android.answer.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.dtzbs.R;

public class WithdrawRecordActivity_ViewBinding implements Unbinder {
	private WithdrawRecordActivity target;

	public WithdrawRecordActivity_ViewBinding(WithdrawRecordActivity target) {
		// The decor view is used as the root, so the activity's content must already be set or the
		// required lookups below fail.
		this(target, target.getWindow().getDecorView());
	}

	public WithdrawRecordActivity_ViewBinding(WithdrawRecordActivity target, View source) {
		this.target = target;

		target.mSystemBar = Utils.findRequiredViewAsType(source, R.id.system_bar, "field 'mSystemBar'", RelativeLayout.class);
		target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'mBackBtn'", ImageView.class);
		target.mRecordRv = Utils.findRequiredViewAsType(source, R.id.withdraw_record_rv, "field 'mRecordRv'", RecyclerView.class);
		target.mRecordEmpty = Utils.findRequiredViewAsType(source, R.id.withdraw_record_empty, "field 'mRecordEmpty'", ImageView.class);
	}

	@Override
	public void unbind() {
		WithdrawRecordActivity target = this.target;
		// A second unbind throws instead of being silently ignored.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mSystemBar = null;
		target.mBackBtn = null;
		target.mRecordRv = null;
		target.mRecordEmpty = null;
	}
}
