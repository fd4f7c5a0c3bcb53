package com.valvavo.android.answer.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.TextView;

import com.example.netkreport.eventreport.EventReportTest;
import com.quateto.dtzbs.R;
import com.valvavo.android.answer.AppHost;
import com.valvavo.android.answer.model.bean.QuestionBean;
import com.valvavo.android.answer.model.local.DBManager;
import com.valvavo.android.answer.ui.activity.MainActivity;
import com.valvavo.android.answer.ui.dialog.CongratsDialog;
import com.valvavo.android.answer.ui.dialog.LuckForecastDialog;
import com.valvavo.android.answer.ui.dialog.PkgNewUserDialog;
import com.valvavo.android.answer.ui.dialog.RewardDialog;
import com.valrera.android.xsbusi.ServiceManager;
import com.valrera.android.xsbusi.XSBusiSdk;
import com.valrera.android.xsbusi.service.RedPacketService;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.List;

import standin.EventRoutes;
import standin.StandInServer;

/**
 * Answering right on the quiz tab. The first right answer ever opens the new user's red packet
 * (PkgNewUserDialog): opening it pays the first question's amount (ProfitUtil, 66 元) into the
 * balance. Every later one shows RewardDialog with the packet of the question's index, which is
 * paid when it closes by itself; the balance reaches the ongoing notification and the next result
 * dialog, and each answer's level report reaches the server. The fifth plays a video, whose show
 * is reported at once as the activation, then opens CongratsDialog, whose button leads to the
 * Mine tab with the balance; back on the quiz tab LuckForecastDialog shows.
 * (QuizResultTrueDialog and its reward video are shown only when check/conf's optimizePop is off;
 * see RedPacketVideoRewardTest for the video's double.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppHost.class)
public class QuizRightAnswerTest {

    @Test
    public void rightAnswersPayTheirRedPacketsIntoTheBalance() throws Exception {
        MainActivity activity = AppHost.launch(MainActivity.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.first_enter_confirm_btn).performClick();
        AppHost.passTime(Duration.ofSeconds(1));
        // The red packet config arrives a moment after the start.
        long deadline = System.currentTimeMillis() + 60_000;
        // The config arrives on another thread; this polls in wall time without running the main
        // looper.
        while (!ServiceManager.getService(RedPacketService.class).isConfigReady()) {
            assertTrue("no red packet config", System.currentTimeMillis() < deadline);
            Thread.sleep(20);
        }
        // Starting from zero makes 66.00 the whole balance after the packet.
        assertEquals("0.00", XSBusiSdk.getUserAmount());

        // The first right answer: the new user's packet.
        tapRightAnswer(activity);
        Dialog packet = ShadowDialog.getLatestDialog();
        assertTrue(packet instanceof PkgNewUserDialog && packet.isShowing());
        packet.findViewById(R.id.envelopes_open_btn).performClick();
        AppHost.passTime(Duration.ofSeconds(1));
        // The first question's amount is fixed at 66.
        assertEquals("66.00", ((TextView) packet.findViewById(R.id.pkg_value_tv)).getText().toString());
        assertEquals("66.00", XSBusiSdk.getUserAmount());
        packet.findViewById(R.id.pkg_confirm_btn).performClick();
        AppHost.passTime(Duration.ofSeconds(1));
        assertFalse(packet.isShowing());
        // The question number moves to 2 after one right answer.
        assertEquals("2", text(activity, R.id.quiz_number_tv));
        assertEquals("1", text(activity, R.id.quiz_total_true_answer_tv));
        assertEquals("当前余额66.00元", balanceNotification());

        // The second: RewardDialog shows question 2's packet (ProfitUtil's 4 to 7.5 元) and pays it
        // when it closes.
        tapRightAnswer(activity);
        Dialog reward = ShadowDialog.getLatestDialog();
        assertTrue(reward instanceof RewardDialog && reward.isShowing());
        String shown = text(reward, R.id.tv_reward);
        // Drops the one character on each side of the amount before parsing it.
        BigDecimal value = new BigDecimal(shown.substring(1, shown.length() - 1));
        // Question 2's packet lies in [4, 7.5).
        assertTrue(shown, value.compareTo(new BigDecimal("4")) >= 0 && value.compareTo(new BigDecimal("7.5")) < 0);
        // Two seconds lets RewardDialog close by itself, which pays the packet.
        AppHost.passTime(Duration.ofSeconds(2));
        assertFalse(reward.isShowing());
        // setScale(2) without a rounding mode throws if the sum has more than two decimals, so the
        // shown amount must have at most two. Example: 66.00 + 5.25 gives "71.25".
        String balance = new BigDecimal("66.00").add(value).setScale(2).toPlainString();
        assertEquals(balance, XSBusiSdk.getUserAmount());
        assertEquals("当前余额" + balance + "元", balanceNotification());
        assertEquals("3", text(activity, R.id.quiz_number_tv));
        assertEquals("2", text(activity, R.id.quiz_total_true_answer_tv));
        // The quiz's next result dialog shows the new balance.
        tapAnswer(activity, false);
        assertEquals(balance + "元", text(ShadowDialog.getLatestDialog(), R.id.quiz_total_price_tv));

        // Each right answer reports the count of right answers as the level reached.
        deadline = System.currentTimeMillis() + 60_000;
        List<StandInServer.Request> reports;
        // The reports come in answer order: the first carries gateNumber 1, the second 2.
        while ((reports = StandInServer.start().received("api.quizhost.example", "/svc/dfdr/gate/num/v1")).size() < 2) {
            assertTrue("level reports: " + reports.size(), System.currentTimeMillis() < deadline);
            Thread.sleep(20);
        }
        assertTrue(reports.get(0).body.contains("\"gateNumber\":1"));
        assertTrue(reports.get(1).body.contains("\"gateNumber\":2"));

        // The fifth right answer: CongratsDialog's button leads to the Mine tab, which has kept
        // the balance, and the way back to the quiz tab shows LuckForecastDialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.quiz_cancle_btn).performClick();
        AppHost.passTime(Duration.ofSeconds(1));
        // Three more right answers after the two above make five; 3 s each lets RewardDialog close
        // by itself.
        for (int i = 0; i < 3; i++) {
            tapRightAnswer(activity);
            AppHost.passTime(Duration.ofSeconds(3));
        }
        // The fifth answer's video plays first. Its show is the app's first, which the report
        // config counts as the activation: the instant report carries the device's id and the
        // app's channel.
        AppHost.passTime(Duration.ofSeconds(20));
        // Index 0 asks for the first report whose eventAction matches.
        JSONObject activation = EventReportTest.await(StandInServer.start(), EventRoutes.INSTANT_HOST, "/events/report", 0,
                "eventAction", "activation_exposure_event");
        assertEquals(AppHost.ANDROID_ID, activation.getString("deId"));
        assertEquals("toutiao", activation.getString("channel"));
        Dialog congrats = ShadowDialog.getLatestDialog();
        assertTrue(congrats instanceof CongratsDialog && congrats.isShowing());
        congrats.findViewById(R.id.congrats_withdrawal_btn).performClick();
        AppHost.passTime(Duration.ofSeconds(1));
        // The Mine tab shows the same amount as the SDK's balance.
        assertEquals(XSBusiSdk.getUserAmount() + "元", text(activity, R.id.mine_total_price_tv));
        activity.findViewById(R.id.main_tab_quiz).performClick();
        AppHost.passTime(Duration.ofSeconds(1));
        assertTrue(ShadowDialog.getLatestDialog() instanceof LuckForecastDialog);
    }

    private static void tapRightAnswer(MainActivity activity) {
        tapAnswer(activity, true);
    }

    /**
     * Taps the button that holds, or does not hold, the shown question's answer in questiondb.
     */
    static void tapAnswer(MainActivity activity, boolean right) {
        // The question is matched by its title; with duplicate titles the last one wins. If no
        // title matches, answer stays null, no button equals it, and right = true taps answer2.
        String title = text(activity, R.id.quiz_title_tv);
        String answer = null;
        for (QuestionBean question : DBManager.getInstance().getQuestionList()) {
            if (question.getDesc().equals(title)) {
                answer = question.getAnswer();
            }
        }
        TextView answer1 = activity.findViewById(R.id.quiz_answer1_btn);
        TextView answer2 = activity.findViewById(R.id.quiz_answer2_btn);
        (answer1.getText().toString().equals(answer) == right ? answer1 : answer2).performClick();
        // 600 ms lets the answer's dialog come up.
        AppHost.passTime(Duration.ofMillis(600));
    }

    /**
     * The text of the ongoing notification that shows the balance.
     */
    private static String balanceNotification() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Returns the first notification whose text starts with the balance prefix, or null if
        // none does.
        for (Notification notification : shadowOf(manager).getAllNotifications()) {
            CharSequence text = notification.extras.getCharSequence(Notification.EXTRA_TEXT);
            if (text != null && text.toString().startsWith("当前余额")) {
                return text.toString();
            }
        }
        return null;
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
