/*
 * Lists problem categories as navigation chips and highlights the one whose position matches a
 * single selected index. Callers move the highlight with setNavPos, which redraws every row so the
 * old chip loses its style and the new one gains it.
 */
package com.valvavo.android.answer.ui.adapter;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quateto.dtzbs.R;
import com.valvavo.android.answer.base.BaseRecyclerAdapter;
import com.valvavo.android.answer.base.IViewHolder;
import com.valvavo.android.answer.base.ViewHolderImp;
import com.valvavo.android.answer.model.bean.CommonProblemBean;

public class CommonProblemNavAdapter extends BaseRecyclerAdapter<CommonProblemBean> {
	/**
	 * Starts at 0, so the first chip is highlighted until setNavPos is called.
	 */
	private int mNavSelectPos;
	
	@Override
	protected IViewHolder<CommonProblemBean> createViewHolder(int viewType) {
		// Every row uses the same holder, whatever its view type.
		return new NavHolder();
	}
	
	public void setNavPos(int pos) {
		mNavSelectPos = pos;
		notifyDataSetChanged();
	}
	
	public class NavHolder extends ViewHolderImp<CommonProblemBean> {
		@BindView(R.id.problem_nav_tv)
		TextView mNavTv;
		
		@Override
		public void initView() {
			ButterKnife.bind(this, getItemView());
		}
		
		@Override
		protected int getItemLayoutId() {
			return R.layout.item_common_problem_nav_fcct;
		}
		
		@Override
		public void onBind(CommonProblemBean data, int position) {
			mNavTv.setText(data.getCategoryName());
			
			// The selected chip gets color_FFFFFFFF text on the 333dce background, and every other
			// chip gets color_FF666666 on the efefef background.
			if (mNavSelectPos == position) {
				mNavTv.setTextColor(getContext().getResources().getColor(R.color.color_FFFFFFFF));
				mNavTv.setBackgroundResource(R.drawable.bg_333dce_corner_20dp_fcct);
			} else {
				mNavTv.setTextColor(getContext().getResources().getColor(R.color.color_FF666666));
				mNavTv.setBackgroundResource(R.drawable.bg_efefef_corner_20dp_fcct);
			}
		}
	}
}
