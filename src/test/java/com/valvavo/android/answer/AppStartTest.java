package com.valvavo.android.answer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quateto.dtzbs.R;
import com.valvavo.android.answer.ui.activity.MainActivity;
import com.valvavo.android.answer.ui.dialog.FirstEnterDialog;
import com.valrera.android.xsbusi.ServiceManager;
import com.valrera.android.xsbusi.XSBusiSdk;
import com.valrera.android.xsbusi.module.WithdrawConfigBean;
import com.valrera.android.xsbusi.service.RedPacketService;
import com.valrera.android.xsbusi.service.WithdrawServiceV4;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.zip.ZipInputStream;

/**
 * The app's start, as the README runs it: AppApplication created as the manifest names it in its
 * own process, the launcher activity with the first start's greeting, and, once that is closed,
 * the quiz tab showing a question from questiondb with its two answers, and the business config
 * (check/conf, luck draw, withdraw and red packet configs) loaded on the way. It prints the texts
 * on the screen and writes the screen to &lt;build folder&gt;/app-start.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppHost.class, qualifiers = "w360dp-h740dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    public void startShowsAQuestionFromQuestiondbWithItsAnswers() throws Exception {
        // Creating the application runs its process check through the shadowed myPid; the process
        // name equals PACKAGE_NAME only if that check read the host process's command line.
        AppApplication app = (AppApplication) RuntimeEnvironment.getApplication();
        assertEquals(AppHost.PACKAGE_NAME, AppApplication.mainProcessName);

        MainActivity activity = AppHost.launch(MainActivity.class);

        System.out.println("Texts on the screen:\n" + screenTexts(activity));
        // The first start greets the player; its button closes the greeting, as a player would.
        Dialog welcome = ShadowDialog.getLatestDialog();
        assertTrue(welcome instanceof FirstEnterDialog && welcome.isShowing());
        welcome.findViewById(R.id.first_enter_confirm_btn).performClick();
        // The close is checked only after a second of frames, since it may run through posted
        // work.
        AppHost.passTime(Duration.ofSeconds(1));
        assertFalse(welcome.isShowing());
        System.out.println("Texts on the screen after the greeting:\n" + screenTexts(activity));
        File png = writeScreen(activity);
        System.out.println("Screen written to " + png);

        TextView title = activity.findViewById(R.id.quiz_title_tv);
        TextView answer1 = activity.findViewById(R.id.quiz_answer1_btn);
        TextView answer2 = activity.findViewById(R.id.quiz_answer2_btn);
        assertTrue(title.isShown());
        // The answers come from the bundled database, not from the screen, so a question not in
        // questiondb fails here.
        String[] answers = answersInQuestiondb(app, title.getText().toString());
        assertNotNull("the question is not in questiondb: " + title.getText(), answers);
        // Rules out a row with an empty right answer.
        assertFalse(answers[0].isEmpty());
        // Compared as sets, since the right answer may be on either button.
        assertEquals(new HashSet<>(Arrays.asList(answers)),
                new HashSet<>(Arrays.asList(answer1.getText().toString(), answer2.getText().toString())));

        // The business config that ValreRaApplication.init loads: check/conf's switches (all off
        // until it is in), the luck draw config (its first draw point, 5, is on the screen), the
        // withdraw config, and the red packet config, which comes a moment later.
        assertTrue(XSBusiSdk.getOptimizePop());
        assertEquals("5", ((TextView) activity.findViewById(R.id.quiz_progress_total_tv)).getText().toString());
        assertEquals(8, XSBusiSdk.getLuckDrawConfig().size());
        assertFalse(WithdrawServiceV4.isExpired);
        WithdrawConfigBean[] withdraw = new WithdrawConfigBean[1];
        XSBusiSdk.getNewWithdrawConfig(config -> withdraw[0] = config);
        // The first withdraw tier's balance, as the withdraw config gives it.
        assertEquals("0.3", withdraw[0].withdrawConfigs.get(0).balance);
        long deadline = System.currentTimeMillis() + 60_000;
        while (!ServiceManager.getService(RedPacketService.class).isConfigReady()) {
            assertTrue("no red packet config", System.currentTimeMillis() < deadline);
            Thread.sleep(20);
        }
        // 600 comes with the red packet config, so it is read only after the wait.
        assertEquals(600, XSBusiSdk.getChaiCD());
    }

    /**
     * The right and the wrong answer that the bundled questiondb holds for a question, or null.
     */
    private static String[] answersInQuestiondb(AppApplication app, String desc) throws Exception {
        // raw/questiondb is a zip that holds the database file.
        File copy = File.createTempFile("questiondb", ".db");
        try (ZipInputStream in = new ZipInputStream(app.getResources().openRawResource(R.raw.questiondb))) {
            // The database is the zip's first entry; Files.copy stops at that entry's end.
            in.getNextEntry();
            Files.copy(in, copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        // SQLite opens only a file on disk, hence the temporary copy.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(copy.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        // The question text is bound as a parameter, so quotes in it cannot break the query.
        try (Cursor cursor = db.rawQuery("SELECT answer, error_answer FROM questions WHERE desc = ?", new String[]{desc})) {
            // Only the first matching row counts; no row gives null.
            return cursor.moveToFirst() ? new String[]{cursor.getString(0), cursor.getString(1)} : null;
        } finally {
            db.close();
            // The copy is removed after the database is closed.
            copy.delete();
        }
    }

    private static List<Dialog> shownDialogs() {
        List<Dialog> dialogs = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // getShownDialogs keeps every dialog ever shown, including dismissed ones, so only
            // those still showing are kept.
            if (dialog.isShowing()) {
                dialogs.add(dialog);
            }
        }
        return dialogs;
    }

    private static String screenTexts(Activity activity) {
        StringBuilder texts = new StringBuilder();
        collectTexts(activity.getWindow().getDecorView(), texts);
        for (Dialog dialog : shownDialogs()) {
            texts.append("  -- dialog on top --\n");
            collectTexts(dialog.getWindow().getDecorView(), texts);
        }
        return texts.toString();
    }

    /**
     * The texts of the views that show on the screen, in drawing order.
     */
    private static void collectTexts(View view, StringBuilder out) {
        // A view fully clipped or off screen has no global visible rect, so its text and its
        // children's texts are skipped.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), out);
            }
        }
    }

    /**
     * Draws the activity, and over it, dimmed behind, each dialog that shows, centred as the
     * dialogs place themselves.
     */
    private static File writeScreen(Activity activity) throws Exception {
        View screen = activity.getWindow().getDecorView();
        // The decor view has a size only after layout, which launch has done; a zero width or
        // height would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        for (Dialog dialog : shownDialogs()) {
            View window = dialog.getWindow().getDecorView();
            // Black at alpha 0x99, about 60 %, dims everything drawn before each dialog.
            canvas.drawColor(0x99000000);
            canvas.save();
            // Centred: a 720 px wide screen (360dp at xhdpi) and a 600 px dialog leave 60 px on
            // each side.
            canvas.translate((screen.getWidth() - window.getWidth()) / 2f, (screen.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
            canvas.restore();
        }
        File png = new File(buildFolder(), "app-start.png");
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return png;
    }

    /**
     * The build folder: the parent of test-classes, where this run's test resources are.
     */
    private static File buildFolder() throws Exception {
        URL properties = AppStartTest.class.getResource("/robolectric.properties");
        // The properties file's folder, then its parent; without robolectric.properties on the
        // classpath this throws a NullPointerException.
        return new File(properties.toURI()).getParentFile().getParentFile();
    }
}
