package com.valvavo.android.answer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quateto.dtzbs.R;
import com.valrera.android.sdk.utils.UnityNative;
import com.valrera.android.xsbusi.ServiceManager;
import com.valrera.android.xsbusi.module.QABean;
import com.valrera.android.xsbusi.service.QAService;
import com.valvavo.android.answer.model.bean.CommonProblemBean;
import com.valvavo.android.answer.ui.activity.CommonProblemActivity;
import com.valvavo.android.answer.ui.activity.MainActivity;
import com.valvavo.android.answer.ui.activity.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Settings from the mine tab's settings button (no user yet, the user's ID, the version), and the
 * FAQ from its row: QAService's questions under their categories, a tapped question opening its
 * answer (one at a time), and a tapped category bringing its questions to the top.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppHost.class)
public class SettingsTest {

    @Test
    public void settingsShowsTheUserAndItsFaqOpensAnswers() {
        MainActivity activity = AppHost.launch(MainActivity.class);
        // Confirms the first-enter dialog, which otherwise stays over the main screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.first_enter_confirm_btn).performClick();
        AppHost.passTime(Duration.ofSeconds(1));
        activity.findViewById(R.id.main_tab_mine).performClick();
        AppHost.passTime(Duration.ofSeconds(1));

        activity.findViewById(R.id.mine_setting_btn).performClick();
        Intent toSettings = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), toSettings.getComponent().getClassName());
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, toSettings).setup().get();
        assertEquals("未登录", text(settings.findViewById(R.id.setting_user_name)));
        // With no user, the logout entry is hidden.
        assertFalse(settings.findViewById(R.id.setting_logout_tv).isShown());
        assertEquals("ID：" + UnityNative.getPhoneID(), text(settings.findViewById(R.id.setting_id_tv)));
        assertEquals("当前版本 1.0.0.3", text(settings.findViewById(R.id.setting_version_tv)));

        AppHost.passTime(Duration.ofSeconds(1));
        settings.findViewById(R.id.setting_problem_tv).performClick();
        Intent toFaq = shadowOf(settings).getNextStartedActivity();
        assertEquals(CommonProblemActivity.class.getName(), toFaq.getComponent().getClassName());
        CommonProblemActivity faq = Robolectric.buildActivity(CommonProblemActivity.class, toFaq).setup().get();
        AppHost.passTime(Duration.ofSeconds(1));

        // The rows are QAService's questions: each category's title, then its questions.
        List<QABean.QAItem>[] qa = new List[1];
        // qa[0] is read right after this call, so the test relies on getQAData calling back before
        // it returns; otherwise qa[0] stays null.
        ServiceManager.getService(QAService.class).getQAData(data -> qa[0] = data);
        // Rows are flat: each category's title is followed by its questions. For example,
        // categories of 2 and 3 questions give 7 rows.
        List<String> expected = new ArrayList<>();
        for (QABean.QAItem item : qa[0]) {
            expected.add(item.questionItem);
            for (CommonProblemBean problem : item.dfdrKfConfigChildResList) {
                expected.add(problem.getQuestion());
            }
        }
        RecyclerView list = faq.findViewById(R.id.problem_rv);
        RecyclerView nav = faq.findViewById(R.id.problem_nav_rv);
        assertEquals(expected.size(), list.getAdapter().getItemCount());
        assertEquals(qa[0].size(), nav.getAdapter().getItemCount());
        assertEquals(qa[0].get(0).questionItem, text(row(list, 0).findViewById(R.id.problem_title_tv)));
        // Row 1 is the first question of the first category.
        assertEquals(expected.get(1), text(row(list, 1).findViewById(R.id.problem_title_tv)));
        assertEquals(qa[0].get(1).questionItem, text(nav.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.problem_nav_tv)));
        // An unselected category is drawn in 0xFF666666, and the selected one turns white, as
        // checked below.
        assertEquals(0xFF666666, ((TextView) nav.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.problem_nav_tv)).getCurrentTextColor());

        // A tapped question shows its answer; tapping another closes the first.
        String answer = qa[0].get(0).dfdrKfConfigChildResList.get(0).getContent();
        // Rows 1 and 2 are the first category's first two questions, so that category needs at
        // least two questions.
        assertFalse(row(list, 1).findViewById(R.id.problem_content_tv).isShown());
        row(list, 1).findViewById(R.id.problem_layout_rl).performClick();
        AppHost.passTime(Duration.ofMillis(600));
        TextView content = row(list, 1).findViewById(R.id.problem_content_tv);
        assertTrue(content.isShown());
        assertEquals(answer, text(content));
        // An open question shows the up arrow, and a closed one shows the down arrow, as checked
        // below.
        assertEquals(R.mipmap.problem_img_up_fcct, shadowOf(((ImageView) row(list, 1).findViewById(R.id.problem_state_iv)).getDrawable()).getCreatedFromResId());
        row(list, 2).findViewById(R.id.problem_layout_rl).performClick();
        AppHost.passTime(Duration.ofMillis(600));
        assertFalse(row(list, 1).findViewById(R.id.problem_content_tv).isShown());
        assertTrue(row(list, 2).findViewById(R.id.problem_content_tv).isShown());
        assertEquals(R.mipmap.problem_img_down_fcct, shadowOf(((ImageView) row(list, 1).findViewById(R.id.problem_state_iv)).getDrawable()).getCreatedFromResId());

        // A tapped category is highlighted and its title comes to the top of the list.
        nav.findViewHolderForAdapterPosition(1).itemView.performClick();
        AppHost.passTime(Duration.ofMillis(600));
        TextView category = nav.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.problem_nav_tv);
        assertEquals(0xFFFFFFFF, category.getCurrentTextColor());
        // After the scroll, the first visible row is the tapped category's title.
        int top = ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition();
        assertEquals(qa[0].get(1).questionItem, text(row(list, top).findViewById(R.id.problem_title_tv)));
    }

    /**
     * findViewHolderForAdapterPosition gives null for a row that is not laid out, so only rows on
     * screen can be used.
     */
    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
