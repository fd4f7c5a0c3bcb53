/*
 * Shows a full-screen dialog with the account balance, how many correct answers remain before the
 * next lucky draw, a button that plays a video ad and a button to move on. initData sets up the
 * window, the value helper and the Handler that processLogic and the click handlers rely on.
 * processLogic then fills the texts, may lock the move-on button for three seconds, and picks a
 * progress hint either from the balance alone or from a withdraw-config callback that also reads
 * the counts given through setTotalTrueNum and setTodayTrueNum. Button presses reach the caller
 * through OnListener, and dismiss drops everything still queued on the Handler.
 */
package com.valvavo.android.answer.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.quateto.dtzbs.R;
import com.valvavo.android.answer.base.BaseDialog;
import com.valvavo.android.answer.model.bean.QuizRecordBean;
import com.valvavo.android.answer.model.local.DBManager;
import com.valvavo.android.answer.ui.activity.MainActivity;
import com.valvavo.android.answer.utils.FastClickUtil;
import com.valvavo.android.answer.utils.QuizValueUtil;
import com.valvavo.android.answer.utils.SPUtil;
import com.valrera.android.xsbusi.XSAdSdk;
import com.valrera.android.xsbusi.XSBusiSdk;
import com.valrera.android.xsbusi.module.WithdrawConfigBean;
import com.valrera.android.xsbusi.module.WithdrawItemV3;

/**
 * 答题提示框
 */
public class QuizResultFalseDialog extends BaseDialog {
    @BindView(R.id.quiz_total_price_tv)
    TextView mTotalPriceTv;
    @BindView(R.id.quiz_top_tips_rl)
    LinearLayout mTopTipsRl;
    @BindView(R.id.main_top_tips_price1_tv)
    TextView mTopTipsPrice1Tv;
    @BindView(R.id.main_top_tips_price2_tv)
    TextView mTopTipsPrice2Tv;
    @BindView(R.id.quiz_answer_tips2_tv)
    TextView mTips2TV;
    @BindView(R.id.quiz_reward_btn)
    ImageView mRewardBtn;
    @BindView(R.id.quiz_cancle_btn)
    TextView mCancleBtn;

    Context mContext;// 上下文
    private QuizValueUtil mValueUtil;
    OnListener mListener; // 按钮点击回调

    /**
     * Created in initData; it carries the countdown ticks and the ad-completion work, and dismiss
     * empties its queue.
     */
    Handler mHandler;

    /**
     * Stays 0 unless setTotalTrueNum is called; it is read only inside the withdraw-config
     * callback.
     */
    private int mTotalTrueNum = 0;// 用户总答对的次数

    /**
     * Stays 0 unless setTodayTrueNum is called; it is read only inside the withdraw-config
     * callback.
     */
    private int mTodayTrueNum = 0;// 用户今日答对的次数

    /**
     * Seconds left on the move-on button; it is reset to 3 when it reaches 0, so a later countdown
     * starts from 3 again.
     */
    private int mTimes = 3;                    // 显示的时间
    private Runnable mRunnable;

    public QuizResultFalseDialog(Context context) {
        super(context, R.style.NormalDialog);
        mContext = context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_quiz_result_false_fcct;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setWindowLocation();
        setCanceledOnTouchOutside(false);
        mValueUtil = QuizValueUtil.getInstance();
        // new Handler() binds to the looper of the thread running initData, so ad callbacks that
        // post here run the listener and dismiss on that thread.
        mHandler = new Handler();
    }

    // 设置窗口显示
    private void setWindowLocation() {
        // Width and height both match the parent, so the layout covers the whole screen.
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }

    @Override
    protected void initClick() {
        super.initClick();
        mRewardBtn.setOnClickListener(v -> {
            // Quick repeated taps are ignored, so a burst of taps requests one ad.
            if (FastClickUtil.isFastClick()) {
                return;
            }
            if (mListener != null) {
                // OnClickSeeVideo fires before any ad is requested, whether or not an ad later
                // plays.
                mListener.OnClickSeeVideo();
            }
            // A stored count of 5 or more selects the reward video and anything lower the
            // full-screen video; both branches handle completion the same way.
            if (SPUtil.getAdFullPresrtainNumerOfTimes() >= 5) {
                XSAdSdk.showRewardVideo(2, new XSAdSdk.VideoRewardCallback() {
                    @Override
                    public void onAdOver() {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (mListener != null) {
                                    mListener.OnSeeVideo();
                                }
                                // The dialog closes here only if an owner activity is set, is not
                                // finishing and the dialog is still showing; otherwise OnSeeVideo
                                // still fires but the dialog stays.
                                if (getOwnerActivity() != null && !getOwnerActivity().isFinishing() && isShowing()) {
                                    dismiss();
                                }
                            }
                        });
                    }

                    @Override
                    public void onAdPlay() {

                    }

                    @Override
                    public void onAdError() {
                        // On an ad error only a toast appears and the dialog stays open, so the
                        // user can tap again or move on.
                        Toast.makeText(mContext, "不好意思哈，广告请求失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAdCD() {

                    }
                });
            } else {
                XSAdSdk.showFullVideo(2, new XSAdSdk.VideoRewardCallback() {
                    @Override
                    public void onAdOver() {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (mListener != null) {
                                    mListener.OnSeeVideo();
                                }
                                if (getOwnerActivity() != null && !getOwnerActivity().isFinishing() && isShowing()) {
                                    dismiss();
                                }
                            }
                        });
                    }

                    @Override
                    public void onAdPlay() {

                    }

                    @Override
                    public void onAdError() {
                        Toast.makeText(mContext, "不好意思哈，广告请求失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAdCD() {

                    }
                });
            }
        });
        mCancleBtn.setOnClickListener(v -> {
            if (FastClickUtil.isFastClick()) {
                return;
            }
            if (mListener != null) {
                mListener.OnClose();
            }
            // The listener hears OnClose before dismiss empties the Handler queue and closes the
            // dialog.
            dismiss();
        });
    }

    @Override
    protected void processLogic() {
        super.processLogic();

        QuizRecordBean info = DBManager.getInstance().getQuizRecord();
        // A missing record falls back to a fresh bean, so the reads below never run on null.
        if (info == null) {
            info = new QuizRecordBean();
        }

        mTotalPriceTv.setText(mValueUtil.getFormatValue(mValueUtil.getAccountBalance()) + "元");

        // If mNextLuckDrawNum is 50 and the record holds 42 correct answers, this shows "8"; it
        // shows zero or a negative number once the total reaches or passes that value.
        mTips2TV.setText("" + (MainActivity.mNextLuckDrawNum - info.getTotalTrueAnswer()));

        // With an interval the button reads "3s" and ignores taps until the countdown ends; the
        // runnable is posted at once, so the first tick runs without delay.
        if (!XSBusiSdk.hasDTInterval()) {
            mCancleBtn.setText("下一题,继续赚钱");
        } else {
            mCancleBtn.setText(3 + "s");
            mHandler.post(getPlayerRaunnable());
            mCancleBtn.setClickable(false);
        }
        // The hint row starts hidden and only the branches below that find something to say make
        // it visible.
        mTopTipsRl.setVisibility(View.GONE);

        // With a big price of 30 and a balance of 12.5, the difference 17.5 goes through
        // getFormatValue into the first line and 30 into the second.
        if (mValueUtil.getAccountBalance() < XSBusiSdk.getBigPrice()) {
            Spanned spanned1 = Html.fromHtml("<font color='#243853'>再赚 </font><font color='#D46251'>" + mValueUtil.getFormatValue(XSBusiSdk.getBigPrice() - mValueUtil.getAccountBalance()) + "</font><font color='#243853'> 元</font>");
            mTopTipsPrice1Tv.setText(spanned1);
            Spanned spanned2 = Html.fromHtml("<font color='#243853'>可提现 </font><font color='#D46251'>" + XSBusiSdk.getBigPrice() + "</font><font color='#243853'> 元</font>");
            mTopTipsPrice2Tv.setText(spanned2);
            mTopTipsRl.setVisibility(View.VISIBLE);
        } else {
            // Here the hint depends on the withdraw config fetched by QuizValueUtil; until the
            // callback arrives, and when no branch below applies, the row stays hidden.
            mValueUtil.getWithdrawConfig(new QuizValueUtil.OnListener() {
                @Override
                public void OnWithdrawConfigSucc(WithdrawConfigBean data) {
                    if (data != null && data.withdrawConfigs != null && data.withdrawConfigs.size() > 0) {
                        for (WithdrawItemV3 item : data.withdrawConfigs) {
                            if (item == null || TextUtils.isEmpty(item.balance)) {
                                continue;
                            }
                            // The item balance string must equal the text form of the big price
                            // exactly; if several items match, each overwrites the texts and the
                            // last one wins.
                            if (item.balance.equals("" + XSBusiSdk.getBigPrice())) {
                                // When the login days fall short of the item's requirement, the
                                // goal is 80 answers today: with 65 answered the hint asks for 15
                                // more, and at 80 or more nothing is shown.
                                if (data.daysLogin < item.totalDdays) {
                                    if (mTodayTrueNum < 80) {
                                        Spanned spanned1 = Html.fromHtml("<font color='#243853'>今日再答</font><font color='#D46251'>" + (80 - mTodayTrueNum) + "</font><font color='#243853'> 题</font>");
                                        mTopTipsPrice1Tv.setText(spanned1);
                                        Spanned spanned2 = Html.fromHtml("<font color='#243853'>可提现</font>");
                                        mTopTipsPrice2Tv.setText(spanned2);
                                        mTopTipsRl.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    // With enough login days the hint points to the next level
                                    // while below 29: at level 4, with getLevelNeedTopics(5)
                                    // returning 120 and 100 correct in total, it asks for 20 more
                                    // to reach level 5.
                                    if (mValueUtil.getUserLevel(mTotalTrueNum) < 29) {
                                        Spanned spanned1 = Html.fromHtml("<font color='#243853'>今日再答</font><font color='#D46251'>" + (mValueUtil.getLevelNeedTopics(mValueUtil.getUserLevel(mTotalTrueNum) + 1) - mTotalTrueNum) + "</font><font color='#243853'> 题</font>");
                                        mTopTipsPrice1Tv.setText(spanned1);
                                        Spanned spanned2 = Html.fromHtml("<font color='#243853'>可升级 </font><font color='#D46251'>" + (mValueUtil.getUserLevel(mTotalTrueNum) + 1) + "</font><font color='#243853'> 级</font>");
                                        mTopTipsPrice2Tv.setText(spanned2);
                                        mTopTipsRl.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }
                    }
                }
            });
        }
    }


    /**
     * 更新倒计时
     */
    protected Runnable getPlayerRaunnable() {
        // Created once and reused for every tick, so the single removeCallbacksAndMessages call in
        // dismiss cancels whichever tick is pending.
        if (mRunnable == null) {
            mRunnable = new Runnable() {
                @Override
                public void run() {
                    // Starting from 3 the button shows 3s, 2s and 1s one second apart; on the
                    // fourth run, three seconds in, it becomes clickable with its normal text and
                    // mTimes goes back to 3.
                    if (mTimes == 0) {
                        mCancleBtn.setClickable(true);
                        mCancleBtn.setText("下一题,继续赚钱");// 设置text文本
                        mTimes = 3;
                    } else {
                        mCancleBtn.setText(mTimes + "s");// 设置text文本
                        mTimes--;
                        mHandler.postDelayed(getPlayerRaunnable(), 1000);
                    }
                }
            };
        }
        return mRunnable;
    }

    /**
     * Left empty, so the back key does nothing; with touch-outside cancel also off, only the
     * buttons or a finished ad close the dialog.
     */
    @Override
    public void onBackPressed() {
    }

    public void setTotalTrueNum(int totalTrueNum) {
        mTotalTrueNum = totalTrueNum;
    }

    public void setTodayTrueNum(int todayTrueNum) {
        mTodayTrueNum = todayTrueNum;
    }

    /**
     * 设置点击事件监听，对外提供
     */
    public void setOnListener(OnListener listener) {
        this.mListener = listener;
    }

    /**
     * OnClickSeeVideo comes on the ad button press, OnSeeVideo after an ad finishes and OnClose on
     * the move-on button.
     */
    public interface OnListener {
        void OnSeeVideo();
        void OnClose();
        void OnClickSeeVideo();
    }

    @Override
    public void dismiss() {
        // The null check covers a dismiss before initData has made the Handler; removing all
        // callbacks stops pending countdown ticks and queued ad-completion work from touching the
        // dialog after it closes.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        super.dismiss();
    }
}
