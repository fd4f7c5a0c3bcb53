package com.valvavo.android.answer.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.anythink.interstitial.api.ATInterstitial;
import com.quateto.dtzbs.R;
import com.valvavo.android.answer.AppHost;
import com.valvavo.android.answer.model.bean.StatisticalRecordBean;
import com.valvavo.android.answer.model.local.DBManager;
import com.valvavo.android.answer.ui.activity.MainActivity;
import com.valvavo.android.answer.ui.dialog.PkgNewUserDialog;
import com.valvavo.android.answer.ui.dialog.QuizResultFalseDialog;
import com.valrera.android.xsbusi.ServiceManager;
import com.valrera.android.xsbusi.service.RedPacketService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Answering wrong on the quiz tab: QuizResultFalseDialog. Its video button plays a video
 * (XSAdSdk, AdVideoHelper, the full-screen video manager, the ad SDK) and then gives the question
 * back with only the right answer open, which pays as a right answer; the row of the question
 * keeps that it was answered wrong and retried by video. Its "next question" button moves on with
 * no reward.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppHost.class)
public class QuizWrongAnswerTest {

    @Test
    public void videoGivesTheQuestionBackAndCloseMovesOn() throws Exception {
        // The first dialog after launch has to be confirmed with first_enter_confirm_btn before
        // the quiz views are read.
        MainActivity activity = AppHost.launch(MainActivity.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.first_enter_confirm_btn).performClick();
        AppHost.passTime(Duration.ofSeconds(1));
        // The config arrives in real time, not on the looper clock that passTime moves. So this
        // polls with Thread.sleep and fails after 60 s of wall clock.
        long deadline = System.currentTimeMillis() + 60_000;
        while (!ServiceManager.getService(RedPacketService.class).isConfigReady()) {
            assertTrue("no red packet config", System.currentTimeMillis() < deadline);
            Thread.sleep(20);
        }
        // The first question has its right answer on the first button.
        TextView right = activity.findViewById(R.id.quiz_answer1_btn);
        TextView wrong = activity.findViewById(R.id.quiz_answer2_btn);
        String title = text(activity, R.id.quiz_title_tv);

        wrong.performClick();
        // 600 ms of looper time lets the result dialog come up after the wrong tap.
        AppHost.passTime(Duration.ofMillis(600));
        Dialog falseDialog = ShadowDialog.getLatestDialog();
        assertTrue(falseDialog instanceof QuizResultFalseDialog && falseDialog.isShowing());
        // Both answers stay locked while the dialog is up.
        assertFalse(right.isClickable() || wrong.isClickable());

        falseDialog.findViewById(R.id.quiz_reward_btn).performClick();
        // The stub posts video end and close VIDEO_MILLIS after show. The extra second covers the
        // posts around it: 15000 + 1000 = 16000 ms.
        AppHost.passTime(Duration.ofMillis(ATInterstitial.VIDEO_MILLIS + 1000));
        assertFalse(falseDialog.isShowing());
        assertEquals(title, text(activity, R.id.quiz_title_tv));
        // The number stays at "1" because the same question is given back, not a new one.
        assertEquals("1", text(activity, R.id.quiz_number_tv));
        assertTrue(right.isClickable());
        assertFalse(wrong.isClickable());
        deadline = System.currentTimeMillis() + 60_000;
        StatisticalRecordBean row;
        // The row may be null, or not yet marked, until it is written off the main looper, so it
        // is polled like the config.
        while ((row = DBManager.getInstance().getStatisticalRecord(1)) == null || !row.getIsSeeVideo()) {
            assertTrue("the question's row does not keep the video", System.currentTimeMillis() < deadline);
            Thread.sleep(20);
        }
        assertTrue(row.getIsFalse());

        // The retry pays as a right answer (the first ever: the new user's packet).
        right.performClick();
        AppHost.passTime(Duration.ofMillis(600));
        Dialog packet = ShadowDialog.getLatestDialog();
        // This dialog only comes on the first right answer the app has ever counted.
        assertTrue(packet instanceof PkgNewUserDialog && packet.isShowing());
        packet.findViewById(R.id.pkg_confirm_btn).performClick();
        AppHost.passTime(Duration.ofSeconds(1));
        assertEquals("2", text(activity, R.id.quiz_number_tv));
        // One right answer counted so far: the retried one.
        assertEquals("1", text(activity, R.id.quiz_total_true_answer_tv));

        // Wrong again, and "next question": the next one, with no reward.
        String second = text(activity, R.id.quiz_title_tv);
        QuizRightAnswerTest.tapAnswer(activity, false);
        falseDialog = ShadowDialog.getLatestDialog();
        assertTrue(falseDialog.isShowing());
        falseDialog.findViewById(R.id.quiz_cancle_btn).performClick();
        AppHost.passTime(Duration.ofSeconds(1));
        assertFalse(falseDialog.isShowing());
        assertEquals("3", text(activity, R.id.quiz_number_tv));
        // The total of right answers stays at "1", so "next question" paid nothing.
        assertEquals("1", text(activity, R.id.quiz_total_true_answer_tv));
        assertFalse(second.equals(text(activity, R.id.quiz_title_tv)));
    }

    /**
     * The view under id must be a TextView, or the cast throws.
     */
    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
