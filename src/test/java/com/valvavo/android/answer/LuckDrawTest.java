package com.valvavo.android.answer;

import static com.valvavo.android.answer.PlayerSteps.showing;
import static com.valvavo.android.answer.PlayerSteps.text;
import static com.valvavo.android.answer.PlayerSteps.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.quateto.dtzbs.R;
import com.valvavo.android.answer.model.bean.LuckDrawRecordBean;
import com.valvavo.android.answer.model.local.DBManager;
import com.valvavo.android.answer.ui.activity.MainActivity;
import com.valvavo.android.answer.ui.dialog.LuckDrawDialog;
import com.valvavo.android.answer.ui.dialog.LuckDrawRewardDialog;
import com.valvavo.android.answer.utils.QuizValueUtil;
import com.valrera.android.wx.login.manager.LogInMmkv;
import com.valrera.android.wx.login.manager.WeChatLoginManger;
import com.valrera.android.xsbusi.XSBusiSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

/**
 * The withdraw chance and its luck draw: the right answer that reaches the next draw point
 * (XSBusiSdk.getNextDrawPoint) turns the quiz's bar into "恭喜获得提现机会", keeps a ten-minute
 * draw record and moves the point on; the bar's button leads to the Mine tab, where the record's
 * row opens LuckDrawDialog, whose draw (LuckDrawServiceV2), started with seconds left on the
 * dialog's clock, credits a cash prize that LuckDrawRewardDialog and the Mine tab's balance show.
 * The draw's red-task branch starts RedTaskTest.
 *
 * <p>To reach the point in one answer, the stores start as the quiz leaves them after 19 right
 * answers with the point at 20 (PlayerSteps.storeProgress), and the player has signed in with
 * WeChat earlier (WeChatLoginManger's flag, as WxHandler leaves it), since the row asks for it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppHost.class, qualifiers = "w360dp-h740dp-xhdpi")
public class LuckDrawTest {

    @Test
    public void reachingTheDrawPointGivesADrawThatPaysOnTheMineTab() {
        // One right answer short of the point at 20, so a single answer reaches it.
        PlayerSteps.storeProgress(19, 19, 20);
        // The Mine tab's row asks for a WeChat login before it opens the draw.
        WeChatLoginManger.getInstance().setIsLogin(true);
        MainActivity activity = AppHost.launch(MainActivity.class);
        View screen = activity.getWindow().getDecorView();
        TextView left = activity.findViewById(R.id.quiz_questions_left_tv);
        assertEquals("继续答对1题，就可以提现啦", left.getText().toString());

        PlayerSteps.answerRight(screen);
        assertEquals("恭喜获得提现机会，快去提现吧", left.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.quiz_pkg_tips).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.main_mine_tips).getVisibility());
        assertEquals(XSBusiSdk.getNextDrawPoint(21), MainActivity.mNextLuckDrawNum);
        // With the quiz at 21, the next point moves from 20 to 40.
        assertEquals(40, MainActivity.mNextLuckDrawNum);
        List<LuckDrawRecordBean> records = DBManager.getInstance().getLuckDrawRecord();
        assertEquals(1, records.size());
        assertEquals(1, records.get(0).getRecordType());
        // The record keeps the point that was reached.
        assertEquals(20, records.get(0).getRewardPos());

        // The full bar's button takes the player to the Mine tab, where the chance waits.
        activity.findViewById(R.id.quiz_progress_pkg_btn).performClick();
        AppHost.passTime(Duration.ofSeconds(1));
        // The Mine tab is page 2 of the main pager.
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.main_view_pager)).getCurrentItem());
        View mine = activity.findViewById(R.id.mine_luck_draw_rv);
        assertTrue(((TextView) PlayerSteps.find(mine, R.id.mine_limited_desc1_tv)).getText().toString().startsWith("本次提现机会"));
        PlayerSteps.find(mine, R.id.mine_withdrawal_btn2).performClick();
        AppHost.passTime(Duration.ofSeconds(1));
        LuckDrawDialog draw = showing(LuckDrawDialog.class);
        assertNotNull("the draw dialog", draw);
        // The draw record lasts ten minutes, so the dialog's clock opens at "09:" and some
        // seconds.
        assertTrue(text(draw, R.id.luck_draw_cout_down_tv).startsWith("09:"));

        // The player taps start with three seconds left on the dialog's clock; the draw still pays.
        String clock = text(draw, R.id.luck_draw_cout_down_tv);
        // Reads "mm:ss" as seconds. For example, "09:58" is 9 × 60 + 58 = 598, and the loop then
        // idles 595 seconds, leaving 3 on the clock.
        int secondsLeft = Integer.parseInt(clock.substring(0, 2)) * 60 + Integer.parseInt(clock.substring(3));
        for (int second = 3; second < secondsLeft; second++) {
            // Idles one second at a time so that each tick of the clock is handled.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertTrue(draw.isShowing());
        float balance = ShareP.getProfit();
        draw.findViewById(R.id.luck_draw_start_btn).performClick();
        until("the draw's prize", () -> showing(LuckDrawRewardDialog.class) != null);
        LuckDrawRewardDialog prize = showing(LuckDrawRewardDialog.class);
        assertFalse(draw.isShowing());
        // The draw leaves its prize in LogInMmkv under "luck_reward_value".
        float won = LogInMmkv.getFloat("luck_reward_value", 0f);
        assertTrue(won > 0);
        assertEquals("获取现金奖励 ", text(prize, R.id.luck_draw_title));
        assertEquals(won + "", text(prize, R.id.luck_draw_value_tv));
        assertEquals("20", text(prize, R.id.luck_draw_next_tv));
        // The two values are floats, so they are compared within 0.001.
        assertEquals(balance + won, ShareP.getProfit(), 0.001f);
        // Paying out uses up the draw record, so the row's chance is gone.
        assertTrue(DBManager.getInstance().getLuckDrawRecord().isEmpty());
        // The Mine tab's total is shown a moment after the credit.
        AppHost.passTime(Duration.ofSeconds(1));
        assertEquals(QuizValueUtil.getInstance().getFormatValue(balance + won) + "元",
                ((TextView) activity.findViewById(R.id.mine_total_price_tv)).getText().toString());
    }
}
