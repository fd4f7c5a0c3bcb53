package com.valvavo.android.answer;

import static com.valvavo.android.answer.PlayerSteps.showing;
import static com.valvavo.android.answer.PlayerSteps.text;
import static com.valvavo.android.answer.PlayerSteps.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.quateto.dtzbs.R;
import com.valvavo.android.answer.model.local.DBManager;
import com.valvavo.android.answer.ui.activity.MainActivity;
import com.valvavo.android.answer.ui.dialog.LuckDrawRewardDialog;
import com.valvavo.android.answer.ui.dialog.PkgTurntableDialog;
import com.valvavo.android.answer.ui.dialog.WithdrawDailyDialog;
import com.valvavo.android.answer.utils.QuizValueUtil;
import com.valvavo.android.answer.utils.TimeUtil;
import com.valrera.android.wx.login.manager.LogInMmkv;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Date;

/**
 * The daily turntable: the quiz tab's daily count opens WithdrawDailyDialog; with 100 right
 * answers today its first task opens PkgTurntableDialog, whose wheel (LuckyPlateView) spins to
 * the draw's prize (LuckDrawServiceV2), credits it, shows it in LuckDrawRewardDialog and marks
 * the day's task as taken; the 200 task still asks for more answers.
 *
 * <p>The stores start as the quiz leaves them after 100 right answers today
 * (PlayerSteps.storeProgress), the next draw point at 120.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppHost.class, qualifiers = "w360dp-h740dp-xhdpi")
public class DailyTurntableTest {

    @Test
    public void hundredAnswersTodaySpinTheWheelOnce() {
        // The stores are written before launch so the quiz tab reads this progress as it starts.
        PlayerSteps.storeProgress(100, 100, 120);
        MainActivity activity = AppHost.launch(MainActivity.class);
        TextView daily = activity.findViewById(R.id.quiz_daily_withdraw_tv);
        // Today's right answers against the first task's 100.
        assertEquals("100/100", daily.getText().toString());

        daily.performClick();
        AppHost.passTime(Duration.ofSeconds(1));
        WithdrawDailyDialog tasks = showing(WithdrawDailyDialog.class);
        assertEquals("已完成", text(tasks, R.id.daily_answer100_state_tv));
        assertEquals("未完成", text(tasks, R.id.daily_answer200_state_tv));
        tasks.findViewById(R.id.daily_answer200_btn).performClick();
        // The 200 task refuses with a toast and leaves the task dialog open.
        assertEquals("继续答对100题即可提现", ShadowToast.getTextOfLatestToast());
        assertTrue(tasks.isShowing());

        // Read before the draw, so the credit can be checked.
        float balance = ShareP.getProfit();
        AppHost.passTime(Duration.ofSeconds(1));
        tasks.findViewById(R.id.daily_answer100_btn).performClick();
        // Half a second lets the task dialog close and the wheel open.
        AppHost.passTime(Duration.ofMillis(500));
        assertFalse(tasks.isShowing());
        PkgTurntableDialog wheel = showing(PkgTurntableDialog.class);
        assertTrue(wheel != null);
        until("the wheel's prize", () -> showing(LuckDrawRewardDialog.class) != null);
        // The wheel closes before its prize dialog shows.
        assertFalse(wheel.isShowing());
        LuckDrawRewardDialog prize = showing(LuckDrawRewardDialog.class);
        // The prize is random, so the amount is read from the store the draw writes.
        float won = LogInMmkv.getFloat("luck_reward_value", 0f);
        assertTrue(won > 0);
        assertEquals("获取现金奖励 ", text(prize, R.id.luck_draw_title));
        // The value shows as Java's float text, e.g. 0.5f as "0.5".
        assertEquals(won + "", text(prize, R.id.luck_draw_value_tv));
        // The answers left to the next draw point: 120 - 100 = 20.
        assertEquals("20", text(prize, R.id.luck_draw_next_tv));
        assertEquals(balance + won, ShareP.getProfit(), 0.001f);
        String today = TimeUtil.getDateFormat().format(new Date(QuizValueUtil.getSystemTime()));
        // State 1 marks the 100 task's reward as taken for today's date.
        assertEquals(1, DBManager.getInstance().getDailyTaskRecord(today).getReweard100State());

        prize.findViewById(R.id.luck_draw_btn_tv).performClick();
        AppHost.passTime(Duration.ofSeconds(1));
        daily.performClick();
        AppHost.passTime(Duration.ofSeconds(1));
        // Cleared so the check below sees only this click's toast.
        ShadowToast.reset();
        tasks.findViewById(R.id.daily_answer100_btn).performClick();
        AppHost.passTime(Duration.ofSeconds(1));
        assertEquals("已经领取过了", ShadowToast.getTextOfLatestToast());
        // A second claim on the same day opens no wheel.
        assertNull(showing(PkgTurntableDialog.class));
    }
}
