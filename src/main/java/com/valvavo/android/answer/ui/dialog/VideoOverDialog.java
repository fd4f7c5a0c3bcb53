/*
 * Shows a full-screen reward amount from a RedPacketRewardResult and closes itself 1200 ms later
 * without input. setPkgResult must supply the result before processLogic runs. dismiss clears the
 * Handler created in initData, so the timed close cannot fire after a manual one.
 */
package com.valvavo.android.answer.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import com.quateto.dtzbs.R;
import com.valvavo.android.answer.base.BaseDialog;
import com.valrera.android.xsbusi.gamemodule.RedPacketRewardResult;

/**
 * 不需要点任何地方都行
 */
public class VideoOverDialog extends BaseDialog {

    private Handler mHandler;
    /**
     * Read without a null check in processLogic, where its amount field is shown as "+amount元".
     */
    private RedPacketRewardResult result;

    @BindView(R.id.tv_reward)
    TextView tvReward;


    public VideoOverDialog(Context context) {
        super(context,R.style.NormalDialog2);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setWindowLocation();
        setCanceledOnTouchOutside(false);
        mHandler = new Handler(Looper.getMainLooper());
    }


    private void setWindowLocation() {
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        tvReward.setText("+"+result.amount+"元");
        // Posted through the main-looper Handler, so the close runs on the UI thread.
        mHandler.postDelayed(() -> {
            dismiss();
        }, 1200);
    }

    /**
     * Empty so the back key cannot close the dialog before the timer does.
     */
    @Override
    public void onBackPressed() {

    }

    public void setPkgResult(RedPacketRewardResult pkgResult) {
        this.result = pkgResult;
    }

    @Override
    public void dismiss() {
        if(mHandler!=null) mHandler.removeCallbacksAndMessages(null);
        super.dismiss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_video_over_fcct;
    }


}
