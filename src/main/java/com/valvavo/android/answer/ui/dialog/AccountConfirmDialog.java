/*
 * Shows which account withdrawals go to, and offers a wx binding when no account is bound.
 * processLogic logs a show event and then calls initUser, which reads the bind state and fills the
 * title, avatar, name and button from the JSON returned by XSSdk.getUserInfo. On a click, the
 * button checks the bind state again. A bound user only closes the dialog. An unbound user starts
 * XSBusiSdk.wxBind, and on success the login flag, nickname and avatar URL are copied into shared
 * preferences before the dialog closes.
 */
package com.valvavo.android.answer.ui.dialog;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.quateto.dtzbs.R;
import com.valvavo.android.answer.base.BaseDialog;
import com.valvavo.android.answer.utils.FastClickUtil;
import com.valvavo.android.answer.utils.SharedPreferencesUtil;
import com.valvavo.android.answer.utils.ToastUtil;
import com.valrera.android.sdk.utils.WxHandler;
import com.valrera.android.xsbusi.XSBusiSdk;
import com.valrera.android.xsbusi.XSSdk;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountConfirmDialog extends BaseDialog {

    @BindView(R.id.account_title_tv)
    TextView mTitleTv;

    @BindView(R.id.account_user_head_iv)
    ImageView mUserHeadIv;

    @BindView(R.id.account_user_name_tv)
    TextView mUserNameTv;

    @BindView(R.id.account_confirm_btn)
    TextView mConfirmBtn;

    /**
     * Assigned in initClick and used only inside the bind-success callback, which can run only
     * after a click.
     */
    SharedPreferencesUtil mSpUtil;

    public AccountConfirmDialog(Context context) {
        super(context, R.style.NormalDialog);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_account_confirm;
    }

    @Override
    protected void initClick() {
        super.initClick();

        mSpUtil = SharedPreferencesUtil.getInstance();
        // The bind state is read at click time rather than taken from initUser, so a bind that
        // happened while the dialog was open just dismisses it.
        mConfirmBtn.setOnClickListener(view -> {
            // Repeated taps within FastClickUtil's window are dropped, so one tap cannot start two
            // binds.
            if (FastClickUtil.isFastClick()) {
                return;
            }

            if (!XSBusiSdk.isWXBind()) {
                XSBusiSdk.wxBind(new WxHandler.WXLoginResultCallback() {
                    @Override
                    public void onWxBindSuccess() {
                        ToastUtil.showShort("登陆成功");

                        try {
                            // optString does not throw for a missing key, so only text that is not
                            // a JSON object reaches the catch. In that case the login flag is
                            // never written, yet the dialog still dismisses.
                            JSONObject userInfo = new JSONObject(XSSdk.getUserInfo());
                            mSpUtil.putBoolean("user_is_login",true);
                            mSpUtil.putString("user_nike_name",userInfo.optString("wx_uname"));
                            mSpUtil.putString("user_head_img",userInfo.optString("wx_uavatar"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        dismiss();
                    }

                    @Override
                    public void onWxBindError(String msg) {
                        // On failure the SDK message is shown and the dialog closes anyway, so a
                        // retry needs the dialog to be opened again.
                        ToastUtil.showShort(msg);
                        dismiss();
                    }
                });
            } else {
                dismiss();
            }
        });
    }

    @Override
    protected void processLogic() {
        super.processLogic();

        XSSdk.onEvent("Forecast_Account_Show");

        initUser();
    }

    private void initUser() {
        // Both branches set every view and the button, so the dialog shows a consistent state
        // either way.
        if (XSBusiSdk.isWXBind()) {
            mTitleTv.setText("当前提现微信号为");

            try {
                JSONObject userInfo = new JSONObject(XSSdk.getUserInfo());
                // The avatar URL is cropped to a circle, and the default head image shows until it
                // loads.
                Glide.with(getContext()).load(userInfo.optString("wx_uavatar")).apply(new RequestOptions().transform(new CircleCrop())).placeholder(R.mipmap.setting_img_default_head_fcct).into(mUserHeadIv);
                mUserNameTv.setText("" + userInfo.optString("wx_uname"));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            mConfirmBtn.setBackgroundResource(R.drawable.bg_account_confirm_btn_fcct);
            mConfirmBtn.setText("确认提现账号");
        } else {
            mTitleTv.setText("未检测到提现账号");
            mUserHeadIv.setImageResource(R.mipmap.ic_launcher);
            mUserNameTv.setText(getContext().getResources().getString(R.string.app_name_release));

            mConfirmBtn.setBackgroundResource(R.drawable.bg_account_wechat_btn_fcct);
            mConfirmBtn.setText("微信登陆");
            // This event is logged in addition to the show event that processLogic already sent.
            XSSdk.onEvent("Forecast_Account_NoChat");
        }
    }
}
