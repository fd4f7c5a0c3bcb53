/*
 * Shows a full-screen reward amount from a RedPacketRewardConfig, stores the next level and its
 * question count in the QuizValueUtil singleton, and closes itself 1200 ms later with no user
 * input. The caller passes the config through setPkgConfig before processLogic runs. initData
 * creates the main-thread Handler that processLogic posts the timed close to, and dismiss clears
 * that Handler so a manual close cancels the pending task.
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
import com.valvavo.android.answer.utils.QuizValueUtil;
import com.valrera.android.xsbusi.module.RedPacketRewardConfig;

/**
 * 不需要点任何地方都行
 */
public class RewardDialog extends BaseDialog {

    private Handler mHandler;
    private QuizValueUtil mValueUtil;
    /**
     * Set by setPkgConfig and read without a null check in processLogic. processLogic may
     * overwrite its value field, so getConfig returns the adjusted amount.
     */
    private RedPacketRewardConfig config;

    @BindView(R.id.tv_reward)
    TextView tvReward;


    public RewardDialog(Context context) {
        super(context,R.style.NormalDialog2);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setWindowLocation();
        setCanceledOnTouchOutside(false);
        mValueUtil = QuizValueUtil.getInstance();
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
        // A zero or negative value is replaced in the shared config object itself. For example, 0
        // is shown as "+0.1元" and getConfig later returns 0.1.
        if(config.value<=0) {
            config.value = 0.1f;
        }
        tvReward.setText("+"+config.value+"元");
        mValueUtil.setmNextLevel(config.level+1);
        mValueUtil.setmNextLevelAnswer(config.nextLevelTitleCount);
        // Only a balance in the range [280, 300) stores this reward as the last answer amount; a
        // balance of 279.9 or 300 skips it.
        if (mValueUtil.getAccountBalance() >= 280f && mValueUtil.getAccountBalance() < 300f) {
            mValueUtil.setLastAnswerNum(config.value);//当前这道题是最后一题
        }
        mHandler.postDelayed(() -> {
            dismiss();
        }, 1200);
    }

    /**
     * Left empty so the back key cannot close the dialog; it ends only through the timed dismiss.
     */
    @Override
    public void onBackPressed() {

    }

    public void setPkgConfig(RedPacketRewardConfig pkgConfig) {
        this.config = pkgConfig;
    }

    public RedPacketRewardConfig getConfig() {
        return config;
    }

    @Override
    public void dismiss() {
        // Removing all callbacks stops the 1200 ms task from calling dismiss again after an
        // earlier close.
        if(mHandler!=null) mHandler.removeCallbacksAndMessages(null);
        super.dismiss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_reward_fcct;
    }


}
