/*
 * A timed lottery dialog with eight reward cells, a once-a-second countdown and a start button.
 * The click asks XSBusiSdk.luckDraw for a result, then spins a highlight around the cells and,
 * after a delay, opens either a red-task withdraw dialog or the reward dialog before closing
 * itself. Both the countdown and the marquee are Runnables posted on one main-looper Handler;
 * dismiss clears everything on that Handler at once. The countdown and the cell labels read fields
 * filled by setCoutDownTime and setLuckDrawList, so those setters must run before processLogic.
 */
package com.valvavo.android.answer.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.quateto.dtzbs.R;
import com.valvavo.android.answer.base.BaseDialog;
import com.valvavo.android.answer.model.bean.QuizRecordBean;
import com.valvavo.android.answer.model.bean.StatisticalRecordBean;
import com.valvavo.android.answer.model.local.DBManager;
import com.valvavo.android.answer.ui.activity.MainActivity;
import com.valvavo.android.answer.utils.FastClickUtil;
import com.valvavo.android.answer.utils.QuizValueUtil;
import com.valvavo.android.answer.utils.ToastUtil;
import com.valrera.android.wx.login.manager.LogInMmkv;
import com.valrera.android.xsbusi.XSBusiSdk;
import com.valrera.android.xsbusi.XSSdk;
import com.valrera.android.xsbusi.bridge.android.LuckDrawCallback;
import com.valrera.android.xsbusi.gamemodule.LuckDrawResult;
import com.valrera.android.xsbusi.module.LuckDrawReward;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Random;

/**
 * 抽奖弹框
 */

public class LuckDrawDialog extends BaseDialog {

    /**
     * Cell backgrounds numbered 1 to 8. initBg lights exactly one of them, and the marquee visits
     * them in the order 1, 2, 3, 5, 8, 7, 6, 4.
     */
    @BindView(R.id.luck_draw_bg1_iv)
    LinearLayout mBg1Iv;
    @BindView(R.id.luck_draw_bg2_iv)
    LinearLayout mBg2Iv;
    @BindView(R.id.luck_draw_bg3_iv)
    LinearLayout mBg3Iv;
    @BindView(R.id.luck_draw_bg4_iv)
    LinearLayout mBg4Iv;
    @BindView(R.id.luck_draw_bg5_iv)
    LinearLayout mBg5Iv;
    @BindView(R.id.luck_draw_bg6_iv)
    LinearLayout mBg6Iv;
    @BindView(R.id.luck_draw_bg7_iv)
    LinearLayout mBg7Iv;
    @BindView(R.id.luck_draw_bg8_iv)
    LinearLayout mBg8Iv;
    @BindView(R.id.luck_draw_cout_down_tv)
    TextView mCoutDownTv;

    /**
     * Icon and text pairs for the cells; entry i of mLuckDrawList fills pair i+1 in initReward.
     */
    @BindView(R.id.luck_draw_reward1_iv)
    TextView mReward1Iv;
    @BindView(R.id.luck_draw_reward1_tv)
    TextView mReward1Tv;
    @BindView(R.id.luck_draw_reward2_iv)
    TextView mReward2Iv;
    @BindView(R.id.luck_draw_reward2_tv)
    TextView mReward2Tv;
    @BindView(R.id.luck_draw_reward3_iv)
    TextView mReward3Iv;
    @BindView(R.id.luck_draw_reward3_tv)
    TextView mReward3Tv;
    @BindView(R.id.luck_draw_reward4_iv)
    TextView mReward4Iv;
    @BindView(R.id.luck_draw_reward4_tv)
    TextView mReward4Tv;
    @BindView(R.id.luck_draw_reward5_iv)
    TextView mReward5Iv;
    @BindView(R.id.luck_draw_reward5_tv)
    TextView mReward5Tv;
    @BindView(R.id.luck_draw_reward6_iv)
    TextView mReward6Iv;
    @BindView(R.id.luck_draw_reward6_tv)
    TextView mReward6Tv;
    @BindView(R.id.luck_draw_reward7_iv)
    TextView mReward7Iv;
    @BindView(R.id.luck_draw_reward7_tv)
    TextView mReward7Tv;
    @BindView(R.id.luck_draw_reward8_iv)
    TextView mReward8Iv;
    @BindView(R.id.luck_draw_reward8_tv)
    TextView mReward8Tv;

    @BindView(R.id.luck_draw_start_btn)
    ImageView mStartBtn;

    /**
     * Created lazily by getRewardDialog and reused on later draws.
     */
    private LuckDrawRewardDialog mRewardDialog;
    /**
     * Cached so that every re-post and every removal refers to the same Runnable instance.
     */
    private Runnable mRunnable;
    private Runnable mCountDownRunnable;
    /**
     * Set on click and cleared in processLogic; while true, onBackPressed ignores the back key.
     */
    private boolean isStart = false;

    /**
     * Created on the main looper in initData. The countdown, the marquee steps and the delayed
     * follow-up dialogs all run through it.
     */
    Handler mHandler;
    DBManager mDBManager;

    // 返回记录的ID
    long mRecordTime = 0;
    // 跑马灯总次数
    int mTotalTime = 1;
    /**
     * Marquee step counter, reset to 1 in processLogic. Step n lights the cell chosen by n % 8,
     * and the marquee stops once n exceeds mTotalTime.
     */
    private int mCurrentStep = 1;
    // 抽奖的位置
    int mLuckPos = 0;

    // 答对的总题数
    int mTotalAnser = 0;


    /**
     * Remaining time in milliseconds. The countdown displays it, subtracts 1000 per tick, and the
     * click handler refuses to draw below 1000.
     */
    private int mCountDownTime; // 倒计时 单位ms

    private SimpleDateFormat mSdf;

    // 抽奖的实体类
    private List<LuckDrawReward> mLuckDrawList;

    /**
     * Uses the NormalDialog theme; the layout comes from getLayoutId.
     */
    public LuckDrawDialog(Context context) {
        super(context, R.style.NormalDialog);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_luck_draw_fcct;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The dialog can only close through dismiss or back (before a draw starts), never by a
        // touch outside it.
        setCanceledOnTouchOutside(false);
        mHandler = new Handler(Looper.getMainLooper());
        mSdf = new SimpleDateFormat("mm:ss");
    }

    @Override
    protected void initWidget() {
        super.initWidget();
    }

    @Override
    protected void initClick() {
        super.initClick();
        // The click flow: debounce, lock the button, check expiry, log the first start, request a
        // draw, then animate and hand off to a follow-up dialog.
        mStartBtn.setOnClickListener(v -> {
            if (FastClickUtil.isFastClick()) return;
            isStart = true;
            if (mListener != null) mListener.OnStartBtn();
            // The button is disabled before the expiry check, so on the expired path it stays
            // disabled until processLogic runs again.
            mStartBtn.setClickable(false);
            mStartBtn.setImageResource(R.mipmap.luck_ic_unstart_bg_fcct);

            XSSdk.onEvent("reward");

            // With under one second left the countdown is about to dismiss the dialog, so no draw
            // is requested.
            if (mCountDownTime < 1000) {
                ToastUtil.showShort("任务已经过期");
                return;
            }

            // Statistic records are keyed by mLuckPos + 100000 (position 3 gives 100003). The
            // isLuckStart flag makes the "_04" event fire once per record.
            StatisticalRecordBean statisticalRecordBean = DBManager.getInstance().getStatisticalRecord(mLuckPos + 100000);
            if (statisticalRecordBean != null && !statisticalRecordBean.getIsLuckStart()) {
                XSSdk.onEvent("Lottery", "{\"Quiz\":\"Lottery" + mLuckPos + "_04\"}");
                statisticalRecordBean.setIsLuckStart(true);
                DBManager.getInstance().saveStatisticalRecord(statisticalRecordBean);
            }
            // The result is re-posted to mHandler so all view and dialog work runs on the main
            // thread, whichever thread delivers the callback.
            XSBusiSdk.luckDraw(mTotalAnser, new LuckDrawCallback() {
                @Override
                public void onLuckDrawComplete(LuckDrawResult result) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mListener != null) mListener.OnStartBtnCallBack();
                            // A red task takes precedence over result.code; this branch does not
                            // look at the code at all.
                            if (result.redTask != null) {    // 红包
                                if (mDBManager == null) mDBManager = DBManager.getInstance();
                                // Removes the stored draw entry keyed by the recordTime given to
                                // setLuckDrawList.
                                mDBManager.delLuckDraw(mRecordTime);

                                // 19 steps end on cell 3 (19 % 8 = 3). The last highlight lands at
                                // 18 × 200 = 3600 ms, and the follow-up runs at 19 × 200 + 1200 =
                                // 5000 ms.
                                mTotalTime = 19;
                                // Stops the countdown so it cannot dismiss the dialog in the
                                // middle of the animation.
                                mHandler.removeCallbacks(getCountDownRaunnable());
                                mHandler.post(getPlayerRaunnable());
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        QuizRecordBean quizRecordBean = DBManager.getInstance().getQuizRecord();
                                        if (quizRecordBean == null) quizRecordBean = new QuizRecordBean();
                                        // The red task status picks the event field: 0 logs
                                        // ShowTime, 1 logs StratTime, and any other value logs
                                        // CompleteTime.
                                        if (result.redTask.status == 0) {
                                            XSSdk.onEvent("Seep", "{\"Seep_" + result.redTask.id + "\":\"ShowTime=" + QuizValueUtil.getSystemTime() + "/Balance=" + XSBusiSdk.getUserAmount() + "/TotalAnser=" + quizRecordBean.getTotalTrueAnswer() + "/Path=LuckDraw/sid=" + result.redTask.sid + "\"}");
                                        } else if (result.redTask.status == 1) {
                                            XSSdk.onEvent("Seep", "{\"Seep_" + result.redTask.id + "\":\"StratTime=" + QuizValueUtil.getSystemTime() + "/Balance=" + XSBusiSdk.getUserAmount() + "/TotalAnser=" + quizRecordBean.getTotalTrueAnswer() + "/Path=LuckDraw/sid=" + result.redTask.sid + "\"}");
                                        } else {
                                            XSSdk.onEvent("Seep", "{\"Seep_" + result.redTask.id + "\":\"CompleteTime=" + QuizValueUtil.getSystemTime() + "/Balance=" + XSBusiSdk.getUserAmount() + "/TotalAnser=" + quizRecordBean.getTotalTrueAnswer() + "/Path=LuckDraw/sid=" + result.redTask.sid + "\"}");
                                        }

                                        WithdrawRedTaskDialog dialog = new WithdrawRedTaskDialog(getContext());
                                        dialog.setRedTask(result.redTask);
                                        dialog.show();
                                        // The new dialog is shown first. dismiss then clears
                                        // mHandler, and by this point the marquee has already
                                        // finished.
                                        dismiss();
                                    }
                                }, mTotalTime * 200 + 1200);
                            } else if (result.code == 0) {
                                if (mDBManager == null) mDBManager = DBManager.getInstance();
                                mDBManager.delLuckDraw(mRecordTime);
                                XSSdk.onEvent("Arrive", "{\"LuckDraw\":\"ShowTime=" + QuizValueUtil.getSystemTime() + "/Balance=" + QuizValueUtil.getInstance().getAccountBalance() + "/TotalAnser=" + mTotalAnser + "\"}");
                                mHandler.removeCallbacks(getCountDownRaunnable());
                                // The step count fixes where the marquee stops. nextInt(10) % 2 ==
                                // 0 holds for 5 of 10 values, so each option has even odds. Type 1
                                // gives 18 or 22 steps, ending on cell 2 (18 % 8 = 2) or cell 7
                                // (22 % 8 = 6). Other types give 24 or 20 steps, ending on cell 4
                                // (24 % 8 = 0) or cell 5 (20 % 8 = 4), the two cells initReward
                                // labels "???元".
                                if (result.rewardType == 1) { // 红包
                                    if (new Random().nextInt(10) % 2 == 0) {
                                        mTotalTime = 18;
                                    } else {
                                        mTotalTime = 22;
                                    }
                                } else {
                                    if (new Random().nextInt(10) % 2 == 0) {
                                        mTotalTime = 24;
                                    } else {
                                        mTotalTime = 20;
                                    }
                                }

                                mHandler.post(getPlayerRaunnable());
                                // The delay is mTotalTime × 200 + 1200 ms, for example 4800 ms for
                                // 18 steps and 6000 ms for 24.
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        StatisticalRecordBean statisticalRecordBean = DBManager.getInstance().getStatisticalRecord(mLuckPos + 100000);
                                        // The isResultShow flag makes the "_05" result event fire
                                        // once per statistic record.
                                        if (statisticalRecordBean != null && !statisticalRecordBean.getIsResultShow()) {
                                            XSSdk.onEvent("Lottery", "{\"Quiz\":\"Lottery" + mLuckPos + "_05\"}");
                                            statisticalRecordBean.setIsResultShow(true);
                                            DBManager.getInstance().saveStatisticalRecord(statisticalRecordBean);
                                        }
                                        // The shown value is the float stored under
                                        // "luck_reward_value" (default 1f), not the value from the
                                        // draw result. Float concatenation turns 1f into "1.0".
                                        float value = LogInMmkv.getFloat("luck_reward_value", 1f);
                                        result.rewardValue = value + "";
                                        // The next-draw hint is MainActivity.mNextLuckDrawNum
                                        // minus mProgressAnswerNum, read from those static fields
                                        // when the dialog opens.
                                        getRewardDialog().setLuckDrawReward(result).setNextNum(MainActivity.mNextLuckDrawNum - MainActivity.mProgressAnswerNum).show();
                                        dismiss();
                                    }
                                }, mTotalTime * 200 + 1200);
                            } else {
                                // On failure only the message is shown. The countdown keeps
                                // running and the button stays disabled.
                                ToastUtil.showShort(result.msg);
                            }
                        }
                    });
                }
            });
        });
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        // Resets the dialog for each showing. Removing the countdown before posting it keeps a
        // reopened dialog from running two tick chains.
        mStartBtn.setClickable(true);
        mStartBtn.setImageResource(R.mipmap.luck_ic_start_bg_fcct);
        mHandler.removeCallbacks(getCountDownRaunnable());
        mHandler.post(getCountDownRaunnable());

        isStart = false;
        // Starting at step 1 makes the marquee begin on cell 1.
        mCurrentStep = 1;
        mBg1Iv.setBackgroundResource(R.mipmap.luck_ic_unselect_bg_fcct);
        mBg2Iv.setBackgroundResource(R.mipmap.luck_ic_unselect_bg_fcct);
        mBg3Iv.setBackgroundResource(R.mipmap.luck_ic_unselect_bg_fcct);
        mBg4Iv.setBackgroundResource(R.mipmap.luck_ic_unselect_bg_fcct);
        mBg5Iv.setBackgroundResource(R.mipmap.luck_ic_unselect_bg_fcct);
        mBg6Iv.setBackgroundResource(R.mipmap.luck_ic_unselect_bg_fcct);
        mBg7Iv.setBackgroundResource(R.mipmap.luck_ic_unselect_bg_fcct);
        mBg8Iv.setBackgroundResource(R.mipmap.luck_ic_unselect_bg_fcct);
        initReward();
    }

    /**
     * Each step lights one cell and re-posts itself after 200 ms until mCurrentStep passes
     * mTotalTime. Step 1 runs as soon as it is posted.
     */
    protected Runnable getPlayerRaunnable() {
        // Built once. mCurrentStep and mTotalTime are read on every run, so changing them before
        // posting changes the length of the spin.
        if (mRunnable == null) {
            mRunnable = new Runnable() {
                @Override
                public void run() {
                    if (mCurrentStep <= mTotalTime) {
                        // Step-to-cell mapping: remainders 1 to 7 and then 0 visit cells 1, 2, 3,
                        // 5, 8, 7, 6, 4, and the cycle repeats every 8 steps.
                        if (mCurrentStep % 8 == 1) {
                            initBg(1);
                        } else if (mCurrentStep % 8 == 2) {
                            initBg(2);
                        } else if (mCurrentStep % 8 == 3) {
                            initBg(3);
                        } else if (mCurrentStep % 8 == 4) {
                            initBg(5);
                        } else if (mCurrentStep % 8 == 5) {
                            initBg(8);
                        } else if (mCurrentStep % 8 == 6) {
                            initBg(7);
                        } else if (mCurrentStep % 8 == 7) {
                            initBg(6);
                        } else if (mCurrentStep % 8 == 0) {
                            initBg(4);
                        }
                        // The step is incremented before the re-post, so the run after the last
                        // step finds mCurrentStep > mTotalTime and stops without re-posting.
                        mCurrentStep ++;
                        mHandler.postDelayed(getPlayerRaunnable(), 200);
                    }
                }
            };
        }
        return mRunnable;
    }

    protected Runnable getCountDownRaunnable() {
        if (mCountDownRunnable == null) {
            mCountDownRunnable = new Runnable() {
                @Override
                public void run() {
                    // Trace for 3000: it shows 00:03, 00:02 and 00:01, then the value reaches 0,
                    // which is below 900, so the dialog dismisses. A start of 1500 shows 00:01
                    // once and dismisses on the next tick.
                    if (mCountDownTime >= 900) {
                        mCoutDownTv.setText(mSdf.format(new Date(mCountDownTime)));
                        mCountDownTime = mCountDownTime - 1000;
                        // Each tick posts the same Runnable again one second later.
                        mHandler.postDelayed(getCountDownRaunnable(), 1000);
                    } else {
                        dismiss();
                    }
                }
            };
        }
        return mCountDownRunnable;
    }


    /**
     * Clears all eight cells and then lights one. A position outside 1 to 8 leaves every cell
     * unlit.
     */
    private void initBg(int position) {
        mBg1Iv.setBackgroundResource(R.mipmap.luck_ic_unselect_bg_fcct);
        mBg2Iv.setBackgroundResource(R.mipmap.luck_ic_unselect_bg_fcct);
        mBg3Iv.setBackgroundResource(R.mipmap.luck_ic_unselect_bg_fcct);
        mBg4Iv.setBackgroundResource(R.mipmap.luck_ic_unselect_bg_fcct);
        mBg5Iv.setBackgroundResource(R.mipmap.luck_ic_unselect_bg_fcct);
        mBg6Iv.setBackgroundResource(R.mipmap.luck_ic_unselect_bg_fcct);
        mBg7Iv.setBackgroundResource(R.mipmap.luck_ic_unselect_bg_fcct);
        mBg8Iv.setBackgroundResource(R.mipmap.luck_ic_unselect_bg_fcct);

        switch (position) {
            case 1:
                mBg1Iv.setBackgroundResource(R.mipmap.luck_ic_select_bg_fcct);
                break;
            case 2:
                mBg2Iv.setBackgroundResource(R.mipmap.luck_ic_select_bg_fcct);
                break;
            case 3:
                mBg3Iv.setBackgroundResource(R.mipmap.luck_ic_select_bg_fcct);
                break;
            case 4:
                mBg4Iv.setBackgroundResource(R.mipmap.luck_ic_select_bg_fcct);
                break;
            case 5:
                mBg5Iv.setBackgroundResource(R.mipmap.luck_ic_select_bg_fcct);
                break;
            case 6:
                mBg6Iv.setBackgroundResource(R.mipmap.luck_ic_select_bg_fcct);
                break;
            case 7:
                mBg7Iv.setBackgroundResource(R.mipmap.luck_ic_select_bg_fcct);
                break;
            case 8:
                mBg8Iv.setBackgroundResource(R.mipmap.luck_ic_select_bg_fcct);
                break;
            default:
                break;
        }
    }

    private void initReward() {
        // With no list, the labels keep their layout defaults. A list shorter than eight leaves
        // the later cells unchanged, and entries past the eighth are ignored.
        if (mLuckDrawList == null) return;
        for (int i = 0; i < mLuckDrawList.size(); i++) {
            LuckDrawReward luckDrawReward = mLuckDrawList.get(i);
            if (i == 0) {
                // Type 1 hides the icon and shows the two-line "现金\n礼包" label at 14sp. Other types
                // show rewardValue followed by "元" at 18sp.
                mReward1Iv.setVisibility(luckDrawReward.rewardType == 1 ? View.GONE : View.VISIBLE);
                if (luckDrawReward.rewardType == 1) {
                    mReward1Tv.setText("现金\n礼包");
                    mReward1Tv.setTextSize(14);
                } else {
                    mReward1Tv.setText(luckDrawReward.rewardValue + "元");
                    mReward1Tv.setTextSize(18);
                }
            } else if (i == 1) {
                mReward2Iv.setVisibility(luckDrawReward.rewardType == 1 ? View.GONE : View.VISIBLE);
                if (luckDrawReward.rewardType == 1) {
                    mReward2Tv.setText("现金\n礼包");
                    mReward2Tv.setTextSize(14);
                } else {
                    mReward2Tv.setText(luckDrawReward.rewardValue + "元");
                    mReward2Tv.setTextSize(18);
                }
            } else if (i == 2) {
                mReward3Iv.setVisibility(luckDrawReward.rewardType == 1 ? View.GONE : View.VISIBLE);
                if (luckDrawReward.rewardType == 1) {
                    mReward3Tv.setText("现金\n礼包");
                    mReward3Tv.setTextSize(14);
                } else {
                    mReward3Tv.setText(luckDrawReward.rewardValue + "元");
                    mReward3Tv.setTextSize(18);
                }
            } else if (i == 3) {
                // Entries 3 and 4 (cells 4 and 5) are always masked as "???元" whatever their type,
                // with the icon shown and the text size left unchanged.
                mReward4Iv.setVisibility(View.VISIBLE);
                mReward4Tv.setText("???元");
            } else if (i == 4) {
                mReward5Iv.setVisibility(View.VISIBLE);
                mReward5Tv.setText("???元");
            } else if (i == 5) {
                mReward6Iv.setVisibility(luckDrawReward.rewardType == 1 ? View.GONE : View.VISIBLE);
                if (luckDrawReward.rewardType == 1) {
                    mReward6Tv.setText("现金\n礼包");
                    mReward6Tv.setTextSize(14);
                } else {
                    mReward6Tv.setText(luckDrawReward.rewardValue + "元");
                    mReward6Tv.setTextSize(18);
                }
            } else if (i == 6) {
                mReward7Iv.setVisibility(luckDrawReward.rewardType == 1 ? View.GONE : View.VISIBLE);
                if (luckDrawReward.rewardType == 1) {
                    mReward7Tv.setText("现金\n礼包");
                    mReward7Tv.setTextSize(14);
                } else {
                    mReward7Tv.setText(luckDrawReward.rewardValue + "元");
                    mReward7Tv.setTextSize(18);
                }
            } else if (i == 7) {
                mReward8Iv.setVisibility(luckDrawReward.rewardType == 1 ? View.GONE : View.VISIBLE);
                if (luckDrawReward.rewardType == 1) {
                    mReward8Tv.setText("现金\n礼包");
                    mReward8Tv.setTextSize(14);
                } else {
                    mReward8Tv.setText(luckDrawReward.rewardValue + "元");
                    mReward8Tv.setTextSize(18);
                }
            }
        }
    }

    /**
     * Created once and reused. It forwards OnStartRewardAnim to this dialog's listener, and its
     * ToMinePage does nothing.
     */
    final LuckDrawRewardDialog getRewardDialog() {
        if (mRewardDialog == null) {
            mRewardDialog = new LuckDrawRewardDialog(getContext());
            mRewardDialog.setOnListener(new LuckDrawRewardDialog.OnListener() {
                @Override
                public void OnStartRewardAnim() {
                    if (mListener != null) mListener.OnStartRewardAnim();
                }

                @Override
                public void ToMinePage() {

                }
            });
        }
        return mRewardDialog;
    }

    /**
     * countDownTime is in milliseconds. luckPos builds the statistic key and the event names, and
     * totalAnser is sent to luckDraw and logged.
     */
    public void setCoutDownTime(int countDownTime, int luckPos, int totalAnser) {
        mCountDownTime = countDownTime;
        mLuckPos = luckPos;
        mTotalAnser = totalAnser;
    }

    /**
     * recordTime is the key later passed to delLuckDraw once a draw succeeds or returns a red
     * task.
     */
    public void setLuckDrawList(List<LuckDrawReward> list, long recordTime) {
        mLuckDrawList = list;
        mRecordTime = recordTime;
    }

    @Override
    public void onBackPressed() {
        // After the start button is pressed, back is ignored so the animation and follow-up dialog
        // are not cut short.
        if (isStart) return;
        super.onBackPressed();
    }

    @Override
    public void dismiss() {
        // mHandler is only created in initData, so it can be null here. Passing null removes every
        // pending countdown tick, marquee step and delayed follow-up.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        super.dismiss();
    }

    OnClickListener mListener;

    public void setOnClickListener(OnClickListener l) {
        mListener = l;
    }

    /**
     * OnStartBtn fires on click, before the expiry check. OnStartBtnCallBack fires on the main
     * thread when any draw result arrives. OnStartRewardAnim is relayed from the reward dialog.
     */
    public interface OnClickListener {
        void OnStartBtn();
        void OnStartBtnCallBack();
        void OnStartRewardAnim();
    }
}
