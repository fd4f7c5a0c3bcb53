package com.valvavo.android.answer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.quateto.dtzbs.R;
import com.valvavo.android.answer.ui.activity.BrowserActivity;
import com.valvavo.android.answer.ui.activity.MainActivity;
import com.valvavo.android.answer.ui.dialog.LoginDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import standin.StandInServer;

/**
 * The user agreement from the login dialog's link: BrowserActivity opens over the dialog with the
 * title and the page's address it was given, in a WebView set up by WebViewUtil (the page itself
 * is an outside one, not fetched here). Links inside the page: http(s) stay in the WebView, the
 * app's civet:// links open the bundled policy pages.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppHost.class)
public class PolicyPageTest {

    /**
     * The address the login dialog hands to BrowserActivity.
     */
    private static final String AGREEMENT = "https://docs.example/doc/user-agreement";

    @Test
    public void agreementLinkOpensThePageWithItsTitle() {
        MainActivity activity = AppHost.launch(MainActivity.class);
        // Confirms the first-enter dialog, which otherwise stays over the main screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.first_enter_confirm_btn).performClick();
        AppHost.passTime(Duration.ofSeconds(1));
        activity.findViewById(R.id.main_tab_mine).performClick();
        AppHost.passTime(Duration.ofSeconds(1));
        // With no user yet, the withdraw record button opens LoginDialog.
        activity.findViewById(R.id.main_withdraw_record_btn).performClick();
        AppHost.passTime(Duration.ofSeconds(1));
        Dialog login = ShadowDialog.getLatestDialog();
        assertTrue(login instanceof LoginDialog);

        login.findViewById(R.id.login_user_agreement).performClick();
        Intent toPage = shadowOf(activity).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), toPage.getComponent().getClassName());
        assertEquals("用户协议", toPage.getStringExtra("title"));
        assertEquals(AGREEMENT, toPage.getStringExtra("url"));
        // The page opens over the dialog, and the dialog stays open beneath it.
        assertTrue(login.isShowing());

        // The intent is only recorded, so the activity is built from it by hand.
        BrowserActivity page = Robolectric.buildActivity(BrowserActivity.class, toPage).setup().get();
        assertEquals("用户协议", ((TextView) page.findViewById(R.id.browser_title_tv)).getText().toString());
        WebView web = page.findViewById(R.id.browser_web_view);
        assertEquals(AGREEMENT, shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertTrue(web.getSettings().getUserAgentString().endsWith("Civet/1.0.0.3/android"));
        assertTrue(StandInServer.start().received("docs.example", "/").isEmpty());

        WebViewClient client = shadowOf(web).getWebViewClient();
        assertFalse(client.shouldOverrideUrlLoading(web, "https://docs.example/doc/privacy-policy"));
        assertTrue(client.shouldOverrideUrlLoading(web, "civet://privacy-policy"));
        Intent toPolicy = shadowOf(page).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), toPolicy.getComponent().getClassName());
        assertEquals("file:///android_asset/privacy_policy.html", toPolicy.getStringExtra("url"));

        page.findViewById(R.id.back_btn).performClick();
        assertTrue(page.isFinishing());
    }
}
