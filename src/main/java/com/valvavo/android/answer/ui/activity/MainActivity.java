package com.valvavo.android.answer.ui.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Handler;
import android.os.Looper;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.quateto.dtzbs.R;
import com.valvavo.android.answer.base.BaseDynamicFragmentAdapter;
import com.valvavo.android.answer.base.BaseMVPActivity;
import com.valvavo.android.answer.event.RxBus;
import com.valvavo.android.answer.event.UserAmountMsg;
import com.valvavo.android.answer.presenter.MainActivityPresenter;
import com.valvavo.android.answer.presenter.contract.MainActivityContract;
import com.valvavo.android.answer.ui.dialog.ChaiRewardDialog;
import com.valvavo.android.answer.ui.dialog.EnvelopesDialog;
import com.valvavo.android.answer.ui.fragment.MainMineFragment;
import com.valvavo.android.answer.ui.fragment.MainQuizFragment;
import com.valvavo.android.answer.ui.fragment.MainTaskFragment;
import com.valvavo.android.answer.utils.FastClickUtil;
import com.valvavo.android.answer.utils.NotifiUtil;
import com.valvavo.android.answer.utils.QuizValueUtil;
import com.valvavo.android.answer.utils.SharedPreferencesUtil;
import com.valrera.android.xsbusi.XSBusiSdk;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * The launcher: the quiz, task and mine tabs in a pager over a bottom tab bar, the withdrawal
 * banner and the count of openable envelopes. The luck-draw progress lives in its statics, shared
 * by the fragments and dialogs.
 */
public class MainActivity extends BaseMVPActivity<MainActivityContract.Presenter> implements MainActivityContract.View, MainQuizFragment.OnClickListener {

    /**
     * Correct answers counted towards the next luck draw.
     */
    public static int mProgressAnswerNum = 0;
    /**
     * Total of correct answers at which the next luck draw opens; the first is at 5.
     */
    public static int mNextLuckDrawNum = 5;
    /**
     * True while a reached draw point waits to be claimed.
     */
    public static boolean isAvailable = false;
    /**
     * The anti-cheat mode of the last reward config.
     */
    public static boolean isAntiMode = false;

    /**
     * Page indexes follow the addItem order below: quiz 0, task 1, mine 2.
     */
    private static final int TAB_QUIZ = 0;
    private static final int TAB_MINE = 2;
    /**
     * The banner hides 5 s after its last update.
     */
    private static final long NOTIFI_SHOW_TIME = 5000;

    private ViewPager mViewPager;
    private TextView[] mTabs;
    private TextView mNotifiTv;
    private TextView mEnvelopesTv;
    private TextView mMineTipsTv;
    private MainQuizFragment mQuizFragment;
    private Handler mHandler;
    private Disposable mAmountDisposable;
    /**
     * Runs on mHandler; onDestroy removes it, so it does not run after the activity is gone.
     */
    private final Runnable mHideNotifiRunnable = () -> mNotifiTv.setVisibility(View.GONE);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected MainActivityContract.Presenter bindPresenter() {
        return new MainActivityPresenter();
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // On the main looper, because the delayed runnable touches a view.
        mHandler = new Handler(Looper.getMainLooper());
        mViewPager = findViewById(R.id.main_view_pager);
        mNotifiTv = findViewById(R.id.main_notifi_tv);
        mEnvelopesTv = findViewById(R.id.main_envelopes_tv);
        mMineTipsTv = findViewById(R.id.main_mine_tips);
        // Same order as the pages, so a tab's index is its page index.
        mTabs = new TextView[]{findViewById(R.id.main_tab_quiz), findViewById(R.id.main_tab_task), findViewById(R.id.main_tab_mine)};

        mQuizFragment = MainQuizFragment.getInstance();
        mQuizFragment.setOnClickListener(this);
        BaseDynamicFragmentAdapter adapter = new BaseDynamicFragmentAdapter(getSupportFragmentManager());
        adapter.addItem(mQuizFragment);
        adapter.addItem(MainTaskFragment.getInstance());
        adapter.addItem(MainMineFragment.getInstance());
        mViewPager.setAdapter(adapter);
        // The three tabs stay alive off screen, so the quiz and mine tabs keep their views and the
        // balance updates they receive.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // The page listener does not fire for the first page, so the quiz tab is colored here.
        selectTab(TAB_QUIZ);
    }

    @Override
    protected void initClick() {
        super.initClick();
        for (int i = 0; i < mTabs.length; i++) {
            final int position = i;
            // Switches without the slide; onPageSelected then recolors the tabs.
            mTabs[i].setOnClickListener(v -> mViewPager.setCurrentItem(position, false));
        }
        // The envelope count opens the ten envelopes; an opened one shows its reward, and the
        // count restarts its polling for the envelope now cooling down.
        mEnvelopesTv.setOnClickListener(v -> {
            // Fast repeat taps are dropped so two dialogs do not open on top of each other.
            if (FastClickUtil.isFastClick()) return;
            EnvelopesDialog envelopesDialog = new EnvelopesDialog(this);
            envelopesDialog.setOnListener(config -> {
                ChaiRewardDialog chaiRewardDialog = new ChaiRewardDialog(this);
                chaiRewardDialog.setPkgConfig(config);
                chaiRewardDialog.show();
                mPresenter.checkChaiPkgNum();
            });
            envelopesDialog.show();
        });
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        // Type 2 asks for the mine tab, type 6 (a red task taken on) for the quiz tab, and type 5
        // shows or hides the withdraw tip on the mine tab.
        mAmountDisposable = RxBus.getInstance().toObservable(UserAmountMsg.class).observeOn(AndroidSchedulers.mainThread()).subscribe(msg -> {
            if (msg.getType() == 2) {
                mViewPager.setCurrentItem(TAB_MINE, false);
            } else if (msg.getType() == 6) {
                scollToHome();
            } else if (msg.getType() == 5) {
                mMineTipsTv.setVisibility(msg.isShowTips() ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recounted on every return, since envelopes may have cooled down while the screen was
        // away.
        mPresenter.checkChaiPkgNum();
    }

    @Override
    protected void onDestroy() {
        if (mAmountDisposable != null) {
            mAmountDisposable.dispose();
        }
        if (mHandler != null) {
            // Drops a pending banner hide so it does not run on a destroyed activity.
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    private void selectTab(int position) {
        for (int i = 0; i < mTabs.length; i++) {
            // The selected tab is red, the others grey.
            mTabs[i].setTextColor(i == position ? 0xFFE53935 : 0xFF666666);
        }
    }

    /**
     * Back to the quiz tab.
     */
    public void scollToHome() {
        mViewPager.setCurrentItem(TAB_QUIZ, false);
    }

    @Override
    public void OnToMinePageBtn() {
        mViewPager.setCurrentItem(TAB_MINE, false);
    }

    /**
     * A reward has been credited: the balance goes out to the quiz's result dialogs
     * (QuizValueUtil), the tabs and the ongoing notification (kept for the next start), the mine
     * tab pulses, and the quiz moves on to the
     * next question.
     */
    @Override
    public void OnStarRewardAnim(int totalTrueAnswer) {
        String amount = XSBusiSdk.getUserAmount();
        QuizValueUtil.getInstance().setAccountBalance(Float.parseFloat(amount));
        // Type 1 carries the new balance to every subscriber.
        RxBus.getInstance().post(new UserAmountMsg().setType(1).setAmount(amount));
        // Kept so the next start can show the notification with the same numbers.
        SharedPreferencesUtil.getInstance().putInt("notianswer", totalTrueAnswer);
        SharedPreferencesUtil.getInstance().putString("notiprice", amount);
        NotifiUtil.getInstance().updataNotifi(amount + "元", totalTrueAnswer + "");

        AnimatorSet pulse = new AnimatorSet();
        // The mine tab grows to 130% and back within 600 ms.
        pulse.playTogether(ObjectAnimator.ofFloat(mTabs[TAB_MINE], "scaleX", 1f, 1.3f, 1f),
                ObjectAnimator.ofFloat(mTabs[TAB_MINE], "scaleY", 1f, 1.3f, 1f));
        pulse.setDuration(600);
        pulse.start();

        // The next question loads only once the reward has gone out.
        mQuizFragment.OnLoadQuestionView();
    }

    @Override
    public void OnShowNotifiView(int totalTrueAnswer) {
        mPresenter.prepareNotifi(totalTrueAnswer);
    }

    @Override
    public void showNotifi(Spanned text) {
        mNotifiTv.setText(text);
        mNotifiTv.setVisibility(View.VISIBLE);
        // Each new text restarts the timer, so it always shows for the full 5 s.
        mHandler.removeCallbacks(mHideNotifiRunnable);
        mHandler.postDelayed(mHideNotifiRunnable, NOTIFI_SHOW_TIME);
    }

    @Override
    public void updateChaiPkgNum(String num) {
        // e.g. "3" shows as "红包 3/10".
        mEnvelopesTv.setText("红包 " + num + "/10");
    }

    @Override
    public void showError() {

    }

    @Override
    public void complete() {

    }
}
