package com.valvavo.android.answer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quateto.dtzbs.BuildConfig;
import com.quateto.dtzbs.R;
import com.quateto.dtzbs.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.valrera.android.wx.login.bean.LogInEntity;
import com.valrera.android.wx.login.manager.WeChatLoginManger;
import com.valrera.android.xsbusi.XSBusiSdk;
import com.valvavo.android.answer.ui.activity.MainActivity;
import com.valvavo.android.answer.ui.activity.SettingActivity;
import com.valvavo.android.answer.ui.dialog.LoginDialog;
import com.valvavo.android.answer.ui.dialog.LoginPolicyDialog;
import com.valvavo.android.answer.utils.SPUtil;
import com.valvavo.android.answer.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import standin.StandInServer;

/**
 * WeChat login from the mine tab: the login dialog (box unchecked, so the policy dialog asks
 * first), XSBusiSdk.wxBind's auth request to the WeChat app, WeChat's answer through
 * WXEntryActivity, the login service's requests (the app's /login/Wxlogin, WeChat's
 * sns/userinfo, the payout server's /login/wechat) and the stored user, shown on Settings, whose
 * logout ends it. The test does the WeChat app's part: it is installed, and it answers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppHost.class)
public class WeChatLoginTest {

    /**
     * The package the test installs and impersonates; the auth intent must target it.
     */
    private static final String WECHAT = "com.tencent.mm";

    @Test
    public void loginThroughWeChatStoresTheUserThatSettingsShows() {
        Application app = RuntimeEnvironment.getApplication();
        // The WeChat app is on the phone: WxHandler's IWXAPI (no signature check) asks only that.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = WECHAT;
        // The ApplicationInfo carries the same package name as the PackageInfo, so WeChat is found
        // by either field.
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = WECHAT;
        shadowOf(app.getPackageManager()).installPackage(weChat);
        MainActivity activity = AppHost.launch(MainActivity.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.first_enter_confirm_btn).performClick();
        AppHost.passTime(Duration.ofSeconds(1));
        activity.findViewById(R.id.main_tab_mine).performClick();
        AppHost.passTime(Duration.ofSeconds(1));
        // Not bound yet, so the withdraw record button below asks for a login.
        assertFalse(XSBusiSdk.isWXBind());

        // The withdraw record needs a login: the login dialog comes, its box unchecked.
        activity.findViewById(R.id.main_withdraw_record_btn).performClick();
        AppHost.passTime(Duration.ofSeconds(1));
        Dialog login = ShadowDialog.getLatestDialog();
        assertTrue(login instanceof LoginDialog && login.isShowing());
        login.findViewById(R.id.login_btn).performClick();
        AppHost.passTime(Duration.ofSeconds(1));
        Dialog policy = ShadowDialog.getLatestDialog();
        assertTrue(policy instanceof LoginPolicyDialog && policy.isShowing());
        assertFalse(login.isShowing());
        // Drops the activities started so far, so the next one read is the one the agree tap
        // starts.
        shadowOf(app).clearNextStartedActivities();
        policy.findViewById(R.id.login_agree).performClick();
        AppHost.passTime(Duration.ofSeconds(1));
        assertFalse(policy.isShowing());

        // The auth request goes to the WeChat app.
        Intent toWeChat = shadowOf(app).getNextStartedActivity();
        assertNotNull("no request to WeChat", toWeChat);
        assertEquals(WECHAT, toWeChat.getComponent().getPackageName());
        // The request is read back from the intent's extras, as the WeChat app would read it.
        SendAuth.Req req = new SendAuth.Req(toWeChat.getExtras());
        assertEquals("snsapi_userinfo", req.scope);

        // WeChat answers with an auth code, as its app sends it to the package's WXEntryActivity.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "auth-code-7";
        // The answer echoes the request's state.
        resp.state = req.state;
        Bundle answer = new Bundle();
        resp.toBundle(answer);
        // The channel's token pair goes into the answer's bundle, as WeChat's app puts it there.
        answer.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        // The appid in the content is the app's own WX_APP_CODE.
        args.content = "weixin://sendresp?appid=" + BuildConfig.WX_APP_CODE;
        args.bundle = answer;
        // Sent from a context under WeChat's package name, so WeChat is the message's sender.
        assertTrue(MMessageActV2.send(weChatContext(app), args));
        Intent toApp = shadowOf(app).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), toApp.getComponent().getClassName());
        // Robolectric starts no activity by itself; the intent WeChat's message started is built
        // into the activity here.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, toApp).setup().get();
        // WXEntryActivity finishes as soon as it has passed the answer on.
        assertTrue(entry.isFinishing());

        // The login requests may already be on their way; received() still lists requests made
        // before this start() call.
        StandInServer server = StandInServer.start();
        // The requests run off the main looper, so the wait is bounded by wall time (60 s) and not
        // by passTime.
        long deadline = System.currentTimeMillis() + 60_000;
        // Each pass runs 100 ms of the main looper until the login has stored "user_is_login".
        while (!SharedPreferencesUtil.getInstance().getBoolean("user_is_login", false)) {
            assertTrue("login did not finish", System.currentTimeMillis() < deadline);
            AppHost.passTime(Duration.ofMillis(100));
        }
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());

        List<StandInServer.Request> wxLogin = server.received("api.quizhost.example", "/login/Wxlogin");
        // Exactly one call each; a retried or doubled request fails these counts.
        assertEquals(1, wxLogin.size());
        assertEquals("auth-code-7", JSON.parseObject(wxLogin.get(0).body).getString("code"));
        // The userinfo request uses the openid and token that the Wxlogin answer stored in SPUtil.
        List<StandInServer.Request> userInfo = server.received("api.weixin.qq.com", "/sns/userinfo");
        assertEquals(1, userInfo.size());
        assertEquals(SPUtil.getWxOpenID(), userInfo.get(0).param("openid"));
        assertEquals(SPUtil.getWxTokenData(), userInfo.get(0).param("access_token"));
        List<StandInServer.Request> payLogin = server.received("api.example", "/login/wechat");
        assertEquals(1, payLogin.size());
        JSONObject payBody = JSON.parseObject(payLogin.get(0).body);
        // The payout login carries the same openid.
        assertEquals(SPUtil.getWxOpenID(), payBody.getString("openid"));

        // The user is kept: WeChat's token in SPUtil, the payout user in LogInMmkv.
        assertTrue(XSBusiSdk.isWXBind());
        assertFalse(SPUtil.getWxOpenID().isEmpty());
        LogInEntity user = WeChatLoginManger.getInstance().getLoginData();
        assertEquals(SPUtil.getWxOpenID(), user.getOpenid());
        // The payout server's user secret is sent with later withdraws.
        assertNotNull(user.getUsersecret());
        String nickname = SharedPreferencesUtil.getInstance().getString("user_nike_name");
        // The stored nickname is the one sent to the payout server.
        assertEquals(payBody.getString("nickname"), nickname);

        // Settings, from the mine tab, shows the user; its logout ends the login.
        AppHost.passTime(Duration.ofSeconds(1));
        activity.findViewById(R.id.mine_setting_btn).performClick();
        // Settings is started from the activity itself and is built by hand like WXEntryActivity.
        Intent toSettings = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), toSettings.getComponent().getClassName());
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, toSettings).setup().get();
        TextView name = settings.findViewById(R.id.setting_user_name);
        assertEquals(nickname, name.getText().toString());
        AppHost.passTime(Duration.ofSeconds(1));
        settings.findViewById(R.id.setting_logout_tv).performClick();
        // Logout clears the bound flag and "user_is_login", and the open screen resets its name
        // and hides the logout button.
        assertFalse(XSBusiSdk.isWXBind());
        assertFalse(SharedPreferencesUtil.getInstance().getBoolean("user_is_login", false));
        assertEquals("未登录", name.getText().toString());
        assertFalse(settings.findViewById(R.id.setting_logout_tv).isShown());
    }

    /**
     * The WeChat app's side of the channel: a context under WeChat's package name.
     */
    private static Context weChatContext(Application app) {
        // Only the package name differs; everything else is delegated to the application.
        return new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return WECHAT;
            }
        };
    }
}
