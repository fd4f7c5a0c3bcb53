package com.valvavo.android.answer.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.valvavo.android.answer.AppApplication;

/**
 * The ongoing notification that shows the balance and the number of answered questions.
 * AppApplication restores it at start from the values saved in SharedPreferences.
 */
public class NotifiUtil {

    private static final String CHANNEL_ID = "quiz_progress";
    /**
     * This fixed id makes each update replace the previous notification. Anything else posted with
     * 1001 would replace it too.
     */
    private static final int NOTIFY_ID = 1001;

    private static volatile NotifiUtil sInstance;
    private final Context mContext;

    private NotifiUtil() {
        // The application context lets the singleton outlive any activity.
        // AppApplication.getContext() must be set before the first getInstance.
        mContext = AppApplication.getContext();
    }

    public static NotifiUtil getInstance() {
        // This is double-checked locking. volatile ensures other threads see a fully built
        // instance.
        if (sInstance == null) {
            synchronized (NotifiUtil.class) {
                if (sInstance == null) {
                    sInstance = new NotifiUtil();
                }
            }
        }
        return sInstance;
    }

    /**
     * Posts or replaces the notification. price is shown as given (e.g. "1.50元"), count is the
     * number of questions answered.
     */
    public void updataNotifi(String price, String count) {
        NotificationManager manager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        // From API 26 a notification is dropped unless its channel exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating an existing channel does not change its importance. Repeating this on every
            // update is harmless, and later importance edits have no effect.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "答题进度", NotificationManager.IMPORTANCE_LOW));
        }
        // Example: price "1.50元", count "12" gives the title "已答题12道" and the text "当前余额1.50元".
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_notify_more)
                .setContentTitle("已答题" + count + "道")
                .setContentText("当前余额" + price)
                .setOngoing(true)
                .setOnlyAlertOnce(true);
        // setOnlyAlertOnce keeps repeated updates under this id from alerting again.
        manager.notify(NOTIFY_ID, builder.build());
    }
}
