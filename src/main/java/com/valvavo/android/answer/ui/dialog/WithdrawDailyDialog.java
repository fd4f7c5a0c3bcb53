/*
 * Shows a dialog with two daily withdrawal tiers, one reached at 100 and one at 200 of today's
 * answers, and passes the tier the user picks to a listener. The caller supplies today's count
 * through setTodayAnswerNum and a callback through setOnListener. processLogic then loads today's
 * DailyTaskRecordBean from DBManager, keyed by a date string, and paints each tier's count, status
 * text and button image. The click handlers check the same count and record, then either show a
 * toast or report tier 1 or 2 and dismiss.
 */
package com.valvavo.android.answer.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.quateto.dtzbs.R;
import com.valvavo.android.answer.base.BaseDialog;
import com.valvavo.android.answer.model.bean.DailyTaskRecordBean;
import com.valvavo.android.answer.model.local.DBManager;
import com.valvavo.android.answer.utils.FastClickUtil;
import com.valvavo.android.answer.utils.QuizValueUtil;
import com.valvavo.android.answer.utils.TimeUtil;
import com.valvavo.android.answer.utils.ToastUtil;

import java.text.DateFormat;
import java.util.Date;

public class WithdrawDailyDialog extends BaseDialog {

    @BindView(R.id.dialog_close)
    ImageView mCloseBtn;
    @BindView(R.id.daily_answer100_tv)
    TextView mDailyAnswer100Tv;
    @BindView(R.id.daily_answer100_state_tv)
    TextView mDailyAnswer100StateTv;
    @BindView(R.id.daily_answer100_btn)
    ImageView mDailyAnswer100Btn;
    @BindView(R.id.daily_answer200_tv)
    TextView mDailyAnswer200Tv;
    @BindView(R.id.daily_answer200_state_tv)
    TextView mDailyAnswer200StateTv;
    @BindView(R.id.daily_answer200_btn)
    ImageView mDailyAnswer200Btn;

    /**
     * Today's answer count from the caller; if setTodayAnswerNum is never called it stays 0, and
     * both tiers then show as not completed.
     */
    private int mTodayAnswerNum = 0;
    /**
     * Today's record, read in processLogic; when it is null, neither tier counts as claimed, both
     * in the button images and in the click checks.
     */
    private DailyTaskRecordBean mRecrodBean;
    private DBManager mDBManager;
    private String mTodayStr;

    private OnListener mListener;

    public WithdrawDailyDialog(Context context) {
        super(context, R.style.NormalDialog);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_withdraw_daily_fcct;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // processLogic reads through mDBManager, so it depends on this assignment having run
        // first.
        mDBManager = DBManager.getInstance();
    }

    @Override
    protected void initClick() {
        super.initClick();
        mCloseBtn.setOnClickListener(view -> {
            if(FastClickUtil.isFastClick()){
                return;
            }
            dismiss();
        });

        mDailyAnswer100Btn.setOnClickListener(view->{
            if(FastClickUtil.isFastClick()){
                return;
            }
            // A reward state of 1 means the 100 tier was already claimed, so the toast ("already
            // claimed") ends the tap before the count is checked.
            if (mRecrodBean != null && mRecrodBean.getReweard100State() == 1) {
                ToastUtil.showShort("已经领取过了");
                return;
            }
            // Once the count is met, the listener gets type 1 and the dialog closes; otherwise the
            // toast shows the shortfall, e.g. a count of 73 asks for 27 more correct answers
            // before withdrawing.
            if(mTodayAnswerNum >= 100){
                if (mListener != null){
                    mListener.OnShowTurntableView(1);
                }
                dismiss();
            }else{
                ToastUtil.showShort("继续答对"+(100-mTodayAnswerNum)+"题即可提现");
            }
        });

        mDailyAnswer200Btn.setOnClickListener(view->{
            if(FastClickUtil.isFastClick()){
                return;
            }
            if (mRecrodBean != null && mRecrodBean.getReweard200State() == 1) {
                ToastUtil.showShort("已经领取过了");
                return;
            }
            // Same rule as the 100 tier but reporting type 2; a count of 130 gives a shortfall of
            // 70.
            if(mTodayAnswerNum >= 200){
                if (mListener != null){
                    mListener.OnShowTurntableView(2);
                }
                dismiss();
            }else{
                ToastUtil.showShort("继续答对"+(200-mTodayAnswerNum)+"题即可提现");
            }
        });
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        DateFormat dateFormat = TimeUtil.getDateFormat();
        // Today's date string is QuizValueUtil's system time formatted with TimeUtil's format, and
        // it is the key for the record lookup on the next line.
        mTodayStr = dateFormat.format(new Date(QuizValueUtil.getSystemTime()));
        mRecrodBean = mDBManager.getDailyTaskRecord(mTodayStr);
        // Each label caps at its tier, so a count of 130 shows 100 on the first tier and 130 on
        // the second.
        mDailyAnswer100Tv.setText(mTodayAnswerNum > 100 ? "100" : (""+mTodayAnswerNum));
        mDailyAnswer200Tv.setText(mTodayAnswerNum > 200 ? "200" : (""+mTodayAnswerNum));
        // A met tier gets the red "completed" text and a button image that is unfocused if the
        // record marks it claimed and focused if not. An unmet tier only gets the grey "not
        // completed" text, and its button image is left as it is.
        if(mTodayAnswerNum >= 100){
            mDailyAnswer100StateTv.setTextColor(getContext().getResources().getColor(R.color.color_FFCE3B31));
            mDailyAnswer100StateTv.setText("已完成");
            if (mRecrodBean != null && mRecrodBean.getReweard100State() == 1) {
                mDailyAnswer100Btn.setImageResource(R.mipmap.withdraw_img_daily_dialog_unfocus_btn_fcct);
            }else{
                mDailyAnswer100Btn.setImageResource(R.mipmap.withdraw_img_daily_dialog_focus_btn_fcct);
            }
        }else{
            mDailyAnswer100StateTv.setTextColor(getContext().getResources().getColor(R.color.color_FF666666));
            mDailyAnswer100StateTv.setText("未完成");
        }

        if(mTodayAnswerNum >= 200){
            mDailyAnswer200StateTv.setTextColor(getContext().getResources().getColor(R.color.color_FFCE3B31));
            mDailyAnswer200StateTv.setText("已完成");
            if (mRecrodBean != null && mRecrodBean.getReweard200State() == 1) {
                mDailyAnswer200Btn.setImageResource(R.mipmap.withdraw_img_daily_dialog_unfocus_btn_fcct);
            }else{
                mDailyAnswer200Btn.setImageResource(R.mipmap.withdraw_img_daily_dialog_focus_btn_fcct);
            }
        }else{
            mDailyAnswer200StateTv.setTextColor(getContext().getResources().getColor(R.color.color_FF666666));
            mDailyAnswer200StateTv.setText("未完成");
        }
    }

    /**
     * This must be called before processLogic runs for the labels to reflect the count; the click
     * handlers read whatever value is stored at tap time.
     */
    public void setTodayAnswerNum(int num){
        this.mTodayAnswerNum = num;
    }

    /**
     * The callback runs just before the dialog dismisses itself; with no listener set, a
     * qualifying tap only closes the dialog.
     */
    public interface OnListener{
        /***
         * @param type 1.100题 2.200题
         */
        void OnShowTurntableView(int type);
    }

    public void setOnListener(OnListener listener){
        this.mListener = listener;
    }
}
