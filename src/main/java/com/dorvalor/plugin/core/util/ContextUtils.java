package com.dorvalor.plugin.core.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.util.List;

/**
 * The plugin runs in the app's main process only: its receivers and screens belong there.
 */
public class ContextUtils {

    /**
     * True when context runs in another process of the app (a name such as "pkg:remote"). When the
     * system doesn't tell the process name, the context is not skipped.
     */
    public static boolean isSkipped(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        int pid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process != null && process.pid == pid) {
                return !context.getPackageName().equals(process.processName);
            }
        }
        return false;
    }
}
