/*
 * Shows the quiz task list with a progress header, and turns a tap on a task into a red-packet
 * reward flow. A tap fetches the reward config for the task id, moves to the main thread, and
 * opens either a buffer dialog or a task reward dialog. Each dialog is built on first use and then
 * cached in a field. Closing a dialog requests the reward, with a loading dialog shown only if the
 * request takes longer than 150 ms. On success the flow posts a balance-change event, marks the
 * task finished and reloads the list. The header draws progress and the withdrawal button from
 * MainActivity's static counters and the stored quiz record.
 */
package com.valvavo.android.answer.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quateto.dtzbs.R;
import com.valvavo.android.answer.base.BaseFragment;
import com.valvavo.android.answer.base.BaseRecyclerAdapter;
import com.valvavo.android.answer.event.RxBus;
import com.valvavo.android.answer.event.UserAmountMsg;
import com.valvavo.android.answer.model.bean.QuizRecordBean;
import com.valvavo.android.answer.model.bean.TaskBean;
import com.valvavo.android.answer.model.local.DBManager;
import com.valvavo.android.answer.ui.activity.MainActivity;
import com.valvavo.android.answer.ui.adapter.MainTaskAdapter;
import com.valvavo.android.answer.ui.dialog.DoubleRewardDialog;
import com.valvavo.android.answer.ui.dialog.LoadingDialog;
import com.valvavo.android.answer.ui.dialog.PkgBufferDialog;
import com.valvavo.android.answer.ui.dialog.PkgBufferFailDialog;
import com.valvavo.android.answer.ui.dialog.TaskRewardDialog;
import com.valvavo.android.answer.utils.FastClickUtil;
import com.valvavo.android.answer.utils.QuizValueUtil;
import com.valvavo.android.answer.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;
import com.valrera.android.wx.login.manager.LogInMmkv;
import com.valrera.android.xsbusi.XSAdSdk;
import com.valrera.android.xsbusi.XSBusiSdk;
import com.valrera.android.xsbusi.XSSdk;
import com.valrera.android.xsbusi.bridge.android.RedPacketConfigCallback;
import com.valrera.android.xsbusi.bridge.android.RewardCallback;
import com.valrera.android.xsbusi.gamemodule.RedPacketRewardResult;
import com.valrera.android.xsbusi.module.RedPacketConfigResult;
import com.valrera.android.xsbusi.module.RedPacketRewardConfig;

public class MainTaskFragment extends BaseFragment {


    /**
     * Returns a new instance on every call; no arguments bundle is set.
     */
    public static MainTaskFragment getInstance() {
        return new MainTaskFragment();
    }

    /**
     * Filled by the generated binding class from the main_task_rv view, and set back to null when
     * the binding is unbound.
     */
    @BindView(R.id.main_task_rv)
    RecyclerView mTaskRv;


    private MainTaskAdapter mTaskAdapter;
    private DBManager mDBManager;
    private QuizValueUtil mValueUtil;
    /**
     * Each dialog field below stays null until its getter builds it, so its listener is attached
     * exactly once and later calls reuse the same dialog.
     */
    private PkgBufferDialog mBufferDialog;

    private TaskRewardDialog mRewardDialog;

    private LoadingDialog mLoadingDialog;

    private DoubleRewardDialog mDoubleDialog;

    private HeaderItemView mHeaderView;

    /**
     * Bound to the looper of the thread that runs initData; it carries the buffer-path reward
     * result and the delayed loading runnable.
     */
    private Handler mHandler;

    private PkgBufferFailDialog mBufferFailDialog;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mDBManager = DBManager.getInstance();
        mValueUtil = QuizValueUtil.getInstance();
        // The loading helpers and the buffer reward callback use this handler, so they depend on
        // initData having run first.
        mHandler = new Handler();
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        mTaskAdapter = new MainTaskAdapter();
        mTaskRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mTaskRv.setAdapter(mTaskAdapter);
        // The header is registered once as the adapter's header item; its views come from
        // onCreateView and its contents from onBindView.
        mHeaderView = new HeaderItemView();
        mTaskAdapter.addHeaderView(mHeaderView);
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        // pos is the adapter index used to look up the TaskBean, target goes to the dialog as the
        // task number, and taskId selects the reward config.
        mTaskAdapter.setOnClickListener(new MainTaskAdapter.OnClickListener() {
            @Override
            public void OnClick(int pos, int target, int taskId) {
                try {
                    // The config callback's body is posted to the main looper before it touches
                    // dialogs or the adapter, because the callback thread is not guaranteed.
                    XSBusiSdk.getAchiveTaskRewardConfig(taskId, new RedPacketConfigCallback() {
                        @Override
                        public void onRedPacketConfigGet(RedPacketConfigResult result) {
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    // A dialog opens only when the result is non-null, its code is
                                    // 0 and its config is non-null; every other case shows the
                                    // fallback toast.
                                    if (result != null && result.code == 0 && result.config != null) {
                                        // When huanChongStatus is true the buffer dialog is used,
                                        // and its reward request always asks for the doubled
                                        // amount.
                                        if (result.config.huanChongStatus) {//弹窗缓冲
                                            getBufferDialog().setTaskNumOrBean(target);
                                            getBufferDialog().setPkgConfig(result.config);
                                            getBufferDialog().show();
                                        } else {//直接播放
                                            // pos is checked against the adapter's item count
                                            // before getItem. When it is in range and the bean
                                            // exists, the task's own reward replaces config.value,
                                            // so the dialog shows that task's amount. If pos is
                                            // out of range, the value from the server config is
                                            // kept.
                                            int size = mTaskAdapter.getItemSize();
                                            if(pos < size){
                                                TaskBean taskBean = mTaskAdapter.getItem(pos);
                                                if(taskBean != null){
                                                    result.config.value = taskBean.getTaskReward();
                                                }
                                            }
                                            getRewardDialog().setTaskNumOrBean(target);
                                            getRewardDialog().setPkgConfig(result.config);
                                            getRewardDialog().show();

                                        }
                                    } else {
                                        ToastUtil.showShort("红包正在路上，请继续答题");
                                    }
                                }
                            });
                        }
                    });


                } catch (Exception e) {
                    // Only exceptions thrown while starting the config request end up here; a
                    // failed result inside the callback is handled by the else branch above.
                    ToastUtil.showShort("红包正在路上，请继续答题");
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the analytics page under a fixed name; onPause ends the same page name.
        MobclickAgent.onPageStart("MainTaskFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MainTaskFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The list reloads only when the fragment becomes visible; a false hint leaves the list
        // unchanged.
        if (isVisibleToUser) {
            // 刷新任务
            OnRefreshList();
        }
    }

    /**
     * Refreshes the next draw point when needed, then hands the current task list from
     * QuizValueUtil to the adapter. Any exception here becomes the fallback toast.
     */
    private void OnRefreshList() {
        try {
            // The SDK is asked only when the available flag is set and progress is exactly 5. In
            // that case it requests the draw point after 6 and stores it in
            // MainActivity.mNextLuckDrawNum, which the header uses as the progress bar maximum.
            if (MainActivity.isAvailable && MainActivity.mProgressAnswerNum == 5) {
                MainActivity.mNextLuckDrawNum = XSBusiSdk.getNextDrawPoint(MainActivity.mProgressAnswerNum + 1);
            }
            mTaskAdapter.addItems(mValueUtil.getTaskList());
        } catch (Exception e) {
            ToastUtil.showShort("红包正在路上，请继续答题");
        }
    }

    /**
     * Builds the buffer dialog with enter type 2. OnRewardClose claims the reward, while
     * OnDirectClose only reloads the list.
     */
    private PkgBufferDialog getBufferDialog() {
        if (mBufferDialog == null) {
            mBufferDialog = new PkgBufferDialog(getActivity());
            mBufferDialog.setEnterType(2);
            mBufferDialog.setOnListener(new PkgBufferDialog.OnListener() {
                @Override
                public void OnRewardClose(String configId, int taskNum) {
                    getDelayLoadingShow();
                    // Always requests the reward with the double flag set to true and the tag
                    // "taskFragment"; the result is handled through mHandler.
                    XSBusiSdk.getRedPacketReward("taskFragment", configId, true, new RewardCallback() {
                        @Override
                        public void onRedPacketReward(RedPacketRewardResult result) {
                            mHandler.post(() -> {
                                // The loading dialog is cleared before the result is checked, so a
                                // pending delayed show is cancelled on both success and failure.
                                getDelayLoadingDismiss();
                                // Code 0 is the only success case. Any other code toasts
                                // result.msg, leaves the task unfinished and skips the list
                                // refresh.
                                if (result.code == 0) {
                                    //没有红包金额时显示失败弹窗，否则显示翻倍
                                    if (result.amount <= 0.0f) {
                                        // An amount of zero or less shows the fail dialog and
                                        // posts no balance event, but the task is still marked
                                        // finished and the list reloads.
                                        getBufferFailDialog().show();
                                    } else {
                                        // The double dialog is shown only while the activity is
                                        // alive. If the activity is gone, the dialog is skipped,
                                        // but the balance event with type 3 is still posted.
                                        if (getActivity() != null && !getActivity().isDestroyed() && !getActivity().isFinishing()) {
                                            XSSdk.onEvent("Buffer", "{\"Buffer_Quiz_Task\":\"Reward\"}");
                                            getDoubleRewardDialog().setOwnerActivity(getActivity());
                                            getDoubleRewardDialog().setPkgResult(result);
                                            getDoubleRewardDialog().show();
                                        }
                                        //金币改变
                                        UserAmountMsg userAmountMsg = new UserAmountMsg().setType(3);
                                        RxBus.getInstance().post(userAmountMsg);
                                    }
                                    //设置任务完成
                                    QuizValueUtil.getInstance().setTaskFinish(taskNum);
                                    //刷新任务
                                    OnRefreshList();
                                } else {
                                    ToastUtil.showShort(result.msg);
                                }
                            });
                        }
                    });
                }

                // Closing the buffer dialog this way reloads the list without claiming a reward or
                // marking the task finished.
                @Override
                public void OnDirectClose(RedPacketRewardConfig config) {
                    //刷新任务
                    OnRefreshList();
                }
            });
        }
        return mBufferDialog;
    }

    private PkgBufferFailDialog getBufferFailDialog() {
        if (mBufferFailDialog == null) {
            mBufferFailDialog = new PkgBufferFailDialog(getActivity());
            mBufferFailDialog.setEnterType(2);
            mBufferFailDialog.setOnListener(new PkgBufferFailDialog.OnListener() {
                @Override
                public void OnDirectClose() {
                    // Casts the host to MainActivity, so this dialog assumes the fragment is
                    // hosted by MainActivity.
                    if (getActivity() != null && !getActivity().isDestroyed() && !getActivity().isFinishing()) {
                        ((MainActivity) getActivity()).scollToHome();
                    }
                }
            });
        }
        return mBufferFailDialog;
    }

    /**
     * Built with the fragment's context. OnClose receives the dialog's choice of a single or
     * doubled reward, together with the task number.
     */
    private TaskRewardDialog getRewardDialog() {
        if (mRewardDialog == null) {
            mRewardDialog = new TaskRewardDialog(getContext());
            mRewardDialog.setOnClickListener(new TaskRewardDialog.OnClickListener() {
                @Override
                public void OnClose(String configId, boolean isDouble, int taskNum) {
                    try {
                        getDelayLoadingShow();
                        // Forwards isDouble unchanged and uses a separate request tag. The result
                        // is posted to the main looper, not through mHandler.
                        XSBusiSdk.getRedPacketReward("taskFragmentsssas", configId, isDouble, new RewardCallback() {
                            @Override
                            public void onRedPacketReward(RedPacketRewardResult result) {
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        getDelayLoadingDismiss();
                                        if (result.code == 0) {
                                            // The double animation needs both isDouble and a live
                                            // activity, and an is_play_task_reward flag is written
                                            // before it plays. A single claim only posts the
                                            // balance event and marks the task finished.
                                            if (isDouble && getActivity() != null && !getActivity().isDestroyed() && !getActivity().isFinishing()) {
                                                //双倍领取动画
                                                LogInMmkv.put("is_play_task_reward", true);
                                                getDoubleRewardDialog().setOwnerActivity(getActivity());
                                                getDoubleRewardDialog().setPkgResult(result);
                                                getDoubleRewardDialog().show();
                                            }
                                            //金币改变
                                            UserAmountMsg userAmountMsg = new UserAmountMsg().setType(3);
                                            RxBus.getInstance().post(userAmountMsg);
                                            //设置任务完成
                                            QuizValueUtil.getInstance().setTaskFinish(taskNum);
                                        } else {
                                            ToastUtil.showShort(result.msg);
                                        }
                                        //广告sdk个性化插屏广告判断
                                        if (XSBusiSdk.isTaskInsertion()) {
                                            // The interstitial runs after both success and failure
                                            // whenever the SDK's task insertion switch is on. All
                                            // four ad callbacks are empty, so the ad's outcome
                                            // does not change the flow. The list then reloads even
                                            // after a failed claim, unlike the buffer path.
                                            XSAdSdk.showInterVideo("answer_insertion_1004", new XSAdSdk.VideoRewardCallback() {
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
                                        //刷新任务
                                        OnRefreshList();

                                    }
                                });
                            }
                        });
                    } catch (Exception e) {
                    }
                }
            });
        }
        return mRewardDialog;

    }

    /**
     * Built from the activity the first time it is needed, then shared by the delayed show and
     * dismiss helpers.
     */
    private LoadingDialog getLoadingDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(getActivity());
        }
        return mLoadingDialog;
    }

    /**
     * 获取翻倍
     */
    public DoubleRewardDialog getDoubleRewardDialog() {
        // Shared by both reward paths. OnClose dismisses the dialog only while the activity is not
        // finishing and the fragment is still added.
        if (mDoubleDialog == null) {
            mDoubleDialog = new DoubleRewardDialog(getActivity());
            mDoubleDialog.setOnListener(new DoubleRewardDialog.OnListener() {
                @Override
                public void OnClose() {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        if (isAdded()) {
                            if (mDoubleDialog != null) {
                                mDoubleDialog.dismiss();
                            }
                        }
                    }
                }
            });
        }
        return mDoubleDialog;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_main_task_fcct;
    }

    /**
     * Schedules the cached runnable 150 ms ahead. For example, a reward answer at 100 ms cancels
     * it before anything appears; an answer at 400 ms leaves the dialog visible from 150 ms until
     * 400 ms.
     */
    private void getDelayLoadingShow() {
        mHandler.postDelayed(getDelayLoadingRunnable(), 150);
    }

    private void getDelayLoadingDismiss() {
        // removeCallbacks matches the runnable by identity, so cancelling works only because
        // getDelayLoadingRunnable always returns the same cached instance.
        mHandler.removeCallbacks(getDelayLoadingRunnable());

        if (getLoadingDialog().isShowing()) {
            getLoadingDialog().dismiss();
        }
    }

    /**
     * Created once by getDelayLoadingRunnable and reused for every show and cancel.
     */
    private Runnable mDelayLoadingRunnable;

    private Runnable getDelayLoadingRunnable() {
        if (mDelayLoadingRunnable == null) {
            mDelayLoadingRunnable = new Runnable() {
                @Override
                public void run() {
                    getLoadingDialog().show();
                }
            };
        }
        return mDelayLoadingRunnable;
    }

    /**
     * 任务列表Header 类
     */
    public class HeaderItemView implements BaseRecyclerAdapter.ItemView {

        /**
         * The four view fields are assigned in onCreateView, so onBindView must run after it.
         */
        TextView mDistanceTv;

        ProgressBar mTaskPb;

        TextView mRewardTv;

        ImageView mConfirmBtn;

        /**
         * Holds the stored quiz record, or an empty bean when none is stored, so
         * getTotalTrueAnswer can always be read.
         */
        private QuizRecordBean mQuizRecordBean;

        @Override
        public View onCreateView(ViewGroup parent) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_task_header_holder_fcct, parent, false);
            mDistanceTv = view.findViewById(R.id.item_task_distance_tv);
            mTaskPb = view.findViewById(R.id.item_task_pb);
            mRewardTv = view.findViewById(R.id.item_task_reward_tv);
            mConfirmBtn = view.findViewById(R.id.item_confirm_btn);
            return view;
        }

        @Override
        public void onBindView(View rootView) {
            mQuizRecordBean = mDBManager.getQuizRecord();
            if (mQuizRecordBean == null) {
                mQuizRecordBean = new QuizRecordBean();
            }
            // The bar's maximum is the next draw point and its progress is the answer count. The
            // distance text uses total correct answers instead: with a next draw point of 6 and 4
            // correct answers it shows 2.
            mTaskPb.setMax(MainActivity.mNextLuckDrawNum);
            mTaskPb.setProgress(MainActivity.mProgressAnswerNum);
            mDistanceTv.setText("" + (MainActivity.mNextLuckDrawNum - mQuizRecordBean.getTotalTrueAnswer()));
            // When progress equals the next draw point, the button shows btn2 if the available
            // flag is set and btn4 if it is not. Any other progress shows btn3.
            if (MainActivity.mProgressAnswerNum == MainActivity.mNextLuckDrawNum) {
                if (MainActivity.isAvailable) {
                    mConfirmBtn.setImageResource(R.mipmap.reward_img_withdrawal_btn2_fcct);
                } else {
                    mConfirmBtn.setImageResource(R.mipmap.reward_img_withdrawal_btn4_fcct);
                }
            } else {
                mConfirmBtn.setImageResource(R.mipmap.reward_img_withdrawal_btn3_fcct);
            }
            mConfirmBtn.setOnClickListener(v -> {
                if (FastClickUtil.isFastClick()) {
                    return;
                }
                // Repeated fast clicks are ignored. When available and progress has reached the
                // draw point, a type 2 event is posted; when available but not reached, nothing
                // happens; when not available, a toast shows the remaining count, computed as in
                // the distance text.
                if (MainActivity.isAvailable) {
                    if (MainActivity.mProgressAnswerNum == MainActivity.mNextLuckDrawNum) {
                        UserAmountMsg userAmountMsg = new UserAmountMsg().setType(2);
                        RxBus.getInstance().post(userAmountMsg);
                    }
                } else {
                    ToastUtil.showShort("还差" + (MainActivity.mNextLuckDrawNum - mQuizRecordBean.getTotalTrueAnswer()) + "道题即可提现");
                }
            });
        }
    }


}
