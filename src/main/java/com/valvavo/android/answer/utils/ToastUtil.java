/*
 * Shows one toast at a time. The last toast is kept in a static field and cancelled before a new
 * one is made, so rapid calls replace messages instead of queuing them.
 */
package com.valvavo.android.answer.utils;

import android.widget.Toast;

import com.valvavo.android.answer.AppApplication;

/**
 * 统一管理Toast消息
 */
public class ToastUtil {

    /**
     * Holds only the latest toast; it is null until the first call.
     */
    private static Toast toast;

    public static void showShort(String msg) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(AppApplication.getContext(), msg, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void showLong(String msg) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(AppApplication.getContext(), msg, Toast.LENGTH_LONG);
        toast.show();
    }

}
