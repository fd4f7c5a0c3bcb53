/*
 * Shows a check-in forecast with a spinning background, the signed-in user's avatar, a random
 * percentage in [99,100), the next count and a scrolling strip of ten placeholder users. initData
 * fetches the SharedPreferencesUtil that initWidget reads for the login flag and avatar path, so
 * it has to run first. processLogic starts the rotation that initWidget loaded, logs the A1_01
 * event and shows the count passed to setNextNum. The confirm button logs A1_02 before dismissing.
 */
package com.valvavo.android.answer.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.quateto.dtzbs.R;
import com.valvavo.android.answer.base.BaseDialog;
import com.valvavo.android.answer.model.bean.UserBean;
import com.valvavo.android.answer.ui.adapter.UserVerticalScroollAdapter;
import com.valvavo.android.answer.utils.FastClickUtil;
import com.valvavo.android.answer.utils.QuizValueUtil;
import com.valvavo.android.answer.utils.SharedPreferencesUtil;
import com.valvavo.android.answer.widget.VerticalScrollLayout;
import com.valrera.android.xsbusi.XSSdk;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 打卡预告
 *
 */

public class LuckForecastDialog extends BaseDialog {

    @BindView(R.id.forecast_bg_anim_iv)
    ImageView mBgAnimIv;

    @BindView(R.id.forecast_user_head_iv)
    ImageView mUserHeadIv;

    @BindView(R.id.forecast_percent_tv)
    TextView mPercentTv;

    @BindView(R.id.forecast_next_num)
    TextView mNextNumTv;

    @BindView(R.id.forecast_confirm_btn)
    ImageView mConfirmBtn;

    //发现更多用户任务提醒
    @BindView(R.id.forecast_scroll_layout)
    VerticalScrollLayout mScrollLayout;

    /**
     * Loaded in initWidget and started in processLogic, so processLogic depends on initWidget
     * having run.
     */
    private Animation mRotateAnim;

    private int mNextNum;

    /**
     * Set in initData and read only in initWidget.
     */
    private SharedPreferencesUtil mSpUtil;

    public LuckForecastDialog(Context context) {
        super(context, R.style.NormalDialog);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_luck_forecast_fcct;
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        mSpUtil = SharedPreferencesUtil.getInstance();
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mRotateAnim = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_round_image_fcct);
        LinearInterpolator lin = new LinearInterpolator();
        // Replaces any interpolator from the animation resource so the spin runs at constant
        // speed.
        mRotateAnim.setInterpolator(lin);

        // Unless the stored login flag is true, no image is loaded and the view keeps what the
        // layout gives it; when logged in, Glide crops the stored avatar to a circle and shows the
        // default head as a placeholder.
        if(mSpUtil.getBoolean("user_is_login", false)) {
            Glide.with(getContext()).load(mSpUtil.getString("user_head_img")).apply(new RequestOptions().transform(new CircleCrop())).placeholder(R.mipmap.setting_img_default_head_fcct).into(mUserHeadIv);
        }
        Random random = new Random();
        // nextFloat is in [0,1), so the sum is in [99,100). For example, 0.37 gives 99.37 before
        // QuizValueUtil formats it.
        mPercentTv.setText(QuizValueUtil.getInstance().getFormatValue(random.nextFloat() + 99) + "%");

        //发现更多用户任务提醒
        UserVerticalScroollAdapter adapter = new UserVerticalScroollAdapter();
        mScrollLayout.setAdapter(adapter);
        // Ten fixed local avatars, default_head1 to default_head10, feed the scroller, with no
        // user data behind them.
        List<UserBean> users = new ArrayList<>();
        users.add(new UserBean().setLocalimg(R.mipmap.user_img_default_head1_fcct));
        users.add(new UserBean().setLocalimg(R.mipmap.user_img_default_head2_fcct));
        users.add(new UserBean().setLocalimg(R.mipmap.user_img_default_head3_fcct));
        users.add(new UserBean().setLocalimg(R.mipmap.user_img_default_head4_fcct));
        users.add(new UserBean().setLocalimg(R.mipmap.user_img_default_head5_fcct));
        users.add(new UserBean().setLocalimg(R.mipmap.user_img_default_head6_fcct));
        users.add(new UserBean().setLocalimg(R.mipmap.user_img_default_head7_fcct));
        users.add(new UserBean().setLocalimg(R.mipmap.user_img_default_head8_fcct));
        users.add(new UserBean().setLocalimg(R.mipmap.user_img_default_head9_fcct));
        users.add(new UserBean().setLocalimg(R.mipmap.user_img_default_head10_fcct));
        // The list is handed over after the adapter is attached, and only then is the layout made
        // visible.
        adapter.setList(users);
        mScrollLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initClick() {
        super.initClick();
        mConfirmBtn.setOnClickListener(view -> {
            // Taps flagged by FastClickUtil.isFastClick are ignored, so one close does not log
            // A1_02 twice.
            if (FastClickUtil.isFastClick()) {
                return;
            }
            // Event A1 with a JSON payload; A1_02 marks a confirm tap, while A1_01 is logged when
            // processLogic runs.
            XSSdk.onEvent("A1","{\"Quiz\":\"A1_02\"}");
            dismiss();
        });
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        mBgAnimIv.startAnimation(mRotateAnim);
        XSSdk.onEvent("A1","{\"Quiz\":\"A1_01\"}");
        // 0 doubles as not set, so a count of 0 leaves the layout's text unchanged.
        if(mNextNum != 0) {
            mNextNumTv.setText("" + mNextNum);
        }
    }

    /**
     * Returns this for chaining; it must be called before processLogic runs for the count to show.
     */
    public LuckForecastDialog setNextNum(int next){
        mNextNum = next;
        return this;
    }
}
