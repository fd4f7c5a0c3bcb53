/*
 * Shows a question list in which category title rows and expandable question rows share one
 * RecyclerView, picking the row kind from each bean's item type. Question rows read one expanded
 * position held by the adapter. Tapping a row changes that position and redraws the whole list, so
 * at most one answer shows at a time.
 */
package com.valvavo.android.answer.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quateto.dtzbs.R;
import com.valvavo.android.answer.base.BaseRecyclerAdapter;
import com.valvavo.android.answer.base.IViewHolder;
import com.valvavo.android.answer.base.ViewHolderImp;
import com.valvavo.android.answer.model.bean.CommonProblemBean;
import com.valvavo.android.answer.utils.FastClickUtil;

public class CommonProblemAdapter extends BaseRecyclerAdapter<CommonProblemBean> {
	private final int TYPE_STYLE1 = 3;
	private final int TYPE_STYLE2 = 4;
	
	/**
	 * Holds the expanded row position. It starts at 0, so the row at position 0 shows its answer
	 * on first display.
	 */
	private int mProblemSelectPos = 0;
	
	@Override
	public int getItemViewType(int position) {
		// Header and footer positions keep the base adapter's view types, and only data positions
		// are remapped.
		if (position < getHeaderSize()) {
			return super.getItemViewType(position);
		}

		if (position < getHeaderSize() + getItemSize()) {
			final int itemType = getItem(position - getHeaderSize()).getItemType();
			// Item type 2 marks a heading, so a bean with type 2 gets a TitleHolder and one with
			// type 1 gets a ProblemHolder.
			return itemType == 2 ? TYPE_STYLE1:TYPE_STYLE2;
		}

		return super.getItemViewType(position);
	}

	@Override
	protected IViewHolder<CommonProblemBean> createViewHolder(int viewType) {
		if (viewType == TYPE_STYLE1) {
			return new TitleHolder();
		} else {
			return new ProblemHolder();
		}
	}
	
	public class ProblemHolder extends ViewHolderImp<CommonProblemBean> {
		@BindView(R.id.problem_title_tv)
		TextView mTitleTv;
		@BindView(R.id.problem_state_iv)
		ImageView mStateIv;
		@BindView(R.id.problem_content_tv)
		TextView mContentTv;
		@BindView(R.id.problem_layout_rl)
		RelativeLayout mLayout;

		@Override
		public void initView() {
			ButterKnife.bind(this, getItemView());
		}

		@Override
		protected int getItemLayoutId() {
			return R.layout.item_common_problem_fcct;
		}

		@Override
		public void onBind(CommonProblemBean data, int position) {
			mTitleTv.setText(data.getQuestion());
			mContentTv.setText(data.getContent());
			
			if (mProblemSelectPos == position) {
				mContentTv.setVisibility(View.VISIBLE);
				mStateIv.setImageResource(R.mipmap.problem_img_up_fcct);
			} else {
				mContentTv.setVisibility(View.GONE);
				mStateIv.setImageResource(R.mipmap.problem_img_down_fcct);
			}
			
			mLayout.setOnClickListener(v -> {
				if (FastClickUtil.isFastClick())
					return;
				// Tapping the open row resets the selection to 0 rather than clearing it. For
				// example, with row 5 open, tapping row 5 moves the selection to 0, and tapping
				// row 3 moves it to 3.
				if (mProblemSelectPos == position)
					mProblemSelectPos = 0;
				else
					mProblemSelectPos = position;
				// A full refresh is needed because both the previously open row and the tapped row
				// change state.
				notifyDataSetChanged();
			});
		}
	}
	
	public class TitleHolder extends ViewHolderImp<CommonProblemBean> {
		@BindView(R.id.problem_title_tv)
		TextView mTitleTv;

		@Override
		public void initView() {
			ButterKnife.bind(this, getItemView());
		}

		@Override
		protected int getItemLayoutId() {
			return R.layout.item_common_problem_title_fcct;
		}

		@Override
		public void onBind(CommonProblemBean data, int position) {
			mTitleTv.setText(data.getCategoryName());
		}
	}
}
