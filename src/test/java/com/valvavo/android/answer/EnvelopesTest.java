package com.valvavo.android.answer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Dialog;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quateto.dtzbs.R;
import com.valvavo.android.answer.ui.activity.MainActivity;
import com.valvavo.android.answer.ui.dialog.ChaiRewardDialog;
import com.valvavo.android.answer.ui.dialog.EnvelopesDialog;
import com.valvavo.android.answer.utils.QuizValueUtil;
import com.valvavo.android.answer.utils.SharedPreferencesUtil;
import com.valrera.android.xsbusi.XSBusiSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * Opening an envelope: the envelope count on the main screen opens EnvelopesDialog; an openable
 * envelope plays a reward video (XSBusiSdk.getChaiRedPacketConfig), and its reward shows in
 * ChaiRewardDialog (EnvelopesDialog.onChaiSucc); taking it reports the 拆红包 reward to the
 * backend and credits the balance. The opened envelope then cools down for XSBusiSdk.getChaiCD():
 * the count drops to 9/10, the envelope shows its countdown, and a tap on it opens nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppHost.class, qualifiers = "w360dp-h740dp-xhdpi")
public class EnvelopesTest {

    @Test
    public void anOpenedEnvelopeCreditsItsRewardAndCoolsDown() {
        // Turns off the first-enter dialog, so the envelope count is the first thing tapped on the
        // main screen.
        SharedPreferencesUtil.getInstance().putBoolean("first_time_enter", false);
        MainActivity activity = AppHost.launch(MainActivity.class);
        TextView count = activity.findViewById(R.id.main_envelopes_tv);
        assertEquals("红包 10/10", count.getText().toString());

        count.performClick();
        AppHost.passTime(Duration.ofSeconds(1));
        EnvelopesDialog envelopes = showing(EnvelopesDialog.class);
        assertNotNull("the envelopes dialog", envelopes);
        // The first envelope starts openable, so its countdown text is hidden.
        assertEquals(View.GONE, envelopes.findViewById(R.id.envelopes_time_tv1).getVisibility());

        // The balance before the reward; the report's "amount" must carry this value, not the
        // credited one.
        String before = XSBusiSdk.getUserAmount();
        envelopes.findViewById(R.id.envelopes_rl1).performClick();
        // The reward video runs off the main thread, so this waits rather than passing a fixed
        // time.
        until("the envelope's reward", () -> showing(ChaiRewardDialog.class) != null);
        ChaiRewardDialog reward = showing(ChaiRewardDialog.class);
        assertFalse(envelopes.isShowing());
        String shown = ((TextView) reward.findViewById(R.id.task_reward_tv)).getText().toString();

        AppHost.passTime(Duration.ofSeconds(1));
        reward.findViewById(R.id.task_cancle_btn).performClick();
        AppHost.passTime(Duration.ofSeconds(1));
        assertFalse(reward.isShowing());
        StandInServer server = StandInServer.start();
        until("the 拆红包 report", () -> !server.received("api.quizhost.example", "/biz/RewardChai").isEmpty());
        List<StandInServer.Request> reports = server.received("api.quizhost.example", "/biz/RewardChai");
        assertEquals(1, reports.size());
        JSONObject body = JSON.parseObject(reports.get(0).body);
        assertEquals(1004, body.getIntValue("source"));
        assertEquals(before, body.getString("amount"));
        float value = Float.parseFloat(body.getString("amountValue"));
        assertTrue("the envelope pays 0.3 to 0.5: " + value, value >= 0.3f && value <= 0.5f);
        assertEquals("+" + QuizValueUtil.getInstance().getFormatValue(value) + "元", shown);
        // Float.toString keeps the shown digits: 0.35f gives "0.35", where new BigDecimal(0.35f)
        // gives 0.3499999940395355. For example, 1.20 + 0.35 gives "1.55".
        String expected = new BigDecimal(before).add(new BigDecimal(Float.toString(value))).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        until("the credited balance", () -> XSBusiSdk.getUserAmount().equals(expected));

        // Only the opened envelope is used up: 10/10 becomes 9/10.
        assertEquals("红包 9/10", count.getText().toString());
        count.performClick();
        AppHost.passTime(Duration.ofSeconds(1));
        EnvelopesDialog again = showing(EnvelopesDialog.class);
        assertNotNull("the envelopes dialog again", again);
        assertEquals(View.VISIBLE, again.findViewById(R.id.envelopes_time_tv1).getVisibility());
        ProgressBar cooldown = again.findViewById(R.id.envelopes_pb1);
        // The bar's maximum is the whole cooldown in the units getChaiCD returns.
        assertEquals(XSBusiSdk.getChaiCD(), cooldown.getMax());
        // Progress is still near the maximum, within 60 of it, because only a few seconds have
        // passed since the opening. For example, with a cooldown of 600, progress must be above
        // 540.
        assertTrue(cooldown.getProgress() > XSBusiSdk.getChaiCD() - 60);
        // The second envelope is untouched and keeps its countdown hidden.
        assertEquals(View.GONE, again.findViewById(R.id.envelopes_time_tv2).getVisibility());
        again.findViewById(R.id.envelopes_rl1).performClick();
        AppHost.passTime(Duration.ofSeconds(1));
        assertEquals("倒计时结束后可领取", ShadowToast.getTextOfLatestToast());
        assertTrue(again.isShowing());
        // A tap on a cooling envelope only shows the toast and sends no second report.
        assertEquals(1, server.received("api.quizhost.example", "/biz/RewardChai").size());
    }

    /**
     * The first dialog of that type that is still showing, or null. getShownDialogs also lists
     * dialogs that were dismissed, hence the isShowing check.
     */
    private static <T extends Dialog> T showing(Class<T> type) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog) && dialog.isShowing()) {
                return type.cast(dialog);
            }
        }
        return null;
    }

    /**
     * Lets time pass until the condition holds; background requests get a few real seconds.
     */
    private static void until(String what, BooleanSupplier condition) {
        // The deadline is on the real clock, because background requests run on real threads. The
        // app's own time moves in 100 ms steps.
        long deadline = System.currentTimeMillis() + 60_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                fail("timed out waiting for " + what);
            }
            AppHost.passTime(Duration.ofMillis(100));
        }
    }
}
