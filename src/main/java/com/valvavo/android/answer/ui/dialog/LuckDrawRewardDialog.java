/*
 * Shows the result of a lucky draw and routes the user onward when the dialog closes. Callers pass
 * the reward and, on one branch, the count until the next draw through chained setters, and
 * processLogic turns them into the title, button text, value and next-draw count. Both the close
 * icon and the main button only call dismiss. Its override notifies the listener according to the
 * reward type and may request an interstitial ad before the dialog actually closes.
 */
package com.valvavo.android.answer.ui.dialog;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.quateto.dtzbs.R;
import com.valvavo.android.answer.base.BaseDialog;
import com.valvavo.android.answer.model.bean.QuizRecordBean;
import com.valvavo.android.answer.model.local.DBManager;
import com.valvavo.android.answer.ui.activity.MainActivity;
import com.valvavo.android.answer.utils.FastClickUtil;
import com.valrera.android.xsbusi.XSAdSdk;
import com.valrera.android.xsbusi.XSBusiSdk;
import com.valrera.android.xsbusi.gamemodule.LuckDrawResult;

/**
 * 抽奖 获取奖励
 */

public class LuckDrawRewardDialog extends BaseDialog {

    @BindView(R.id.luck_draw_close)
    ImageView mCloseBtn;

    @BindView(R.id.luck_draw_title)
    TextView mTitleTv;

    @BindView(R.id.luck_draw_value_tv)
    TextView mValueTv;

    @BindView(R.id.luck_draw_next_tv)
    TextView mNextNumTv;

    @BindView(R.id.luck_draw_btn_tv)
    TextView mBtnIv;

    /**
     * Read in processLogic and again in dismiss; when null, no reward text is set and no listener
     * call happens.
     */
    private LuckDrawResult mReward;

    private OnListener mListener;

    public interface OnListener {
        void OnStartRewardAnim();

        void ToMinePage();
    }

    /**
     * Displayed only when XSBusiSdk.getOptimizeLuckyDraw() is true; stays 0 unless setNextNum is
     * called.
     */
    private int mNextNum = 0;

    public LuckDrawRewardDialog(Context context) {
        super(context, R.style.NormalDialog);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_luck_draw_reward_fcct;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
    }

    @Override
    protected void initClick() {
        super.initClick();
        // Taps flagged by FastClickUtil.isFastClick are ignored, so a repeated tap does not run
        // dismiss, its listener call and its ad request twice.
        mCloseBtn.setOnClickListener(view -> {
            if (FastClickUtil.isFastClick()) {
                return;
            }
            dismiss();
        });

        //奖励确定到
        mBtnIv.setOnClickListener(view -> {
            if (FastClickUtil.isFastClick()) {
                return;
            }
            dismiss();
        });
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        if(mReward != null) {
            // rewardType 1 is the cash case; every other value is treated as a withdrawal chance,
            // matching the same split in dismiss.
            if (mReward.rewardType == 1) {
                mTitleTv.setText("获取现金奖励 ");
                mBtnIv.setText("继续答题");
            } else {
                mTitleTv.setText("获取提现机会 ");
                mBtnIv.setText("立即提现");
            }
            // Concatenating with an empty string passes setText a string, so a number is shown as
            // text and never taken as a resource id.
            mValueTv.setText("" + mReward.rewardValue);
        }
        if(XSBusiSdk.getOptimizeLuckyDraw()) {
            mNextNumTv.setText("" + mNextNum);
        }else{
            // Otherwise the remaining count is derived: with MainActivity.mNextLuckDrawNum at 20
            // and 17 correct answers on record, the text shows 3.
            QuizRecordBean record = DBManager.getInstance().getQuizRecord();
            // A missing record is replaced by a fresh bean so getTotalTrueAnswer can be called
            // without a null check.
            if (record == null) {
                record = new QuizRecordBean();
            }
            int num = MainActivity.mNextLuckDrawNum - record.getTotalTrueAnswer();
            mNextNumTv.setText("" + num);
        }
    }

    /**
     * Every path that closes the dialog through this method, including both buttons, notifies the
     * listener before the dialog is dismissed.
     */
    @Override
    public void dismiss() {
        if(mReward != null) {
            // Cash rewards start the reward animation; other types send the user to the mine page,
            // in line with the labels chosen in processLogic.
            if (mReward.rewardType == 1) {
                if(mListener != null){
                    mListener.OnStartRewardAnim();
                }
            } else {
                if(mListener != null){
                    mListener.ToMinePage();
                }
            }
        }
        // When draw insertion is enabled, an interstitial video for placement
        // answer_insertion_1003 is requested; its callbacks are empty, so ad play, end, error or
        // cooldown change nothing here.
        if(XSBusiSdk.isDrawInsertion()){
            XSAdSdk.showInterVideo("answer_insertion_1003", new XSAdSdk.VideoRewardCallback() {
                @Override
                public void onAdPlay() {

                }

                @Override
                public void onAdOver() {

                }

                @Override
                public void onAdError() {

                }

                @Override
                public void onAdCD() {

                }
            });
        }
        // The parent dismiss runs last, so the listener and ad calls happen while the dialog is
        // still showing.
        super.dismiss();
    }

    /**
     * Returns this so it can be chained with setLuckDrawReward; values must be set before
     * processLogic reads them to appear on screen.
     */
    public LuckDrawRewardDialog setNextNum(int next){
        mNextNum = next;
        return this;
    }

    public LuckDrawRewardDialog setLuckDrawReward(LuckDrawResult reward){
        mReward = reward;
        return this;
    }

    /**
     * Returns void, so it has to come last in a setter chain or be called on its own.
     */
    public void setOnListener(OnListener listener){
        mListener = listener;
    }
}
