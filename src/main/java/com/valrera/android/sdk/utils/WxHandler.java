package com.valrera.android.sdk.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalrevo.entity.BaseEntity;
import com.jalrevo.http.AdRxTransformerHelper;
import com.jalrevo.http.GroHttpBaseObserver;
import com.jalrevo.http.HttpRequestBodyUtils;
import com.quateto.dtzbs.BuildConfig;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valrera.android.wx.login.bean.LogInEntity;
import com.valrera.android.wx.login.http.RtRxOkHttpPay;
import com.valrera.android.wx.login.manager.WeChatLoginManger;
import com.valrera.android.xsbusi.XSBusi;
import com.valrera.android.xsbusi.XSSdk;
import com.valrera.android.xsbusi.database.DataCenter;
import com.valrera.android.xsbusi.network.HttpRequestHelper;
import com.valrera.android.xsbusi.service.BaseService;
import com.valvavo.android.answer.utils.SPUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * WeChat login. login asks the WeChat app for an auth code (SendAuth); its answer comes back
 * through XSWXEntryActivity to onResp. The code is exchanged on the app's server
 * ("login/Wxlogin") for WeChat's token and openid (kept in SPUtil), the user's name and avatar are
 * read from WeChat ("sns/userinfo", kept for XSSdk.getUserInfo), and the payout server's login
 * ("/login/wechat") gives the user that WeChatLoginManger keeps for withdrawing. The callback
 * hears the outcome on the main thread.
 */
public class WxHandler {

    /**
     * Exactly one method is called per login that reaches finish. The missing-app error comes on
     * the caller's thread; every other outcome comes on the main thread.
     */
    public interface WXLoginResultCallback {
        void onWxBindSuccess();

        void onWxBindError(String msg);
    }

    private static IWXAPI api;
    private static WXLoginResultCallback loginCallback;

    /**
     * Synchronized so two first callers cannot create and register two APIs. The application
     * context keeps the API from holding an activity.
     */
    public static synchronized IWXAPI getApi(Context context) {
        if (api == null) {
            api = WXAPIFactory.createWXAPI(context.getApplicationContext(), BuildConfig.WX_APP_CODE, false);
            api.registerApp(BuildConfig.WX_APP_CODE);
        }
        return api;
    }

    public static void login(WXLoginResultCallback callback) {
        IWXAPI wxApi = getApi(XSBusi.context);
        // The auth cannot run without the WeChat app. The callback hears this at once, and
        // loginCallback is left as it was.
        if (!wxApi.isWXAppInstalled()) {
            callback.onWxBindError("请先安装微信");
            return;
        }
        // Held only until finish. A second login before the answer replaces the first callback,
        // which then hears nothing.
        loginCallback = callback;
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "xs_wx_login";
        wxApi.sendReq(req);
    }

    /** WeChat's answer to the auth request. */
    public static void onResp(BaseResp resp) {
        // Other WeChat answers, such as shares, pass without touching the login callback.
        if (!(resp instanceof SendAuth.Resp)) {
            return;
        }
        if (resp.errCode != BaseResp.ErrCode.ERR_OK) {
            // A user cancel gets its own message; every other error code gives the generic one.
            finish(false, resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? "已取消微信登录" : "微信授权失败");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("code", ((SendAuth.Resp) resp).code);
        params.put("appid", BuildConfig.WX_APP_CODE);
        BaseService.postRequest("login/Wxlogin", params, new BaseService.RequestHandler<JSONObject>() {
            @Override
            public void onPostRequestSuccess(String action, JSONObject result, String rawResult) {
                JSONObject token = result.getJSONObject("data");
                // Without an openid the login cannot go on, and none of the token fields are
                // stored.
                if (token == null || TextUtils.isEmpty(token.getString("openid"))) {
                    finish(false, "微信登录失败，请稍后重试");
                    return;
                }
                // Stored before the user info is read; payLogin later reads the access token back
                // through SPUtil.getWxTokenData.
                SPUtil.putWxTokenData(token.getString("access_token"));
                SPUtil.putWxRefreshTokenData(token.getString("refresh_token"));
                SPUtil.putWxExpiresInData(token.getString("expires_in"));
                SPUtil.putWxOpenID(token.getString("openid"));
                SPUtil.putWxScopeID(token.getString("scope"));
                SPUtil.putWxUnionidID(token.getString("unionid"));
                readUserInfo();
            }

            @Override
            public void onPostRequestFail(String action, int code, String msg) {
                finish(false, msg);
            }

            @Override
            public void onPostRequestServerError(String action, String code, String msg) {
                finish(false, msg);
            }
        });
    }

    private static void readUserInfo() {
        HttpRequestHelper.postNoJson("sns/userinfo", "", new HttpRequestHelper.RequestCallback() {
            @Override
            public void onRequestOk(String reps) {
                JSONObject user = JSON.parseObject(reps);
                // An answer without an openid counts as a failed read, whatever else it holds.
                if (TextUtils.isEmpty(user.getString("openid"))) {
                    finish(false, "读取微信用户信息失败");
                    return;
                }
                JSONObject info = new JSONObject();
                info.put("wx_uname", user.getString("nickname"));
                info.put("wx_uavatar", user.getString("headimgurl"));
                // Name and avatar are kept for XSSdk.getUserInfo even if the payout login that
                // follows fails.
                DataCenter.putString(XSSdk.KEY_USER_INFO, info.toJSONString());
                // The payout login is started from the main thread, not from the thread of this
                // answer.
                new Handler(Looper.getMainLooper()).post(() -> payLogin(user));
            }

            @Override
            public void onRequestError() {
                finish(false, "读取微信用户信息失败");
            }
        });
    }

    private static void payLogin(JSONObject user) {
        Map<String, Object> params = new HashMap<>();
        params.put("openid", user.getString("openid"));
        params.put("unionid", user.getString("unionid"));
        params.put("accessToken", SPUtil.getWxTokenData());
        params.put("nickname", user.getString("nickname"));
        params.put("headimgurl", user.getString("headimgurl"));
        RtRxOkHttpPay.getInstance().getApiService()
                .logInWeChat(HttpRequestBodyUtils.getNoEncryptionBody("", params))
                .compose(AdRxTransformerHelper.<BaseEntity<LogInEntity>>observableIO2Main())
                .safeSubscribe(new GroHttpBaseObserver<LogInEntity>() {
                    @Override
                    protected void onSuccess(BaseEntity<LogInEntity> entity) {
                        // errorCode 200 marks success. A 200 without data is still a failure,
                        // reported with the server's message.
                        if (entity.getErrorCode() != 200 || entity.getData() == null) {
                            finish(false, entity.getErrorMsg());
                            return;
                        }
                        // The data is set before the login flag, so a reader that sees isLogIn
                        // true also finds the data.
                        WeChatLoginManger.getInstance().setLoginData(entity.getData());
                        WeChatLoginManger.getInstance().setIsLogin(true);
                        finish(true, null);
                    }

                    @Override
                    protected void onFailure(String message) {
                        finish(false, "微信登录失败，请稍后重试");
                    }
                });
    }

    private static void finish(final boolean success, final String msg) {
        // Taking and clearing the callback first lets only the first outcome reach it. Later calls
        // find null and return.
        final WXLoginResultCallback callback = loginCallback;
        loginCallback = null;
        if (callback == null) {
            return;
        }
        // The outcome always reaches the callback on the main thread, whatever thread this step
        // ended on.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (success) {
                callback.onWxBindSuccess();
            } else {
                callback.onWxBindError(msg);
            }
        });
    }
}
