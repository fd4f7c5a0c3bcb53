package com.valvavo.android.answer;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quateto.dtzbs.R;
import com.valvavo.android.answer.model.bean.DailyTaskRecordBean;
import com.valvavo.android.answer.model.bean.QuestionBean;
import com.valvavo.android.answer.model.bean.QuizRecordBean;
import com.valvavo.android.answer.model.local.DBManager;
import com.valvavo.android.answer.utils.QuizValueUtil;
import com.valvavo.android.answer.utils.SharedPreferencesUtil;
import com.valvavo.android.answer.utils.TimeUtil;
import com.valrera.android.xsbusi.ServiceManager;
import com.valrera.android.xsbusi.service.RedPacketService;

import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Date;
import java.util.function.BooleanSupplier;

/**
 * What a player does in the draw, turntable and red task tests: the progress that many answers
 * leave in the app's stores, a right answer on the quiz tab, and waiting for what the app shows.
 */
final class PlayerSteps {

    /**
     * Holds only static steps and is never instantiated.
     */
    private PlayerSteps() {
    }

    /**
     * Leaves the stores as the quiz does after totalRight right answers, todayRight of them today,
     * the greeting and the first reward long done: the quiz record (MainQuizFragment
     * .saveRecordToDB), today's record, the right-answer count of RedPacketService and the
     * first-time flags.
     */
    static void storeProgress(int totalRight, int todayRight, int nextDrawPoint) {
        // Dated by QuizValueUtil's clock, so the app reads these records as today's.
        String today = TimeUtil.getDateFormat().format(new Date(QuizValueUtil.getSystemTime()));
        DBManager.getInstance().saveQuizRecord(new QuizRecordBean(today, totalRight + 1, totalRight, nextDrawPoint, totalRight));
        DBManager.getInstance().saveDailyTaskRecord(new DailyTaskRecordBean(today, 0, 0, todayRight));
        // RedPacketService's right-answer count must match the record's; the red task's target is
        // counted from it.
        ServiceManager.getService(RedPacketService.class).setSUCCCount(totalRight);
        SharedPreferencesUtil.getInstance().putBoolean("first_time_enter", false);
        // Both first-time flags are off, so neither the greeting nor the first-reward dialog
        // interrupts the test.
        SharedPreferencesUtil.getInstance().putBoolean("first_time_right", false);
    }

    /**
     * Taps the button that holds the right answer of the question on the quiz tab, and waits for
     * the next question (the reward dialog closes itself and the reward is credited on the way).
     */
    static void answerRight(View quiz) {
        TextView title = quiz.findViewById(R.id.quiz_title_tv);
        String question = title.getText().toString();
        String answer = null;
        // The loop does not stop at a match, so the last question with that text wins. No match
        // fails the assertion below.
        for (QuestionBean bean : DBManager.getInstance().getQuestionList()) {
            if (bean.getDesc().equals(question)) {
                answer = bean.getAnswer();
            }
        }
        assertTrue("not in questiondb: " + question, answer != null);
        TextView answer1 = quiz.findViewById(R.id.quiz_answer1_btn);
        // The quiz has two answer buttons, so if the first one is not the right answer, the second
        // one is.
        TextView right = answer1.getText().toString().equals(answer) ? answer1 : quiz.findViewById(R.id.quiz_answer2_btn);
        TextView number = quiz.findViewById(R.id.quiz_number_tv);
        String before = number.getText().toString();
        // The buttons take no taps between questions.
        until("the answers to take taps", right::isClickable);
        // FastClickUtil drops a tap within 500 ms of the last one: a player takes that moment.
        AppHost.passTime(Duration.ofMillis(500));
        right.performClick();
        // A new question number marks the next question.
        until("the next question after " + before, () -> !number.getText().toString().equals(before));
    }

    /**
     * Lets time pass until the condition holds; background requests get a few real seconds.
     */
    static void until(String what, BooleanSupplier condition) {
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

    /**
     * The dialog of that type that shows now, or null.
     */
    static <T extends Dialog> T showing(Class<T> type) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // getShownDialogs also lists dialogs that were dismissed, hence the isShowing check.
            if (type.isInstance(dialog) && dialog.isShowing()) {
                return type.cast(dialog);
            }
        }
        return null;
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * The first shown view of the id under root, e.g. a button in a list row.
     */
    static View find(View root, int id) {
        // Searches depth first and skips views that are not shown, so a hidden row's view of the
        // same id is passed over.
        if (root.getId() == id && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
