/*
 * Shows withdrawal amount options as a grid or list of tiles with a single selected index. onBind
 * picks the tile's background and text color from the selection and a stored withdraw-success
 * flag. It picks the tag image and whether the amount is revealed from each item's residue and
 * type, and from the quiz record's count of correct answers. setSelectItem changes the index and
 * redraws every row. getSelectItem and getCurrentSelectItem read the selection back.
 */
package com.valvavo.android.answer.ui.adapter;

import android.annotation.SuppressLint;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quateto.dtzbs.R;
import com.valvavo.android.answer.base.BaseRecyclerAdapter;
import com.valvavo.android.answer.base.IViewHolder;
import com.valvavo.android.answer.base.ViewHolderImp;
import com.valvavo.android.answer.model.bean.QuizRecordBean;
import com.valvavo.android.answer.model.local.DBManager;
import com.valvavo.android.answer.utils.LogUtil;
import com.valrera.android.wx.login.manager.LogInMmkv;
import com.valrera.android.xsbusi.module.WithdrawItemV3;

public class MineWithdrawalAdapter extends BaseRecyclerAdapter<WithdrawItemV3> {

    /**
     * Starts at 0, so the first item is highlighted until setSelectItem is called.
     */
    private int mCurrentPos = 0;
    /**
     * Set from DBManager.getInstance() in each holder's initView, before any onBind reads it.
     */
    private DBManager mDBManager;

    @Override
    protected IViewHolder<WithdrawItemV3> createViewHolder(int viewType) {
        return new WithdrawalHolder();
    }

    public class WithdrawalHolder extends ViewHolderImp<WithdrawItemV3> {

        @BindView(R.id.item_mine_withdrawal_bg)
        RelativeLayout mBg;

        @BindView(R.id.item_mine_withdrawal_tag)
        ImageView mTag;

        @BindView(R.id.item_mine_withdrawal_tv)
        TextView mTextTv;


        @Override
        protected int getItemLayoutId() {
            return R.layout.item_mine_withdrawal_fcct;
        }

        @Override
        public void initView() {
            ButterKnife.bind(this, getItemView());
            mDBManager = DBManager.getInstance();
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBind(WithdrawItemV3 data, int pos) {
            // Defaults to false when the key was never stored.
            boolean check = LogInMmkv.getBoolean("new_is_withdraw_success", false);
            Log.e("SONG", check + ">>>>>>>>>" + data.toString());
            // When the flag is set, a type 1 item is always drawn unselected, even when its
            // position equals mCurrentPos.
            if (check && data.type == 1) {
                mBg.setBackgroundResource(R.mipmap.mine_ic_withdrawal_bg_unselect_fcct);
                mTextTv.setTextColor(getContext().getResources().getColor(R.color.color_FF1C1C1C));
            } else {
                // Otherwise, only the row whose pos equals mCurrentPos gets the selected
                // background and red text. Every other row resets to unselected, which keeps
                // reused holders correct.
                if (mCurrentPos == pos) {
                    mBg.setBackgroundResource(R.mipmap.mine_ic_withdrawal_bg_select_fcct);
                    mTextTv.setTextColor(getContext().getResources().getColor(R.color.color_FFed4d33));
                } else {
                    mBg.setBackgroundResource(R.mipmap.mine_ic_withdrawal_bg_unselect_fcct);
                    mTextTv.setTextColor(getContext().getResources().getColor(R.color.color_FF1C1C1C));
                }
            }

            // A residue of 0 always shows tag6 and the balance, whatever the item's type.
            if ((data.residue) == 0) {
                mTag.setImageResource(R.mipmap.mine_ic_withdrawal_bg_tag6_fcct);
                mTextTv.setText(data.balance + "元");
            } else {
                LogUtil.e(data.balance + "\tata.type=" + data.type);
                // For type 1 with residue left, the tag depends only on the stored flag, and the
                // balance is shown either way.
                if (data.type == 1) {
                    if (check) {
                        mTag.setImageResource(R.mipmap.mine_ic_withdrawal_bg_tag6_fcct);
                        mTextTv.setText(data.balance + "元");
                    } else {
                        mTag.setImageResource(R.mipmap.mine_ic_withdrawal_bg_tag_fcct);
                        mTextTv.setText(data.balance + "元");
                    }

                } else {
                    // A null record counts as fewer than 20 correct answers. For example, 19
                    // correct answers shows tag2 and a masked amount, while 20 reveals the balance
                    // with tag3.
                    QuizRecordBean recordBean = mDBManager.getQuizRecord();
                    if (recordBean != null && recordBean.getTotalTrueAnswer() >= 20) {
                        mTag.setImageResource(R.mipmap.mine_ic_withdrawal_bg_tag3_fcct);
                        mTextTv.setText(data.balance + "元");
                    } else {
                        mTag.setImageResource(R.mipmap.mine_ic_withdrawal_bg_tag2_fcct);
                        mTextTv.setText("???元");
                    }
                }
            }
        }
    }

    /**
     * Every row is redrawn, so the previously highlighted row resets along with the new one being
     * highlighted.
     */
    public void setSelectItem(int pos) {
        mCurrentPos = pos;
        notifyDataSetChanged();
    }

    /**
     * Returns the item at the stored index. The index must stay within the current data size.
     */
    public WithdrawItemV3 getSelectItem() {
        return getItem(mCurrentPos);
    }

    public int getCurrentSelectItem() {
        return mCurrentPos;
    }

}
