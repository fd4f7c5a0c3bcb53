package com.valrera.android.sdk.utils;

import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;
import android.widget.Toast;

import java.lang.reflect.Field;

/**
 * Keeps a toast from crashing the app on Android 7.1, where showing it after its window token is
 * gone throws BadTokenException inside the toast's own handler.
 */
public class SafeToast {

    public static void hook(Toast toast) {
        // Only API 25 (Android 7.1) is patched. On every other version the toast is left
        // untouched.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.N_MR1) {
            return;
        }
        try {
            Field tnField = Toast.class.getDeclaredField("mTN");
            tnField.setAccessible(true);
            Object tn = tnField.get(toast);
            // mTN and mHandler are private framework fields. If either is missing, the catch below
            // leaves the toast as it was.
            Field handlerField = tn.getClass().getDeclaredField("mHandler");
            handlerField.setAccessible(true);
            handlerField.set(tn, new SafeHandler((Handler) handlerField.get(tn)));
        } catch (Exception e) {
            // the toast stays as it is
        }
    }

    private static class SafeHandler extends Handler {
        private final Handler handler;

        SafeHandler(Handler handler) {
            // Uses the same looper as the wrapped handler, so the toast's messages stay on their
            // thread.
            super(handler.getLooper());
            this.handler = handler;
        }

        @Override
        public void dispatchMessage(Message msg) {
            try {
                super.dispatchMessage(msg);
            } catch (WindowManager.BadTokenException e) {
                // the window is gone: the toast is not shown
            }
        }

        @Override
        public void handleMessage(Message msg) {
            // The wrapped handler still does all the work; only dispatchMessage adds the catch.
            handler.handleMessage(msg);
        }
    }
}
