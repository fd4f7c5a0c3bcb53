/*
 * Shows a short, centered toast over the main activity held by AdVideoHelper, saying how many more
 * questions remain before a 300 yuan withdrawal. Like DoubleRewardToast, it returns early when no
 * activity is held. It inflates and shows the toast on the UI thread and reports any failure
 * through XSSDKDebug.
 */
package com.valrera.android.xsbusi.view;

import android.app.Activity;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.quateto.dtzbs.R;
import com.valrera.android.sdk.manager.AdVideoHelper;
import com.valrera.android.sdk.utils.SafeToast;
import com.valrera.android.xsbusi.XSBusi;
import com.valrera.android.xsbusi.utils.XSSDKDebug;

public class RewardToast {


    /**
     * The value of times is put into the text as it is, so 5 shows "答5题"; there is no range check,
     * so zero or negative counts are shown too.
     */
    public static void showRewardToast(int times) {
        if (AdVideoHelper.mainActivity == null || AdVideoHelper.mainActivity.get() == null) {
            return;
        }

        Activity mainActivity = AdVideoHelper.mainActivity.get();

        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    View view = LayoutInflater.from(mainActivity).inflate(R.layout.layout_toast_rewardtip, null);
                    TextView rewardTip = view.findViewById(R.id.rewardTip);
                    // Html.fromHtml turns the font tags into colored spans and the br tag into a
                    // line break.
                    rewardTip.setText(Html.fromHtml("预估再<font color='#f37961'>答" + times + "题</font><br/>可<font color='#f37961'>提现300元</font>"));
                    Toast toast = new Toast(XSBusi.context);
                    SafeToast.hook(toast);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.setDuration(Toast.LENGTH_SHORT);
                    toast.setView(view);
                    toast.show();
                } catch (Throwable e) {
                    XSSDKDebug.onError("REWARDTOAST_ERROR");
                }
            }
        });
    }


}
