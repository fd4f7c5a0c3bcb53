/*
 * Shows a list of quiz tasks, using one of three row layouts chosen from each TaskBean's task
 * type. getItemViewType maps item positions to the type constants, and createViewHolder turns
 * those constants into holders. Each holder binds its views in initView and fills them in onBind.
 * Type1 and Type2 rows show progress against a target and a confirm button whose image reflects
 * progress and claim state. A tap on an unclaimed, finished task is passed to the listener
 * registered through setOnClickListener. Claim state is read through a QuizValueUtil that the
 * holders share and fetch lazily.
 */
package com.valvavo.android.answer.ui.adapter;

import android.annotation.SuppressLint;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quateto.dtzbs.R;
import com.valvavo.android.answer.base.BaseRecyclerAdapter;
import com.valvavo.android.answer.base.IViewHolder;
import com.valvavo.android.answer.base.ViewHolderImp;
import com.valvavo.android.answer.model.bean.TaskBean;
import com.valvavo.android.answer.utils.FastClickUtil;
import com.valvavo.android.answer.utils.QuizValueUtil;
import com.valvavo.android.answer.utils.ToastUtil;

public class MainTaskAdapter extends BaseRecyclerAdapter<TaskBean> {

    /**
     * Shared by every holder of this adapter. It is filled on the first Type1Holder or Type2Holder
     * initView; Type3Holder never reads or sets it.
     */
    private QuizValueUtil mValueUtil;

    /**
     * These values are only compared inside this class; createViewHolder sends any value other
     * than 3 or 4 to the footer-style Type3Holder.
     */
    private final int TYPE_STYLE1 = 3, TYPE_STYLE2 = 4, TYPE_STYLE3 = 5;

    @Override
    protected IViewHolder<TaskBean> createViewHolder(int viewType) {
        // Any viewType that matches neither constant, including whatever super returns for
        // non-item positions, produces a Type3Holder.
        if (viewType == TYPE_STYLE1) {
            return new Type1Holder();
        } else if (viewType == TYPE_STYLE2) {
            return new Type2Holder();
        } else {
            return new Type3Holder();
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Positions run headers first, then items, then the rest. For example, with 1 header and 5
        // items, position 3 is item index 2, and positions 0 and 6 fall back to super.
        if (position < getHeaderSize()) {
            return super.getItemViewType(position);
        } else if (position < getHeaderSize() + getItemSize()) {
            TaskBean data = getItem(position - getHeaderSize());
            // taskType 1 gives 3, taskType 2 gives 4, and every other value, including 0 or
            // negative values, gives 5.
            if (data.getTaskType() == 1) {
                return TYPE_STYLE1;
            } else if (data.getTaskType() == 2) {
                return TYPE_STYLE2;
            } else {
                return TYPE_STYLE3;
            }
        } else {
            return super.getItemViewType(position);
        }

    }

    /**
     * Row for taskType 1: a fixed title and reward text, a progress bar and counter, and a confirm
     * button with three states.
     */
    public class Type1Holder extends ViewHolderImp<TaskBean> {

        @BindView(R.id.item_task_title_tv)
        TextView mTitleTv;

        @BindView(R.id.item_task_pb)
        ProgressBar mTaskPb;

        @BindView(R.id.item_current_progress_tv)
        TextView mProgressTv;

        @BindView(R.id.item_task_reward_tv)
        TextView mRewardTv;

        @BindView(R.id.item_confirm_btn)
        ImageView mConfirmBtn;

        @Override
        protected int getItemLayoutId() {
            return R.layout.item_task_style1_holder_fcct;
        }

        @Override
        public void initView() {
            ButterKnife.bind(this, getItemView());
            // Whichever holder initializes first fetches the shared instance; later holders reuse
            // it.
            if (mValueUtil == null) {
                mValueUtil = QuizValueUtil.getInstance();
            }
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBind(TaskBean data, int pos) {
            // The span covers character indices 4 to 6 of the fixed title, which are the digits
            // "100". Index 7 is excluded, so the following character keeps its default color.
            SpannableStringBuilder ssb = new SpannableStringBuilder("答题瓜分100万现金");
            ssb.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_FFED4D33)),
                    4, 7, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            mTitleTv.setText(ssb);
            // The max is set before the progress because ProgressBar clamps progress to the
            // current max. In the reverse order, a value above an old, smaller max would be cut
            // down.
            mTaskPb.setMax(data.getTotalProgress());
            mTaskPb.setProgress(data.getCurretnProgress());
            mProgressTv.setText(data.getCurretnProgress() + "");
            mRewardTv.setText("x100万");
            // Not yet reached gives btn1. Reached with checkTaskState true for this target gives
            // btn4. Reached with it false gives btn2. For example, current 30 of total 30 with an
            // unclaimed state shows btn2.
            if (data.getCurretnProgress() >= data.getTotalProgress()) {
                if (mValueUtil.checkTaskState(data.getTotalProgress())) {
                    mConfirmBtn.setImageResource(R.mipmap.reward_img_withdrawal_btn4_fcct);
                } else {
                    mConfirmBtn.setImageResource(R.mipmap.reward_img_withdrawal_btn2_fcct);
                }
            } else {
                mConfirmBtn.setImageResource(R.mipmap.reward_img_withdrawal_btn1_fcct);
            }

            // The listener is replaced on every bind, so it captures this bind's data and pos. A
            // recycled row never acts on its old task. Taps rejected by FastClickUtil do nothing.
            mConfirmBtn.setOnClickListener(view -> {
                if (FastClickUtil.isFastClick()) return;
                // Only a finished and unclaimed task reaches mClickListener. An unfinished task
                // shows the remaining count instead: total 30 and current 12 give 18.
                if (data.getTotalProgress() <= data.getCurretnProgress()) {
                    if (mValueUtil.checkTaskState(data.getTotalProgress())) {
                        ToastUtil.showShort("任务已经领取过了");
                    } else {
                        if (mClickListener != null) {
                            mClickListener.OnClick(pos, data.getTotalProgress(), data.getTaskId());
                        }
                    }
                } else {
                    ToastUtil.showShort("还差" + (data.getTotalProgress() - data.getCurretnProgress()) + "道题即可提现");
                }
            });
        }
    }


    /**
     * Row for taskType 2: the title comes from the task name with a colored number, progress is
     * shown as current over total, the reward can vary, and every third row has a tips image.
     */
    public class Type2Holder extends ViewHolderImp<TaskBean> {

        @BindView(R.id.item_task_title_tv)
        TextView mTitleTv;

        @BindView(R.id.item_task_pb)
        ProgressBar mTaskPb;

        @BindView(R.id.item_current_progress_tv)
        TextView mProgressTv;

        @BindView(R.id.item_total_progress_tv)
        TextView mTotalProgTv;

        @BindView(R.id.item_task_reward_tv)
        TextView mRewardTv;

        @BindView(R.id.item_confirm_btn)
        ImageView mConfirmBtn;

        @BindView(R.id.item_task_reward_tips_iv)
        ImageView mRewardTipsIv;

        @Override
        protected int getItemLayoutId() {
            return R.layout.item_task_style2_holder_fcct;
        }

        @Override
        public void initView() {
            ButterKnife.bind(this, getItemView());
            if (mValueUtil == null) {
                mValueUtil = QuizValueUtil.getInstance();
            }
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBind(TaskBean data, int pos) {
            SpannableStringBuilder ssb = new SpannableStringBuilder(data.getTaskName());
            // The span starts at index 4 and is as long as the digits of the total. With total 50,
            // it covers indices 4 and 5. The task name must therefore hold the total's digits from
            // index 4 onward.
            ssb.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_FFED4D33)),
                    4, String.valueOf(data.getTotalProgress()).length() + 4, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            mTitleTv.setText(ssb);
            mTaskPb.setMax(data.getTotalProgress());
            mTaskPb.setProgress(data.getCurretnProgress());
            mProgressTv.setText(data.getCurretnProgress() + "");
            mTotalProgTv.setText("/" + data.getTotalProgress());
            // A reward of 0 shows a fixed label. Any other value is formatted by the shared util
            // and wrapped as "x" plus the value plus "元".
            if (data.getTaskReward() == 0) {
                mRewardTv.setText("红包奖励");
            } else {
                mRewardTv.setText("x" + mValueUtil.getFormatValue(data.getTaskReward()) + "元");
            }
            if (data.getCurretnProgress() >= data.getTotalProgress()) {
                if (mValueUtil.checkTaskState(data.getTotalProgress())) {
                    mConfirmBtn.setImageResource(R.mipmap.reward_img_withdrawal_btn4_fcct);
                } else {
                    mConfirmBtn.setImageResource(R.mipmap.reward_img_withdrawal_btn2_fcct);
                }
            } else {
                mConfirmBtn.setImageResource(R.mipmap.reward_img_withdrawal_btn1_fcct);
            }
            // The tip is shown at pos 3, 6, 9 and so on; pos 0 is excluded by pos > 2. Both
            // branches set visibility because a reused holder would otherwise keep the previous
            // row's state.
            if(pos > 2 && pos % 3 == 0) {
                mRewardTipsIv.setVisibility(View.VISIBLE);
            } else {
                mRewardTipsIv.setVisibility(View.GONE);
            }

            mConfirmBtn.setOnClickListener(view -> {
                if (FastClickUtil.isFastClick()) return;
                // This follows the same claim rules as Type1Holder. The listener receives pos, the
                // total progress as the target, and the task id.
                if (data.getTotalProgress() <= data.getCurretnProgress()) {
                    if (mValueUtil.checkTaskState(data.getTotalProgress())) {
                        ToastUtil.showShort("任务已经领取过了");
                    } else {
                        if (mClickListener != null) {
                            mClickListener.OnClick(pos, data.getTotalProgress(), data.getTaskId());
                        }
                    }
                } else {
                    ToastUtil.showShort("还差" + (data.getTotalProgress() - data.getCurretnProgress()) + "道题即可提现");
                }
            });
        }
    }



    /**
     * Fallback row for any task type other than 1 or 2. It only shows the task name and has no
     * button or progress.
     */
    public class Type3Holder extends ViewHolderImp<TaskBean> {

        @BindView(R.id.item_task_title_tv)
        TextView mTitleTv;

        public Type3Holder() {}

        @Override
        protected int getItemLayoutId() {
            return R.layout.item_task_footer_holder_fcct;
        }

        @Override
        public void initView() {
            ButterKnife.bind(this, getItemView());
        }

        @Override
        public void onBind(TaskBean data, int pos) {
            mTitleTv.setText(data.getTaskName());
        }
    }


    /**
     * Stays null until setOnClickListener is called. Both tap handlers check for null, so taps on
     * finished tasks are ignored until a listener is set.
     */
    private OnClickListener mClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        mClickListener = onClickListener;
    }

    /**
     * Called only for a finished, unclaimed task. target is the task's total progress, which is
     * also the value passed to checkTaskState.
     */
    public interface OnClickListener {
        void OnClick(int pos, int target, int taskId);
    }

}
