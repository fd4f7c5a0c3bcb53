/*
 * Shows a task dialog with a spinning background and the user's avatar and display name, closed by
 * the confirm button. initWidget prepares the rotation, and processLogic then attaches it and
 * fills in the user views. The rotation must therefore be loaded before processLogic runs, or a
 * null animation is attached.
 */
package com.valvavo.android.answer.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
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
import com.valvavo.android.answer.utils.FastClickUtil;
import com.valrera.android.xsbusi.XSBusiSdk;
import com.valrera.android.xsbusi.XSSdk;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *   预测任务弹窗
 */
public class ForecastTaskDialog extends BaseDialog {


    @BindView(R.id.withdraw_confirm_btn)
    ImageView mConfirmIv;
    @BindView(R.id.withdraw_userimg)
    ImageView mUserImg;
    @BindView(R.id.withdraw_anim_bg)
    ImageView mAnimBg;
    @BindView(R.id.withdraw_username)
    TextView mUserName;

    private Animation mRotateAnim;

    public ForecastTaskDialog(Context context) {
        super(context, R.style.NormalDialog);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_forecast_task_fcct;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // Loaded once per dialog; the linear interpolator keeps the spin at a constant speed.
        mRotateAnim = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_round_image_fcct);
        LinearInterpolator lin = new LinearInterpolator();
        mRotateAnim.setInterpolator(lin);
    }

    @Override
    protected void initClick() {
        super.initClick();
        mConfirmIv.setOnClickListener(v -> {
            // Taps that isFastClick flags are ignored.
            if (FastClickUtil.isFastClick()) {
                return;
            }
            dismiss();
        });
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        mAnimBg.setAnimation(mRotateAnim);
        initUser();
    }

    /**
     * With a bound account, the avatar comes from wx_uavatar and the name from wx_uname in the
     * JSON that XSSdk.getUserInfo returns. Otherwise the default head and the app_name_release
     * string are shown.
     */
    private void initUser(){
        if (XSBusiSdk.isWXBind()) {
            JSONObject jsonObject;
            try {
                String userInfo = XSSdk.getUserInfo();
                // If parsing throws, the catch skips both the avatar load and the name, leaving
                // both views as they were.
                jsonObject = new JSONObject(userInfo);
                Glide.with(getContext()).load(jsonObject.optString("wx_uavatar"))
                        .apply(new RequestOptions().transform(new CircleCrop()))
                        .placeholder(R.mipmap.setting_img_default_head_fcct)
                        .into(mUserImg);
                String wx_uname = jsonObject.optString("wx_uname");
                // optString yields an empty string for a missing key, so a missing wx_uname and an
                // empty one both fall back to the app name.
                mUserName.setText(TextUtils.isEmpty(wx_uname)?getContext().getResources().getString(R.string.app_name_release):wx_uname);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            mUserImg.setImageResource(R.mipmap.setting_img_default_head_fcct);
            mUserName.setText(getContext().getResources().getString(R.string.app_name_release));
        }
    }

}
