/*
 * Runs a two-choice quiz screen: it reads the question list from the local database, shows one
 * question at a time, and updates the position, total, daily and streak counters on each answer,
 * saving them through saveRecordToDB. When the business flag from QuizValueUtil is on, a correct
 * answer asks XSBusiSdk for a red-packet reward and opens one of several lazily built, reused
 * dialogs, and each dialog's close path ends either in OnLoadQuestionView or in a callback to the
 * host's OnClickListener. Progress toward the next prize draw lives in static fields on
 * MainActivity and in type-1 luck-draw records that stay live for ten minutes, and initPkgRogress
 * and checkPkgCanJump reconcile the two every time a question is drawn. SDK callbacks are posted
 * to a main-looper Handler, which also shows a loading dialog only when a request takes longer
 * than half a second.
 */
package com.valvavo.android.answer.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.quateto.dtzbs.R;
import com.valvavo.android.answer.ShareP;
import com.valvavo.android.answer.base.BaseMVPFragment;
import com.valvavo.android.answer.event.RedTaskMsg;
import com.valvavo.android.answer.event.RxBus;
import com.valvavo.android.answer.event.UserAmountMsg;
import com.valvavo.android.answer.model.bean.DailyTaskRecordBean;
import com.valvavo.android.answer.model.bean.LuckDrawRecordBean;
import com.valvavo.android.answer.model.bean.QuestionBean;
import com.valvavo.android.answer.model.bean.QuizRecordBean;
import com.valvavo.android.answer.model.bean.StatisticalRecordBean;
import com.valvavo.android.answer.model.local.DBManager;
import com.valvavo.android.answer.presenter.MainQuizPresenter;
import com.valvavo.android.answer.presenter.contract.MainQuizContract;
import com.valvavo.android.answer.ui.activity.MainActivity;
import com.valvavo.android.answer.ui.dialog.CongratsDialog;
import com.valvavo.android.answer.ui.dialog.DoubleRewardDialog;
import com.valvavo.android.answer.ui.dialog.FirstEnterDialog;
import com.valvavo.android.answer.ui.dialog.LoadingDialog;
import com.valvavo.android.answer.ui.dialog.LoginDialog;
import com.valvavo.android.answer.ui.dialog.LoginPolicyDialog;
import com.valvavo.android.answer.ui.dialog.LuckDrawRewardDialog;
import com.valvavo.android.answer.ui.dialog.LuckForecastDialog;
import com.valvavo.android.answer.ui.dialog.PkgBufferDialog;
import com.valvavo.android.answer.ui.dialog.PkgBufferFailDialog;
import com.valvavo.android.answer.ui.dialog.PkgNewUserDialog;
import com.valvavo.android.answer.ui.dialog.PkgTurntableDialog;
import com.valvavo.android.answer.ui.dialog.QuizResultFalseDialog;
import com.valvavo.android.answer.ui.dialog.QuizResultTrueDialog;
import com.valvavo.android.answer.ui.dialog.RewardDialog;
import com.valvavo.android.answer.ui.dialog.VideoOverDialog;
import com.valvavo.android.answer.ui.dialog.WithdrawDailyDialog;
import com.valvavo.android.answer.ui.dialog.WithdrawRedTaskDialog;
import com.valvavo.android.answer.utils.FastClickUtil;
import com.valvavo.android.answer.utils.LogUtil;
import com.valvavo.android.answer.utils.QuizValueUtil;
import com.valvavo.android.answer.utils.ScreenUtil;
import com.valvavo.android.answer.utils.SharedPreferencesUtil;
import com.valvavo.android.answer.utils.TimeUtil;
import com.valvavo.android.answer.utils.ToastUtil;
import com.valvavo.android.answer.utils.UMengStatisticsUtil;
import com.valvavo.android.answer.widget.text.SerifHeiMediumTextView;
import com.umeng.analytics.MobclickAgent;
import com.valrera.android.xsbusi.ProfitUtil;
import com.valrera.android.xsbusi.XSBusiSdk;
import com.valrera.android.xsbusi.XSSdk;
import com.valrera.android.xsbusi.gamemodule.RedPacketRewardResult;
import com.valrera.android.xsbusi.module.LocalRedTask;
import com.valrera.android.xsbusi.module.LuckDrawReward;
import com.valrera.android.xsbusi.module.RedPacketRewardConfig;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.text.DecimalFormat;
import java.util.Date;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the view side of MainQuizContract: the presenter plays question audio and hands back the
 * animators built for the prize icon and the answer buttons through OnPkgIvAnmin and
 * OnAnswerBtnAmin, and this class stores them for later use.
 */
public class MainQuizFragment extends BaseMVPFragment<MainQuizContract.Presenter> implements MainQuizContract.View {

    /**
     * Left answer slot; its displayed text is compared against the current question's answer, so
     * correctness never depends on which slot was tapped.
     */
    @BindView(R.id.quiz_answer1_btn)
    SerifHeiMediumTextView mAnswer1Btn;
    @BindView(R.id.quiz_answer2_btn)
    SerifHeiMediumTextView mAnswer2Btn;
    /**
     * Prize icon that mPkgAnim animates while a draw is available or a live draw record exists.
     */
    @BindView(R.id.quiz_progress_pkg_iv)
    ImageView mPkgIv;
    @BindView(R.id.quiz_number_tv)
    TextView mQizeNumberTv;
    /**
     * Shows mTotalTrueAnswerNum, rewritten every time updateQuestionView runs.
     */
    @BindView(R.id.quiz_total_true_answer_tv)
    TextView mTotalTureAnswerTv;
    /**
     * Holds either the "questions left" text built in initPkgRogress or the shared mRewardText
     * once the draw target is reached.
     */
    @BindView(R.id.quiz_questions_left_tv)
    TextView mQuestionsLeftTv;
    /**
     * Max is the next draw point and progress is the current count; checkPkgRewardProgress
     * overrides both with the smallest live record position.
     */
    @BindView(R.id.quiz_progress_bar)
    ProgressBar mQuizProgressBar;
    /**
     * Its text is compared with mProgressTotalNumTv in initPkgRogress to detect that the bar was
     * left full by a live draw record.
     */
    @BindView(R.id.quiz_current_true_num_tv)
    TextView mProgressCurrentNumTv;
    @BindView(R.id.quiz_progress_total_tv)
    TextView mProgressTotalNumTv;
    @BindView(R.id.quiz_progress_pkg_btn)
    RelativeLayout mProgressPkgBtn;
    @BindView(R.id.quiz_title_tv)
    TextView mQuizTitleTv;
    @BindView(R.id.quiz_daily_withdraw_tv)
    TextView mDailyWithdrawTv;
    /**
     * Always hidden at the end of initWidget, whatever the business flag says.
     */
    @BindView(R.id.quiz_debug_layout)
    LinearLayout mQuizDebugLayout;
    /**
     * Bound to the third answer id, but its click handler skips the question and requests a reward
     * for the current position directly.
     */
    @BindView(R.id.quiz_answer3_btn)
    Button mQuickCoinAdd;
    /**
     * Bound to the fourth answer id; its click handler advances every counter by five without
     * answering.
     */
    @BindView(R.id.quiz_answer4_btn)
    Button mQuickAnswerAdd;
    @BindView(R.id.quiz_first_guide)
    ImageView mFistGuideIv;
    /**
     * Stored under the preference key quiz_tips_switch; when checked, the presenter plays the
     * scrolling top tips.
     */
    @BindView(R.id.quiz_tips_switch)
    CheckBox mTipsSwitchl;
    /**
     * Entry point for the in-progress red task; shown only while XSBusiSdk reports a doing task
     * with a qualifying status.
     */
    @BindView(R.id.quiz_read_task_tv)
    ImageView mReadTaskIv;
    @BindView(R.id.quiz_pkg_tips)
    ImageView mPkgTips;

    @BindView(R.id.quiz_top_scoll_tips1)
    ImageView mTopScollTips1;
    @BindView(R.id.quiz_top_scoll_tips2)
    ImageView mTopScollTips2;
    @BindView(R.id.quiz_top_scoll_tips3)
    RelativeLayout mTopScollTips3;
    @BindView(R.id.quiz_top_scoll_nickname)
    TextView mNickname;
    @BindView(R.id.quiz_top_scoll_user_img)
    ImageView mUserImg;
    @BindView(R.id.interval_reward_rl)
    RelativeLayout mIntervalRewardRl;
    @BindView(R.id.interval_reward_head)
    ImageView mIntervalRewardHead;
    @BindView(R.id.interval_reward_name)
    TextView mIntervalRewardName;
    @BindView(R.id.interval_reward_price)
    TextView mIntervalRewardPrice;
    @BindView(R.id.interval_reward_bg)
    ImageView mIntervalRewardBg;
    /**
     * Tens and units digit images of the streak counter, each loaded from a number asset chosen by
     * that digit.
     */
    @BindView(R.id.liandui_shiwei)
    ImageView mLianduiShiwei;
    @BindView(R.id.liandui_gewei)
    ImageView mLianduiGewei;
    @BindView(R.id.interval_reward_ll)
    LinearLayout mIntervalRewardLl;
    /**
     * Digit images for the reward buff badge that setRewardBuffView fills in.
     */
    @BindView(R.id.buff_shiwei)
    ImageView buffShiwei;
    @BindView(R.id.buff_gewei)
    ImageView buffGewei;
    @BindView(R.id.ll_reward_buff)
    LinearLayout llRewardBuff;

    /**
     * One-based index of the question on screen; it also keys the per-question statistics records
     * and is advanced after both correct and wrong answers.
     */
    private int mCurrentQuestionPos = 1;
    /**
     * Correct answers over the whole install, restored from QuizRecordBean and compared against
     * the draw points.
     */
    private int mTotalTrueAnswerNum = 0;
    /**
     * Correct answers for the date in mTodayTimeStr; restored from that day's DailyTaskRecordBean
     * and otherwise left at zero.
     */
    private int mTodayTrueAnswerNum = 0;
    /**
     * Current streak of correct answers, read from ShareP when the fragment is constructed, saved
     * after each correct answer and reset to zero only when the wrong-answer dialog closes.
     */
    private int mContinuousTrueNum = ShareP.getLianDui();

    private QuizValueUtil mValueUtil;
    private SharedPreferencesUtil mSpUtil;
    private AssetManager mAssetManager;
    private Handler mHandler;
    /**
     * Set when the user watches the video on question 1 after a wrong answer, and consumed on the
     * first correct answer to send a single analytics event.
     */
    private boolean isFirstQuizSeeVideo = false;
    /**
     * Picks a 2000 ms instead of a 100 ms delay before the congratulations dialog and is cleared
     * each time that dialog is scheduled.
     */
    private boolean isDelyView = false;

    /**
     * Returns a new fragment on every call and holds no shared instance.
     */
    public static MainQuizFragment getInstance() {
        return new MainQuizFragment();
    }

    private DBManager mDBManager;
    /**
     * Question currently displayed; checkAnswer and the wrong-answer dialog compare button text
     * against its answer.
     */
    private QuestionBean mCurrentQuestion;
    // 数据库的所有的题目
    private List<QuestionBean> mQuestionList;

    /**
     * Shared text for the reward-ready state, built once in initData with a colored span and
     * reused by several progress paths.
     */
    private SpannableStringBuilder mRewardText;

    @Override
    protected MainQuizContract.Presenter bindPresenter() {
        // Supplies the presenter that initWidget uses through mPresenter.
        return new MainQuizPresenter();
    }

    /**
     * mPkgAnim and mAnswerBtnAnim arrive from the presenter through OnPkgIvAnmin and
     * OnAnswerBtnAmin, while mGuideAnim and mIntervalAnim are built here.
     */
    private AnimatorSet mPkgAnim, mAnswerBtnAnim, mGuideAnim,mIntervalAnim;

    /**
     * Host callbacks set through setOnClickListener; every call site checks it for null, so the
     * fragment works without a host listener.
     */
    private OnClickListener mListener;

    /**
     * Lets the host switch to the profile page, run the coin animation for a given total, and show
     * an in-app notification at milestone totals.
     */
    public interface OnClickListener {

        void OnToMinePageBtn();

        void OnStarRewardAnim(int totalTrueAnswer);

        void OnShowNotifiView(int totalTrueAnswer);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Loads the singletons and the full question list once, so questions added to the database
        // later are not seen until the fragment is rebuilt.
        super.initData(savedInstanceState);
        mDBManager = DBManager.getInstance();
        mSpUtil = SharedPreferencesUtil.getInstance();
        mValueUtil = QuizValueUtil.getInstance();
        mQuestionList = mDBManager.getQuestionList();
        // getAssets is only read when a context exists; updateQuestionView then opens digit assets
        // through mAssetManager inside a try block.
        if (getContext() != null) {
            mAssetManager = getContext().getAssets();
        }
        // Bound to the main looper so SDK results that arrive on other threads can be posted here
        // and touch views on the UI thread.
        mHandler = new Handler(Looper.getMainLooper());
        mRewardText = new SpannableStringBuilder("恭喜获得提现机会，快去提现吧");
        // Colors characters at indices 11 to 13 of the fixed reward text; changing that text means
        // moving these indices with it.
        mRewardText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_FFFF7058)), 11, 13, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        Log.e("Doll", "连对 ---> " + ShareP.getLianDui());
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_main_quiz_fcct;
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        // The presenter animators are requested first, then initLastData restores the counters
        // before OnLoadQuestionView draws the first question with them.
        super.initWidget(savedInstanceState);
        mPresenter.initPkgAnim(mPkgIv);
        mPresenter.initAnswerBtnAnim(mAnswer1Btn, mAnswer2Btn);
        initLastData();
        OnLoadQuestionView();
        // With the business flag on, the progress, daily-withdraw and tips widgets appear; with it
        // off they are hidden and the tips switch is forced unchecked.
        if (mValueUtil.getBuisOpen()) {
            mProgressPkgBtn.setVisibility(View.VISIBLE);
            mQuestionsLeftTv.setVisibility(View.VISIBLE);
            mQuizProgressBar.setVisibility(View.VISIBLE);
            mDailyWithdrawTv.setVisibility(View.VISIBLE);
            mTipsSwitchl.setVisibility(View.VISIBLE);
            mPresenter.initTopScollAnim(mTopScollTips1, mTopScollTips2);
            mTipsSwitchl.setChecked(mSpUtil.getBoolean("quiz_tips_switch", true));
            // The first-launch flag is cleared right away so the welcome dialog shows once per
            // install; the stored time comes from mTodayTime, which initLastData has already set.
            if(mSpUtil.getBoolean("first_time_enter", true)){
                mSpUtil.putBoolean("first_time_enter",false);
                mSpUtil.putLong("first_time_enter_time",mTodayTime);
                // Playback stays paused while the welcome dialog is open and resumes in its
                // dismiss listener.
                mPresenter.setPlayWhenReady(false);
                FirstEnterDialog firstEnterDialog=new FirstEnterDialog(getContext());
                firstEnterDialog.setOnDismissListener(dialog -> {
                    mPresenter.setPlayWhenReady(true);
                    mFistGuideIv.setVisibility(View.VISIBLE);
                    mGuideAnim = new AnimatorSet();
                    ObjectAnimator tiltAnim = ObjectAnimator.ofFloat(mFistGuideIv, "rotationX", 0F, -25F, 0F);
                    // A repeat count of 15 means 16 runs of 1500 ms each, so the guide tilts and
                    // rotates for about 24 seconds unless an answer hides it first.
                    tiltAnim.setRepeatCount(15);
                    tiltAnim.setDuration(1500);
                    ObjectAnimator rotateAnim = ObjectAnimator.ofFloat(mFistGuideIv, "rotation", 0F, -15F, 0F);
                    rotateAnim.setRepeatCount(15);
                    rotateAnim.setDuration(1500);
                    mGuideAnim.playTogether(tiltAnim,rotateAnim);
                    mGuideAnim.start();
                });
                firstEnterDialog.show();

            }


        } else {
            mProgressPkgBtn.setVisibility(View.GONE);
            mQuestionsLeftTv.setVisibility(View.INVISIBLE);
            mQuizProgressBar.setVisibility(View.INVISIBLE);
            mDailyWithdrawTv.setVisibility(View.GONE);
            mTipsSwitchl.setVisibility(View.GONE);
            mTipsSwitchl.setChecked(false);
            mFistGuideIv.setVisibility(View.GONE);
        }

        mQuizDebugLayout.setVisibility(View.GONE);
    }

    @Override
    protected void initClick() {
        super.initClick();
        // Saves the switch state and turns the presenter's scroll animation on or off at the same
        // moment.
        mTipsSwitchl.setOnCheckedChangeListener((buttonView, isChecked) -> {
            mSpUtil.putBoolean("quiz_tips_switch", isChecked);
            mPresenter.setPlayScollAnim(isChecked);
        });

        mAnswer1Btn.setOnClickListener(v -> {
            // FastClickUtil drops rapid repeat taps so one tap cannot be counted twice.
            if (FastClickUtil.isFastClick()) return;
            checkAnswer(mAnswer1Btn.getText().toString(), 1);

        });
        mAnswer2Btn.setOnClickListener(v -> {
            if (FastClickUtil.isFastClick()) return;
            checkAnswer(mAnswer2Btn.getText().toString(), 2);
        });
        // Shortcut path: the position, total and daily counters advance, but the streak does not.
        mQuickCoinAdd.setOnClickListener(v -> {
            if (FastClickUtil.isFastClick()) return;
            try {
                mCurrentQuestionPos++;
                mTotalTrueAnswerNum++;
                mTodayTrueAnswerNum++;
                getDelayLoadingShow();
                // The first argument is fixed at 1 and the second is the position just skipped;
                // with code 0, the config id from the result is claimed at once and the claim
                // result is shown in the video-over dialog.
                XSBusiSdk.getWinReward(1,mCurrentQuestionPos-1, result -> {
                    getDelayLoadingDismiss();
                    if (result.code==0){
                        XSBusiSdk.getRedPacketReward("MainQuizFragment",result.config.configId,false, result1 -> mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (result1.code != 0) {
                                    ToastUtil.showShort(result1.msg);
                                    OnLoadQuestionView();
                                    return;
                                }
                                getVideoOverDialog().setPkgResult(result1);
                                getVideoOverDialog().show();
                                if (mListener != null) mListener.OnStarRewardAnim(mTotalTrueAnswerNum);
                            }
                        }));
                    }else {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showShort(result.msg);
                                OnLoadQuestionView();
                            }
                        });
                    }

                });
            }catch (Exception e){
                ToastUtil.showLong("红包配置获取失败");
                OnLoadQuestionView();
            }
        });
        mQuickAnswerAdd.setOnClickListener(v -> {
            if (FastClickUtil.isFastClick()) return;
            // Moves every counter forward by five in one tap; the streak is left as it is.
            mCurrentQuestionPos = mCurrentQuestionPos + 5;
            mTotalTrueAnswerNum += 5;
            mTodayTrueAnswerNum += 5;
            OnLoadQuestionView();
        });
        mProgressPkgBtn.setOnClickListener(v -> {
            if (FastClickUtil.isFastClick()) return;
            checkPkgReward();
        });
        // The daily withdraw dialog gets the current daily count before each show, since the same
        // instance is reused.
        mDailyWithdrawTv.setOnClickListener(v -> {
            if (FastClickUtil.isFastClick()) return;
            getWithdrawDailyDialog().setTodayAnswerNum(mTodayTrueAnswerNum);
            getWithdrawDailyDialog().show();
        });
        mReadTaskIv.setOnClickListener(view -> {
            if (FastClickUtil.isFastClick()) return;
            // Logs a tap event first; a doing red task with status 0 or 1 opens its dialog,
            // anything else hides the icon.
            XSSdk.onEvent("Answer",
                    "{\"Answer\":\"Answer1\"}");
            try {
                LocalRedTask localRedTask = XSBusiSdk.getDoingRedTask();
                LogUtil.e("ReadTask", "mRedTask不为空=" + (localRedTask != null));
                if (localRedTask != null && (localRedTask.status == 0 || localRedTask.status == 1)) {
                    showReadTasDialog(localRedTask);
                } else {
                    mReadTaskIv.setVisibility(View.GONE);
                }
            } catch (Exception e) {
            }
        });
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        // Listens for red task messages on the main thread: type 1 hides the icon, and type 2
        // shows it only when the doing task has status 1.
        addDisposable(RxBus.getInstance().toObservable(RedTaskMsg.class).observeOn(AndroidSchedulers.mainThread()).subscribe(redTaskMsg -> {
            if (redTaskMsg.getType() == 1) {
                // The null checks cover messages that arrive while the view is not bound.
                if (mReadTaskIv != null) {
                    mReadTaskIv.setVisibility(View.GONE);
                }
            } else if (redTaskMsg.getType() == 2) {
                LocalRedTask localRedTask = XSBusiSdk.getDoingRedTask();
                if (localRedTask != null && localRedTask.status == 1) {
                    if (mReadTaskIv != null) {
                        mReadTaskIv.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (mReadTaskIv != null) {
                        mReadTaskIv.setVisibility(View.GONE);
                    }
                }
            }
        }));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause for page-time analytics.
        MobclickAgent.onPageStart("MainQuizFragment");
        // Playback resumes only when this page is the visible one in its pager.
        if (getUserVisibleHint()) {
            mPresenter.setPlayWhenReady(true);
        }
        if (mValueUtil.getBuisOpen()){
            if (mTipsSwitchl!=null) mPresenter.setPlayScollAnim(mTipsSwitchl.isChecked());
            // Each one-shot preference flag is cleared before its UI is shown, so a later resume
            // does not show it again.
            if (mSpUtil.getBoolean("tips_03_show", false)) {
                mSpUtil.putBoolean("tips_03_show", false);
                showUserTips();
            }
            // setUserVisibleHint checks the same flag; whichever runs first clears it, so the
            // forecast dialog appears once.
            if (mSpUtil!=null&&getUserVisibleHint()&&mSpUtil.getBoolean("new_user_03_show_dialog",false)){
                // check 一下是否需要显示幸运预测弹框
                mSpUtil.putBoolean("new_user_03_show_dialog",false);
                new LuckForecastDialog(getContext()).show();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The framework can call this before views or the presenter exist, which is why every
        // field is null-checked here.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (mPresenter != null) mPresenter.setPlayWhenReady(true);
            // 回到这个界面检查一下状态
            if (MainActivity.isAvailable == false && mPkgAnim != null && mPkgTips!=null && mPkgTips.getVisibility() == View.VISIBLE) {
                // Returning to the page stops the prize icon animation once no draw record is
                // still inside its ten-minute window.
                if (!checkPkgCanJump()){
                    mPkgTips.setVisibility(View.INVISIBLE);
                    mPkgAnim.end();
                }
            }
            if (mSpUtil!=null&&mSpUtil.getBoolean("new_user_03_show_dialog",false)){
                // check 一下是否需要显示幸运预测弹框
                mSpUtil.putBoolean("new_user_03_show_dialog",false);
                new LuckForecastDialog(getContext()).show();
            }
            // 检查一下红包
            LocalRedTask localRedTask = XSBusiSdk.getDoingRedTask();
            // The icon is shown for status 0 or 1 here, the same rule used by the tap handler and
            // by checkAnswer.
            if (localRedTask != null && (localRedTask.status == 0 || localRedTask.status == 1)) {
                if (mReadTaskIv != null) {
                    mReadTaskIv.setVisibility(View.VISIBLE);
                }
            } else {
                if (mReadTaskIv != null) {
                    mReadTaskIv.setVisibility(View.GONE);
                }
            }

        } else {
            // Leaving the page pauses playback; onStop does the same when the fragment stops.
            if (mPresenter != null) mPresenter.setPlayWhenReady(false);
        }
    }


    // 初始化一次提现
    private void initLastData() {
        // Fixes the date string used for daily records; it is not refreshed elsewhere in this
        // class, so a session that runs past midnight keeps writing to the starting date.
        mTodayTime = QuizValueUtil.getSystemTime();
        mTodayTimeStr = TimeUtil.getDateFormat().format(new Date(mTodayTime));
        QuizRecordBean quizRecord = mDBManager.getQuizRecord();
        // Restores position, total and draw progress from the saved record; without a record, the
        // next draw point comes from the current static progress.
        if (quizRecord != null) {
            mTotalTrueAnswerNum = quizRecord.getTotalTrueAnswer();
            mCurrentQuestionPos = quizRecord.getAnswerProgress();
            MainActivity.mProgressAnswerNum = quizRecord.getCurrentRewardProgress();
            MainActivity.mNextLuckDrawNum = quizRecord.getNextRewardPos();
        } else {
            MainActivity.mNextLuckDrawNum = XSBusiSdk.getNextDrawPoint(MainActivity.mProgressAnswerNum);
        }
        // A saved state sitting exactly at progress 5 with target 5 moves the target to the draw
        // point after 6, so the first milestone is not handed out again on restart.
        if (MainActivity.mNextLuckDrawNum == 5 && MainActivity.mProgressAnswerNum == 5) {
            MainActivity.mNextLuckDrawNum = XSBusiSdk.getNextDrawPoint(MainActivity.mProgressAnswerNum + 1);
        }
        // Today's count is looked up by date string, so it starts from zero on a new day.
        DailyTaskRecordBean dailyTaskRecord = mDBManager.getDailyTaskRecord(mTodayTimeStr);
        if (dailyTaskRecord != null) {
            mTodayTrueAnswerNum = dailyTaskRecord.getTodayAnswerNum();
        }
        LocalRedTask localRedTask = XSBusiSdk.getDoingRedTask();
        if (localRedTask != null && (localRedTask.status == 0 || localRedTask.status == 1)) {
            if (mReadTaskIv != null) {
                mReadTaskIv.setVisibility(View.VISIBLE);
            }
        } else {
            if (mReadTaskIv != null) {
                mReadTaskIv.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void OnLoadQuestionView() {
        // Skips drawing once the activity is gone, because reward callbacks can arrive after it
        // has finished.
        if (getActivity() == null || getActivity().isDestroyed() || getActivity().isFinishing()) {
            return;
        }
        updateQuestionView();
    }

    private void updateQuestionView() {
        // The first time a position is shown, its analytics event is sent and a statistics record
        // is stored with the shown flag; checkAnswer and the dialogs only log when that record
        // exists.
        StatisticalRecordBean statisticalRecord = mDBManager.getStatisticalRecord(mCurrentQuestionPos);
        if (statisticalRecord == null || !statisticalRecord.isShow()) {
            XSSdk.onEvent("T" + mCurrentQuestionPos,
                    "{\"Quiz\":\"T" + mCurrentQuestionPos + "_01\"}");
            mDBManager.saveStatisticalRecord(new StatisticalRecordBean().setRecordSubjectPos((long) mCurrentQuestionPos).setShow(true));
            UMengStatisticsUtil.getInstance().reportOnEvent("Quiz", "T" + mCurrentQuestionPos, "T" + mCurrentQuestionPos + "_01");
        }
        // Resets both buttons to the neutral background so the right or wrong color from the
        // previous answer is cleared.
        mAnswer1Btn.setBackgroundResource(R.mipmap.quiz_ic_answer_bg_fcct);
        mAnswer2Btn.setBackgroundResource(R.mipmap.quiz_ic_answer_bg_fcct);
        mQizeNumberTv.setText(mCurrentQuestionPos + "");
        mTotalTureAnswerTv.setText(mTotalTrueAnswerNum + "");
        // With an empty list the counters are drawn but the buttons keep their old text and stay
        // unclickable.
        if (mQuestionList.size() == 0) return;
        // The position maps to a list index modulo size minus one; with 101 questions, position
        // 101 gives (100 % 100) = 0 and wraps back to the first entry.
        mCurrentQuestion = mQuestionList.get((mCurrentQuestionPos - 1) % (mQuestionList.size() - 1));
        mQuizTitleTv.setText(mCurrentQuestion.getDesc());
        // Question 1 always puts the correct answer on the left; after that, nextInt(10) is odd
        // for 5 of its 10 values, so the correct answer goes right about half the time.
        if (mCurrentQuestionPos != 1 && new Random().nextInt(10) % 2 != 0) {
            mAnswer1Btn.setText(mCurrentQuestion.getErrorAnswer());
            mAnswer2Btn.setText(mCurrentQuestion.getAnswer());
        } else {
            mAnswer1Btn.setText(mCurrentQuestion.getAnswer());
            mAnswer2Btn.setText(mCurrentQuestion.getErrorAnswer());
        }
        // Audio for the question is played by the presenter, and mAnswerBtnAnim must already have
        // been delivered by OnAnswerBtnAmin before this runs.
        mPresenter.playUrl(mCurrentQuestion.getQuestionId());
        mAnswerBtnAnim.start();
        mAnswer1Btn.setClickable(true);
        mAnswer2Btn.setClickable(true);

        // 设置连对+1
        int shiwei = mContinuousTrueNum / 10;
        // The streak splits into digits, so 23 loads num_2 and num_3; a tens digit of zero hides
        // the tens image.
        int getwei = mContinuousTrueNum % 10;

        // The buff badge appears only when the SDK's pop option is on and the streak is at least
        // 5.
        if (XSBusiSdk.getOptimizePop() && mContinuousTrueNum >= 5) {
            llRewardBuff.setVisibility(View.VISIBLE);
            setRewardBuffView(buffShiwei, buffGewei, mContinuousTrueNum);
        } else {
            llRewardBuff.setVisibility(View.GONE);
        }
        mLianduiShiwei.setVisibility(shiwei == 0 ? View.GONE : View.VISIBLE);
        try {
            // Asset loading failures are only printed, leaving the previous digit images in place.
            Bitmap bitmap = BitmapFactory.decodeStream(mAssetManager.open("number/num_" + shiwei + ".png"));
            mLianduiShiwei.setImageBitmap(bitmap);
            bitmap = BitmapFactory.decodeStream(mAssetManager.open("number/num_" + getwei + ".png"));
            mLianduiGewei.setImageBitmap(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String examText = "";
        // The daily target is 100 until the count passes it and 200 after that, so 100 shows
        // "100/100" and 101 shows "101/200".
        if (mTodayTrueAnswerNum <= 100) {
            examText = mTodayTrueAnswerNum + "/100";
        } else {
            examText = mTodayTrueAnswerNum + "/200";
        }
        mDailyWithdrawTv.setText(examText);
        if (mValueUtil.getBuisOpen()) {
            // Draw progress is only tracked when the business flag is on, and it is saved inside
            // initPkgRogress.
            initPkgRogress();
            // 判断是否要激活匿名 以及间隔的时间
            if (XSBusiSdk.isAnonnOpen()&&mTotalTrueAnswerNum>0&&mTotalTrueAnswerNum < 40){
                // For totals from 1 to 39, (total - 4) % 5 == 0 holds at 4, 9, 14, …, 39; negative
                // results such as total 1 giving -3 never match.
                int point = mTotalTrueAnswerNum-4;
                if (point % 5 == 0) {
                    showIntervalReward();
                    // At 9, 14 and 19, the notification callback waits 3 s for the interval banner
                    // to finish; the return skips the plain milestone check below.
                    mHandler.postDelayed(()->{
                        if (mTotalTrueAnswerNum == 9 || mTotalTrueAnswerNum == 14||mTotalTrueAnswerNum == 19) {
                            // The last notified total is stored in preferences, so redrawing the
                            // same total, for example after a reload, does not notify twice.
                            int oldPos = mSpUtil.getInt("notifi_inside_show_pos", 0);
                            if (oldPos != mTotalTrueAnswerNum) {
                                mSpUtil.putInt("notifi_inside_show_pos", mTotalTrueAnswerNum);
                                if (mListener != null) mListener.OnShowNotifiView(mTotalTrueAnswerNum);
                            }
                        }
                    },3000);
                    return;
                }
            }
            // Plain milestone notifications at totals 2, 6, 9, 14 and 19 fire once each through
            // the same stored position.
            if (mTotalTrueAnswerNum==2||mTotalTrueAnswerNum == 6 || mTotalTrueAnswerNum == 9 || mTotalTrueAnswerNum == 14||mTotalTrueAnswerNum == 19) {
                int oldPos = mSpUtil.getInt("notifi_inside_show_pos", 0);
                if (oldPos != mTotalTrueAnswerNum) {
                    mSpUtil.putInt("notifi_inside_show_pos", mTotalTrueAnswerNum);
                    if (mListener != null) mListener.OnShowNotifiView(mTotalTrueAnswerNum);
                }
            }
        }
    }

    private void setRewardBuffView(ImageView shiwei,ImageView gewei,int continueNum){
        // Maps the streak to a badge digit: below 15 gives 1, below 30 gives 2, below 50 gives 3,
        // and anything higher gives 5.
        int showNum=0;
        if (continueNum<15){
            showNum=1;
        }else if (continueNum<30){
            showNum=2;
        }else if (continueNum<50){
            showNum=3;
        }else {
            showNum=5;
        }
        try {
                // The chosen digit is drawn next to a fixed 0 image, so a streak of 20 shows the
                // images 2 and 0.
                Bitmap bitmap = BitmapFactory.decodeStream(mAssetManager.open("number/num_" + showNum + ".png"));
                shiwei.setImageBitmap(bitmap);
                bitmap = BitmapFactory.decodeStream(mAssetManager.open("number/num_0.png"));
                gewei.setImageBitmap(bitmap);
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    private void initPkgRogress() {
        // When no draw is marked available, this branch recomputes progress; when one is, the
        // branch at the bottom only handles the first five-question target.
        if (MainActivity.isAvailable == false) {
            // A full bar left by a live record (both labels equal) means the display is showing
            // record progress, so it is refreshed from the records and the normal recount is
            // skipped.
            if (checkPkgCanJump() && mProgressCurrentNumTv.getText().toString().equals(mProgressTotalNumTv.getText().toString())) {
                // When the total has also reached the next point past the first five, a new type-1
                // record is stored at the current total and the target moves to the point after
                // total + 1.
                if (mTotalTrueAnswerNum >= MainActivity.mNextLuckDrawNum && MainActivity.mProgressAnswerNum > 5) {
                    MainActivity.isAvailable = false;
                    long recordTime = QuizValueUtil.getSystemTime();
                    LuckDrawRecordBean luckDrawRecordBean = new LuckDrawRecordBean();
                    luckDrawRecordBean.setRecordTime(recordTime);
                    luckDrawRecordBean.setRecordType(1);
                    luckDrawRecordBean.setRewardPos(mTotalTrueAnswerNum);
                    mDBManager.saveLuckDrwaRecord(luckDrawRecordBean);
                    MainActivity.mNextLuckDrawNum = XSBusiSdk.getNextDrawPoint(mTotalTrueAnswerNum + 1);
                    UserAmountMsg userAmountMsg = new UserAmountMsg().setType(5).setShowTips(true);
                    RxBus.getInstance().post(userAmountMsg);
                }
                checkPkgRewardProgress();
                // This early return skips the saveRecordToDB call at the end of the method.
                return;
            }
            // Outside the record-display case, draw progress simply follows the lifetime total.
            MainActivity.mProgressAnswerNum = mTotalTrueAnswerNum;
            // 先把5道题去掉
            if (MainActivity.mProgressAnswerNum >= 5 && MainActivity.mNextLuckDrawNum == 5) {
                // At the first milestone of 5, playback pauses, the target advances, and a flag is
                // set for the profile button before the congratulations dialog appears.
                mPresenter.setPlayWhenReady(false);
                MainActivity.mNextLuckDrawNum = XSBusiSdk.getNextDrawPoint(MainActivity.mProgressAnswerNum + 1);
                mSpUtil.putBoolean("new_user_03_show_btn", true);
                new Handler().postDelayed(() -> {
                    if (getActivity() == null) {
                        return;
                    }
                    // Confirming the dialog sets the flag that onResume or setUserVisibleHint
                    // later consumes to show the forecast dialog, then asks the host for the
                    // profile page.
                    new CongratsDialog(getActivity()).setListener(title -> {
                        mSpUtil.putBoolean("new_user_03_show_dialog", true);
                        if (mListener != null) mListener.OnToMinePageBtn();
                    }).show();
                }, isDelyView ? 2000 : 100);
                isDelyView = false;
            }
            mQuizProgressBar.setMax(MainActivity.mNextLuckDrawNum);
            mQuizProgressBar.setProgress(MainActivity.mProgressAnswerNum);
            // The current label is capped at the target, so progress 7 against target 5 reads 5 of
            // 5.
            mProgressCurrentNumTv.setText(Math.min(MainActivity.mProgressAnswerNum, MainActivity.mNextLuckDrawNum) + "");
            mProgressTotalNumTv.setText(MainActivity.mNextLuckDrawNum + "");
            if (MainActivity.mProgressAnswerNum < MainActivity.mNextLuckDrawNum) {
                // The remaining count drives the message; with 3 left, the number span covers
                // indices 4 to 5.
                String leftNum = (MainActivity.mNextLuckDrawNum - MainActivity.mProgressAnswerNum) + "";
                SpannableStringBuilder spannableStringBuilder;
                if (XSBusiSdk.getOptimizeLuckyDraw()) {
                    spannableStringBuilder = new SpannableStringBuilder("继续答对" + leftNum + "题，即可获得额外提现机会");
                    // The first span colors the number right after the four-character prefix, and
                    // the second colors the last six characters of the message.
                    spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_FFFF7058)), 4, 4 + leftNum.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_FFFF7058)), spannableStringBuilder.length() - 6, spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                } else {
                    spannableStringBuilder = new SpannableStringBuilder("继续答对" + leftNum + "题，就可以提现啦");
                    spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_FFFF7058)), 4, 4 + leftNum.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    // Here the second span is offset by the number's length; with leftNum "3" it
                    // covers indices 10 to 12.
                    spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_FFFF7058)), leftNum.length() + 9, leftNum.length() + 11, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                }
                mQuestionsLeftTv.setText(spannableStringBuilder);
                // Type 5 with tips off tells other listeners on the bus that no draw is ready yet.
                UserAmountMsg userAmountMsg = new UserAmountMsg().setType(5).setShowTips(false);
                RxBus.getInstance().post(userAmountMsg);
            } else {
                mQuestionsLeftTv.setText(mRewardText);
                // Reaching the target marks the draw available and starts the icon animation; past
                // the first five, it is immediately turned into a stored record and availability
                // is cleared again.
                MainActivity.isAvailable = true;
                mPkgAnim.start();
                mPkgTips.setVisibility(View.VISIBLE);
                //再答对，直接更新下一次的状态就好
                if (MainActivity.mProgressAnswerNum > 5) {
                    MainActivity.isAvailable = false;
                    long recordTime = QuizValueUtil.getSystemTime();
                    LuckDrawRecordBean luckDrawRecordBean = new LuckDrawRecordBean();
                    luckDrawRecordBean.setRecordTime(recordTime);
                    luckDrawRecordBean.setRecordType(1);
                    // The record stores the target just reached, not the total, and the next
                    // target is computed from progress + 1.
                    luckDrawRecordBean.setRewardPos(MainActivity.mNextLuckDrawNum);
                    mDBManager.saveLuckDrwaRecord(luckDrawRecordBean);
                    MainActivity.mNextLuckDrawNum = XSBusiSdk.getNextDrawPoint(MainActivity.mProgressAnswerNum + 1);
                    UserAmountMsg userAmountMsg = new UserAmountMsg().setType(5).setShowTips(true);
                    RxBus.getInstance().post(userAmountMsg);
                }
            }
            // When live records exist, the bar is then overwritten to show the smallest recorded
            // position as full.
            checkPkgRewardProgress();
        } else {
            // 先把5道题去掉
            if (MainActivity.mNextLuckDrawNum == 5) {
                // Once today's count passes 5 while the first target is still pending, the target
                // is recomputed from today's count, availability is cleared, and the method runs
                // again; it now takes the unavailable branch, so it recurses only once.
                if (mTodayTrueAnswerNum > 5) {
                    MainActivity.mNextLuckDrawNum = XSBusiSdk.getNextDrawPoint(mTodayTrueAnswerNum);
                    MainActivity.isAvailable = false;
                    mPkgTips.setVisibility(View.INVISIBLE);
                    mPkgAnim.end();
                    initPkgRogress();
                }
            }
        }
        // 记录转盘进度
        saveRecordToDB();
    }

    // 检查是否还有未结束的倒计时
    private boolean checkPkgCanJump() {
        // 更新数据库的数据
        List<LuckDrawRecordBean> luckDrawRecord = mDBManager.getLuckDrawRecord();
        // The first pass deletes type-1 records whose ten-minute window (600000 ms) has less than
        // 1000 ms left; other record types are never touched.
        if (luckDrawRecord != null && luckDrawRecord.size() > 0) {
            for (LuckDrawRecordBean luckDrawRecordBean : luckDrawRecord) {
                if (luckDrawRecordBean.getRecordType() != 1) continue;
                long countTime = 600000L - (QuizValueUtil.getSystemTime() - luckDrawRecordBean.getRecordTime());
                // 倒计时已结束，删除记录
                if ((int) countTime < 1000) {
                    mDBManager.delLuckDraw(luckDrawRecordBean.getRecordTime());
                }
            }
        }
        // The second pass re-reads the list and returns true if any type-1 record has more than
        // 1000 ms left, so a record made nine minutes ago, with 60000 ms left, counts.
        boolean isCanJump = false;
        List<LuckDrawRecordBean> remainingRecords = mDBManager.getLuckDrawRecord();
        if (remainingRecords != null && remainingRecords.size() > 0) {
            for (LuckDrawRecordBean luckDrawRecordBean : remainingRecords) {
                if (luckDrawRecordBean.getRecordType() != 1) continue;
                long countTime = 600000L - (QuizValueUtil.getSystemTime() - luckDrawRecordBean.getRecordTime());
                // 可以跳转
                if ((int) countTime > 1000) {
                    // A record with exactly 1000 ms left is neither deleted nor counted.
                    isCanJump = true;
                }
            }
        }
        return isCanJump;
    }

    private void checkPkgRewardProgress() {
        // Finds the smallest reward position among type-1 records, with 1000000 as the not-found
        // sentinel, and shows that position as a full bar with the reward text and the icon
        // animation.
        List<LuckDrawRecordBean> luckDrawRecord = mDBManager.getLuckDrawRecord();
        if (luckDrawRecord != null && luckDrawRecord.size() > 0) {
            int minPos = 1000000;
            for (LuckDrawRecordBean luckDrawRecordBean : luckDrawRecord) {
                if (minPos > luckDrawRecordBean.getRewardPos() && luckDrawRecordBean.getRecordType() == 1) {
                    minPos = luckDrawRecordBean.getRewardPos();
                }
            }
            if (minPos != 1000000) {
                mQuizProgressBar.setMax(minPos);
                mQuizProgressBar.setProgress(minPos);
                mProgressCurrentNumTv.setText(minPos + "");
                mProgressTotalNumTv.setText(minPos + "");
                mPkgAnim.start();
                mPkgTips.setVisibility(View.VISIBLE);
                mQuestionsLeftTv.setText(mRewardText);
            }
        }
    }

    /**
     * Set in initLastData; mTodayTimeStr keys the daily record, and mTodayTime is stored as the
     * first-enter time.
     */
    private long mTodayTime = 0;
    private String mTodayTimeStr = "";

    /**
     * 选择答案后，---1、2两种情况弹框，答对
     */
    private void checkAnswer(String answer, int answerPos) {
        // Both buttons are disabled and playback paused before anything else, so a second tap
        // cannot score the same question twice; the dialogs re-enable input later.
        mFistGuideIv.setVisibility(View.GONE);
        mAnswer1Btn.setClickable(false);
        mAnswer2Btn.setClickable(false);
        mPresenter.setPlayWhenReady(false);
        if (mQuestionList.size() == 0) return;
        // Correctness is decided by comparing answer text, so two answers with equal text would
        // both count as correct.
        if (answer.equals(mCurrentQuestion.getAnswer())) {
            XSSdk.onEvent("level",
                    "{\"Level\":\"" + mCurrentQuestionPos + "\"}");
            // The correct-answer events go out once per position, and only if updateQuestionView
            // already stored a statistics record for it.
            StatisticalRecordBean statisticalRecord = mDBManager.getStatisticalRecord(mCurrentQuestionPos);
            if (statisticalRecord != null && !statisticalRecord.getIsTrue()) {
                XSSdk.onEvent("T" + mCurrentQuestionPos,
                        "{\"Quiz\":\"T" + mCurrentQuestionPos + "_02\"}");
                XSSdk.onEvent("Quiz",
                        "{\"Quiz\":\"1\"}");
                statisticalRecord.setIsTrue(true);
                mDBManager.saveStatisticalRecord(statisticalRecord);
                UMengStatisticsUtil.getInstance().reportOnEvent("Quiz", "T" + mCurrentQuestionPos, "T" + mCurrentQuestionPos + "_02");
            }
            // The counters advance before the reward request, so dialogs and the save below
            // already see the new values.
            mCurrentQuestionPos++;
            mTotalTrueAnswerNum++;
            mTodayTrueAnswerNum++;
            mContinuousTrueNum++;
            // The streak is written through ShareP right away, so it survives a restart before the
            // next save.
            ShareP.saveLianDui(mContinuousTrueNum);
            if (answerPos == 1) {
                mAnswer1Btn.setBackgroundResource(R.mipmap.quiz_ic_answer_bg_true_fcct);
            } else {
                mAnswer2Btn.setBackgroundResource(R.mipmap.quiz_ic_answer_bg_true_fcct);
            }
            mPresenter.playRawFile(R.raw.quiz_answer_success, getContext());
            if (mValueUtil.getBuisOpen()) {
                try {
                    getDelayLoadingShow();
                    // The request carries the new total and the position just answered; the reply
                    // is posted to the main thread before any view work.
                    XSBusiSdk.getWinReward(mTotalTrueAnswerNum,mCurrentQuestionPos -  1, result -> mHandler.post(() -> {
                        getDelayLoadingDismiss();
                        if (result != null && result.code == 0 && result.config != null) {
                            // The anti mode from the config is copied into a MainActivity static
                            // for other screens to read.
                            MainActivity.isAntiMode = result.config.antiMode;
                            RedPacketRewardConfig config = result.config;
                            float myProfit;
                            // Raw profit is divided by 10000; for index 1 it is used as it is,
                            // otherwise it is rounded to two decimals, so 12345 becomes 1.2345 and
                            // then 1.23.
                            if (config.index==1){
                                myProfit= ProfitUtil.getProfit(1,config.index,true)/10000f;
                            }else {
                                Log.e("SONG", "下标=="+config.index );
                                Long profit = ProfitUtil.getProfit(1, config.index, false);
                                Log.e("SONG", "返回的价格=="+profit);
                                String floatProfit = new DecimalFormat("0.00").format(profit / 10000f);
                                Log.e("SONG", "profit2=="+floatProfit);
                                 myProfit =Float.parseFloat(floatProfit);
                            }
                            Log.e("SONG", "profit价格=="+myProfit);
                            // The computed profit overwrites the config's value before the config
                            // is handed to a dialog.
                            config.value = myProfit;
                            // Dialog priority: the first correct answer ever gets the new-user
                            // dialog, then buffer status gets the buffer dialog, then the SDK pop
                            // option gets RewardDialog, and everything else gets the result dialog
                            // with the three counters.
                            if (mSpUtil.getBoolean("first_time_right", true)) {
                                mSpUtil.putBoolean("first_time_right", false);
                                if (isFirstQuizSeeVideo) {
                                    isFirstQuizSeeVideo = false;
                                    XSSdk.onEvent("New",
                                            "{\"Quiz\":\"New_02\"}");
                                }
                                getPkgNewUserDialog().setPkgConfig(config);
                                getPkgNewUserDialog().show();
                            } else if (config.huanChongStatus){
                                getBufferDialog().setPkgConfig(config);
                                getBufferDialog().show();
                            } else if (XSBusiSdk.getOptimizePop()) {
                                getRewardDialog().setPkgConfig(config);
                                getRewardDialog().show();
                            } else {
                                getTrueDialog().setTotalTrueNum(mTotalTrueAnswerNum);
                                getTrueDialog().setTodayTrueNum(mTodayTrueAnswerNum);
                                getTrueDialog().setContinuTrueNum(mContinuousTrueNum);
                                getTrueDialog().setPkgConfig(config);
                                getTrueDialog().show();
                            }
                            // The red task icon is refreshed after every successful reward reply.
                            LocalRedTask localRedTask = XSBusiSdk.getDoingRedTask();
                            if (localRedTask != null && (localRedTask.status==0||localRedTask.status==1)) {
                                mReadTaskIv.setVisibility(View.VISIBLE);
                            } else {
                                mReadTaskIv.setVisibility(View.GONE);
                            }
                        } else {
                            // A missing result, a non-zero code or a missing config falls back to
                            // a toast and the next question.
                            ToastUtil.showShort("红包正在路上，请继续答题");
                            OnLoadQuestionView();
                        }
                    }));
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showShort("红包正在路上，请继续答题");
                    OnLoadQuestionView();
                }

            } else {
                OnLoadQuestionView();
            }
        } else {
            // The wrong-answer events are sent once per position, like the correct-answer events
            // above.
            StatisticalRecordBean statisticalRecord = mDBManager.getStatisticalRecord(mCurrentQuestionPos);
            if (statisticalRecord != null && !statisticalRecord.getIsFalse()) {
                XSSdk.onEvent("T" + mCurrentQuestionPos,
                        "{\"Quiz\":\"T" + mCurrentQuestionPos + "_04\"}");
                XSSdk.onEvent("Quiz",
                        "{\"Quiz\":\"0\"}");
                statisticalRecord.setIsFalse(true);
                mDBManager.saveStatisticalRecord(statisticalRecord);
                UMengStatisticsUtil.getInstance().reportOnEvent("Quiz", "T" + mCurrentQuestionPos, "T" + mCurrentQuestionPos + "_04");
            }
            if (answerPos == 1) {
                mAnswer1Btn.setBackgroundResource(R.mipmap.quiz_ic_answer_bg_fail_fcct);
            } else {
                mAnswer2Btn.setBackgroundResource(R.mipmap.quiz_ic_answer_bg_fail_fcct);
            }
            Log.e("Doll", mValueUtil.getBuisOpen() + " open ");
            // With the business flag on, the position stays put and the wrong-answer dialog
            // decides the next step; with it off, the next question loads at once and the streak
            // is not reset.
            if (mValueUtil.getBuisOpen()) {
                mPresenter.playRawFile(R.raw.quiz_answer_fail, getContext());
                getFalseDialog().setTotalTrueNum(mTotalTrueAnswerNum);
                getFalseDialog().setTodayTrueNum(mTodayTrueAnswerNum);
                getFalseDialog().show();
            } else {
                mCurrentQuestionPos++;
                OnLoadQuestionView();
            }
        }
        // Saves synchronously after each answer, before any asynchronous reward result comes back.
        saveRecordToDB();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MainQuizFragment");
    }


    @Override
    public void onStop() {
        super.onStop();
        // Playback stops when the fragment is no longer visible on screen.
        mPresenter.setPlayWhenReady(false);
    }


    private PkgBufferDialog mBufferDialog;
    private PkgBufferFailDialog mBufferFailDialog;

    private PkgBufferDialog getBufferDialog() {
        // Built once with enter type 1; both close paths end in a result dialog, the coin
        // animation or the next question.
        if (mBufferDialog == null) {
            mBufferDialog = new PkgBufferDialog(getActivity());
            mBufferDialog.setEnterType(1);
            mBufferDialog.setOnListener(new PkgBufferDialog.OnListener() {
                @Override
                public void OnRewardClose(String configId,int taskNum) {
                    // Claims the reward passing true as the third argument, where the plain close
                    // paths pass false.
                    getDelayLoadingShow();
                    XSBusiSdk.getRedPacketReward("MainQuizFragmentsssss",configId, true, new RedPacketRewardResult.Listener() {
                        @Override
                        public void onResult(RedPacketRewardResult s) {
                            mHandler.post(() -> {
                                getDelayLoadingDismiss();
                                if (s.code == 0) {
                                    // A successful reply with no amount shows the failure dialog,
                                    // whose listener loads the next question.
                                    if (s.amount<=0){
                                        //奖励不足，弹出弹窗
                                        getBufferFailDialog().show();
                                    }else {
                                        if (getActivity() != null && !getActivity().isFinishing()) {
                                            XSSdk.onEvent("Buffer", "{\"Buffer_Quiz_Pkg\":\"Reward\"}");
                                            getVideoOverDialog().setPkgResult(s);
                                            getVideoOverDialog().show();

                                        }
                                        if (mListener != null) mListener.OnStarRewardAnim(mTotalTrueAnswerNum);
                                    }
                                } else {
                                    ToastUtil.showShort(s.msg);
                                    OnLoadQuestionView();
                                }
                            });
                        }
                    });
                }

                @Override
                public void OnDirectClose(RedPacketRewardConfig config) {
                    // Uses the four-argument request; the v2 extra flag is checked before the
                    // older extra flag, and both need a positive amount.
                    XSBusiSdk.getRedPacketReward("MainQuizFragmentlllll",config.configId, false,true,  new RedPacketRewardResult.Listener() {
                        @Override
                        public void onResult(RedPacketRewardResult s) {
                            mHandler.post(() -> {
                                if (config.hasExtraRewardv2&&s.amount>0) {
                                    if (getActivity() != null && !getActivity().isFinishing()) {
                                        getVideoOverDialog().setPkgResult(s);
                                        getVideoOverDialog().show();
                                    }
                                    if (mListener != null)
                                        mListener.OnStarRewardAnim(mTotalTrueAnswerNum);
                                } else if (config.hasExtraReward&&s.amount>0) {
                                    try {
                                        // For the older extra flag, an extra config is fetched;
                                        // type 1 triggers a second request, and on success the
                                        // dialog is filled from the first result s.
                                        RedPacketRewardConfig rewardConfig = XSBusiSdk.getExtraRewardConfig(mTotalTrueAnswerNum, mCurrentQuestionPos);
                                        if (rewardConfig.type == 1) {
                                            mPresenter.setPlayWhenReady(false);
                                            getDelayLoadingShow();
                                            XSBusiSdk.getRedPacketReward("MainQuizFragmentaaaaaa",rewardConfig.configId, true, new RedPacketRewardResult.Listener() {
                                                @Override
                                                public void onResult(RedPacketRewardResult extraResult) {
                                                    mHandler.post(() -> {
                                                        getDelayLoadingDismiss();
                                                        if (extraResult.code == 0) {
                                                            if (getActivity() != null && !getActivity().isFinishing()) {
                                                                getVideoOverDialog().setPkgResult(s);
                                                                getVideoOverDialog().show();
                                                            }
                                                        } else {
                                                            ToastUtil.showShort(extraResult.msg);
                                                        }
                                                        if (mListener != null)
                                                            mListener.OnStarRewardAnim(mTotalTrueAnswerNum);
                                                    });
                                                }
                                            });
                                        } else {
                                            // Any other extra type, a thrown exception or no extra
                                            // flag moves straight on to the next question.
                                            OnLoadQuestionView();
                                        }
                                    } catch (Exception e) {
                                        OnLoadQuestionView();
                                    }
                                } else {
                                    OnLoadQuestionView();
                                }
                            });
                        }
                    });
                }
            });
        }
        return mBufferDialog;
    }

    private PkgBufferFailDialog getBufferFailDialog() {
        if (mBufferFailDialog == null) {
            // The failure dialog only ever continues to the next question.
            mBufferFailDialog = new PkgBufferFailDialog(getActivity());
            mBufferFailDialog.setEnterType(1);
            mBufferFailDialog.setOnListener(() -> {
                OnLoadQuestionView();
            });
        }
        return mBufferFailDialog;
    }

    private RewardDialog rewardDialog;

    private RewardDialog getRewardDialog(){
       // Every dismissal of this dialog claims the reward, whatever way it was closed, by passing
       // the dialog's config flags to rewardClose.
       if (rewardDialog==null){
           rewardDialog=new RewardDialog(getActivity());
           rewardDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
               @Override
               public void onDismiss(DialogInterface dialog) {
                   RedPacketRewardConfig config = rewardDialog.getConfig();
                   rewardClose("getRewardDialog",config.configId,config.hasExtraReward,config.hasExtraRewardv2);
               }
           });
       }
       return rewardDialog;
    }

    //答对的弹窗
    private QuizResultTrueDialog mTrueDialog;

    /**
     * Close paths of the correct-answer dialog: the reward button claims with true as the third
     * argument, while a direct close goes through rewardClose.
     */
    private QuizResultTrueDialog getTrueDialog() {
        if (mTrueDialog == null) {
            mTrueDialog = new QuizResultTrueDialog(getActivity());
            mTrueDialog.setOnListener(new QuizResultTrueDialog.OnListener() {
                @Override
                public void OnRewardClose(String configId) {
                    getDelayLoadingShow();
                    // Position minus one points at the question just answered, because checkAnswer
                    // has already advanced the position.
                    StatisticalRecordBean statisticalRecord = mDBManager.getStatisticalRecord(mCurrentQuestionPos - 1);
                    if (statisticalRecord != null && !statisticalRecord.getIsDoubleVideo()) {
                        XSSdk.onEvent("T" + (mCurrentQuestionPos - 1),
                                "{\"Quiz\":\"T" + (mCurrentQuestionPos - 1) + "_03\"}");
                        statisticalRecord.setIsDoubleVideo(true);
                        mDBManager.saveStatisticalRecord(statisticalRecord);
                        UMengStatisticsUtil.getInstance().reportOnEvent("Quiz", "T" + (mCurrentQuestionPos - 1), "T" + (mCurrentQuestionPos - 1) + "_03");
                    }
                    XSBusiSdk.getRedPacketReward("MainQuizFragmentwwwwwww",configId, true, new RedPacketRewardResult.Listener() {
                        @Override
                        public void onResult(RedPacketRewardResult s) {
                            mHandler.post(() -> {
                                getDelayLoadingDismiss();
                                // A null result skips straight to the next question; otherwise a
                                // red task with status 1 or 2 opens its dialog after the result is
                                // handled.
                                if (s == null) {
                                    OnLoadQuestionView();
                                    return;
                                }
                                if (s.code == 0) {
                                    if (getActivity() != null && !getActivity().isFinishing()) {
                                        getVideoOverDialog().setPkgResult(s);
                                        getVideoOverDialog().show();
                                    }
                                    if (mListener != null)
                                        mListener.OnStarRewardAnim(mTotalTrueAnswerNum);
                                } else {
                                    ToastUtil.showShort(s.msg);
                                    OnLoadQuestionView();
                                }
                                if (s.redTask != null && (s.redTask.status == 1 || s.redTask.status == 2)) {
                                    showReadTasDialog(s.redTask);
                                }
                            });
                        }
                    });
                }

                @Override
                public void OnDirectClose(String configId,boolean isShowTheVideo1, boolean isShowTheVideo2) {
                    LogUtil.e("Quiz",
                            "答对直接关闭 - OnDirectClose isShowVideo1=" + isShowTheVideo1 + "\tisShowVideo2=" + isShowTheVideo2);
                    rewardClose("OnDirectClose",configId,isShowTheVideo1, isShowTheVideo2);
                }
            });
        }
        return mTrueDialog;
    }

    /**
     * Shared close handler: it claims with false as the third argument, then the v2 flag shows the
     * result right away, the v1 flag may run one extra claim, and every other case only starts the
     * coin animation.
     */
    private void rewardClose(String from,String configId,boolean isShowTheVideo1, boolean isShowTheVideo2){
        getDelayLoadingShow();
        XSBusiSdk.getRedPacketReward(from,configId, false, new RedPacketRewardResult.Listener() {
            @Override
            public void onResult(RedPacketRewardResult s) {
                mHandler.post(() -> {
                    getDelayLoadingDismiss();
                    // A null result or a non-zero code continues to the next question instead of
                    // showing any reward.
                    if (s == null) {
                        OnLoadQuestionView();
                        return;
                    }
                    if (s.code != 0) {
                        ToastUtil.showShort(s.msg);
                        OnLoadQuestionView();
                    } else if (isShowTheVideo2) {
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            getVideoOverDialog().setPkgResult(s);
                            getVideoOverDialog().show();
                        }
                        if (mListener != null) mListener.OnStarRewardAnim(mTotalTrueAnswerNum);
                    } else {
                        if (isShowTheVideo1) {
                            try {
                                RedPacketRewardConfig rewardConfig = XSBusiSdk.getExtraRewardConfig(mTotalTrueAnswerNum, mCurrentQuestionPos);
                                // Only extra type 1 starts the second claim, and its success shows
                                // the first result s; other types and thrown exceptions just start
                                // the coin animation.
                                if (rewardConfig.type == 1) {
                                    mPresenter.setPlayWhenReady(false);
                                    getDelayLoadingShow();
                                    XSBusiSdk.getRedPacketReward("MainQuizFragmentppppppp",rewardConfig.configId, true, new RedPacketRewardResult.Listener() {
                                        @Override
                                        public void onResult(RedPacketRewardResult extraResult) {
                                            mHandler.post(() -> {
                                                getDelayLoadingDismiss();
                                                if (extraResult.code == 0) {
                                                    if (getActivity() != null && !getActivity().isFinishing()) {
                                                        getVideoOverDialog().setPkgResult(s);
                                                        getVideoOverDialog().show();
                                                    }
                                                } else {
                                                    ToastUtil.showShort(extraResult.msg);
                                                }
                                                if (mListener != null)
                                                    mListener.OnStarRewardAnim(mTotalTrueAnswerNum);
                                            });
                                        }
                                    });
                                } else {
                                    if (mListener != null)
                                        mListener.OnStarRewardAnim(mTotalTrueAnswerNum);
                                }
                            } catch (Exception e) {
                                if (mListener != null)
                                    mListener.OnStarRewardAnim(mTotalTrueAnswerNum);
                            }
                        } else {
                            if (mListener != null)
                                mListener.OnStarRewardAnim(mTotalTrueAnswerNum);
                        }
                    }
                    // A red task returned with the reward, in status 1 or 2, opens the task dialog
                    // on top of whatever was shown.
                    if (s.redTask != null && (s.redTask.status == 1 || s.redTask.status == 2)) {
                        showReadTasDialog(s.redTask);
                    }
                });
            }
        });
    }

    private void showReadTasDialog(LocalRedTask localRedTask) {
        // Status 1 shows the icon and sends a start event, and any other status hides it and sends
        // a completion event; both events carry the time, balance, total and task sid.
        if (localRedTask.status == 1) {
            mReadTaskIv.setVisibility(View.VISIBLE);
            XSSdk.onEvent("Seep",
                    "{\"Seep_" + localRedTask.id + "\":\"StratTime=" + QuizValueUtil.getSystemTime() +
                            "/Balance=" + XSBusiSdk.getUserAmount() + "/TotalAnser=" + mTotalTrueAnswerNum +
                            "/Path=Quiz/sid=" + localRedTask.sid + "\"}");
        } else {
            mReadTaskIv.setVisibility(View.GONE);
            XSSdk.onEvent("Seep",
                    "{\"Seep_" + localRedTask.id + "\":\"CompleteTime=" + QuizValueUtil.getSystemTime() +
                            "/Balance=" + XSBusiSdk.getUserAmount() + "/TotalAnser=" + mTotalTrueAnswerNum +
                            "/Path=Quiz/sid=" + localRedTask.sid + "\"}");
        }
        // The task dialog is created once and given the newest task before each show.
        if (mRedTaskDialog == null) {
            mRedTaskDialog = new WithdrawRedTaskDialog(getActivity());
        }
        mRedTaskDialog.setRedTask(localRedTask);
        mRedTaskDialog.show();
    }

    private WithdrawRedTaskDialog mRedTaskDialog;

    //答错的弹窗
    private QuizResultFalseDialog mFalseDialog;

    /**
     * Handles the three outcomes of a wrong answer: tapping the video button, finishing the video,
     * or closing the dialog.
     */
    private QuizResultFalseDialog getFalseDialog() {
        if (mFalseDialog == null) {
            mFalseDialog = new QuizResultFalseDialog(getActivity());
            mFalseDialog.setOnListener(new QuizResultFalseDialog.OnListener() {
                @Override
                public void OnClickSeeVideo() {
                    // The see-video event is sent once per position through the statistics record.
                    StatisticalRecordBean statisticalRecord = mDBManager.getStatisticalRecord(mCurrentQuestionPos);
                    if (statisticalRecord != null && !statisticalRecord.getIsSeeVideo()) {
                        XSSdk.onEvent("T" + mCurrentQuestionPos,
                                "{\"Quiz\":\"T" + mCurrentQuestionPos + "_05\"}");
                        statisticalRecord.setIsSeeVideo(true);
                        mDBManager.saveStatisticalRecord(statisticalRecord);
                        UMengStatisticsUtil.getInstance().reportOnEvent("Quiz", "T" + mCurrentQuestionPos, "T" + mCurrentQuestionPos + "_05");
                    }
                }

                @Override
                public void OnSeeVideo() {
                    // After the video, only the button that shows the correct answer is
                    // re-enabled, so the retry must pick it; on question 1 this also arms the
                    // first-quiz event.
                    if (mCurrentQuestionPos == 1) {
                        isFirstQuizSeeVideo = true;
                    }
                    if (mAnswer1Btn != null && mAnswer1Btn.getText() != null && mAnswer2Btn != null) {
                        if (mAnswer1Btn.getText().toString().equals(mCurrentQuestion.getAnswer())) {
                            mAnswer1Btn.setClickable(true);
                        } else {
                            mAnswer2Btn.setClickable(true);
                        }
                    }
                    mPresenter.setPlayWhenReady(true);
                }

                @Override
                public void OnClose() {
                    // Closing gives up the question: the streak resets to zero and the position
                    // advances without changing the totals.
                    mContinuousTrueNum = 0;
                    mCurrentQuestionPos++;
                    OnLoadQuestionView();
                }
            });
        }
        return mFalseDialog;
    }

    // 答对，提示翻倍的弹窗
    private DoubleRewardDialog mDoubleRewardDialog;

    /**
     * Created lazily; its listener only dismisses it while the fragment is attached, and onDestroy
     * clears both the listener and the reference.
     */
    public DoubleRewardDialog getDoubleRewardDialog() {
        if (mDoubleRewardDialog == null) {
            mDoubleRewardDialog = new DoubleRewardDialog(getActivity());
            mDoubleRewardDialog.setOnListener(() -> {
                if (getActivity() != null && !getActivity().isFinishing() && isAdded()) {
                    if (mDoubleRewardDialog != null) mDoubleRewardDialog.dismiss();
                }
            });
        }
        return mDoubleRewardDialog;
    }

    private WithdrawDailyDialog mWithdrawDailyDialog;

    //点击提现的入口
    private WithdrawDailyDialog getWithdrawDailyDialog() {
        // The dialog's type is passed on to the turntable together with the lifetime total; an
        // empty or null draw config shows a toast instead.
        if (mWithdrawDailyDialog == null) {
            mWithdrawDailyDialog = new WithdrawDailyDialog(getActivity());
            mWithdrawDailyDialog.setOnListener(type -> {
                try {
                    List<LuckDrawReward> luckDrawConfig = XSBusiSdk.getLuckDrawConfig();
                    if (luckDrawConfig != null && luckDrawConfig.size() > 0) {
                        getPkgTurntableDialog().setEnterNum(type, mTotalTrueAnswerNum);
                        getPkgTurntableDialog().setLuckDrawList(luckDrawConfig);
                        getPkgTurntableDialog().show();
                    }else {
                        ToastUtil.showShort("红包正在路上，请继续答题");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
        return mWithdrawDailyDialog;
    }

    private VideoOverDialog videoOverDialog;

    /**
     * One shared dialog shows every claimed reward result, refilled through setPkgResult before
     * each show.
     */
    public VideoOverDialog getVideoOverDialog() {
        if (videoOverDialog == null) videoOverDialog = new VideoOverDialog(getActivity());
        return videoOverDialog;
    }

    /**
     * 点击提现按钮
     */
    public void checkPkgReward() {
        // With a draw available, the host goes to the profile page only when progress equals the
        // target exactly; otherwise a live record starts the lucky draw or the same navigation,
        // depending on the SDK option.
        if (MainActivity.isAvailable) {
            if (MainActivity.mProgressAnswerNum == MainActivity.mNextLuckDrawNum) {
                mPresenter.setPlayWhenReady(false);
                if (mListener != null) mListener.OnToMinePageBtn();
            }
        } else {
            if (checkPkgCanJump()) {
                if (XSBusiSdk.getOptimizeLuckyDraw()) {
                    startLuckyDraw();
                } else {
                    mPresenter.setPlayWhenReady(false);
                    if (mListener != null) mListener.OnToMinePageBtn();
                }
            } else {
                // With no live record, the toast shows target minus total, so target 20 with 17
                // correct reads 3.
                ToastUtil.showShort("继续答对" + (MainActivity.mNextLuckDrawNum - mTotalTrueAnswerNum) + "道题");
            }
        }
    }

    //点击幸运抽奖,这里取需要的内容
    private void startLuckyDraw() {
        // The draw result is handled on the main thread and dropped if the activity is gone.
        XSBusiSdk.luckDraw(mTotalTrueAnswerNum, result -> mHandler.post(() -> {
            if (getActivity() == null) return;
            if (result != null && result.code == 0) {
                // Reward type 1 posts the new balance as a type 1 message and starts the coin
                // animation.
                if (result.rewardType == 1) {
                    UserAmountMsg userAmountMsg = new UserAmountMsg().setType(1).setAmount(XSBusiSdk.getUserAmount());
                    RxBus.getInstance().post(userAmountMsg);
                    if (mListener != null) mListener.OnStarRewardAnim(mTotalTrueAnswerNum);
                }
                getLuckDrawRewardDialog().setLuckDrawReward(result).setNextNum(MainActivity.mNextLuckDrawNum - mTotalTrueAnswerNum).show();
                // A successful draw deletes the last record in the returned list, then refreshes
                // the bar and stops the icon once no record is still live.
                List<LuckDrawRecordBean> luckDrawRecord = mDBManager.getLuckDrawRecord();
                if (luckDrawRecord != null && luckDrawRecord.size() > 0) {
                    mDBManager.delLuckDraw(luckDrawRecord.get(luckDrawRecord.size() - 1).getRecordTime());
                }
                checkPkgRewardProgress();
                if (mPkgAnim != null && mPkgTips!=null && mPkgTips.getVisibility() == View.VISIBLE) {
                    if (!checkPkgCanJump()){
                        mPkgTips.setVisibility(View.INVISIBLE);
                        mPkgAnim.end();
                    }
                }
            }
        }));
    }

    private LoginDialog mLoginDialog;

    private LoginDialog getLoginDialog() {
        // Created lazily; a successful login copies the nickname and avatar fields from the SDK
        // user info JSON into preferences, and optString stores an empty string for any missing
        // field.
        if (mLoginDialog == null) {
            mLoginDialog = new LoginDialog(getActivity());
            mLoginDialog.setOnListener(new LoginDialog.OnListener() {
                @Override
                public void OnSuccess() {
                    try {
                        JSONObject userInfo = new JSONObject(XSSdk.getUserInfo());
                        mSpUtil.putBoolean("user_is_login", true);
                        mSpUtil.putString("user_nike_name", userInfo.optString("wx_uname"));
                        mSpUtil.putString("user_head_img", userInfo.optString("wx_uavatar"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void OnShowPolicy() {
                    getPolicyDialog().show();
                }
            });
        }
        return mLoginDialog;
    }

    private LoginPolicyDialog mPolicyDialog;

    private LoginPolicyDialog getPolicyDialog() {
        if (mPolicyDialog == null) {
            mPolicyDialog = new LoginPolicyDialog(getContext());
        }
        return mPolicyDialog;
    }

    private LuckDrawRewardDialog luckDrawRewardDialog;

    private LuckDrawRewardDialog getLuckDrawRewardDialog() {
        // Going to the profile page from this dialog posts a type 2 message instead of calling the
        // host listener.
        if (luckDrawRewardDialog == null) {
            luckDrawRewardDialog = new LuckDrawRewardDialog(getContext());
            luckDrawRewardDialog.setOnListener(new LuckDrawRewardDialog.OnListener() {
                @Override
                public void OnStartRewardAnim() {

                }

                @Override
                public void ToMinePage() {
                    UserAmountMsg userAmountMsg = new UserAmountMsg().setType(2);
                    RxBus.getInstance().post(userAmountMsg);
                }
            });
        }
        return luckDrawRewardDialog;
    }

    //第一次进入的弹窗
    private PkgNewUserDialog mPkgNewUserDialog;

    private PkgNewUserDialog getPkgNewUserDialog() {
        // A rewarded dismissal starts the coin animation, and any other dismissal loads the next
        // question.
        if (mPkgNewUserDialog == null) {
            mPkgNewUserDialog = new PkgNewUserDialog(getActivity());
            mPkgNewUserDialog.setOnListener(new PkgNewUserDialog.OnListener() {
                @Override
                public void onDismiss(boolean isReward) {
                    if (isReward) {
                        if (mListener != null) mListener.OnStarRewardAnim(mTotalTrueAnswerNum);
                    } else {
                        OnLoadQuestionView();
                    }
                }
            });
        }
        return mPkgNewUserDialog;
    }

    //提现转盘
    private PkgTurntableDialog mPkgTurntableDialog;

    private PkgTurntableDialog getPkgTurntableDialog() {
        // Forwards the turntable's navigation and coin animation requests to the host listener,
        // passing the lifetime total.
        if (mPkgTurntableDialog == null) {
            mPkgTurntableDialog = new PkgTurntableDialog(getActivity());
            mPkgTurntableDialog.setListener(new PkgTurntableDialog.OnClickListener() {
                @Override
                public void ToMinePage() {
                    if (null != mListener) {
                        mListener.OnToMinePageBtn();
                    }
                }

                @Override
                public void OnStartRewardAnim() {
                    if (null != mListener) {
                        mListener.OnStarRewardAnim(mTotalTrueAnswerNum);
                    }
                }
            });
        }
        return mPkgTurntableDialog;
    }

    private LoadingDialog mLoadingDialog;

    private LoadingDialog getLoadingDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(getActivity());
        }
        return mLoadingDialog;
    }

    private Runnable mDelayLoadingRunnable;

    /**
     * The loading dialog only appears if the request takes longer than 500 ms, so fast replies
     * never flash it.
     */
    private void getDelayLoadingShow() {
        mHandler.postDelayed(getDelayLoadingRunnable(), 500);
    }

    private void getDelayLoadingDismiss() {
        // The same runnable instance is posted each time, so one removal cancels every pending
        // show before any open dialog is closed.
        mHandler.removeCallbacks(getDelayLoadingRunnable());
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (getLoadingDialog().isShowing()) {
                getLoadingDialog().dismiss();
            }
        }
    }

    /**
     * Reusing a single runnable is what makes removeCallbacks in the dismiss method match earlier
     * posts.
     */
    private Runnable getDelayLoadingRunnable() {
        if (mDelayLoadingRunnable == null) {
            mDelayLoadingRunnable = new Runnable() {
                @Override
                public void run() {
                    getLoadingDialog().setOwnerActivity(getActivity());
                    getLoadingDialog().show();
                }
            };
        }
        return mDelayLoadingRunnable;
    }

    @Override
    public void complete() {

    }

    @Override
    public void OnReloadQuestionView() {
        // Undoes one correct answer by winding position, total and daily count back by one (the
        // streak is untouched) and re-opens both buttons.
        mCurrentQuestionPos--;
        mTotalTrueAnswerNum--;
        mTodayTrueAnswerNum--;
        mAnswer1Btn.setBackgroundResource(R.mipmap.quiz_ic_answer_bg_fcct);
        mAnswer2Btn.setBackgroundResource(R.mipmap.quiz_ic_answer_bg_fcct);
        mAnswer1Btn.setClickable(true);
        mAnswer2Btn.setClickable(true);
        mPresenter.setPlayWhenReady(true);
    }

    @Override
    public void OnPkgIvAnmin(AnimatorSet animatorSet) {
        // Saved for initPkgRogress, checkPkgRewardProgress and the visibility checks, which start
        // and end it.
        mPkgAnim = animatorSet;
    }

    @Override
    public void OnAnswerBtnAmin(AnimatorSet animatorSet) {
        // updateQuestionView starts this on every new question, so it must be set before the first
        // question loads.
        mAnswerBtnAnim = animatorSet;
    }

    @Override
    public void showError() {

    }

    // 存记录（答题进度、每日答题数、连续登录天数）
    // 每次答题都需要记录，下次进来，需要读取为上次的继续答题
    private void saveRecordToDB() {
        // Writes a fresh quiz record with position, total and the static draw state, which
        // initLastData reads back on the next start.
        QuizRecordBean quizRecord = new QuizRecordBean();
        quizRecord.setSaveTime(mTodayTimeStr);
        quizRecord.setAnswerProgress(mCurrentQuestionPos);
        quizRecord.setTotalTrueAnswer(mTotalTrueAnswerNum);
        quizRecord.setNextRewardPos(MainActivity.mNextLuckDrawNum);
        quizRecord.setCurrentRewardProgress(MainActivity.mProgressAnswerNum);
        mDBManager.saveQuizRecord(quizRecord);

        // Updates today's row, or creates it when it is missing, under the date string fixed in
        // initLastData.
        DailyTaskRecordBean taskRecordBean = mDBManager.getDailyTaskRecord(mTodayTimeStr);
        if (taskRecordBean == null) {
            taskRecordBean = new DailyTaskRecordBean();
        }
        taskRecordBean.setRecordTime(mTodayTimeStr);
        taskRecordBean.setTodayAnswerNum(mTodayTrueAnswerNum);
        mDBManager.saveDailyTaskRecord(taskRecordBean);

        // Once the balance reaches the SDK's big price and today's count is at least 80, the
        // login-day counter rises by one per date; a second call on the same date changes nothing,
        // and with no stored date the counter starts at 1.
        if (mValueUtil.getAccountBalance() >= XSBusiSdk.getBigPrice() && mTodayTrueAnswerNum >= 80) {
            String tagDay = mSpUtil.getString("continu_login_pushtime");
            if (tagDay != null) {
                if (!tagDay.equals(mTodayTimeStr)) {
                    mSpUtil.putString("continu_login_pushtime", mTodayTimeStr);
                    int continuLoginDays = mSpUtil.getInt("continu_login_days", 0);
                    continuLoginDays += 1;
                    mSpUtil.putInt("continu_login_days", continuLoginDays);
                }
            } else {
                mSpUtil.putString("continu_login_pushtime", mTodayTimeStr);
                mSpUtil.putInt("continu_login_days", 1);
            }
        }
    }

    public void setOnClickListener(OnClickListener listener) {
        this.mListener = listener;
    }

    public void showUserTips() {
        // 需要显示一下文案
        AnimatorSet tipsAnim = new AnimatorSet();
        // Slides the banner from 0 to minus (screen width + 200 dp) at a linear pace over 18
        // seconds, so it fully leaves the screen.
        ObjectAnimator slideAnim = ObjectAnimator.ofFloat(mTopScollTips3, "translationX", 0F, -ScreenUtil.getScreenWidth() - ScreenUtil.dpToPx(200));
        slideAnim.setInterpolator(new LinearInterpolator());
        slideAnim.setDuration(18 * 1000);
        tipsAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The regular scroll tips pause while the banner runs and resume at the end only
                // if the tips switch is still checked.
                mPresenter.setPlayScollAnim(false);
                if (mTopScollTips3 != null) mTopScollTips3.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (mTopScollTips3 != null) mTopScollTips3.setVisibility(View.GONE);
                // 回复原来
                if (mTipsSwitchl != null && mTipsSwitchl.isChecked()) mPresenter.setPlayScollAnim(true);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

        });
        tipsAnim.playTogether(slideAnim);
        // 加载一下用户头像
        if (getActivity() != null && !getActivity().isDestroyed() && !getActivity().isFinishing()) {
            // 加载头像
            Glide.with(getActivity()).load(mSpUtil.getString("user_head_img")).
                    apply(new RequestOptions().transform(new CircleCrop())).into(mUserImg);
        }
        // The nickname comes from the value stored at login; concatenating an empty string turns a
        // null value into the text "null".
        mNickname.setText(mSpUtil.getString("user_nike_name") + "");
        tipsAnim.start();
    }

    public void showIntervalReward() {
        // Built once and reused: nine keyframes give eight segments of 375 ms over 3000 ms,
        // popping the banner in, holding it at full size and shrinking it away.
        if (mIntervalAnim==null){
            mIntervalAnim=new AnimatorSet();
            ObjectAnimator animationX = ObjectAnimator.ofFloat(mIntervalRewardLl, "scaleX", 0F,  1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 0F);
            animationX.setDuration(3000);
            ObjectAnimator animationY = ObjectAnimator.ofFloat(mIntervalRewardLl, "scaleY", 0F,   1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 0F);
            animationY.setDuration(3000);
            mIntervalAnim.playTogether(animationX,animationY);
            mIntervalAnim.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    if (mIntervalRewardRl!=null)mIntervalRewardRl.setVisibility(View.VISIBLE);
                    // Each start shows the banner, plays a sound and reloads the GIF background.
                    mPresenter.playRawFile(R.raw.quiz_boom_bg,getContext());
                    if (getActivity() != null && !getActivity().isDestroyed() && !getActivity().isFinishing()) {
                        Glide.with( getActivity() ).asGif().load( R.drawable.quiz_img_interval_reward_fcct ).into( mIntervalRewardBg);
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (mIntervalRewardRl!=null)mIntervalRewardRl.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
        // One random index picks matching entries from the name array, the price array and the
        // avatar switch, so all three always belong together.
        int randomIndex=new Random().nextInt(10);
        String name[]={"姚","徐","关","赵","戚","严","吕","施","曹","尤"};
        String price[]={"0.3","100","150","200","300","320","340","360","400","420"};
        String randomName=name[randomIndex]+"**";
        String randomPrice=price[randomIndex]+"元";
        if (mIntervalRewardName!=null)mIntervalRewardName.setText(randomName);
        if (mIntervalRewardPrice!=null)mIntervalRewardPrice.setText(randomPrice);
        // The default avatar covers the case where the head view is missing, and the switch
        // handles indices 0 to 9.
        int id=R.mipmap.user_img_default_head1_fcct;
        if (mIntervalRewardHead!=null) {
            switch (randomIndex) {
                case 0:
                    id=R.mipmap.user_img_default_head1_fcct;
                    break;
                case 1:
                    id=R.mipmap.user_img_default_head2_fcct;
                    break;
                case 2:
                    id=R.mipmap.user_img_default_head3_fcct;
                    break;
                case 3:
                    id=R.mipmap.user_img_default_head4_fcct;
                    break;
                case 4:
                    id=R.mipmap.user_img_default_head5_fcct;
                    break;
                case 5:
                    id=R.mipmap.user_img_default_head6_fcct;
                    break;
                case 6:
                    id=R.mipmap.user_img_default_head7_fcct;
                    break;
                case 7:
                    id=R.mipmap.user_img_default_head8_fcct;
                    break;
                case 8:
                    id=R.mipmap.user_img_default_head9_fcct;
                    break;
                case 9:
                    id=R.mipmap.user_img_default_head10_fcct;
                    break;
            }
            if (getActivity() != null && !getActivity().isDestroyed() && !getActivity().isFinishing()) {
                // 加载头像
                Glide.with(getActivity()).load(id).into(mIntervalRewardHead);
            }
        }
        LogUtil.e("QuizLog","showIntervalReward - Anim start");
        mIntervalAnim.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping every pending callback on mHandler cancels a queued loading dialog and any
        // delayed notification once the fragment is destroyed.
        if (mHandler != null) mHandler.removeCallbacksAndMessages(null);
        if (mDoubleRewardDialog != null) {
            mDoubleRewardDialog.setOnListener(null);
            mDoubleRewardDialog = null;
        }
    }
}
