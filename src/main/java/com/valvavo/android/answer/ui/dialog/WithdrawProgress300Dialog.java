/*
 * Shows a dialog with how many correct answers are left out of 20, a progress bar, a scrolling
 * strip of ten default avatar images, and a pop-in scale animation. initData fetches DBManager,
 * initWidget builds the animation and fills the scroll adapter, and processLogic starts the
 * animation and reads the stored QuizRecordBean. processLogic therefore needs both earlier steps
 * to have run. The confirm button only dismisses the dialog.
 */
package com.valvavo.android.answer.ui.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.quateto.dtzbs.R;
import com.valvavo.android.answer.base.BaseDialog;
import com.valvavo.android.answer.model.bean.QuizRecordBean;
import com.valvavo.android.answer.model.bean.UserBean;
import com.valvavo.android.answer.model.local.DBManager;
import com.valvavo.android.answer.ui.adapter.UserVerticalScroollAdapter;
import com.valvavo.android.answer.utils.FastClickUtil;
import com.valvavo.android.answer.widget.VerticalScrollLayout;

import java.util.ArrayList;
import java.util.List;

public class WithdrawProgress300Dialog extends BaseDialog {
    @BindView(R.id.withdraw_content_layout)
    RelativeLayout mContentLayout;
    @BindView(R.id.withdraw_value_tv)
    TextView mValueTv;
    @BindView(R.id.withdraw_quiz_pb)
    ProgressBar mProgressBar;
    @BindView(R.id.withdraw_scroll_layout)
    VerticalScrollLayout mScrollLayout;
    @BindView(R.id.withdraw_confirm_btn)
    ImageView mConfirmBtn;

    private AnimatorSet mContentAnim;

    private DBManager mDBManager;

    public WithdrawProgress300Dialog(Context context) {
        super(context, R.style.NormalDialog);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_withdraw_progress_300_fcct;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mDBManager = DBManager.getInstance();
    }

    @Override
    protected void initWidget() {
        super.initWidget();


        // Both axes scale from 20% to full size over the same 300 ms, played together, so the
        // content grows into place when the animation starts.
        mContentAnim = new AnimatorSet();
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(mContentLayout, "scaleX", 0.2f, 1f);
        scaleXAnim.setDuration(300);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(mContentLayout, "scaleY", 0.2f, 1f);
        scaleYAnim.setDuration(300);
        mContentAnim.playTogether(scaleXAnim, scaleYAnim);

        // The ten avatars are local drawables set with setLocalimg, whose return value lets each
        // bean be built and added in one line. The filled list goes to the adapter, and the scroll
        // layout is then made visible.
        UserVerticalScroollAdapter verticalScroollAdapter = new UserVerticalScroollAdapter();
        mScrollLayout.setAdapter(verticalScroollAdapter);
        List<UserBean> selectUsers = new ArrayList<>();
        selectUsers.add(new UserBean().setLocalimg(R.mipmap.user_img_default_head1_fcct));
        selectUsers.add(new UserBean().setLocalimg(R.mipmap.user_img_default_head2_fcct));
        selectUsers.add(new UserBean().setLocalimg(R.mipmap.user_img_default_head3_fcct));
        selectUsers.add(new UserBean().setLocalimg(R.mipmap.user_img_default_head4_fcct));
        selectUsers.add(new UserBean().setLocalimg(R.mipmap.user_img_default_head5_fcct));
        selectUsers.add(new UserBean().setLocalimg(R.mipmap.user_img_default_head6_fcct));
        selectUsers.add(new UserBean().setLocalimg(R.mipmap.user_img_default_head7_fcct));
        selectUsers.add(new UserBean().setLocalimg(R.mipmap.user_img_default_head8_fcct));
        selectUsers.add(new UserBean().setLocalimg(R.mipmap.user_img_default_head9_fcct));
        selectUsers.add(new UserBean().setLocalimg(R.mipmap.user_img_default_head10_fcct));
        verticalScroollAdapter.setList(selectUsers);
        mScrollLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initClick() {
        super.initClick();
        mConfirmBtn.setOnClickListener(view -> {
            // A tap that FastClickUtil reports as too quick after the previous one is dropped, so
            // a rapid double tap does not act twice.
            if(FastClickUtil.isFastClick()){
                return;
            }
            dismiss();
        });
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        // The animation was built in initWidget, so it has to exist before this point.
        mContentAnim.start();

        // The stored total of correct answers drives both views: with 7 stored, the text reads 13
        // and the bar, whose maximum is 20, stands at 7.
        QuizRecordBean recordBean = mDBManager.getQuizRecord();
        mValueTv.setText((20 - recordBean.getTotalTrueAnswer()) +"");
        mProgressBar.setMax(20);
        mProgressBar.setProgress(recordBean.getTotalTrueAnswer());
    }
}
