/*
 * Shows lottery and withdraw records in a list, choosing one of two row holders from each record's
 * type. Both holders run a one-second countdown on their own Handler, which updates an mm:ss label
 * and a progress bar. The countdown pauses when the row leaves the window and resumes on return,
 * after subtracting the time spent away. On expiry or a completed action the holders ask the
 * listener to refresh the list, and style-one rows also delete their stored record. The database,
 * value and date-format helpers, plus the listener, are adapter fields shared by every holder.
 */
package com.valvavo.android.answer.ui.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quateto.dtzbs.R;
import com.valvavo.android.answer.base.BaseRecyclerAdapter;
import com.valvavo.android.answer.base.IViewHolder;
import com.valvavo.android.answer.base.ViewHolderImp;
import com.valvavo.android.answer.model.bean.LuckDrawRecordBean;
import com.valvavo.android.answer.model.bean.QuizRecordBean;
import com.valvavo.android.answer.model.bean.StatisticalRecordBean;
import com.valvavo.android.answer.model.local.DBManager;
import com.valvavo.android.answer.utils.FastClickUtil;
import com.valvavo.android.answer.utils.QuizValueUtil;
import com.valvavo.android.answer.utils.ToastUtil;
import com.valvavo.android.answer.utils.UMengStatisticsUtil;
import com.valrera.android.xsbusi.XSBusiSdk;
import com.valrera.android.xsbusi.XSSdk;
import com.valrera.android.xsbusi.bridge.android.WithdrawCallback;
import com.valrera.android.xsbusi.gamemodule.WithdrawResult;
import com.valrera.android.xsbusi.module.LocalRedTask;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MineWithdrawLimitAdapter extends BaseRecyclerAdapter<LuckDrawRecordBean> {

    /**
     * The values 3 and 4 are only view-type ids: createViewHolder maps TYPE_STYLE1 to the first
     * holder and every other type to the second.
     */
    private final int TYPE_STYLE1 = 3;
    private final int TYPE_STYLE2 = 4;
    /**
     * These three helpers are set lazily by whichever holder's initView runs first, and every
     * later holder reuses them.
     */
    private DBManager mDBManager;
    private QuizValueUtil mValueUtil;
    /**
     * The "mm:ss" pattern turns a millisecond count into minutes and seconds, for example 125000
     * becomes 02:05.
     */
    private SimpleDateFormat mSdf;

    @Override
    protected IViewHolder<LuckDrawRecordBean> createViewHolder(int viewType) {
        if (viewType == TYPE_STYLE1) {
            return new WithdrawLimitHolder();
        } else {
            return new WithdrawLimitHolder2();
        }
    }

    /**
     * Positions from the header count up to the header count plus the item count are records, and
     * they are indexed past the headers. For example, with 1 header and 3 items, position 2 reads
     * getItem(1). Records of type 3 get TYPE_STYLE2, all other records get TYPE_STYLE1, and header
     * and footer positions fall back to the base class.
     */
    @Override
    public int getItemViewType(int position) {
        if (position < getHeaderSize()) {
            return super.getItemViewType(position);
        } else if (position < getHeaderSize() + getItemSize()) {
            if (getItem(position - getHeaderSize()).getRecordType() == 3) {
                return TYPE_STYLE2;
            } else {
                return TYPE_STYLE1;
            }
        } else {
            return super.getItemViewType(position);
        }
    }

    public class WithdrawLimitHolder extends ViewHolderImp<LuckDrawRecordBean> {

        @BindView(R.id.mine_limited_desc1_tv)
        TextView mLimtDesc1Tv;
        @BindView(R.id.mine_limited_price_tv)
        TextView mLimitPriceTv;
        @BindView(R.id.mine_limited_desc2_tv)
        TextView mLimtDesc2Tv;
        @BindView(R.id.mine_limited_time_tv)
        TextView mLimitTimeTv;
        @BindView(R.id.mine_limited_withdrawal_pb)
        ProgressBar mLimitPb;
        @BindView(R.id.mine_withdrawal_btn2)
        ImageView mWithdrawalBtn2;
        @BindView(R.id.mine_withdraw_guide)
        ImageView mWithdrawGuide;

        /**
         * mLimitTotalTime is the progress-bar maximum and mCountDownTime is the time left, both in
         * the same units as the record times. mCountDownTime drops by 1000 on every tick.
         */
        private int mLimitTotalTime = 0;
        private int mCountDownTime = 0;
        /**
         * The record time is kept here so that the countdown runnable can still delete the right
         * record after onBind returns.
         */
        private long mRecordTime = 0;
        private Handler mHandler;

        private AnimatorSet mGuideAnim3;
        private Runnable mCountDownRunnable;
        /**
         * A value of -1 means not paused; any other value is the system time at which the row was
         * detached while counting down.
         */
        private long mPauseTime = -1;

        /**
         * The Handler is created on the thread that calls initView, and every countdown tick runs
         * there. The guide image pulses through the listed scale steps every 2000 ms, forever, on
         * both axes together.
         */
        @Override
        public void initView() {
            ButterKnife.bind(this, getItemView());
            if (mHandler == null) {
                mHandler = new Handler();
            }
            if (mDBManager == null) {
                mDBManager = DBManager.getInstance();
            }
            if (mValueUtil == null){
                mValueUtil = QuizValueUtil.getInstance();
            }
            if (mSdf == null) {
                mSdf = new SimpleDateFormat("mm:ss");
            }
            mGuideAnim3 = new AnimatorSet();
            ObjectAnimator anim2XX = ObjectAnimator.ofFloat(mWithdrawGuide, "scaleX", new float[]{1f, 1.05f, 0.95f, 1.1f, 0.9f, 1f});
            anim2XX.setRepeatCount(ValueAnimator.INFINITE);
            anim2XX.setDuration(2000);
            ObjectAnimator anim2YY = ObjectAnimator.ofFloat(mWithdrawGuide, "scaleY", new float[]{1f, 1.05f, 0.95f, 1.1f, 0.9f, 1f});
            anim2YY.setRepeatCount(ValueAnimator.INFINITE);
            anim2YY.setDuration(2000);
            mGuideAnim3.playTogether(anim2XX, anim2YY);
            getItemView().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (!mGuideAnim3.isStarted()) {
                        mGuideAnim3.start();
                    }
                    // Resuming subtracts the time spent off-screen. For example, 300000 left,
                    // detached and reattached 20000 later, gives 280000, and ticking restarts at
                    // once.
                    if (mPauseTime >= 0) {
                        mCountDownTime -= (int) (QuizValueUtil.getSystemTime() - mPauseTime);
                        mPauseTime = -1;
                        mHandler.post(getCountDownRaunnable());
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    mGuideAnim3.cancel();
                    // The handler only carries the countdown runnable, so a pending message means it is running.
                    if (mHandler.hasMessages(0)) {
                        mPauseTime = QuizValueUtil.getSystemTime();
                    }
                    // Pending ticks are dropped so that nothing updates this row's views while it
                    // is detached.
                    mHandler.removeCallbacks(getCountDownRaunnable());
                }
            });
        }

        @Override
        public void onBind(LuckDrawRecordBean data, int position) {
            // A recycled holder may still carry a pause from its previous record, and without this
            // reset the next attach would subtract that gap from the new countdown.
            mPauseTime = -1;
            mRecordTime = data.getRecordTime();
            mGuideAnim3.start();
            // Type 1 records get a fixed 10-minute window from their record time. For example, a
            // record made 240000 ago leaves 600000 − 240000 = 360000, shown as 06:00. With less
            // than 2000 left, the record is deleted and the list refreshed instead.
            if (data.getRecordType() == 1) {
                mWithdrawalBtn2.setImageResource(R.mipmap.reward_img_withdrawal_btn5_fcct);
                mLimitTotalTime = 10 * 60 * 1000;
                mCountDownTime = (int) (mLimitTotalTime - (QuizValueUtil.getSystemTime() - data.getRecordTime()));
                if (mCountDownTime >= 2000) {
                    mLimtDesc1Tv.setText("本次提现机会即将失效，");
                    mLimitPriceTv.setVisibility(View.GONE);
                    mLimtDesc2Tv.setVisibility(View.GONE);
                    mWithdrawalBtn2.setImageResource(R.mipmap.reward_img_withdrawal_btn5_fcct);
                    // Removing the callback before posting keeps a recycled holder to a single
                    // tick chain; two chains would cut two seconds per second.
                    mHandler.removeCallbacks(getCountDownRaunnable());
                    mHandler.post(getCountDownRaunnable());
                } else {
                    mHandler.removeCallbacks(getCountDownRaunnable());
                    mDBManager.delLuckDraw(data.getRecordTime());
                    if (mListener != null) {
                        mListener.OnRefreshLuckDraw();
                    }
                }
            } else {
                mWithdrawalBtn2.setImageResource(R.mipmap.reward_img_withdrawal_btn6_fcct);
                // The test reads now − expire < recordTime, which equals now − recordTime <
                // expire: the record is still inside its reward window. Reward type 1 always takes
                // the delete branch.
                if ((QuizValueUtil.getSystemTime() - data.getRewardExpire()) < data.getRecordTime()
                        && data.getRewardType() != 1) {
                    mLimitPriceTv.setVisibility(View.VISIBLE);
                    mLimtDesc2Tv.setVisibility(View.VISIBLE);
                    mLimtDesc1Tv.setText("可以提现");
                    mLimitPriceTv.setText(data.getRewardValue());
                    mLimitTotalTime = data.getRewardExpire();
                    // Time left is the window minus the time elapsed; for example, expire 300000
                    // with 100000 elapsed leaves 200000.
                    mCountDownTime = (int) (data.getRewardExpire() - (QuizValueUtil.getSystemTime() - data.getRecordTime()));
                    mHandler.removeCallbacks(getCountDownRaunnable());
                    mHandler.post(getCountDownRaunnable());
                } else {
                    mHandler.removeCallbacks(getCountDownRaunnable());
                    mDBManager.delLuckDraw(data.getRecordTime());
                    if (mListener != null) {
                        mListener.OnRefreshLuckDraw();
                    }
                }
            }


            // The listener is replaced on every bind, so it captures this bind's data and
            // position.
            mWithdrawalBtn2.setOnClickListener(view -> {
                if (FastClickUtil.isFastClick()) return;

                // The statistics record is keyed by 100000 plus the adapter position. The event
                // fires only while its click flag is false, and the flag is saved, so each record
                // reports once.
                StatisticalRecordBean recordBean = mDBManager.getStatisticalRecord(100000 + position);
                if (recordBean != null && !recordBean.getIsClick()) {
                    XSSdk.onEvent("Lottery", "{\"Quiz\":\"Lottery" + position + "_02\"}");
                    recordBean.setIsClick(true);
                    mDBManager.saveStatisticalRecord(recordBean);
                }
                //判断是否绑定
                if(!XSBusiSdk.isWXBind()) {
                    // Without a binding the listener shows the login dialog and the click stops
                    // here, whatever the record type.
                    if (mListener != null) {
                        mListener.OnShowLoginDialog();
                    }
                    return;
                }

                // Type 1 hands the current time left to the listener. Any exception from that call
                // stops the ticks, refreshes the list and shows a toast.
                if(data.getRecordType() == 1) {
                    try {
                        if (mListener != null) {
                            mListener.OnShowLuckDraw(mCountDownTime, data);
                        }
                    } catch (Exception e) {
                        mHandler.removeCallbacks(getCountDownRaunnable());
                        if (mListener != null) {
                            mListener.OnRefreshLuckDraw();
                        }
                        ToastUtil.showShort("红包正在路上，请继续答题");
                    }
                }else {
                    // The reward value is parsed as a float and compared with the account balance.
                    // When the balance is enough, this branch only shows a toast and reports the
                    // event to both analytics services; nothing here moves money.
                    if(mValueUtil.getAccountBalance() >= Float.valueOf(data.getRewardValue())){
                        ToastUtil.showLong("需累计登录，并且等级达到30级即可提现");

                        XSSdk.onEvent("Withdraw", "{\"LuckDraw\":\"Account_" + mValueUtil.getAccountBalance() +
                                "/RMB_" + data.getRewardValue() + "\"}");
                        UMengStatisticsUtil.getInstance().reportOnEvent("Withdraw", "LuckDraw",
                                "Account_" + mValueUtil.getAccountBalance() + "/RMB_" + data.getRewardValue());
                    }else {
                        ToastUtil.showShort("现金账户余额不足");
                    }
                }
            });
        }

        /**
         * One runnable is created per holder and then reused. removeCallbacks matches by instance,
         * so a fresh object on each call could never cancel a tick already posted.
         */
        protected Runnable getCountDownRaunnable() {
            if (mCountDownRunnable == null) {
                mCountDownRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // Each tick shows the value first and then subtracts 1000, so the first
                        // tick shows the full time left. For example, 2500 shows 00:02, 00:01 and
                        // 00:00, and then −500 deletes the record and refreshes.
                        if (mCountDownTime >= 0) {
                            mLimitTimeTv.setText(mSdf.format(new Date(mCountDownTime)));
                            // The maximum is set again on every tick because a recycled holder may
                            // have been bound to a record with a different total.
                            mLimitPb.setMax(mLimitTotalTime);
                            mLimitPb.setProgress(mCountDownTime);
                            mCountDownTime = mCountDownTime - 1000;

                            mHandler.postDelayed(getCountDownRaunnable(), 1000);
                        } else {
                            mDBManager.delLuckDraw(mRecordTime);
                            if (mListener != null) {
                                mListener.OnRefreshLuckDraw();
                            }
                        }
                    }
                };
            }
            return mCountDownRunnable;
        }


        @Override
        protected int getItemLayoutId() {
            return R.layout.item_withdraw_limit_holder_fcct;
        }
    }

    /**
     * Serves records of type 3, whose red task supplies the title, timer and withdraw action.
     * Unlike the first holder, it never deletes records itself.
     */
    public class WithdrawLimitHolder2 extends ViewHolderImp<LuckDrawRecordBean> {

        @BindView(R.id.mine_limited_title_tv)
        TextView mLimitTitleTv;
        @BindView(R.id.mine_limited_time_layout)
        LinearLayout mLimitTimeLayout;
        @BindView(R.id.mine_limited_time_tv)
        TextView mLimitTimeTv;
        @BindView(R.id.mine_limited_withdrawal_pb)
        ProgressBar mLimitPb;
        @BindView(R.id.mine_withdrawal_btn2)
        ImageView mWithdrawalBtn2;
        @BindView(R.id.mine_withdraw_guide)
        ImageView mWithdrawGuide;

        private int mLimitTotalTime = 0;
        private int mCountDownTime = 0;
        private long mRecordTime = 0;
        private Handler mHandler;

        private AnimatorSet mGuideAnim3;
        private Runnable mCountDownRunnable;
        private long mPauseTime = -1;

        @Override
        public void initView() {
            ButterKnife.bind(this, getItemView());
            if (mHandler == null) {
                mHandler = new Handler();
            }
            if (mDBManager == null) {
                mDBManager = DBManager.getInstance();
            }
            if (mValueUtil == null){
                mValueUtil = QuizValueUtil.getInstance();
            }
            if (mSdf == null) {
                mSdf = new SimpleDateFormat("mm:ss");
            }
            mGuideAnim3 = new AnimatorSet();
            ObjectAnimator anim2XX = ObjectAnimator.ofFloat(mWithdrawGuide, "scaleX", new float[]{1f, 1.05f, 0.95f, 1.1f, 0.9f, 1f});
            anim2XX.setRepeatCount(ValueAnimator.INFINITE);
            anim2XX.setDuration(2000);
            ObjectAnimator anim2YY = ObjectAnimator.ofFloat(mWithdrawGuide, "scaleY", new float[]{1f, 1.05f, 0.95f, 1.1f, 0.9f, 1f});
            anim2YY.setRepeatCount(ValueAnimator.INFINITE);
            anim2YY.setDuration(2000);
            mGuideAnim3.playTogether(anim2XX, anim2YY);
            getItemView().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (!mGuideAnim3.isStarted()) {
                        mGuideAnim3.start();
                    }
                    if (mPauseTime >= 0) {
                        mCountDownTime -= (int) (QuizValueUtil.getSystemTime() - mPauseTime);
                        mPauseTime = -1;
                        mHandler.post(getCountDownRaunnable());
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    mGuideAnim3.cancel();
                    // The handler only carries the countdown runnable, so a pending message means it is running.
                    if (mHandler.hasMessages(0)) {
                        mPauseTime = QuizValueUtil.getSystemTime();
                    }
                    mHandler.removeCallbacks(getCountDownRaunnable());
                }
            });
        }

        @Override
        public void onBind(LuckDrawRecordBean data, int position) {
            // The pause time is reset because a recycled holder must not apply the previous
            // record's off-screen gap to this one.
            mPauseTime = -1;
            mGuideAnim3.start();
            // The red task is used without a null check, so every record that reaches this holder
            // needs one.
            LocalRedTask redTask = data.getRedTask();
            mWithdrawalBtn2.setImageResource(R.mipmap.reward_img_withdrawal_btn6_fcct);
            // Status 2 hides the timer row (INVISIBLE keeps its space), stops ticking and fills
            // the bar by setting max and progress to 1.
            if (redTask.status == 2) {
                //可提现
                mLimitTimeLayout.setVisibility(View.INVISIBLE);
                mHandler.removeCallbacks(getCountDownRaunnable());
                mLimitPb.setMax(1);
                mLimitPb.setProgress(1);
                Spanned msp = Html.fromHtml("<font color='#1C1C1C'>已完成答题条件，可提现</font>" +
                        "<font color='#FF7058'> " + redTask.amount + "元");
                mLimitTitleTv.setText(msp);
            } else {
                // A missing quiz record is replaced by a new bean, so the subtraction below always
                // has a value.
                QuizRecordBean quizRecordBean = mDBManager.getQuizRecord();
                if (quizRecordBean == null) {
                    quizRecordBean = new QuizRecordBean();
                }
                // Questions left is the task target minus total correct answers, with a floor of
                // 1. For example, a target of 50 with 48 correct shows 2, and 55 correct shows 1.
                int value = redTask.taskTarget - quizRecordBean.getTotalTrueAnswer();
                if (value <= 0) {
                    value = 1;
                }
                Spanned msp = Html.fromHtml("<font color='#1C1C1C'>距离提现</font>" +
                        "<font color='#FF7058'> " + redTask.amount + "元" +
                        "</font><font color='#1C1C1C'>，还差</font>" +
                        "<font color='#FF7058'> " + value + "</font><font color='#1C1C1C'>道题</font>");
                mLimitTitleTv.setText(msp);
                mLimitTimeLayout.setVisibility(View.VISIBLE);
                // An expired task stops ticking and asks for a refresh; no record is deleted here.
                if (QuizValueUtil.getSystemTime() >= redTask.expiredTime) {
                    mHandler.removeCallbacks(getCountDownRaunnable());
                    if (mListener != null) {
                        mListener.OnRefreshLuckDraw();
                    }
                } else {
                    // The bar's maximum is taskCount minutes, for example 30 gives 1800000. Time
                    // left counts down to the task's expiredTime.
                    mLimitTotalTime = redTask.taskCount * 60 * 1000;
                    mCountDownTime = (int) (redTask.expiredTime - QuizValueUtil.getSystemTime());
                    mHandler.removeCallbacks(getCountDownRaunnable());
                    mHandler.post(getCountDownRaunnable());
                }

            }

            // The click checks the binding first, as in the first holder. Only status 2 starts a
            // withdrawal; any other status shows a toast.
            mWithdrawalBtn2.setOnClickListener(view -> {
                if (FastClickUtil.isFastClick()) return;
                if (!XSBusiSdk.isWXBind()) {
                    if (mListener != null) {
                        mListener.OnShowLoginDialog();
                    }
                    return;
                }
                if (redTask.status == 2) {
                    if (mListener != null) {
                        mListener.OnShowLoading();
                    }
                    // The loading indicator is shown before the call, and the callback dismisses
                    // it whatever the result.
                    XSBusiSdk.redTaskWithdraw(data.getRedTask(), new WithdrawCallback() {
                        @Override
                        public void onWithdrawResult(WithdrawResult withdrawResult) {
                            // The SDK result is posted to the main looper before any toast or
                            // listener call touches the UI.
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    // A code of 0 reports the task id, time, balance, total
                                    // correct answers and sid. The result message, loading
                                    // dismissal and refresh happen for every code.
                                    if (withdrawResult.code == 0) {
                                        //任务提现
                                        QuizRecordBean quizRecordBean = DBManager.getInstance().getQuizRecord();
                                        if (quizRecordBean == null) {
                                            quizRecordBean = new QuizRecordBean();
                                        }
                                        XSSdk.onEvent("Seep", "{\"Seep_" + redTask.id + "\":\"WithdrawTime=" + QuizValueUtil.getSystemTime()
                                                + "/Balance=" + XSBusiSdk.getUserAmount() + "/TotalAnser=" + quizRecordBean.getTotalTrueAnswer()
                                                + "/Path=WithdrawSuccess/sid=" + redTask.sid + "\"}");
                                    }
                                    ToastUtil.showLong(withdrawResult.msg);
                                    if (mListener != null) {
                                        mListener.OnDismissLoading();
                                    }
                                    if (mListener != null) {
                                        mListener.OnRefreshLuckDraw();
                                    }
                                }
                            });
                        }
                    });
                } else {
                    ToastUtil.showLong("任务还未完成");
                }
            });
        }

        /**
         * Ticks as in the first holder. At the end it only asks the listener to refresh, because
         * this holder's records are not deleted locally.
         */
        protected Runnable getCountDownRaunnable() {
            if (mCountDownRunnable == null) {
                mCountDownRunnable = new Runnable() {
                    @Override
                    public void run() {
                        if (mCountDownTime >= 0) {
                            mLimitTimeTv.setText(mSdf.format(new Date(mCountDownTime)));
                            mLimitPb.setMax(mLimitTotalTime);
                            mLimitPb.setProgress(mCountDownTime);
                            mCountDownTime = mCountDownTime - 1000;

                            // The next tick is posted one second ahead and keeps chaining until
                            // the time left goes negative.
                            mHandler.postDelayed(getCountDownRaunnable(), 1000);
                        } else {
                            if (mListener != null) {
                                mListener.OnRefreshLuckDraw();
                            }
                        }
                    }
                };
            }
            return mCountDownRunnable;
        }


        @Override
        protected int getItemLayoutId() {
            return R.layout.item_withdraw_limit_holder2_fcct;
        }
    }

    /**
     * One listener serves every holder, and each call site checks it for null, so rows work before
     * it is set.
     */
    OnListener mListener;

    /**
     * The listener can be replaced at any time; callbacks already posted read whichever listener
     * is current when they run.
     */
    public void setOnListener(OnListener onListener) {
        this.mListener = onListener;
    }

    /**
     * These are the callbacks the rows use: refresh the list, show a type 1 record with its time
     * left, show the login dialog, and show or dismiss the loading indicator around a red-task
     * withdrawal.
     */
    public interface OnListener {
        void OnRefreshLuckDraw();

        void OnShowLuckDraw(int countDownTime, LuckDrawRecordBean data);

        void OnShowLoginDialog();

        void OnShowLoading();

        void OnDismissLoading();
    }
}
