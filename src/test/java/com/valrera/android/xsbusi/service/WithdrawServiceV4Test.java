package com.valrera.android.xsbusi.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.jalrevo.entity.BaseEntity;
import com.valrera.android.wx.login.bean.LogInEntity;
import com.valrera.android.wx.login.http.RtRxOkHttpPay;
import com.valrera.android.wx.login.manager.WeChatLoginManger;
import com.valrera.android.xsbusi.XSBusiSdk;
import com.valrera.android.xsbusi.gamemodule.WithdrawResult;
import com.valvavo.android.answer.AppHost;
import com.valvavo.android.answer.ShareP;
import com.valvavo.android.answer.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import standin.StandInServer;

/**
 * Withdrawing a tier (WithdrawServiceV4 after the app's start): without a WeChat login the caller
 * hears "bind WeChat"; signed in, the payout server's answer reaches the caller, and the tier's
 * amount leaves the balance only when the server pays.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppHost.class)
public class WithdrawServiceV4Test {

    @Test
    public void withdrawAsksForWeChatFirstThenItsResultReachesTheCaller() throws Exception {
        WithdrawResult[] got = new WithdrawResult[1];
        // With the login flag off the service answers 1007 at once, without a request, so no
        // waiting is needed.
        SharedPreferencesUtil.getInstance().putBoolean("user_is_login", false);
        XSBusiSdk.withdraw(2, result -> got[0] = result);
        assertEquals(1007, got[0].code);

        // Signing in through the login API registers openid o-withdraw; its answer is kept for the
        // withdrawal that gets paid.
        BaseEntity<LogInEntity> login = RtRxOkHttpPay.getInstance().getApiService()
                .logInWeChat(RequestBody.create(MediaType.parse("application/json"), "{\"openid\":\"o-withdraw\",\"nickname\":\"w\"}"))
                .blockingFirst();
        // The payout server refuses a sign-in it doesn't know: the caller hears the error and the
        // balance stays.
        WeChatLoginManger.getInstance().setLoginData(new Gson().fromJson("{\"openid\":\"o-withdraw\"}", LogInEntity.class));
        // The service checks this flag, as the 1007 above shows, so it is set along with the login
        // data.
        SharedPreferencesUtil.getInstance().putBoolean("user_is_login", true);
        float balance = ShareP.getProfit();
        assertEquals(1006, withdrawTier2().code);
        // A refused withdrawal must leave the balance as it was.
        assertEquals(balance, ShareP.getProfit(), 0.001f);

        WeChatLoginManger.getInstance().setLoginData(login.getData());
        WithdrawResult paid = withdrawTier2();
        assertEquals(0, paid.code);
        List<StandInServer.Request> asked = StandInServer.start().received("api.example", "/withDraw/withdraw");
        // The last withdraw request's body shows the openid the service sent with the paid login
        // data.
        assertEquals("o-withdraw", JSON.parseObject(asked.get(asked.size() - 1).body).getString("openid"));
        // Tier 2 takes 300 from ShareP's profit, and only after the server answered 0.
        assertEquals(balance - 300, ShareP.getProfit(), 0.001f);
    }

    /**
     * The loop idles the main looper so a callback posted there can run, and sleeps so the network
     * call can finish; a minute without a result fails the test.
     */
    private static WithdrawResult withdrawTier2() throws InterruptedException {
        WithdrawResult[] got = new WithdrawResult[1];
        XSBusiSdk.withdraw(2, result -> got[0] = result);
        long deadline = System.currentTimeMillis() + 60_000;
        while (got[0] == null) {
            assertTrue("no withdraw result", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return got[0];
    }
}
