package com.valvavo.android.answer.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.quateto.dtzbs.R;
import com.valrera.android.sdk.utils.UnityNative;
import com.valrera.android.wx.login.manager.WeChatLoginManger;
import com.valvavo.android.answer.base.BaseActivity;
import com.valvavo.android.answer.utils.FastClickUtil;
import com.valvavo.android.answer.utils.SharedPreferencesUtil;

/**
 * Settings: the signed-in WeChat user and the logout, the user's ID, the user agreement and
 * privacy policy, the FAQ, and the app's version.
 */
public class SettingActivity extends BaseActivity {

    /**
     * Any Context can start this; a non-activity Context would need FLAG_ACTIVITY_NEW_TASK, which
     * is not added here.
     */
    public static void intentTo(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // showUser runs here and again after logout, so the user row always follows the stored
        // "user_is_login" flag.
        showUser();
        ((TextView) findViewById(R.id.setting_id_tv)).setText("ID：" + UnityNative.getPhoneID());
        TextView versionTv = findViewById(R.id.setting_version_tv);
        try {
            // If the manifest gives no versionName, this shows "当前版本 null". If the package can't
            // be read, the text keeps its layout default.
            versionTv.setText("当前版本 " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initClick() {
        super.initClick();
        findViewById(R.id.back_btn).setOnClickListener(v -> finish());
        findViewById(R.id.setting_agreement_tv).setOnClickListener(v -> {
            // FastClickUtil keeps one gap for the whole app. A tap here within 500 ms of a passed
            // tap on any other button is dropped.
            if (FastClickUtil.isFastClick()) return;
            BrowserActivity.intentTo(this, "用户协议", "https://docs.example/doc/user-agreement");
        });
        findViewById(R.id.setting_privacy_tv).setOnClickListener(v -> {
            if (FastClickUtil.isFastClick()) return;
            BrowserActivity.intentTo(this, "隐私政策", "https://docs.example/doc/privacy-policy");
        });
        findViewById(R.id.setting_problem_tv).setOnClickListener(v -> {
            if (FastClickUtil.isFastClick()) return;
            CommonProblemActivity.intentTo(this);
        });
        // Logging out ends both marks of the WeChat login: XSBusiSdk.isWXBind and "user_is_login".
        findViewById(R.id.setting_logout_tv).setOnClickListener(v -> {
            if (FastClickUtil.isFastClick()) return;
            WeChatLoginManger.getInstance().setIsLogin(false);
            // This must come before showUser, which reads only this key. Clearing just the WeChat
            // mark would leave the user shown as signed in.
            SharedPreferencesUtil.getInstance().putBoolean("user_is_login", false);
            showUser();
        });
    }

    /**
     * The signed-in WeChat user with the logout row, or "未登录" without it.
     */
    private void showUser() {
        SharedPreferencesUtil spUtil = SharedPreferencesUtil.getInstance();
        ImageView headIv = findViewById(R.id.setting_user_head);
        TextView nameTv = findViewById(R.id.setting_user_name);
        boolean login = spUtil.getBoolean("user_is_login", false);
        // The login dialogs store the WeChat name and head under these keys.
        if (login) {
            nameTv.setText(spUtil.getString("user_nike_name"));
            Glide.with(this).load(spUtil.getString("user_head_img"))
                    .apply(new RequestOptions().transform(new CircleCrop()))
                    .placeholder(R.mipmap.setting_img_default_head_fcct)
                    .into(headIv);
        } else {
            nameTv.setText("未登录");
            headIv.setImageResource(R.mipmap.setting_img_default_head_fcct);
        }
        // The row is hidden when signed out, so the logout handler is only reachable from a
        // signed-in state.
        findViewById(R.id.setting_logout_tv).setVisibility(login ? View.VISIBLE : View.GONE);
    }
}
