package com.valvavo.android.answer.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quateto.dtzbs.R;
import com.valvavo.android.answer.AppHost;
import com.valvavo.android.answer.model.bean.QuizRecordBean;
import com.valvavo.android.answer.model.local.DBManager;
import com.valvavo.android.answer.ui.activity.MainActivity;
import com.valvavo.android.answer.ui.dialog.DoubleRewardDialog;
import com.valvavo.android.answer.ui.dialog.TaskRewardDialog;
import com.valvavo.android.answer.utils.QuizValueUtil;
import com.valvavo.android.answer.utils.TimeUtil;
import com.valrera.android.xsbusi.XSBusiSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Date;

/**
 * The task tab: claiming the reward of a reached task once (TaskRewardDialog's close button) and
 * doubled (its video button, through XSAdSdk's reward video and the ad stand-in), each crediting
 * the balance and marking the task as taken. The answering is set up through the quiz record in
 * DBManager as MainQuizFragment leaves it after twenty right answers; the task rewards are the
 * business config's achiveTaskReward (1.0 for 10 answers, 0.3 for 20, doubled threefold).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppHost.class, qualifiers = "w360dp-h740dp-xhdpi")
public class MainTaskRewardTest {

    @Test
    public void claimTaskRewardsSingleAndDoubled() {
        MainActivity activity = AppHost.launch(MainActivity.class);
        // Confirms the first-start dialog, which is the latest dialog right after launch.
        ShadowDialog.getLatestDialog().findViewById(R.id.first_enter_confirm_btn).performClick();
        AppHost.passTime(Duration.ofSeconds(1));
        // Dated with QuizValueUtil's clock so the record counts as today's. 21 and 20 are the
        // counts that twenty right answers leave, enough for both the 10 and 20 tasks.
        DBManager.getInstance().saveQuizRecord(new QuizRecordBean(TimeUtil.getDateFormat().format(new Date(QuizValueUtil.getSystemTime())),
                21, 20, MainActivity.mNextLuckDrawNum, MainActivity.mProgressAnswerNum));
        // Later checks are relative to this balance, so amounts credited at start do not matter.
        float balance = Float.parseFloat(XSBusiSdk.getUserAmount());

        activity.findViewById(R.id.main_tab_task).performClick();
        AppHost.passTime(Duration.ofSeconds(1));
        RecyclerView tasks = activity.findViewById(R.id.main_task_rv);

        // Once: the close button, shown after 1.5 s.
        taskRow(tasks, "累计答对10道题").findViewById(R.id.item_confirm_btn).performClick();
        // Two seconds covers the 1.5 s before the close button shows.
        AppHost.passTime(Duration.ofSeconds(2));
        Dialog single = ShadowDialog.getLatestDialog();
        assertTrue(single instanceof TaskRewardDialog && single.isShowing());
        assertEquals("+1.00元", ((TextView) single.findViewById(R.id.task_reward_tv)).getText().toString());
        single.findViewById(R.id.task_cancle_btn).performClick();
        AppHost.passTime(Duration.ofSeconds(1));
        assertFalse(single.isShowing());
        // Float tolerance: the balance is parsed from a string and compared with a float sum.
        assertEquals(balance + 1.0f, Float.parseFloat(XSBusiSdk.getUserAmount()), 0.001f);
        assertTrue(QuizValueUtil.getInstance().checkTaskState(10));
        // A taken task leaves the list.
        assertNull(taskRow(tasks, "累计答对10道题"));

        // Doubled: the video button, the reward video, then the double dialog.
        taskRow(tasks, "累计答对20道题").findViewById(R.id.item_confirm_btn).performClick();
        AppHost.passTime(Duration.ofSeconds(1));
        Dialog doubled = ShadowDialog.getLatestDialog();
        assertTrue(doubled instanceof TaskRewardDialog && doubled.isShowing());
        assertEquals("+0.30元", ((TextView) doubled.findViewById(R.id.task_reward_tv)).getText().toString());
        doubled.findViewById(R.id.task_reward_btn).performClick();
        Dialog shown = null;
        // The video and its reward arrive over several frames: up to 100 passes of 100 ms, so 10 s
        // of looper time.
        for (int frames = 0; !(shown instanceof DoubleRewardDialog); frames++) {
            assertTrue("no double reward", frames < 100);
            AppHost.passTime(Duration.ofMillis(100));
            shown = ShadowDialog.getLatestDialog();
        }
        assertTrue(shown.isShowing());
        // 0.30 doubled threefold is 0.90.
        assertEquals("奖励您0.90元", ((TextView) shown.findViewById(R.id.double_reward_tv)).getText().toString());
        // 1.0 from the first task plus 0.9 from this one makes 1.9; the plain 0.30 is not credited
        // on top.
        assertEquals(balance + 1.9f, Float.parseFloat(XSBusiSdk.getUserAmount()), 0.001f);
        assertTrue(QuizValueUtil.getInstance().checkTaskState(20));
    }

    /**
     * The task list's row whose title reads title, or null.
     */
    private static View taskRow(RecyclerView tasks, String title) {
        // Only laid-out children are searched, so a row scrolled out of view also gives null.
        for (int i = 0; i < tasks.getChildCount(); i++) {
            TextView titleTv = tasks.getChildAt(i).findViewById(R.id.item_task_title_tv);
            // contentEquals because getText returns a CharSequence, not a String.
            if (titleTv != null && title.contentEquals(titleTv.getText())) {
                return tasks.getChildAt(i);
            }
        }
        return null;
    }
}
