/*
 * Fills MainQuizFragment's view fields by looking up each id inside a given root view, and clears
 * them all again on unbind. The constructor needs a layout that contains every listed id, because
 * every lookup is required. unbind must follow exactly once, after which the fragment holds none
 * of these views. The only state kept is the target reference, which also marks whether unbinding
 * has already happened.
 */
package com.valvavo.android.answer.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.dtzbs.R;
import com.valvavo.android.answer.widget.text.SerifHeiMediumTextView;

public class MainQuizFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound: non-null from the constructor until unbind, and null afterwards,
   * which is how a repeat unbind is detected.
   */
  private MainQuizFragment target;

  /**
   * Each findRequiredViewAsType call searches source for the id and throws IllegalStateException
   * if it is absent or of the wrong class. The quoted field text only feeds that error message. A
   * throw partway leaves earlier fields assigned and later ones untouched.
   */
  public MainQuizFragment_ViewBinding(MainQuizFragment target, View source) {
    this.target = target;

    target.mTopScollTips1 = Utils.findRequiredViewAsType(source, R.id.quiz_top_scoll_tips1, "field 'mTopScollTips1'", ImageView.class);
    target.mTopScollTips2 = Utils.findRequiredViewAsType(source, R.id.quiz_top_scoll_tips2, "field 'mTopScollTips2'", ImageView.class);
    // Unlike the two fields before it, mTopScollTips3 is cast to RelativeLayout, so the layout
    // must use a RelativeLayout or a subclass at this id.
    target.mTopScollTips3 = Utils.findRequiredViewAsType(source, R.id.quiz_top_scoll_tips3, "field 'mTopScollTips3'", RelativeLayout.class);
    target.mUserImg = Utils.findRequiredViewAsType(source, R.id.quiz_top_scoll_user_img, "field 'mUserImg'", ImageView.class);
    target.mNickname = Utils.findRequiredViewAsType(source, R.id.quiz_top_scoll_nickname, "field 'mNickname'", TextView.class);
    target.mQizeNumberTv = Utils.findRequiredViewAsType(source, R.id.quiz_number_tv, "field 'mQizeNumberTv'", TextView.class);
    target.mTotalTureAnswerTv = Utils.findRequiredViewAsType(source, R.id.quiz_total_true_answer_tv, "field 'mTotalTureAnswerTv'", TextView.class);
    target.mQuizTitleTv = Utils.findRequiredViewAsType(source, R.id.quiz_title_tv, "field 'mQuizTitleTv'", TextView.class);
    // Cast to CheckBox, so the fragment can read and set its checked state directly.
    target.mTipsSwitchl = Utils.findRequiredViewAsType(source, R.id.quiz_tips_switch, "field 'mTipsSwitchl'", CheckBox.class);
    target.mLianduiShiwei = Utils.findRequiredViewAsType(source, R.id.liandui_shiwei, "field 'mLianduiShiwei'", ImageView.class);
    target.mLianduiGewei = Utils.findRequiredViewAsType(source, R.id.liandui_gewei, "field 'mLianduiGewei'", ImageView.class);
    target.mQuestionsLeftTv = Utils.findRequiredViewAsType(source, R.id.quiz_questions_left_tv, "field 'mQuestionsLeftTv'", TextView.class);
    target.mQuizProgressBar = Utils.findRequiredViewAsType(source, R.id.quiz_progress_bar, "field 'mQuizProgressBar'", ProgressBar.class);
    target.mProgressPkgBtn = Utils.findRequiredViewAsType(source, R.id.quiz_progress_pkg_btn, "field 'mProgressPkgBtn'", RelativeLayout.class);
    target.mPkgTips = Utils.findRequiredViewAsType(source, R.id.quiz_pkg_tips, "field 'mPkgTips'", ImageView.class);
    target.mPkgIv = Utils.findRequiredViewAsType(source, R.id.quiz_progress_pkg_iv, "field 'mPkgIv'", ImageView.class);
    target.mProgressCurrentNumTv = Utils.findRequiredViewAsType(source, R.id.quiz_current_true_num_tv, "field 'mProgressCurrentNumTv'", TextView.class);
    target.mProgressTotalNumTv = Utils.findRequiredViewAsType(source, R.id.quiz_progress_total_tv, "field 'mProgressTotalNumTv'", TextView.class);
    // Both answer buttons are the project's SerifHeiMediumTextView, not Button; the view at each
    // id must be that class or a subclass of it.
    target.mAnswer1Btn = Utils.findRequiredViewAsType(source, R.id.quiz_answer1_btn, "field 'mAnswer1Btn'", SerifHeiMediumTextView.class);
    target.mAnswer2Btn = Utils.findRequiredViewAsType(source, R.id.quiz_answer2_btn, "field 'mAnswer2Btn'", SerifHeiMediumTextView.class);
    // The debug layout is bound unconditionally, so its id must exist in every build's layout even
    // if the fragment hides it.
    target.mQuizDebugLayout = Utils.findRequiredViewAsType(source, R.id.quiz_debug_layout, "field 'mQuizDebugLayout'", LinearLayout.class);
    // mQuickCoinAdd and mQuickAnswerAdd take the answer3 and answer4 ids, so search by id when
    // tracing them in the layout.
    target.mQuickCoinAdd = Utils.findRequiredViewAsType(source, R.id.quiz_answer3_btn, "field 'mQuickCoinAdd'", Button.class);
    target.mQuickAnswerAdd = Utils.findRequiredViewAsType(source, R.id.quiz_answer4_btn, "field 'mQuickAnswerAdd'", Button.class);
    target.mFistGuideIv = Utils.findRequiredViewAsType(source, R.id.quiz_first_guide, "field 'mFistGuideIv'", ImageView.class);
    target.mDailyWithdrawTv = Utils.findRequiredViewAsType(source, R.id.quiz_daily_withdraw_tv, "field 'mDailyWithdrawTv'", TextView.class);
    target.mReadTaskIv = Utils.findRequiredViewAsType(source, R.id.quiz_read_task_tv, "field 'mReadTaskIv'", ImageView.class);
    // The interval-reward group is a RelativeLayout, a background image, a LinearLayout and three
    // views for head, name and price, each cast to its own class.
    target.mIntervalRewardRl = Utils.findRequiredViewAsType(source, R.id.interval_reward_rl, "field 'mIntervalRewardRl'", RelativeLayout.class);
    target.mIntervalRewardBg = Utils.findRequiredViewAsType(source, R.id.interval_reward_bg, "field 'mIntervalRewardBg'", ImageView.class);
    target.mIntervalRewardLl = Utils.findRequiredViewAsType(source, R.id.interval_reward_ll, "field 'mIntervalRewardLl'", LinearLayout.class);
    target.mIntervalRewardHead = Utils.findRequiredViewAsType(source, R.id.interval_reward_head, "field 'mIntervalRewardHead'", ImageView.class);
    target.mIntervalRewardName = Utils.findRequiredViewAsType(source, R.id.interval_reward_name, "field 'mIntervalRewardName'", TextView.class);
    target.mIntervalRewardPrice = Utils.findRequiredViewAsType(source, R.id.interval_reward_price, "field 'mIntervalRewardPrice'", TextView.class);
    // llRewardBuff, buffShiwei and buffGewei don't follow the m-prefix used by the other fields;
    // the fragment must declare them under exactly these names.
    target.llRewardBuff = Utils.findRequiredViewAsType(source, R.id.ll_reward_buff, "field 'llRewardBuff'", LinearLayout.class);
    target.buffShiwei = Utils.findRequiredViewAsType(source, R.id.buff_shiwei, "field 'buffShiwei'", ImageView.class);
    target.buffGewei = Utils.findRequiredViewAsType(source, R.id.buff_gewei, "field 'buffGewei'", ImageView.class);
  }

  /**
   * Copies target to a local and clears the field before nulling the views, so a second call
   * reaches the throw instead of repeating. Nulling every field drops the fragment's references to
   * views from a layout that may already be gone.
   */
  @Override
  public void unbind() {
    MainQuizFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is cleared here in the same order; a field added there
    // needs a matching line here, or it keeps its view.
    target.mTopScollTips1 = null;
    target.mTopScollTips2 = null;
    target.mTopScollTips3 = null;
    target.mUserImg = null;
    target.mNickname = null;
    target.mQizeNumberTv = null;
    target.mTotalTureAnswerTv = null;
    target.mQuizTitleTv = null;
    target.mTipsSwitchl = null;
    target.mLianduiShiwei = null;
    target.mLianduiGewei = null;
    target.mQuestionsLeftTv = null;
    target.mQuizProgressBar = null;
    target.mProgressPkgBtn = null;
    target.mPkgTips = null;
    target.mPkgIv = null;
    target.mProgressCurrentNumTv = null;
    target.mProgressTotalNumTv = null;
    target.mAnswer1Btn = null;
    target.mAnswer2Btn = null;
    target.mQuizDebugLayout = null;
    target.mQuickCoinAdd = null;
    target.mQuickAnswerAdd = null;
    target.mFistGuideIv = null;
    target.mDailyWithdrawTv = null;
    target.mReadTaskIv = null;
    target.mIntervalRewardRl = null;
    target.mIntervalRewardBg = null;
    target.mIntervalRewardLl = null;
    target.mIntervalRewardHead = null;
    target.mIntervalRewardName = null;
    target.mIntervalRewardPrice = null;
    target.llRewardBuff = null;
    target.buffShiwei = null;
    target.buffGewei = null;
  }
}
