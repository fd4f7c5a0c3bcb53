package com.valvavo.android.answer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowProcess;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import standin.StandInServer;

/**
 * The host's part of the app's start under Robolectric, for app-level tests:
 * {@code @Config(shadows = AppHost.class)}.
 *
 * <p>On a phone the system names the app's process after its package, and AppApplication runs its
 * setup only when /proc/&lt;Process.myPid()&gt;/cmdline says so. Here Process.myPid() answers the pid
 * of a child process whose command line is exactly the package name (kept alive, stdin open,
 * until the JVM ends). Before that pid is first given out, the stand-in server is started, so no
 * start reaches an outside host. Like a phone, the device has an ANDROID_ID, given with the pid.
 *
 * <p>{@link #launch} starts an activity of the app as the system would and lets its first second
 * pass. The app runs endless animations (the quiz tab's banners, the guide hands), so frames come
 * only while the test moves the clock, with {@link #passTime}; an idle() alone draws no frame.
 */
@Implements(Process.class)
public class AppHost extends ShadowProcess {

    public static final String PACKAGE_NAME = "com.quateto.dtzbs";
    public static final String ANDROID_ID = "5e1f0c2a9b7d3e41";

    /**
     * Set once, under the class lock that hostPid holds.
     */
    private static java.lang.Process sHostProcess;

    /**
     * Starts the stand-in server and the named process once, and gives that process's pid.
     */
    public static synchronized int hostPid() {
        if (sHostProcess == null) {
            // Started before the first pid is given out, so the calls the app makes after its
            // process check already find the server.
            StandInServer.start();
            try {
                // exec -a replaces bash with cat under the package name as argv[0], so the same
                // pid's cmdline becomes exactly that name; cat, reading its open stdin, stays
                // alive.
                sHostProcess = new ProcessBuilder("bash", "-c", "exec -a " + PACKAGE_NAME + " cat")
                        .redirectErrorStream(true)
                        .start();
            } catch (IOException e) {
                throw new IllegalStateException("cannot start the app's host process", e);
            }
            final java.lang.Process hostProcess = sHostProcess;
            // The child is destroyed when the JVM ends.
            Runtime.getRuntime().addShutdownHook(new Thread(hostProcess::destroy));
            // bash renames itself by exec; wait until the new name shows.
            long deadline = System.currentTimeMillis() + 60_000;
            // Until bash has exec'd, the pid's cmdline is still bash's, and the app's process
            // check would fail.
            while (!PACKAGE_NAME.equals(commandLine(hostProcess.pid()))) {
                if (System.currentTimeMillis() > deadline) {
                    throw new IllegalStateException("the host process did not take the package name");
                }
                Thread.yield();
            }
        }
        return (int) sHostProcess.pid();
    }

    private static String commandLine(long pid) {
        try {
            // The cmdline ends with a NUL byte, which trim removes; a vanished process reads as
            // null.
            return new String(Files.readAllBytes(Paths.get("/proc/" + pid + "/cmdline")), StandardCharsets.UTF_8).trim();
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Creates, starts and shows the activity, then lets its first second pass.
     */
    public static <T extends Activity> T launch(Class<T> activityClass) {
        // Paused, the choreographer runs frames only as passTime moves the clock; the endless
        // animations would otherwise keep posting frames.
        ShadowChoreographer.setPaused(true);
        T activity = Robolectric.buildActivity(activityClass).setup().get();
        passTime(Duration.ofSeconds(1));
        return activity;
    }

    /**
     * Moves the clock on frame by frame, running the frames and the main looper's posts due on
     * the way.
     */
    public static void passTime(Duration time) {
        Duration frame = ShadowChoreographer.getFrameDelay();
        // One frame delay per step, so every frame and every post due runs in order; with a 15 ms
        // delay, one second takes 67 steps and overshoots by 5 ms.
        for (Duration passed = Duration.ZERO; passed.compareTo(time) < 0; passed = passed.plus(frame)) {
            shadowOf(Looper.getMainLooper()).idleFor(frame);
        }
    }

    @Implementation
    protected static int myPid() {
        // A phone's system gives the device an ANDROID_ID; the app reads it as it starts, after
        // its process check. Robolectric keeps settings for any resolver, and there is no
        // application yet when the system's first context asks for the pid.
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, ANDROID_ID);
        return hostPid();
    }
}
