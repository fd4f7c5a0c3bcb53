package com.valvavo.android.answer.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quateto.dtzbs.R;
import com.valrera.android.wx.login.bean.LogInEntity;
import com.valrera.android.wx.login.http.RtRxOkHttpPay;
import com.valrera.android.wx.login.manager.WeChatLoginManger;
import com.valvavo.android.answer.AppHost;
import com.valvavo.android.answer.ShareP;
import com.valvavo.android.answer.model.bean.QuizRecordBean;
import com.valvavo.android.answer.model.local.DBManager;
import com.valvavo.android.answer.model.local.WithdrawRecordDaoManager;
import com.valvavo.android.answer.ui.activity.MainActivity;
import com.valvavo.android.answer.ui.activity.WithdrawRecordActivity;
import com.valvavo.android.answer.ui.dialog.LoginDialog;
import com.valvavo.android.answer.ui.dialog.TiXianWatchAdDialog;
import com.valvavo.android.answer.ui.dialog.WithdrawSuccessDialog;
import com.valvavo.android.answer.utils.QuizValueUtil;
import com.valvavo.android.answer.utils.SharedPreferencesUtil;
import com.valvavo.android.answer.utils.TimeUtil;
import com.valrera.android.xsbusi.module.WithdrawRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import standin.StandInServer;

/**
 * Withdrawing from the Mine tab and the record screen after it. Not logged in, the withdraw
 * button opens the login dialog; logged in with too low a balance, it shows the balance tip;
 * logged in with the 0.3 tier's balance, the request reaches the payout server, WithdrawServiceV4
 * stores the record and its result reaches MainMinePresenter's OnWithdrawResult, which shows
 * WithdrawSuccessDialog. The record button then opens WithdrawRecordActivity with that record.
 *
 * <p>The login is set up through the app's own stores as WxHandler leaves them (the payout
 * server's login answer in WeChatLoginManger, the bound flag, "user_is_login"), and the answering
 * through the balance ledger (ShareP) and the quiz record (DBManager) as MainQuizFragment leaves
 * them after five right answers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppHost.class, qualifiers = "w360dp-h740dp-xhdpi")
public class MineWithdrawTest {

    @Test
    public void withdrawGatesThenResultAndRecordScreen() throws Exception {
        MainActivity activity = AppHost.launch(MainActivity.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.first_enter_confirm_btn).performClick();
        AppHost.passTime(Duration.ofSeconds(1));
        activity.findViewById(R.id.main_tab_mine).performClick();
        AppHost.passTime(Duration.ofSeconds(1));

        // Not logged in: the login dialog.
        activity.findViewById(R.id.mine_withdrawal_btn3).performClick();
        AppHost.passTime(Duration.ofSeconds(1));
        Dialog login = ShadowDialog.getLatestDialog();
        assertTrue(login instanceof LoginDialog && login.isShowing());
        // Dismissed directly, so no login starts and the next dialog looked up is a new one.
        login.dismiss();

        // The login answer comes from the payout server through the app's own client;
        // blockingFirst waits for it on this thread. The secret it returns is checked in the
        // withdraw request.
        LogInEntity user = RtRxOkHttpPay.getInstance().getApiService()
                .logInWeChat(RequestBody.create(MediaType.parse("application/json"), "{\"openid\":\"o-mine\",\"nickname\":\"m\"}"))
                .blockingFirst().getData();
        // These are the stores WxHandler sets after a login.
        WeChatLoginManger.getInstance().setLoginData(user);
        WeChatLoginManger.getInstance().setIsLogin(true);
        SharedPreferencesUtil.getInstance().putBoolean("user_is_login", true);

        // Logged in, balance 0: the balance tip.
        activity.findViewById(R.id.mine_withdrawal_btn3).performClick();
        AppHost.passTime(Duration.ofSeconds(1));
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip instanceof TiXianWatchAdDialog && tip.isShowing());
        // 0.3 is the tier the balance must reach.
        assertEquals("当前账户余额未达到0.3，请继续答题再来提现吧！", ((TextView) tip.findViewById(R.id.tv_tixian_tips)).getText().toString());
        tip.findViewById(R.id.click_sure).performClick();

        // Five right answers and their balance.
        ShareP.saveProfit(0.5f);
        DBManager.getInstance().saveQuizRecord(new QuizRecordBean(TimeUtil.getDateFormat().format(new Date(QuizValueUtil.getSystemTime())),
                6, 5, MainActivity.mNextLuckDrawNum, MainActivity.mProgressAnswerNum));
        // Leaving the Mine tab and coming back makes it read the new balance and record.
        activity.findViewById(R.id.main_tab_task).performClick();
        AppHost.passTime(Duration.ofSeconds(1));
        activity.findViewById(R.id.main_tab_mine).performClick();
        AppHost.passTime(Duration.ofSeconds(1));

        // The withdraw request runs on another thread. Each pass advances the looper by 100 ms and
        // sleeps 20 ms of wall time so the request can progress; the 60 s deadline is wall time.
        activity.findViewById(R.id.mine_withdrawal_btn3).performClick();
        Dialog success = null;
        long deadline = System.currentTimeMillis() + 60_000;
        while (!(success instanceof WithdrawSuccessDialog)) {
            assertTrue("no withdraw result", System.currentTimeMillis() < deadline);
            AppHost.passTime(Duration.ofMillis(100));
            Thread.sleep(20);
            success = ShadowDialog.getLatestDialog();
        }
        assertTrue(success.isShowing());
        assertEquals("0.3", ((TextView) success.findViewById(R.id.withdraw_value_tv)).getText().toString());
        // start() returns the server that already logged the withdraw request.
        List<StandInServer.Request> asked = StandInServer.start().received("api.example", "/withDraw/withdraw");
        assertEquals(1, asked.size());
        JSONObject body = JSON.parseObject(asked.get(0).body);
        assertEquals("o-mine", body.getString("openid"));
        // The usersecret is the one the payout login above returned.
        assertEquals(user.getUsersecret(), body.getString("usersecret"));
        List<WithdrawRecord> stored = WithdrawRecordDaoManager.queryList();
        assertEquals(1, stored.size());
        assertEquals("0.3", stored.get(0).amount);
        // The stored record's status after the server accepted the withdraw.
        assertEquals(1, stored.get(0).status);
        success.findViewById(R.id.withdraw_continue_btn).performClick();
        AppHost.passTime(Duration.ofSeconds(1));

        // The record screen, from the Mine tab's record button.
        activity.findViewById(R.id.main_tab_mine).performClick();
        AppHost.passTime(Duration.ofSeconds(1));
        activity.findViewById(R.id.main_withdraw_record_btn).performClick();
        // The record screen is started from the activity and built by hand.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(WithdrawRecordActivity.class.getName(), next.getComponent().getClassName());
        WithdrawRecordActivity records = Robolectric.buildActivity(WithdrawRecordActivity.class, next).setup().get();
        AppHost.passTime(Duration.ofSeconds(1));
        RecyclerView list = records.findViewById(R.id.withdraw_record_rv);
        // One row, the record made above.
        assertEquals(1, list.getChildCount());
        assertEquals("新手专享提现", ((TextView) list.getChildAt(0).findViewById(R.id.item_withdraw_title_tv)).getText().toString());
        assertEquals("0.3", ((TextView) list.getChildAt(0).findViewById(R.id.item_withdraw_price_tv)).getText().toString());
        // The row shows the stored date unchanged.
        assertEquals(stored.get(0).date, ((TextView) list.getChildAt(0).findViewById(R.id.item_withdrawtime_tv)).getText().toString());
    }
}
