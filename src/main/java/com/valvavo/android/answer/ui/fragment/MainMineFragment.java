/*
 * Shows the user's balance, the list of pending lottery rewards, the withdrawal tiers and the
 * progress toward the next draw, and checks a withdrawal tap locally before the presenter gets the
 * selected tier. onResume, a hidden-to-visible switch, reload, a WX bind, a closed lottery dialog
 * and a withdrawal result all call OnRefreshView. It asks XSBusiSdk for the withdrawal config and,
 * back on the main thread, stores it in QuizValueUtil and rebuilds the reward list, quiz progress,
 * tier grid and tier detail panel in that order. State is shared with MainActivity's static draw
 * counters, DBManager records, SharedPreferencesUtil and LogInMmkv flags, and balance changes
 * arrive as RxBus UserAmountMsg events. initClick uses the adapters created in initWidget, so it
 * must run after it.
 */
package com.valvavo.android.answer.ui.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jalrevo.utils.ChannelUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.quateto.dtzbs.R;
import com.event.utils.EventDateUtils;
import com.valvavo.android.answer.ShareP;
import com.valvavo.android.answer.base.BaseMVPFragment;
import com.valvavo.android.answer.event.RxBus;
import com.valvavo.android.answer.event.UserAmountMsg;
import com.valvavo.android.answer.model.bean.LuckDrawRecordBean;
import com.valvavo.android.answer.model.bean.QuizRecordBean;
import com.valvavo.android.answer.model.bean.StatisticalRecordBean;
import com.valvavo.android.answer.model.local.DBManager;
import com.valvavo.android.answer.presenter.MainMinePresenter;
import com.valvavo.android.answer.presenter.contract.MainMineContract;
import com.valvavo.android.answer.ui.activity.MainActivity;
import com.valvavo.android.answer.ui.activity.SettingActivity;
import com.valvavo.android.answer.ui.activity.WithdrawRecordActivity;
import com.valvavo.android.answer.ui.adapter.MineWithdrawLimitAdapter;
import com.valvavo.android.answer.ui.adapter.MineWithdrawalAdapter;
import com.valvavo.android.answer.ui.dialog.LoadingDialog;
import com.valvavo.android.answer.ui.dialog.LoginDialog;
import com.valvavo.android.answer.ui.dialog.LoginPolicyDialog;
import com.valvavo.android.answer.ui.dialog.LuckDrawDialog;
import com.valvavo.android.answer.ui.dialog.TiXianWatchAdDialog;
import com.valvavo.android.answer.ui.dialog.WithdrawSuccessDialog;
import com.valvavo.android.answer.utils.FastClickUtil;
import com.valvavo.android.answer.utils.LogUtil;
import com.valvavo.android.answer.utils.QuizValueUtil;
import com.valvavo.android.answer.utils.SharedPreferencesUtil;
import com.valvavo.android.answer.utils.ToastUtil;
import com.valvavo.android.answer.widget.MyStateLayout;
import com.umeng.analytics.MobclickAgent;
import com.valrera.android.sdk.utils.WxHandler;
import com.valrera.android.wx.login.manager.LogInMmkv;
import com.valrera.android.xsbusi.XSBusiSdk;
import com.valrera.android.xsbusi.XSSdk;
import com.valrera.android.xsbusi.gamemodule.WithdrawResult;
import com.valrera.android.xsbusi.module.LocalRedTask;
import com.valrera.android.xsbusi.module.LuckDrawReward;
import com.valrera.android.xsbusi.module.WithdrawConfigBean;
import com.valrera.android.xsbusi.module.WithdrawItemV3;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements MainMineContract.View, so the presenter reports withdrawal outcomes through
 * OnWithdrawResult and asks for login through OnShowLogin.
 */
public class MainMineFragment extends BaseMVPFragment<MainMineContract.Presenter> implements MainMineContract.View {

    /**
     * Views bound by ButterKnife from fragment_main_mine_fcct; several later steps null-check them
     * before use because callbacks can arrive when a view is not bound.
     */
    @BindView(R.id.main_withdraw_record_btn)
    TextView mWithdrawRecordBtn;
    @BindView(R.id.mine_setting_btn)
    ImageView mSettingBtn;
    @BindView(R.id.mine_quiz_distance_tv)
    TextView mQuizDistanceTv;
    @BindView(R.id.mine_quiz_pb)
    ProgressBar mQuizPb;
    @BindView(R.id.mine_luck_draw_rv)
    RecyclerView mLimitRv;
    @BindView(R.id.mine_withdrawal_rv)
    RecyclerView mWithdrawalRv;
    @BindView(R.id.mine_withdrawal_btn1)
    ImageView mWithdrawalBtn1;
    @BindView(R.id.mine_withdrawal_btn3)
    ImageView mWithdrawalBtn3;
    /**
     * The three stage bars track balance against the tier, login days against the required days,
     * and user level against the required level.
     */
    @BindView(R.id.mine_stage_pb_layout)
    LinearLayout mWithdrawStagePbLayout;
    @BindView(R.id.mine_stage1_pb)
    ProgressBar mWithdrawStage1Pb;
    @BindView(R.id.mine_stage2_pb)
    ProgressBar mWithdrawStage2Pb;
    @BindView(R.id.mine_stage3_pb)
    ProgressBar mWithdrawStage3Pb;

    @BindView(R.id.mine_total_price_tv)
    TextView mTotalPriceTv;
    @BindView(R.id.mine_withdraw_info_tv)
    TextView mWithdrawInfoTv;
    @BindView(R.id.mine_withdraw_title_tv)
    TextView mWithdrawTitleTv;
    @BindView(R.id.mine_stage_progress_tv)
    TextView mWithdrawStageProgressTv;
    @BindView(R.id.mine_stage1_iv)
    ImageView mStage1Iv;
    @BindView(R.id.mine_stage2_iv)
    ImageView mStage2Iv;
    @BindView(R.id.mine_user_level)
    TextView mUserLevelTv;

    @BindView(R.id.mine_state_layout)
    MyStateLayout mStateLayout;

    @BindView(R.id.mine_shuoming_iv)
    TextView mShuomingTv;
    @BindView(R.id.mine_withdraw_guide)
    ImageView mWithdrawGuideIv;

    @BindView(R.id.mine_user_head)
    ImageView mUserImg;

    /**
     * Level-30 progress block, made visible only when the user level is 29 or more in the final
     * stage of initWithdraw.
     */
    @BindView(R.id.mine_withdraw_30_layout)
    LinearLayout mWithdraw30Layout;
    @BindView(R.id.mine_withdraw_30_pb)
    ProgressBar mWithdraw30LevelPb;
    @BindView(R.id.mine_withdraw_30_tv)
    TextView mWithdraw30LevelTv;
    @BindView(R.id.mine_withdraw_level_tv)
    TextView mWithdrawLevelTv;

    /**
     * Guide arrow for the 0.3 tier, shown only until a 0.3 withdrawal is recorded in preferences.
     */
    @BindView(R.id.mine_03_guide)
    ImageView m03GuideIv;


    private SharedPreferencesUtil mSpUtil;
    private QuizValueUtil mValueUtil;
    /*问题记录实体类*/
    private QuizRecordBean mQuizRecordBean;
    /*用户等级*/
    private int mUserLevel = 0;
    /*用户当前总价格*/
    private float mTotalPrice = 0;
    /**
     * Main-looper handler that runs the delayed loading dialog runnable.
     */
    private Handler mHandler;
    /*数据库单例*/
    private DBManager mDBManager;
    /*提现阈值适配器*/
    private MineWithdrawLimitAdapter mLimitAdapter;
    /*抽奖弹窗*/
    private LuckDrawDialog mLuckDrawDialog;
    /*提现适配器*/
    private MineWithdrawalAdapter mWithdrawalAdapter;
    /**
     * Replaced by a new dialog on every tip, so only the latest instance is held.
     */
    private TiXianWatchAdDialog mDialog;
    private WithdrawSuccessDialog mWithdrawSuceessDialog;
    /**
     * Reused list: initWithdrawList clears it and refills it from the config before handing it to
     * the grid adapter.
     */
    private List<WithdrawItemV3> mWithdrawList;
    /**
     * Last tapped tier; the withdraw button falls back to a 0.3 item when nothing was tapped yet.
     */
    private WithdrawItemV3 mItem;
    private LoadingDialog mLoadingDialog;
    /**
     * Cached so that removeCallbacks receives the same instance that postDelayed was given; a new
     * lambda would not match.
     */
    private Runnable mDelayLoadingRunnable;

    /**
     * Looping tilt animations for the two guide arrows, started once in initGuideAnim.
     */
    private AnimatorSet mGuideAnim;
    private AnimatorSet mGuideAnim1;
    private LoginDialog mLoginDialog;
    private LoginPolicyDialog mPolicyDialog;

    /**
     * Takes no arguments and builds a new fragment on each call.
     */
    public static MainMineFragment getInstance() {
        return new MainMineFragment();
    }

    @Override
    protected MainMineContract.Presenter bindPresenter() {
        return new MainMinePresenter();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mSpUtil = SharedPreferencesUtil.getInstance();
        mValueUtil = QuizValueUtil.getInstance();
        mHandler = new Handler(Looper.getMainLooper());
        mDBManager = DBManager.getInstance();
        mWithdrawList = new ArrayList<>();
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // The saved amount is a string; when it is absent or empty the balance stays 0 and the
        // label keeps its layout text.
        String amount = SharedPreferencesUtil.getInstance().getString("user_amount_count");
        if (amount != null && !amount.equals("")) {
            mTotalPrice = Float.parseFloat(amount);
            String s = mValueUtil.getFormatValue(mTotalPrice) + "元";
            mTotalPriceTv.setText(s);
        }

        mLimitAdapter = new MineWithdrawLimitAdapter();
        mLimitRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mLimitRv.setAdapter(mLimitAdapter);

        mWithdrawalAdapter = new MineWithdrawalAdapter();
        // Tiers are laid out three per row.
        mWithdrawalRv.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mWithdrawalRv.setAdapter(mWithdrawalAdapter);

        // Once a withdrawal success is flagged, both guide arrows are hidden and the animations
        // are never created.
        if (LogInMmkv.getBoolean("new_is_withdraw_success", false)) {
            mWithdrawGuideIv.setVisibility(View.GONE);
            m03GuideIv.setVisibility(View.GONE);
        } else {
            initGuideAnim();
        }

    }

    @Override
    protected void initClick() {
        super.initClick();
        mSettingBtn.setOnClickListener(v -> {
            if (FastClickUtil.isFastClick()) {
                return;
            }
            SettingActivity.intentTo(getActivity());
        });

        mLimitAdapter.setOnListener(new MineWithdrawLimitAdapter.OnListener() {
            @Override
            public void OnRefreshLuckDraw() {
                if (mLimitRv == null) return;
                if (mLimitRv.isComputingLayout()) {
                    mLimitRv.post(() -> {
                        OnRefreshView();
                    });
                } else {
                    OnRefreshView();
                }
            }

            @Override
            public void OnShowLoginDialog() {
                OnShowLogin();
            }

            @Override
            public void OnShowLuckDraw(int countDown, LuckDrawRecordBean bean) {
                // Statistics rows for lottery rewards use key 100000 plus the reward position,
                // e.g. position 3 maps to 100003; the _03 event fires once per row, and only if
                // initLimit already created it.
                StatisticalRecordBean statisticalRecordBean = mDBManager.getStatisticalRecord(100000 + bean.getRewardPos());
                if (statisticalRecordBean != null && !statisticalRecordBean.getIsDialogShow()) {
                    XSSdk.onEvent("Lottery", "{\"Quiz\":\"Lottery" + bean.getRewardPos() + "_03\"}");
                    statisticalRecordBean.setIsDialogShow(true);
                    mDBManager.saveStatisticalRecord(statisticalRecordBean);
                }
                List<LuckDrawReward> luckDrawList = XSBusiSdk.getLuckDrawConfig();
                // With no lottery config the dialog is not opened and a toast tells the user to
                // keep answering.
                if (luckDrawList != null && luckDrawList.size() > 0) {
                    // Uses mQuizRecordBean, which initQuizData fills during every refresh.
                    getLuckDrawDialog().setCoutDownTime(countDown, bean.getRewardPos(), mQuizRecordBean.getTotalTrueAnswer());
                    getLuckDrawDialog().setLuckDrawList(luckDrawList, bean.getRecordTime());
                    getLuckDrawDialog().show();
                } else {
                    ToastUtil.showShort("红包正在路上，请继续答题");
                }
            }

            @Override
            public void OnShowLoading() {
                getDelayLoadingShow();
            }

            @Override
            public void OnDismissLoading() {
                getDelayLoadingDismiss();
            }
        });

        // The first withdraw button opens a draw only when MainActivity marks one available and
        // the answer progress sits exactly on the next draw point.
        mWithdrawalBtn1.setOnClickListener(v -> {
            if (FastClickUtil.isFastClick()) {
                return;
            }


            if (MainActivity.isAvailable) {
                if (!XSBusiSdk.isWXBind()) {
                    OnShowLogin();
                    return;
                }
                // Example: progress 5 with next point 5 clears the availability flag, asks the SDK
                // for the point after 6, stores a type 1 lottery record stamped now, and refreshes
                // so initLimit lists it.
                if (MainActivity.mProgressAnswerNum == MainActivity.mNextLuckDrawNum) {
                    MainActivity.isAvailable = false;
                    MainActivity.mNextLuckDrawNum = XSBusiSdk.getNextDrawPoint(MainActivity.mProgressAnswerNum + 1);
                    LuckDrawRecordBean bean = new LuckDrawRecordBean();
                    bean.setRecordTime(QuizValueUtil.getSystemTime());
                    bean.setRecordType(1);
                    DBManager.getInstance().saveLuckDrwaRecord(bean);
                    OnRefreshView();
                }
            } else {
                // Reloads the quiz record to count the remaining answers, e.g. next point 10 with
                // 7 correct answers gives 3 in the toast.
                mQuizRecordBean = mDBManager.getQuizRecord();
                if (mQuizRecordBean == null) {
                    mQuizRecordBean = new QuizRecordBean();
                }
                ToastUtil.showShort("还差" + (MainActivity.mNextLuckDrawNum - mQuizRecordBean.getTotalTrueAnswer()) + "道题即可提现");
            }

        });

        // The withdraw record screen needs a WX binding; without one the login dialog opens
        // instead.
        mWithdrawRecordBtn.setOnClickListener(v -> {
            if (FastClickUtil.isFastClick()) {
                return;
            }
            if (!XSBusiSdk.isWXBind()) {
                OnShowLogin();
                return;
            }
            WithdrawRecordActivity.intentTo(getActivity());
        });


        mWithdrawalAdapter.setOnItemClickListener((view, position) -> {

            // Selecting the tier and redrawing the detail panel happen together, so the panel
            // always follows the tapped tier.
            mWithdrawalAdapter.setSelectItem(position);
            mItem = mWithdrawalAdapter.getSelectItem();
            float value = Float.parseFloat(mItem.balance);
            initWithdraw(mItem);

            // Guide arrows follow the selection only while the 0.3 guide has not been marked done:
            // visible on the 0.3 tier before any success, hidden on any other tier.
            if (!mSpUtil.getBoolean("new_user_03_guide", false)) {
                if (value == 0.3F && !LogInMmkv.getBoolean("new_is_withdraw_success")) {
                    m03GuideIv.setVisibility(View.VISIBLE);
                    mWithdrawGuideIv.setVisibility(View.VISIBLE);
                } else {
                    m03GuideIv.setVisibility(View.GONE);
                    mWithdrawGuideIv.setVisibility(View.GONE);
                }
            }

        });

        // Checks run in order: fast-click filter, WX binding, local eligibility in
        // getWithdrawalJudgment, then the success flag, and only then the presenter call.
        mWithdrawalBtn3.setOnClickListener(v -> {
            if (FastClickUtil.isFastClick()) {
                return;
            }
            if (!XSBusiSdk.isWXBind()) {
                OnShowLogin();
                return;
            }
            if (getWithdrawalJudgment()) {
                // A 0.3 item stands in when no tier was tapped, so the balance parse below has
                // text to read.
                if (mItem == null) {
                    mItem = new WithdrawItemV3();
                    mItem.balance = "0.3";
                }
                float value = Float.parseFloat(mItem.balance);

                // After any earlier successful withdrawal this button only shows a tip: used-up
                // for 0.3, low balance when ShareP.getProfit() is below the tier, otherwise a
                // login-days message.
                if (LogInMmkv.getBoolean("new_is_withdraw_success")) {
                    if (mItem != null) {
                        if (mItem.balance.equals("0.3")) {
                            showWatchTipsDialog("新人专享红包已提现，请继续答题！");
                        } else {
                            if (ShareP.getProfit() < value) {
                                showWatchTipsDialog("当前账户余额未达到" + mItem.balance + "，请继续答题再来提现吧！");
                            } else {
                                showWatchTipsDialog("累计登录天数不足，请连续登录3天答题，立即提现！");
                            }
                        }
                    }
                    return;
                }
                // Passes the adapter's current selection to the presenter, which answers through
                // OnWithdrawResult.
                mPresenter.ClickWithdrawBtn(mWithdrawalAdapter.getSelectItem());
            }
        });

        // Error state's reload button retries the whole refresh.
        mStateLayout.setOnReloadingListener(new MyStateLayout.OnReloadingListener() {
            @Override
            public void onReload() {
                OnRefreshView();
            }
        });
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        // Only type 1 messages change the balance; observing on the main thread lets the handler
        // write to the TextView directly.
        addDisposable(RxBus.getInstance().toObservable(UserAmountMsg.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.getType() == 1) {
                        mTotalPrice = Float.parseFloat(bean.getAmount());
                        mTotalPriceTv.setText(mValueUtil.getFormatValue(mTotalPrice) + "元");
                    }
                }));
    }

    /**
     * Builds a fresh tip dialog for each message rather than reusing the previous one.
     */
    private void showWatchTipsDialog(String content) {
        if (mDialog != null) {
            mDialog = null;
        }
        mDialog = new TiXianWatchAdDialog(getContext());
        mDialog.setTipsContent(content);
        mDialog.show();
    }

    /**
     * Each arrow tilts 0 to -25 to 0 degrees around X while rotating 0 to -15 to 0 degrees, both
     * over 1500 ms and repeating forever.
     */
    private void initGuideAnim() {
        mGuideAnim = new AnimatorSet();// 组合动画
        ObjectAnimator animX = ObjectAnimator.ofFloat(m03GuideIv, "rotationX", 0f, -25f, 0f);// 绕X轴旋转动画
        animX.setRepeatCount(ValueAnimator.INFINITE);
        animX.setDuration(1500);
        ObjectAnimator animY = ObjectAnimator.ofFloat(m03GuideIv, "rotation", 0f, -15f, 0f);// 旋转动画
        animY.setRepeatCount(ValueAnimator.INFINITE);
        animY.setDuration(1500);
        mGuideAnim.playTogether(animX, animY);// 两个动画同时开始
        mGuideAnim.start();

        mGuideAnim1 = new AnimatorSet();
        ObjectAnimator animX1 = ObjectAnimator.ofFloat(mWithdrawGuideIv, "rotationX", 0f, -25f, 0f);// 绕X轴旋转动画
        animX1.setRepeatCount(ValueAnimator.INFINITE);
        animX1.setDuration(1500);
        ObjectAnimator animY1 = ObjectAnimator.ofFloat(mWithdrawGuideIv, "rotation", 0f, -15f, 0f);// 旋转动画
        animY1.setRepeatCount(ValueAnimator.INFINITE);
        animY1.setDuration(1500);
        mGuideAnim1.playTogether(animX1, animY1);// 两个动画同时开始
        mGuideAnim1.start();
    }

    /**
     * Returns true only when the selected tier passes every local rule; each rejection shows its
     * own tip or toast and returns false.
     */
    private boolean getWithdrawalJudgment() {
        if (mWithdrawalAdapter.getItemCount() == 0) {
            return false;
        }
        WithdrawItemV3 item = mWithdrawalAdapter.getSelectItem();
        // Float.parseFloat("0.3") yields the same float as the literal 0.30F, so the equality
        // tests below match that tier text.
        float value = Float.parseFloat(item.balance);

        // Tier above the balance: any tier but 0.3 first asks for 20 correct answers, e.g. tier 5
        // with balance 3.2 and 12 answers gives the unlock tip, with 25 answers the low-balance
        // tip.
        if (value > mTotalPrice) {

            if (value != 0.30F) {
                if (mQuizRecordBean != null && mQuizRecordBean.getTotalTrueAnswer() < 20) {
                    showWatchTipsDialog("累计答对20题即可解锁！");
                    return false;
                }
            }

            showWatchTipsDialog("当前账户余额未达到" + item.balance + "，请继续答题再来提现吧！");
            return false;
        } else if (value == 0.30F) {
            // Statistics row 200001 makes the Withdraw_01 event fire once for the first affordable
            // tap on the 0.3 tier.
            StatisticalRecordBean statisticalRecordBean = mDBManager.getStatisticalRecord(200001L);
            if (statisticalRecordBean == null || !statisticalRecordBean.getIsWithdrawClick()) {
                XSSdk.onEvent("Withdraw", "{\"Withdraw\":\"Withdraw_01\"}");
                if (statisticalRecordBean == null) {
                    statisticalRecordBean = new StatisticalRecordBean();
                    statisticalRecordBean.setRecordSubjectPos(200001L);
                }
                statisticalRecordBean.setIsWithdrawClick(true);
                mDBManager.saveStatisticalRecord(statisticalRecordBean);
            }
            // The 0.3 tier then needs 5 correct answers, no earlier success and a non-zero
            // residue.
            if (mQuizRecordBean.getTotalTrueAnswer() < 5) {
                showWatchTipsDialog("答对5题才可提现哦！");
                return false;
            }
            if (LogInMmkv.getBoolean("new_is_withdraw_success", false)) {
                ToastUtil.showShort("请选择金额");
                return false;
            }
            if (item.residue == 0) {
                ToastUtil.showShort("已经提现过了");
                return false;
            }

        } else {
            // Other tiers use the config cached by OnRefreshView; login days come from the item
            // when serverLogin is set, otherwise from the config.
            WithdrawConfigBean config = mValueUtil.getWithdrawConfig(false);
            int loginDays = config.serverLogin ? item.daysLogin : config.daysLogin;
            // The 2000 tier skips the day check, e.g. a 10 tier needing 3 days with 2 logged days
            // is refused.
            if (loginDays < item.totalDdays && value != 2000.0F) {
                showWatchTipsDialog("累计登录天数不足！");
                return false;
            }

            // Level comes from the cached config, so the check does not depend on mUserLevel
            // having been refreshed.
            int userLevel = config.level;
            if (userLevel < item.totalLevel) {
                showWatchTipsDialog("等级不足！");
                return false;
            }
        }

        return true;
    }


    @Override
    protected int getLayout() {
        return R.layout.fragment_main_mine_fcct;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MainMineFragment");
        OnRefreshView();
    }

    /**
     * Last visibility passed to setUserVisibleHint, used to detect the hidden-to-visible switch.
     */
    private boolean mVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Refreshes only on the switch from hidden to visible, so repeated true calls do not start
        // extra requests.
        if (isVisibleToUser) {
            if (!mVisible) {
                OnRefreshView();
            }
        }
        mVisible = isVisibleToUser;
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MainMineFragment");
    }

    @Override
    public void showError() {

    }

    @Override
    public void complete() {

    }

    /**
     * Shows loading, requests the config, and on the main thread either shows the error state for
     * a null config or rebuilds every section.
     */
    public void OnRefreshView() {
        try {
            if (mStateLayout != null) {
                mStateLayout.showLoading();
            }
            XSBusiSdk.getNewWithdrawConfig(withdrawConfig -> {
                // The callback is posted to the main looper because it goes on to touch views and
                // adapters.
                new Handler(Looper.getMainLooper()).post(() -> {
                    LogUtil.e("Quiz", "MainMineFragment - OnRefreshView");
                    // If the activity is gone by the time the result arrives, nothing is updated.
                    if (getActivity() != null && !getActivity().isDestroyed() && !getActivity().isFinishing()) {
                        if (withdrawConfig == null) {
                            if (mStateLayout != null) {
                                mStateLayout.showError();
                            }
                            return;
                        }
                        // Storing the config comes first: initWithdrawList, initWithdraw and
                        // getWithdrawalJudgment read it back through getWithdrawConfig(false).
                        mValueUtil.setWithdrawConfig(withdrawConfig);
                        // checkReward runs before initQuizData so the progress bar uses the
                        // updated next draw point, and the grid is filled before the selected tier
                        // is drawn.
                        checkReward();
                        initLimit();
                        initQuizData();
                        initWithdrawList();
                        if (mWithdrawalAdapter != null && mWithdrawalAdapter.getItemCount() > 0) {
                            WithdrawItemV3 selectItem = mWithdrawalAdapter.getSelectItem();
                            initWithdraw(selectItem);
                        }
                        if (mStateLayout != null) {
                            mStateLayout.showFinish();
                        }
                    }
                });
            });
        } catch (Exception e) {
            if (mStateLayout != null) {
                mStateLayout.showError();
            }
        }
    }

    /**
     * When a draw is available and progress is exactly 5, it is consumed and the next draw point
     * is computed from 6.
     */
    private void checkReward() {
        if (MainActivity.isAvailable) {
            if (MainActivity.mProgressAnswerNum == 5) {
                MainActivity.isAvailable = false;
                MainActivity.mNextLuckDrawNum = XSBusiSdk.getNextDrawPoint(MainActivity.mProgressAnswerNum + 1);
            }
        }
    }

    /**
     * 初始化抽奖记录列表
     */
    private void initLimit() {

        List<LuckDrawRecordBean> recordBeans = XSBusiSdk.getOptimizeLuckyDraw() ? new ArrayList<>() : (mDBManager.getLuckDrawRecord() != null ? mDBManager.getLuckDrawRecord() : new ArrayList<>());

        List<LuckDrawReward> luckyDrawRewards = XSBusiSdk.getLuckyDrawRewards();

        if (luckyDrawRewards != null && luckyDrawRewards.size() > 0) {
            for (int i = 0; i < luckyDrawRewards.size(); i++) {
                LuckDrawReward reward = luckyDrawRewards.get(i);
                LuckDrawRecordBean recordBean = new LuckDrawRecordBean();
                // SDK rewards get a record time 10 minutes before their expiry and a 10 minute
                // expiry window, both in milliseconds.
                recordBean.setRecordTime(reward.expireTimeStamp-(10*60*1000));
                recordBean.setRecordType(2);
                recordBean.setRewardId(reward.rewardId);
                recordBean.setRewardType(reward.rewardType);
                recordBean.setRewardValue(reward.rewardValue);
                recordBean.setRewardExpire(10 * 60 * 1000);
                // Inserting at index i keeps the SDK order ahead of the stored records, e.g.
                // stored [a, b] with rewards r0, r1 gives [r0, r1, a, b].
                recordBeans.add(i, recordBean);
            }
        }

        LocalRedTask withdrawRedTask = XSBusiSdk.getWithdrawRedTask();
        if (withdrawRedTask != null) {
            LogUtil.e("ReadTask", "获取红包任务数据 != null");
            LuckDrawRecordBean recordBean = new LuckDrawRecordBean();
            recordBean.setRecordType(3);
            recordBean.setRedTask(withdrawRedTask);
            // The red task goes to index 0, ahead of everything added above.
            recordBeans.add(0, recordBean);
        }

        for (LuckDrawRecordBean bean : recordBeans) {

            // SDK rewards are skipped; every other entry fires its _01 lottery event once per
            // reward position, tracked by the shown flag in row 100000 plus position.
            if (bean.getRecordType() == 2) continue;

            StatisticalRecordBean statisticalRecordBean = mDBManager.getStatisticalRecord(100000 + bean.getRewardPos());
            if (statisticalRecordBean != null && statisticalRecordBean.isShow()) continue;
            XSSdk.onEvent("Lottery", "{\"Quiz\":\"Lottery" + bean.getRewardPos() + "_01\"}");
            mDBManager.saveStatisticalRecord(new StatisticalRecordBean().setRecordSubjectPos(bean.getRewardPos() + 100000L).setShow(true));
        }
        mLimitAdapter.addItems(recordBeans);
    }

    private void initQuizData() {
        // Falls back to an empty record when none is stored, so counts read from the default bean.
        mQuizRecordBean = mDBManager.getQuizRecord();
        if (mQuizRecordBean == null) {
            mQuizRecordBean = new QuizRecordBean();
        }
        if (mQuizDistanceTv != null) {
            // Subtraction runs before the string concatenation, e.g. next point 10 and 7 correct
            // answers display 3.
            mQuizDistanceTv.setText(MainActivity.mNextLuckDrawNum - mQuizRecordBean.getTotalTrueAnswer() + "");
        }
        if (mQuizPb != null) {
            // The bar's maximum is the next draw point and its progress is MainActivity's answer
            // progress, not the stored correct-answer total.
            mQuizPb.setMax(MainActivity.mNextLuckDrawNum);
        }
        if (mQuizPb != null) {
            mQuizPb.setProgress(MainActivity.mProgressAnswerNum);
        }
    }

    @SuppressLint({"NonConstantResourceId", "SetTextI18n"})
    private void initWithdraw(WithdrawItemV3 item) {

        WithdrawConfigBean config = mValueUtil.getWithdrawConfig(false);

        QuizRecordBean recordBean = mDBManager.getQuizRecord();
        if (recordBean == null) {
            recordBean = new QuizRecordBean();
        }

        float tollgate = Float.parseFloat(item.balance);
        // Integer part of the tier, used for titles and the stage bar maximum, e.g. 1.5 becomes 1.
        int subValue = (int) tollgate;
        if (mStage1Iv != null) {
            mStage1Iv.setVisibility(View.INVISIBLE);
        }
        if (mStage2Iv != null) {
            mStage2Iv.setVisibility(View.INVISIBLE);
        }
        // A balance of 0 is treated as not yet loaded and replaced by the account balance.
        if (mTotalPrice == 0) {
            mTotalPrice = mValueUtil.getAccountBalance();
        }

        // The level label is shown only when the balance is above the SDK's big price threshold,
        // and that is also the only place mUserLevel is refreshed.
        if (mTotalPrice > XSBusiSdk.getBigPrice()) {
            mUserLevel = config.level;//获取用户当前等级
            if (mUserLevelTv != null) {
                mUserLevelTv.setVisibility(View.VISIBLE);
            }
            if (mUserLevelTv != null) {
                mUserLevelTv.setText("LV" + mUserLevel);
            }
        } else {
            if (mUserLevelTv != null) {
                mUserLevelTv.setVisibility(View.GONE);
            }
        }

        // When logged in but no avatar is stored, name and avatar are read from the SDK's user
        // info JSON into preferences.
        if (mSpUtil.getBoolean("user_is_login", false)) {
            String head = mSpUtil.getString("user_head_img");
            if (head == null || head.equals("")) {
                try {
                    JSONObject userInfo = new JSONObject(XSSdk.getUserInfo());
                    mSpUtil.putBoolean("user_is_login", true);
                    mSpUtil.putString("user_nike_name", userInfo.optString("wx_uname"));
                    mSpUtil.putString("user_head_img", userInfo.optString("wx_uavatar"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Glide refuses loads for a destroyed activity, so the avatar is loaded only while the
            // activity is alive; the default head is the placeholder.
            if (getActivity() != null && !getActivity().isDestroyed() && !getActivity().isFinishing()) {
                Glide.with(getActivity()).load(head).apply(new RequestOptions().transform(new CircleCrop())).placeholder(R.mipmap.setting_img_default_head_fcct).into(mUserImg);
            }
        } else {
            mUserImg.setImageResource(R.mipmap.setting_img_default_head_fcct);
        }

        // Level-30 block and level text are reset here and re-shown only by the final branch.
        mWithdraw30Layout.setVisibility(View.INVISIBLE);
        mWithdrawLevelTv.setVisibility(View.GONE);
        // The 0.3 tier shows its own title and tipBar1 without stage bars.
        if (tollgate == 0.30F) {
            mWithdrawTitleTv.setText("0.3元提现说明：");
            mWithdrawTitleTv.setVisibility(View.VISIBLE);
            mWithdrawStagePbLayout.setVisibility(View.GONE);
            mWithdrawInfoTv.setVisibility(View.VISIBLE);
            mWithdrawInfoTv.setText(item.tipBar1);

        } else {

            // Below the big price, users with under 20 correct answers see a locked title and
            // their answer count instead of the tier text.
            if (mTotalPrice < XSBusiSdk.getBigPrice()) {
                mWithdrawTitleTv.setVisibility(View.VISIBLE);
                mWithdrawStagePbLayout.setVisibility(View.GONE);
                mWithdrawInfoTv.setVisibility(View.VISIBLE);
                if (mQuizRecordBean != null && mQuizRecordBean.getTotalTrueAnswer() < 20) {
                    mWithdrawTitleTv.setText("???元提现说明：");
                    mWithdrawInfoTv.setText("累计答对20道题即可解锁\n 【当前已答对题目】: " + recordBean.getTotalTrueAnswer() + "题");
                } else {
                    mWithdrawTitleTv.setText(subValue + "元提现说明：");
                    mWithdrawInfoTv.setText(item.tipBar1);
                }

            } else {

                mWithdrawTitleTv.setVisibility(View.VISIBLE);
                // At or above the big price the stage bars appear for every tier except 2000,
                // which shows only tipBar1.
                mWithdrawStagePbLayout.setVisibility(tollgate == 2000.0F ? View.GONE : View.VISIBLE);
                mWithdrawInfoTv.setVisibility(View.VISIBLE);

                mWithdrawTitleTv.setText(subValue + "元提现说明：");

                if (tollgate != 2000.0F) {
                    mWithdrawStage1Pb.setMax(subValue);
                    // Balance progress is truncated to whole units against the integer tier.
                    mWithdrawStage1Pb.setProgress((int) mTotalPrice);

                    int loginDays = config.serverLogin ? item.daysLogin : config.daysLogin;

                    LogUtil.e("Quiz", "MainMineFragment - initWithdraw mLoginDays" + loginDays);

                    mWithdrawStage2Pb.setMax(item.totalDdays);
                    mWithdrawStage3Pb.setMax(item.totalLevel);
                    mWithdrawStage3Pb.setProgress(0);
                    // Until both balance and login days are met, the panel stays in the first or
                    // second stage.
                    if (mTotalPrice < tollgate || loginDays < item.totalDdays) {
                        mStage1Iv.setVisibility(mTotalPrice < tollgate ? View.INVISIBLE : View.VISIBLE);
                        if (mTotalPrice < tollgate) {
                            mWithdrawStage2Pb.setProgress(0);
                            // Balance stage covers 0 to 80 percent, e.g. balance 3 against tier 5
                            // gives 48 before formatting.
                            mWithdrawStageProgressTv.setText(mValueUtil.getFormatValue((mTotalPrice / tollgate) * 80) + "%");
                            mWithdrawInfoTv.setText(item.tipBar1);
                        } else {
                            int showDay = loginDays;
                            mWithdrawStage2Pb.setProgress(showDay);
                            // Login stage adds one percent per login day to 80, e.g. 2 days gives
                            // 82.
                            mWithdrawStageProgressTv.setText(mValueUtil.getFormatValue(80 + showDay) + "%");

                            long installTime = ChannelUtil.getFirstInstallTime();
                            long existTime = EventDateUtils.getDateTimeLong() - installTime;
                            // Displayed day count gets 2 extra days after 48 hours since install
                            // and 1 after 24 hours; this changes only the text, not the bar.
                            if (existTime > (2 * 24 * 60 * 60 * 1000)) {
                                showDay += 2;
                            } else if (existTime > (24 * 60 * 60 * 1000)) {
                                showDay += 1;
                            }

                            mWithdrawInfoTv.setText(item.tipBar1 + "\n【已累计登录天数】：" + showDay + "天\n");
                        }

                    } else {
                        // Both conditions met: the day bar is set to 10 and the level stage
                        // starts.
                        mWithdrawStage2Pb.setProgress(10);
                        mStage2Iv.setVisibility(View.VISIBLE);
                        mWithdrawLevelTv.setVisibility(View.VISIBLE);
                        mWithdrawStage3Pb.setProgress(mUserLevel);
                        // Level stage maps 90 to 100 percent, e.g. level 15 of 30 gives 95, capped
                        // at 100.
                        mWithdrawStageProgressTv.setText(mValueUtil.getFormatValue(Math.min(90 + (mUserLevel * 10.0f / item.totalLevel), 100)) + "%");

                        // From level 29 the level-30 block shows correct answers against
                        // nextLevelTitleCount, e.g. 150 of 200 gives 75.
                        if (mUserLevel >= 29) {
                            Spanned text = Html.fromHtml("<font color='#806051'>恭喜您达成天数进度，等级达到 </font><font color='#ed4d33'> 30级 </font><font color='#806051'>立即提现</font>");
                            mWithdrawInfoTv.setText(text);
                            mWithdraw30Layout.setVisibility(View.VISIBLE);
                            mWithdraw30LevelPb.setMax(config.nextLevelTitleCount);
                            mWithdraw30LevelPb.setProgress(mQuizRecordBean.getTotalTrueAnswer());
                            String value = mValueUtil.getFormatValue((mQuizRecordBean.getTotalTrueAnswer() * 100f) / config.nextLevelTitleCount) + "%";
                            mWithdraw30LevelTv.setText(value);

                            Spanned levelText = Html.fromHtml("<font color='#806051'>当前等级：</font><font color='#ed4d33'>" + mUserLevel + "</font>");
                            mWithdrawLevelTv.setText(levelText);

                        } else {
                            mWithdrawInfoTv.setText(item.tipBar1 + "\n【当前用户等级】：" + mUserLevel);
                            mWithdraw30Layout.setVisibility(View.INVISIBLE);
                            // Below 29 the text shows the next level and the answers still
                            // missing, nextLevelTitleCount minus the correct-answer total.
                            Spanned text = Html.fromHtml("<font color='#806051'>距离</font><font color='#ed4d33'> Lv." + (mUserLevel + 1) + "</font><font color='#806051'>级还差</font><font color='#ed4d33'> " + (config.nextLevelTitleCount - mQuizRecordBean.getTotalTrueAnswer()) + " </font><font color='#806051'>题</font>");
                            mWithdrawLevelTv.setText(text);
                        }
                    }
                } else {
                    mWithdrawInfoTv.setText(item.tipBar1);
                }
            }
        }
    }

    private void initWithdrawList() {
        // Rebuilds the tier list from the cached config; without a config or bound description
        // view it only hides the guides and leaves the list empty.
        mWithdrawList.clear();
        if (mValueUtil.getWithdrawConfig(false) == null || mShuomingTv == null) {
            if (m03GuideIv != null) {
                m03GuideIv.setVisibility(View.GONE);
            }
            if (mWithdrawGuideIv != null) {
                mWithdrawGuideIv.setVisibility(View.GONE);
            }
        } else {
            WithdrawConfigBean config = mValueUtil.getWithdrawConfig(false);
            StringBuilder builder = new StringBuilder();
            // Each tip line of the config is followed by a newline in the description text.
            for (String tipBar : config.tipBarList) {
                builder.append(tipBar);
                builder.append("\n");
            }
            mShuomingTv.setText(builder.toString());
            List<WithdrawItemV3> configs = config.withdrawConfigs;
            // The 0.3 arrow is hidden on every rebuild and reappears only through a tier tap.
            m03GuideIv.setVisibility(View.GONE);

            for (WithdrawItemV3 item : configs) {
                mWithdrawList.add(item);
                // A 0.3 tier with no residue left marks the guide as done in preferences and hides
                // the withdraw arrow.
                if (item.residue == 0 && item.balance.equals("0.3")) {
                    mSpUtil.putBoolean("new_user_03_guide", true);
                    mWithdrawGuideIv.setVisibility(View.GONE);
                }
            }
            if (mWithdrawList != null && mWithdrawList.size() > 0 && mWithdrawalAdapter != null) {
                mWithdrawalAdapter.addItems(mWithdrawList);
                // A saved selection past the end of the new list resets to the first tier, e.g.
                // index 4 when only 3 tiers remain.
                if (mWithdrawalAdapter.getCurrentSelectItem() >= mWithdrawList.size()) {
                    mWithdrawalAdapter.setSelectItem(0);
                }
            }
        }
    }

    /**
     * Created once; the start button shows the delayed loading dialog and its callback dismisses
     * it.
     */
    private LuckDrawDialog getLuckDrawDialog() {
        if (mLuckDrawDialog == null) {
            mLuckDrawDialog = new LuckDrawDialog(getContext());
            mLuckDrawDialog.setOnClickListener(new LuckDrawDialog.OnClickListener() {
                @Override
                public void OnStartBtn() {
                    getDelayLoadingShow();
                }

                @Override
                public void OnStartBtnCallBack() {
                    getDelayLoadingDismiss();
                }

                @Override
                public void OnStartRewardAnim() {

                }
            });
            // Closing the dialog broadcasts the SDK balance as a type 1 message and refreshes the
            // page.
            mLuckDrawDialog.setOnDismissListener(dialog -> {
                UserAmountMsg bean = new UserAmountMsg();
                bean.setType(1);
                bean.setAmount(XSBusiSdk.getUserAmount());
                RxBus.getInstance().post(bean);
                OnRefreshView();
            });
        }
        return mLuckDrawDialog;
    }

    private LoadingDialog getLoadingDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(getActivity());
        }
        return mLoadingDialog;
    }

    /**
     * The loading dialog appears only if the dismiss call does not arrive within 500 ms, since
     * dismissal removes the pending runnable.
     */
    private void getDelayLoadingShow() {
        if (mHandler != null) {
            mHandler.postDelayed(getDelayLoadingRunnable(), 500);
        }
    }

    private void getDelayLoadingDismiss() {
        // Dismissal is skipped entirely when the activity is finishing or destroyed.
        if (getActivity() != null && !getActivity().isDestroyed() && !getActivity().isFinishing()) {
            if (mHandler != null) {
                mHandler.removeCallbacks(getDelayLoadingRunnable());
            }
            getLoadingDialog().dismiss();
        }
    }

    /**
     * Shows the loading dialog bound to the current activity when the delay expires.
     */
    private Runnable getDelayLoadingRunnable() {
        if (mDelayLoadingRunnable == null) {
            mDelayLoadingRunnable = () -> {
                getLoadingDialog().setOwnerActivity(getActivity());
                getLoadingDialog().show();
            };
        }
        return mDelayLoadingRunnable;
    }

    /**
     * Created once; its button scrolls MainActivity back to the home tab, so the host must be a
     * MainActivity.
     */
    private WithdrawSuccessDialog getWithdrawSucessDialog() {
        if (mWithdrawSuceessDialog == null) {
            mWithdrawSuceessDialog = new WithdrawSuccessDialog(getActivity());
            mWithdrawSuceessDialog.setOnClicLstener(() -> {
                if (getActivity() != null) {
                    ((MainActivity) getActivity()).scollToHome();
                }
            });
        }
        return mWithdrawSuceessDialog;
    }

    @Override
    public void OnWithdrawResult(WithdrawResult result, boolean isLuckDraw, String value) {
        if (result != null) {
            LogUtil.e("OnWithdrawResult code=" + result.code + "\tisLuckDraw=" + isLuckDraw);
            if (result.code == 0) {
                XSSdk.onEvent("cashPopInBtnSucCli");
                if (isLuckDraw) {
                    ToastUtil.showShort("提现成功");
                } else {
                    getWithdrawSucessDialog().setWithdrawValue(value);
                    getWithdrawSucessDialog().show();
                }

                // A successful 0.3 cash withdrawal marks both guide preferences and hides the
                // arrows.
                if (!isLuckDraw && value.equals("0.3")) {
                    mSpUtil.putBoolean("new_user_03_guide", true);
                    mSpUtil.putBoolean("tips_03_show", true);
                    m03GuideIv.setVisibility(View.GONE);
                    mWithdrawGuideIv.setVisibility(View.GONE);
                }

                // Statistics row 200002 makes the Withdraw_02 event fire once, on the first
                // success.
                StatisticalRecordBean statisticalRecordBean = mDBManager.getStatisticalRecord(200002L);
                if (statisticalRecordBean == null || !statisticalRecordBean.getIsWitdrawSuccess()) {
                    XSSdk.onEvent("Withdraw", "{\"Withdraw\":\"Withdraw_02\"}");
                    if (statisticalRecordBean == null) {
                        statisticalRecordBean = new StatisticalRecordBean();
                        statisticalRecordBean.setRecordSubjectPos(200002L);
                    }
                    statisticalRecordBean.setIsWitdrawSuccess(true);
                    mDBManager.saveStatisticalRecord(statisticalRecordBean);
                }

            } else {
                XSSdk.onEvent("cashPopInBtnFailCli");
                ToastUtil.showShort(result.msg);
            }
        }

        // Runs even for a null result: broadcasts the SDK balance, updates draw state, rebuilds
        // the list and refreshes.
        UserAmountMsg bean = new UserAmountMsg();
        bean.setType(1);
        bean.setAmount(XSBusiSdk.getUserAmount());
        RxBus.getInstance().post(bean);

        if (isLuckDraw) {
            // For lottery payouts value is parsed as the integer id of the lottery record to
            // delete, not as an amount.
            mDBManager.delLuckDraw(Integer.parseInt(value));
        }

        // Same availability check as checkReward, so a draw reached at progress 5 is consumed here
        // too.
        if (MainActivity.isAvailable) {
            if (MainActivity.mProgressAnswerNum == 5) {
                MainActivity.isAvailable = false;
                MainActivity.mNextLuckDrawNum = XSBusiSdk.getNextDrawPoint(MainActivity.mProgressAnswerNum + 1);
            }
        }
        initWithdrawList();
        OnRefreshView();
    }

    @Override
    public void OnShowLogin() {
        // Skipped while the activity is finishing; the dialog is bound to the current activity
        // before showing.
        if (getActivity() != null && !getActivity().isFinishing()) {
            getLoginDialog().setOwnerActivity(getActivity());
            getLoginDialog().show();
        }
    }

    /**
     * Created once; confirming starts a WX bind whose success is passed to the handler as message
     * 1, and the policy link opens the policy dialog.
     */
    private LoginDialog getLoginDialog() {
        if (mLoginDialog == null) {
            mLoginDialog = new LoginDialog(getActivity());
            mLoginDialog.setOnListener(new LoginDialog.OnListener() {
                @Override
                public void OnSuccess() {
                    XSBusiSdk.wxBind(new WxHandler.WXLoginResultCallback() {
                        @Override
                        public void onWxBindSuccess() {
                            XSSdk.onEvent("WX_BIND");
                            handler.sendEmptyMessage(1);
                        }

                        @Override
                        public void onWxBindError(String s) {
                            ToastUtil.showLong(s);
                        }
                    });
                }

                @Override
                public void OnShowPolicy() {
                    getPolicyDialog().show();
                }
            });
        }
        return mLoginDialog;
    }

    /**
     * Runs the same bind flow as the login dialog, reporting success through the same message.
     */
    private LoginPolicyDialog getPolicyDialog() {
        if (mPolicyDialog == null) {
            mPolicyDialog = new LoginPolicyDialog(getContext());
            mPolicyDialog.setOnListener(new LoginPolicyDialog.OnListener() {
                @Override
                public void OnSuccess() {
                    XSBusiSdk.wxBind(new WxHandler.WXLoginResultCallback() {
                        @Override
                        public void onWxBindSuccess() {
                            XSSdk.onEvent("WX_BIND");
                            handler.sendEmptyMessage(1);
                        }

                        @Override
                        public void onWxBindError(String s) {
                            ToastUtil.showLong(s);
                        }
                    });
                }
            });
        }
        return mPolicyDialog;
    }

    /**
     * Handles message 1 from either bind success callback, so the follow-up runs on the handler's
     * looper thread rather than the callback's.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @SuppressLint("SetTextI18n")
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                ToastUtil.showLong("绑定成功");
                // optString returns an empty string for a missing key, so absent fields store
                // empty values; the refresh then reloads the avatar from preferences.
                try {
                    JSONObject userInfo = new JSONObject(XSSdk.getUserInfo());
                    mSpUtil.putBoolean("user_is_login", true);
                    mSpUtil.putString("user_nike_name", userInfo.optString("wx_uname"));
                    mSpUtil.putString("user_head_img", userInfo.optString("wx_uavatar"));
                    OnRefreshView();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Returning false lets Handler.handleMessage run as well after this callback.
            return false;
        }
    });
}
