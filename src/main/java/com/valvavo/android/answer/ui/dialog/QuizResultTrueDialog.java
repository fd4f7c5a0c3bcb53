/*
 * Renders the result screen shown after a correct quiz answer: account balance, this answer's
 * reward, a streak bonus, progress toward the large withdrawal amount, level progress and a tip
 * line about what unlocks the next withdrawal or level. The caller fills the reward config,
 * counters and listener through the setters, which processLogic reads, so they must be called
 * before it runs. processLogic also writes the next level and its required answer count back into
 * the shared QuizValueUtil instance. The two buttons report to the listener and dismiss. A
 * main-thread Handler drives a countdown on the "next question" button and is cleared on dismiss.
 */
package com.valvavo.android.answer.ui.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.quateto.dtzbs.R;
import com.valvavo.android.answer.base.BaseDialog;
import com.valvavo.android.answer.ui.activity.MainActivity;
import com.valvavo.android.answer.utils.FastClickUtil;
import com.valvavo.android.answer.utils.FontManager;
import com.valvavo.android.answer.utils.LogUtil;
import com.valvavo.android.answer.utils.QuizValueUtil;
import com.valrera.android.xsbusi.XSBusiSdk;
import com.valrera.android.xsbusi.module.RedPacketRewardConfig;
import com.valrera.android.xsbusi.module.WithdrawItemV3;

import java.util.Random;

public class QuizResultTrueDialog extends BaseDialog {

    /**
     * Countdown seconds for the next-question button; the runnable decrements it and resets it to
     * 3 once it reaches zero.
     */
    private int mTimes = 3;
    private Handler mHandler;
    /**
     * Built once by getPlayerRaunnable and reposted as the same instance for each tick, so
     * removeCallbacksAndMessages in dismiss can drop every pending tick.
     */
    private Runnable mRunnable;
    private OnListener mListener;

    private int mTotalTrueNum = 0;
    private int mTodayTrueNum = 0;
    /**
     * Consecutive correct answers, set through setContinuTrueNum; it picks the streak bonus tier
     * in processLogic.
     */
    private int mTrueNum = 0;
    private RedPacketRewardConfig mPkgConfig;

    private QuizValueUtil mValueUtil;
    private boolean isCanShow = false;
    private DoubleRewardDialog doubleRewardDialog;

    @BindView(R.id.main_withdraw_tips_iv)
    ImageView mTitleWithdrawTipsIv;
    private AnimatorSet mWithdrawTipsAnim;
    @BindView(R.id.quiz_total_price_tv)
    TextView mTotalPriceTv;

    @BindView(R.id.quiz_top_tips_rl)
    LinearLayout mTopTipsRl;
    @BindView(R.id.main_top_tips_price1_tv)
    TextView mTopTipsPrice1Tv;
    @BindView(R.id.main_top_tips_price2_tv)
    TextView mTopTipsPrice2Tv;

    @BindView(R.id.quiz_300_layout)
    RelativeLayout m300Layout;
    @BindView(R.id.quiz_300_pb)
    ProgressBar m300Pb;
    @BindView(R.id.quiz_300_tv)
    TextView m300Tv;

    @BindView(R.id.quiz_reward_tv)
    TextView mRewardTv;
    @BindView(R.id.quiz_answer_tips1_tv)
    TextView mTips1Tv;

    @BindView(R.id.quiz_answer_tips_layout)
    LinearLayout mTipsLayout;
    @BindView(R.id.quiz_answer_tips2_tv)
    TextView mTips2Tv;
    @BindView(R.id.quiz_answer_tips3_tv)
    TextView mTips3Tv;

    @BindView(R.id.quiz_reward_btn)
    ImageView mRewardBtn;
    @BindView(R.id.quiz_cancle_btn)
    TextView mCancleBtn;
    @BindView(R.id.quiz_level_rl)
    RelativeLayout mLevelRl;
    @BindView(R.id.quiz_level_tips)
    TextView mLevelTips;
    @BindView(R.id.quiz_level_pb)
    ProgressBar mLevelPb;
    @BindView(R.id.quiz_last_level)
    TextView mLastLevel;
    @BindView(R.id.quiz_current_level)
    TextView mCurrentLevel;
    @BindView(R.id.quiz_level_desc)
    TextView mLevelDesc;

    public QuizResultTrueDialog(Context context) {
        super(context, R.style.NormalDialog);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_quiz_result_true_fcct;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Stretches the dialog window to full screen in both directions.
        setWindowLocation();

        // Together with the empty onBackPressed, this means only the two buttons can close the
        // dialog.
        setCanceledOnTouchOutside(false);
        mValueUtil = QuizValueUtil.getInstance();
        // Bound to the main looper because the countdown runnable updates mCancleBtn, which must
        // happen on the UI thread.
        mHandler = new Handler(Looper.getMainLooper());
    }

    private void setWindowLocation() {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        FontManager.bindSerifMedium(mRewardTv);
    }

    /**
     * Shows the double-reward dialog at most once per raised flag, because the flag is cleared
     * before the dialog is shown.
     */
    public void isShowDoubleDialog() {
        if (isCanShow) {
            isCanShow = false;
            if (doubleRewardDialog != null) {
                doubleRewardDialog.show();
            }
        }
    }

    @Override
    protected void initClick() {
        super.initClick();
        // Reward button: ignored on rapid repeat taps; otherwise it passes the config id to the
        // listener, or null when no config was set, then closes.
        mRewardBtn.setOnClickListener(v -> {
            if (FastClickUtil.isFastClick()) {
                return;
            }
            if (mListener != null) {
                mListener.OnRewardClose(mPkgConfig != null ? mPkgConfig.configId : null);
            }
            dismiss();
        });

        // Next-question button: forwards both extra-reward flags from the config, or null, false
        // and false when there is no config, then closes.
        mCancleBtn.setOnClickListener(v -> {
            if (FastClickUtil.isFastClick()) {
                return;
            }
            if (mListener != null) {
                if (mPkgConfig != null) {
                    mListener.OnDirectClose(mPkgConfig.configId, mPkgConfig.hasExtraReward, mPkgConfig.hasExtraRewardv2);
                } else {
                    mListener.OnDirectClose(null, false, false);
                }
            }
            dismiss();
        });
    }

    @Override
    protected void processLogic() {
        super.processLogic();

        mTotalPriceTv.setText(mValueUtil.getFormatValue(mValueUtil.getAccountBalance()) + "元");

        if (mPkgConfig != null) {
            mRewardTv.setText("+" + mValueUtil.getFormatValue(mPkgConfig.value) + "元");
            if (mPkgConfig.antiMode) {
                mTips1Tv.setVisibility(View.VISIBLE);
            } else {
                mTips1Tv.setVisibility(View.GONE);
            }
            // Streak bonus tiers: 5–14 gives 10%, 15–29 gives 20%, 30–49 gives 30% and 50 or more
            // gives 50% of this reward. For example, a streak of 20 with a reward value of 0.5
            // shows 20% (0.1元). Below 5 the row is INVISIBLE, so it keeps its layout space.
            if (mTrueNum >= 5) {
                mTipsLayout.setVisibility(View.VISIBLE);
                mTips2Tv.setText("x" + mTrueNum);
                if (mTrueNum < 15) {
                    mTips3Tv.setText("10%（" + mValueUtil.getFormatValue(0.1f * mPkgConfig.value) + "元）");
                } else if (mTrueNum < 30) {
                    mTips3Tv.setText("20%（" + mValueUtil.getFormatValue(0.2f * mPkgConfig.value) + "元）");
                } else if (mTrueNum < 50) {
                    mTips3Tv.setText("30%（" + mValueUtil.getFormatValue(0.3f * mPkgConfig.value) + "元）");
                } else {
                    mTips3Tv.setText("50%（" + mValueUtil.getFormatValue(0.5f * mPkgConfig.value) + "元）");
                }
            } else {
                mTipsLayout.setVisibility(View.INVISIBLE);
            }
            // Progress toward the large withdrawal amount. The bar uses whole units, so the
            // balance is truncated to int. The percentage uses the unrounded balance, so a balance
            // of 150 against 300 shows 50%.
            if (mValueUtil.getAccountBalance() <= XSBusiSdk.getBigPrice()) {
                m300Layout.setVisibility(View.VISIBLE);
                m300Pb.setMax(XSBusiSdk.getBigPrice());
                m300Pb.setProgress((int) mValueUtil.getAccountBalance());
                String progress = mValueUtil.getFormatValue(mValueUtil.getAccountBalance() * 100 / XSBusiSdk.getBigPrice()) + "%";
                m300Tv.setText(progress);
            } else {
                m300Layout.setVisibility(View.INVISIBLE);
            }

            // The level row stays hidden unless a branch below shows it. Levels 29 and up never
            // show it.
            mLevelRl.setVisibility(View.INVISIBLE);
            if (mPkgConfig.level < 29) {
                // At level 10 or below, the row appears only when the total correct count equals
                // the requirement for this level, meaning this answer just reached it. The bar is
                // drawn full at 1/1. nextInt(9) yields 0–8, so the "beat X%" figure ranges from 90
                // to 98.
                if (mPkgConfig.level <= 10) {
                    LogUtil.e("111 NeedTopic=" + mValueUtil.getLevelNeedTopics(mPkgConfig.level) + "\tmTotalTrueNum=" + mTotalTrueNum);
                    if (mTotalTrueNum == mValueUtil.getLevelNeedTopics(mPkgConfig.level)) {
                        mLevelRl.setVisibility(View.VISIBLE);
                        mLevelTips.setVisibility(View.VISIBLE);
                        mLastLevel.setText("Lv" + (mPkgConfig.level - 1));
                        mCurrentLevel.setText("Lv" + mPkgConfig.level);
                        mLevelPb.setMax(1);
                        mLevelPb.setProgress(1);
                        mLevelTips.setText("超过" + (90 + new Random().nextInt(9)) + "%的人");
                        Spanned desc = Html.fromHtml("<font color='#FFFFFF'>恭喜您的用户等级达到</font>"
                                + "<font color='#ECC83E'> " + mPkgConfig.level + " </font>"
                                + "<font color='#FFFFFF'>级</font>");
                        mLevelDesc.setText(desc);
                    }
                } else {
                    // From level 11 to 28 the row shows progress from this level to the next. The
                    // remaining count is clamped to at least 1 so the text never says 0 or a
                    // negative number.
                    mLevelRl.setVisibility(View.VISIBLE);
                    mLevelTips.setVisibility(View.GONE);
                    mLastLevel.setText("Lv" + mPkgConfig.level);
                    mCurrentLevel.setText("Lv" + (mPkgConfig.level + 1));
                    mLevelPb.setMax(mPkgConfig.nextLevelTitleCount);
                    mLevelPb.setProgress(mTotalTrueNum);

                    int needNum = mPkgConfig.nextLevelTitleCount - mTotalTrueNum;

                    Spanned desc = Html.fromHtml("<font color='#FFFFFF'>还需答对</font>"
                            + "<font color='#ECC83E'> " + (needNum > 0 ? needNum : 1) + " </font>"
                            + "<font color='#FFFFFF'>道题升到</font>"
                            + "<font color='#ECC83E'> " + (mPkgConfig.level + 1) + " </font>"
                            + "<font color='#FFFFFF'>级</font");
                    mLevelDesc.setText(desc);
                }
            }

            // The tip row starts hidden. Below the large amount it shows how much more must be
            // earned. Otherwise its text is filled asynchronously from the withdrawal config
            // callback.
            mTopTipsRl.setVisibility(View.GONE);
            if (mValueUtil.getAccountBalance() < XSBusiSdk.getBigPrice()) {
                Spanned tips1 = Html.fromHtml("<font color='#243853'>再赚 </font>"
                        + "<font color='#D46251'>" + mValueUtil.getFormatValue(XSBusiSdk.getBigPrice() - mValueUtil.getAccountBalance()) + "</font>"
                        + "<font color='#243853'> 元</font>");
                mTopTipsPrice1Tv.setText(tips1);

                Spanned tips2 = Html.fromHtml("<font color='#243853'>可提现 </font>"
                        + "<font color='#D46251'>" + XSBusiSdk.getBigPrice() + "</font>"
                        + "<font color='#243853'> 元</font>");
                mTopTipsPrice2Tv.setText(tips2);
                mTopTipsRl.setVisibility(View.VISIBLE);
            } else {
                mValueUtil.getWithdrawConfig(withdrawConfigBean -> {
                    WithdrawItemV3 item;
                    if (withdrawConfigBean != null && withdrawConfigBean.withdrawConfigs != null && withdrawConfigBean.withdrawConfigs.size() > 0) {
                        // The loop does not stop at the first match. Every config entry whose
                        // balance string equals the large amount is handled, and a later match
                        // overwrites the texts set by an earlier one.
                        for (WithdrawItemV3 withdrawItem : withdrawConfigBean.withdrawConfigs) {
                            if (withdrawItem != null && !TextUtils.isEmpty(withdrawItem.balance) && withdrawItem.balance.equals("" + XSBusiSdk.getBigPrice())) {
                                item = withdrawItem;
                                // The login-day count comes from the matching item when
                                // serverLogin is set, and from the config bean otherwise.
                                int daysLogin = withdrawConfigBean.serverLogin ? item.daysLogin : withdrawConfigBean.daysLogin;
                                if (daysLogin < item.totalDdays) {
                                    if (mTodayTrueNum < 80) {
                                        // With 75 correct answers today, this gives 80 - 75 + 1 =
                                        // 6 more. The value is clamped to at least 1 in the text.
                                        int leftNum = 80 - mTodayTrueNum + 1;

                                        Spanned tips3 = Html.fromHtml("<font color='#243853'>今日再答</font>"
                                                + "<font color='#D46251'>" + (leftNum > 0 ? leftNum : 1) + "</font>"
                                                + "<font color='#243853'> 题</font>");
                                        mTopTipsPrice1Tv.setText(tips3);
                                        Spanned tips4 = Html.fromHtml("<font color='#243853'>可提现</font>");
                                        mTopTipsPrice2Tv.setText(tips4);
                                        mTopTipsRl.setVisibility(View.VISIBLE);
                                    } else {
                                        // Counts today as a login day once the daily 80 answers
                                        // are met. If that reaches the required days, the
                                        // withdrawal config is requested again with true to
                                        // refresh the cached copy.
                                        daysLogin++;
                                        if (daysLogin >= item.totalDdays) {
                                            mValueUtil.getWithdrawConfig(true);//没提现且满足今日条件并再次赋值缓存
                                        }
                                    }
                                } else {
                                    if (mPkgConfig.level < 29) {
                                        // The login-day requirement is met here, so the tip
                                        // switches to the topics still needed for the next level:
                                        // the next level's requirement minus the total correct
                                        // count, plus 1, and at least 1.
                                        int leftTopic = mValueUtil.getLevelNeedTopics(mPkgConfig.level + 1) - mTotalTrueNum + 1;
                                        Spanned tips3 = Html.fromHtml("<font color='#243853'>今日再答</font>"
                                                + "<font color='#D46251'>" + (leftTopic > 0 ? leftTopic : 1) + "</font>"
                                                + "<font color='#243853'> 题</font>");
                                        mTopTipsPrice1Tv.setText(tips3);
                                        Spanned tips4 = Html.fromHtml("<font color='#243853'>可升级 </font>"
                                                + "<font color='#D46251'>" + (mPkgConfig.level + 1) + "</font>"
                                                + "<font color='#243853'> 级</font>");
                                        mTopTipsPrice2Tv.setText(tips4);
                                        mTopTipsRl.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }
                    }
                });
            }

            // Publishes the next level and its required answer count to the shared QuizValueUtil
            // for other screens to read.
            mValueUtil.setmNextLevel(mPkgConfig.level + 1);
            mValueUtil.setmNextLevelAnswer(mPkgConfig.nextLevelTitleCount);

            // Records this reward's value only while the balance sits in the half-open range from
            // 280 to 300.
            if (mValueUtil.getAccountBalance() >= 280.0f && mValueUtil.getAccountBalance() < 300.0f) {
                mValueUtil.setLastAnswerNum(mPkgConfig.value);
            }
        }


        // With a countdown enabled, the button starts disabled and the runnable is posted at once.
        // Its first run shows "3s" and sets 2. Ticks one second apart show "2s" and then "1s".
        // About three seconds in, it re-enables the button with the full label.
        if (!XSBusiSdk.hasDTInterval()) {//无倒计时
            mCancleBtn.setText("领奖，开始下一题");
        } else {
            mCancleBtn.setText("3s");
            mCancleBtn.setClickable(false);
            mHandler.post(getPlayerRaunnable());
        }

        // Shows and pulses the withdrawal hint image once the total correct count reaches
        // MainActivity's static mNextLuckDrawNum threshold.
        if (mTotalTrueNum >= MainActivity.mNextLuckDrawNum) {
            mTitleWithdrawTipsIv.setVisibility(View.VISIBLE);
            initAnim();
            mWithdrawTipsAnim.start();
        } else {
            mTitleWithdrawTipsIv.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the pulse animation once and reuses it on later shows. Each axis runs 2000 ms and
     * repeats 15 times, giving 16 passes or about 32 seconds.
     */
    private void initAnim() {
        if (mWithdrawTipsAnim == null) {
            mWithdrawTipsAnim = new AnimatorSet();
            ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(mTitleWithdrawTipsIv, "scaleX", 1.0f, 0.85f, 1.0f, 0.9f, 1.0f);
            objectAnimatorX.setRepeatCount(15);
            objectAnimatorX.setDuration(2000);

            ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(mTitleWithdrawTipsIv, "scaleY", 1.0f, 0.85f, 1.0f, 0.9f, 1.0f);
            objectAnimatorY.setRepeatCount(15);
            objectAnimatorY.setDuration(2000);

            mWithdrawTipsAnim.playTogether(objectAnimatorX, objectAnimatorY);
        }
    }

    public void setPkgConfig(RedPacketRewardConfig pkgConfig) {
        mPkgConfig = pkgConfig;
    }

    public void setTotalTrueNum(int totalTrueNum) {
        mTotalTrueNum = totalTrueNum;
    }

    public void setTodayTrueNum(int todayTrueNum) {
        mTodayTrueNum = todayTrueNum;
    }

    public void setContinuTrueNum(int trueNum) {
        mTrueNum = trueNum;
    }

    /**
     * Lazily creates the single countdown runnable. Each tick that has not reached zero reposts
     * the same instance after 1000 ms.
     */
    protected Runnable getPlayerRaunnable() {
        if (mRunnable == null) {
            mRunnable = new Runnable() {
                @Override
                public void run() {
                    if (mTimes == 0) {
                        mCancleBtn.setClickable(true);
                        mCancleBtn.setText("领奖，开始下一题");
                        mTimes = 3;
                    } else {
                        mCancleBtn.setText(mTimes + "s");
                        mTimes--;
                        mHandler.postDelayed(getPlayerRaunnable(), 1000);
                    }
                }
            };
        }
        return mRunnable;
    }

    /**
     * 屏蔽掉返回键
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void dismiss() {
        // Removes every pending countdown tick so the runnable does not keep touching the button
        // after the dialog closes.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        super.dismiss();
    }

    /**
     * Callbacks for the two ways the dialog closes: the reward button passes only the config id,
     * and the next-question button also passes both extra-reward flags.
     */
    public interface OnListener {
        void OnRewardClose(String configId);

        void OnDirectClose(String configId, boolean hasExtraReward, boolean hasExtraRewardV2);
    }

    public void setOnListener(OnListener listener) {
        mListener = listener;
    }
}
