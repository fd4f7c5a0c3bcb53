package com.valvavo.android.answer;

import static com.valvavo.android.answer.PlayerSteps.showing;
import static com.valvavo.android.answer.PlayerSteps.text;
import static com.valvavo.android.answer.PlayerSteps.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quateto.dtzbs.R;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.valvavo.android.answer.model.bean.LuckDrawRecordBean;
import com.valvavo.android.answer.model.local.DBManager;
import com.valvavo.android.answer.model.local.WithdrawRecordDaoManager;
import com.valvavo.android.answer.ui.activity.MainActivity;
import com.valvavo.android.answer.ui.dialog.LuckDrawDialog;
import com.valvavo.android.answer.ui.dialog.WithdrawRedTaskDialog;
import com.valvavo.android.answer.utils.QuizValueUtil;
import com.valvavo.android.answer.utils.SharedPreferencesUtil;
import com.valrera.android.sdk.utils.WxHandler;
import com.valrera.android.wx.login.manager.WeChatLoginManger;
import com.valrera.android.xsbusi.ServiceManager;
import com.valrera.android.xsbusi.XSBusiSdk;
import com.valrera.android.xsbusi.module.LocalRedTask;
import com.valrera.android.xsbusi.module.WithdrawRecord;
import com.valrera.android.xsbusi.service.BaseService;
import com.valrera.android.xsbusi.service.InitConfigService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import standin.StandInServer;

/**
 * The red task, from the luck draw that offers it to its payout: the draw on the Mine tab
 * (LuckDrawServiceV2) asks RedPacketServiceV2 first, which gets a task from the server
 * (dfdr/redTask/pop) and WithdrawRedTaskDialog shows it instead of a prize; its button reports
 * the task as started (dfdr/redTask/report, XSBusiSdk.reportRedTask); the right answers that
 * follow carry the task to its target, where the quiz shows it done; its row on the Mine tab then
 * withdraws it (XSBusiSdk.redTaskWithdraw, the payout server's /withDraw/withdraw), which stores
 * the record and ends the task.
 *
 * <p>Set-up: the stores hold what the quiz leaves at its draw point after 20 right answers (the
 * quiz record and a ten-minute draw record); the player has signed in, the WeChat app's answer
 * going to WxHandler as WXEntryActivity hands it on, and the Mine tab's bind handler's
 * "user_is_login"; and check/conf has the red task pop-ups on. HttpRequestHelper answers
 * check/conf itself with them off (RTOpen, RTLDPop), so nothing in this build offers a red task:
 * the test turns them on in InitConfigService's config, as a server answer with them on would.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppHost.class, qualifiers = "w360dp-h740dp-xhdpi")
public class RedTaskTest {

    @Test
    public void aTaskFromTheDrawIsStartedAnsweredAndWithdrawn() throws Exception {
        // Twenty right answers with the point already moved on to 40, as the quiz leaves it after
        // reaching 20.
        PlayerSteps.storeProgress(20, 20, 40);
        LuckDrawRecordBean chance = new LuckDrawRecordBean();
        // Stamped with the app's clock now, so the ten-minute chance is still open when the draw
        // runs.
        chance.setRecordTime(QuizValueUtil.getSystemTime());
        chance.setRecordType(1);
        chance.setRewardPos(20);
        DBManager.getInstance().saveLuckDrwaRecord(chance);
        signIn();
        // Turned on before launch, so that RedPacketServiceV2 finds them on when the draw asks.
        redTaskPopUps(true);
        // Started before launch so that the pop, report and payout requests are all recorded.
        StandInServer server = StandInServer.start();

        MainActivity activity = AppHost.launch(MainActivity.class);
        activity.findViewById(R.id.main_tab_mine).performClick();
        AppHost.passTime(Duration.ofSeconds(1));
        PlayerSteps.find(activity.findViewById(R.id.mine_luck_draw_rv), R.id.mine_withdrawal_btn2).performClick();
        AppHost.passTime(Duration.ofSeconds(1));
        LuckDrawDialog draw = showing(LuckDrawDialog.class);
        draw.findViewById(R.id.luck_draw_start_btn).performClick();
        until("the red task instead of a prize", () -> showing(WithdrawRedTaskDialog.class) != null);
        WithdrawRedTaskDialog offer = showing(WithdrawRedTaskDialog.class);
        assertFalse(draw.isShowing());
        JSONObject pop = JSON.parseObject(server.received("api.quizhost.example", "/svc/dfdr/redTask/pop").get(0).body);
        assertEquals(2, pop.getIntValue("scene"));
        // titleCount carries the right answers so far, which is 20 from storeProgress.
        assertEquals(20, pop.getIntValue("titleCount"));
        LocalRedTask task = XSBusiSdk.getDoingRedTask();
        // Status moves from 0 when offered, to 1 once reported, to 2 when the target is reached,
        // and the task is cleared on payout.
        assertEquals(0, task.status);
        assertEquals(task.amount, text(offer, R.id.withdraw_price_tv));
        assertEquals("答对" + task.taskCount + "题发起打款", text(offer, R.id.withdraw_03_answer_num));
        // The draw record is used up even though a task came instead of a prize.
        assertTrue(DBManager.getInstance().getLuckDrawRecord().isEmpty());

        offer.findViewById(R.id.withdraw_confirm_btn).performClick();
        until("the report", () -> !offer.isShowing());
        JSONObject report = JSON.parseObject(server.received("api.quizhost.example", "/svc/dfdr/redTask/report").get(0).body);
        assertEquals(task.id, report.getIntValue("id"));
        assertEquals(task.sid, report.getString("sid"));
        LocalRedTask started = XSBusiSdk.getDoingRedTask();
        assertEquals(1, started.status);
        // The target is counted from the 20 right answers so far. For example, a taskCount of 5
        // gives a target of 25.
        assertEquals(20 + task.taskCount, started.taskTarget);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.quiz_read_task_tv).getVisibility());

        View screen = activity.getWindow().getDecorView();
        // taskCount − 1 answers leave the task short of its target, and the last one completes it.
        for (int right = 1; right < task.taskCount; right++) {
            PlayerSteps.answerRight(screen);
        }
        assertEquals(1, XSBusiSdk.getDoingRedTask().status);
        PlayerSteps.answerRight(screen);
        assertEquals(2, XSBusiSdk.getDoingRedTask().status);
        // Reaching the target shows the done dialog on its own.
        WithdrawRedTaskDialog done = showing(WithdrawRedTaskDialog.class);
        assertNotNull("the done task", done);
        assertEquals(task.amount + "元微信打款到账", text(done, R.id.withdraw_03_complete_tv));

        done.findViewById(R.id.withdraw_confirm_btn).performClick();
        AppHost.passTime(Duration.ofSeconds(1));
        View row = activity.findViewById(R.id.mine_luck_draw_rv);
        assertEquals("已完成答题条件，可提现 " + task.amount + "元",
                ((TextView) PlayerSteps.find(row, R.id.mine_limited_title_tv)).getText().toString());
        PlayerSteps.find(row, R.id.mine_withdrawal_btn2).performClick();
        until("the payout", () -> XSBusiSdk.getDoingRedTask() == null);
        // The payout goes to the payout server's host, not to the quiz host.
        JSONObject payout = JSON.parseObject(server.received("api.example", "/withDraw/withdraw").get(0).body);
        assertEquals(WeChatLoginManger.getInstance().getLoginData().getOpenid(), payout.getString("openid"));
        until("the result", () -> "提现成功,请耐心等待！".equals(ShadowToast.getTextOfLatestToast()));
        List<WithdrawRecord> records = WithdrawRecordDaoManager.queryList();
        assertEquals(1, records.size());
        assertEquals(1, records.get(0).getStatus());
        AppHost.passTime(Duration.ofSeconds(1));
        // After the payout, the task's row is no longer shown.
        assertNull(PlayerSteps.find(activity.findViewById(R.id.mine_luck_draw_rv), R.id.mine_limited_title_tv));
    }

    /**
     * WeChat's answer to the auth request, as WXEntryActivity hands it to WxHandler, and the
     * flag that the Mine tab's bind handler sets on success.
     */
    private static void signIn() {
        SendAuth.Resp resp = new SendAuth.Resp();
        // errCode 0 is WeChat's success code; the auth code's text has no meaning beyond this
        // test.
        resp.errCode = 0;
        resp.code = "auth-code-red-task";
        WxHandler.onResp(resp);
        until("the WeChat login", () -> WeChatLoginManger.getInstance().isLogIn());
        // Set by hand, as the Mine tab's bind handler sets it on success.
        SharedPreferencesUtil.getInstance().putBoolean("user_is_login", true);
    }

    private static void redTaskPopUps(boolean on) throws Exception {
        // config is a private field of BaseService. The JSONObject is changed in place, so the
        // service reads the new flags.
        Field config = BaseService.class.getDeclaredField("config");
        config.setAccessible(true);
        JSONObject conf = (JSONObject) config.get(ServiceManager.getService(InitConfigService.class));
        conf.put("RTOpen", on);
        conf.put("RTLDPop", on);
    }
}
