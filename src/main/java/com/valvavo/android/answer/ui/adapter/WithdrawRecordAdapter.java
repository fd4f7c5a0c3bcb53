/*
 * Shows a list of withdrawal records, one row per WithdrawRecord, on top of the shared recycler
 * adapter base. The adapter builds a WithdrawRecordHolder for each row. Each holder inflates its
 * layout, has ButterKnife bind its views in initView, and then fills the row in onBind from the
 * record's amount, date, info and status.
 */
package com.valvavo.android.answer.ui.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quateto.dtzbs.R;
import com.valvavo.android.answer.base.BaseRecyclerAdapter;
import com.valvavo.android.answer.base.IViewHolder;
import com.valvavo.android.answer.base.ViewHolderImp;
import com.valrera.android.xsbusi.module.WithdrawRecord;

public class WithdrawRecordAdapter extends BaseRecyclerAdapter<WithdrawRecord> {
    @Override
    protected IViewHolder<WithdrawRecord> createViewHolder(int viewType) {
        // viewType is ignored, so every row uses the same holder and layout.
        return new WithdrawRecordHolder();
    }

    public class WithdrawRecordHolder extends ViewHolderImp<WithdrawRecord> {

        @BindView(R.id.withdraw_record_bg)
        RelativeLayout mWithdrawBg;

        @BindView(R.id.item_withdraw_title_tv)
        TextView mTitleTv;

        @BindView(R.id.item_withdraw_price_tv)
        TextView mPriceTv;

        @BindView(R.id.item_withdraw_tips_tv)
        TextView mTips;

        @BindView(R.id.item_withdrawtime_tv)
        TextView mTimeTv;

        @Override
        public void initView() {
            // Must run before onBind, because every bound field stays null until this binding is
            // done.
            ButterKnife.bind(this,getItemView());
        }

        @Override
        public void onBind(WithdrawRecord data, int pos) {
            // The title is chosen by an exact string match on amount. "0.3" gets the newcomer
            // title, while "0.30" or any other text gets the regular one. amount must be non-null,
            // because equals is called on it.
            if (data.amount.equals("0.3")) {
               mTitleTv.setText("新手专享提现");
            } else {
                mTitleTv.setText("常规提现");
            }
            mPriceTv.setText(data.amount);
            mTimeTv.setText(data.date);
            mTips.setText(data.info);

            // Status 1 gets the success background and the color_FF5FC82A text color. Status 2
            // gets the fail background. Any other value, including 0, gets the waiting background.
            // Status 2 and the fallback share the same text color, so only the background tells
            // them apart.
            if (data.status == 1) {
                mWithdrawBg.setBackgroundResource(R.mipmap.withdraw_img_success_bg_fcct);
                mPriceTv.setTextColor(getContext().getResources().getColor(R.color.color_FF5FC82A));
                mTips.setTextColor(getContext().getResources().getColor(R.color.color_FF5FC82A));
            } else if (data.status == 2) {
                mWithdrawBg.setBackgroundResource(R.mipmap.withdraw_img_fail_bg_fcct);
                mPriceTv.setTextColor(getContext().getResources().getColor(R.color.color_FFED5B42));
                mTips.setTextColor(getContext().getResources().getColor(R.color.color_FFED5B42));
            } else {
                mWithdrawBg.setBackgroundResource(R.mipmap.withdraw_img_wait_bg_fcct);
                mPriceTv.setTextColor(getContext().getResources().getColor(R.color.color_FFED5B42));
                mTips.setTextColor(getContext().getResources().getColor(R.color.color_FFED5B42));
            }
        }

        @Override
        protected int getItemLayoutId() {
            return R.layout.item_withdraw_record_holder;
        }
    }
}
