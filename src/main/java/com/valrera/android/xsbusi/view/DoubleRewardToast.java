/*
 * Shows a short, centered toast built from the double-reward tip layout over the main activity
 * held by AdVideoHelper. If no activity is held it does nothing. Otherwise the work is posted to
 * that activity's UI thread, and any failure there is reported through XSSDKDebug rather than
 * thrown.
 */
package com.valrera.android.xsbusi.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.quateto.dtzbs.R;
import com.valrera.android.sdk.manager.AdVideoHelper;
import com.valrera.android.sdk.utils.SafeToast;
import com.valrera.android.xsbusi.XSBusi;
import com.valrera.android.xsbusi.utils.XSSDKDebug;

public class DoubleRewardToast {


    public static void showRewardToast() {
        // Both the reference and its target are checked, because the activity may never have been
        // set or may already be gone.
        if (AdVideoHelper.mainActivity == null || AdVideoHelper.mainActivity.get() == null) {
            return;
        }

        Activity mainActivity = AdVideoHelper.mainActivity.get();

        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    View view = LayoutInflater.from(mainActivity).inflate(R.layout.layout_toast_double_rewardtip, null);
                    Toast toast = new Toast(XSBusi.context);
                    SafeToast.hook(toast);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.setDuration(Toast.LENGTH_SHORT);
                    toast.setView(view);
                    toast.show();
                } catch (Throwable e) {
                    // The key is the same one RewardToast uses, so failures from the two toasts
                    // are reported alike.
                    XSSDKDebug.onError("REWARDTOAST_ERROR");
                }
            }
        });
    }
}
