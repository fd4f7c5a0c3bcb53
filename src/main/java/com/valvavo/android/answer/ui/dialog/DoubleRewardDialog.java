/*
 * Shows the amount from a RedPacketRewardResult and counts down on the main thread to tell an
 * OnListener to close. One reused Runnable decrements mTimes every 750 ms and calls OnClose at
 * zero. dismiss removes that same Runnable so no step runs after the dialog is gone.
 */
package com.valvavo.android.answer.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import butterknife.BindView;

import com.quateto.dtzbs.R;
import com.valvavo.android.answer.base.BaseDialog;
import com.valvavo.android.answer.utils.QuizValueUtil;
import com.valrera.android.xsbusi.gamemodule.RedPacketRewardResult;

public class DoubleRewardDialog extends BaseDialog {

    @BindView(R.id.double_value_tv)
    TextView mDoubleValueTv;
    public OnListener mListener;
    @BindView(R.id.double_reward_tv)
    TextView mRewardTv;
    /**
     * Steps left before OnClose; starting at 3, runs happen at 0, 750, 1500 and 2250 ms, and the
     * last one sees 0 and notifies.
     */
    private int mTimes = 3;
    
    private RedPacketRewardResult mPkgResult;

    private Handler mHandler;
    private Runnable mRunnable;

    public DoubleRewardDialog(Context context) {
        super(context, R.style.NoBgDialog);
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        // Outside taps cannot close the dialog.
        setCanceledOnTouchOutside(false);
        mHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        // mPkgResult must already be set through setPkgResult, or reading amount fails.
        mRewardTv.setText("奖励您" + QuizValueUtil.getInstance().getFormatValue(mPkgResult.amount) + "元");
        mHandler.post(getPlayerRaunnable());
    }

    public DoubleRewardDialog setPkgResult(RedPacketRewardResult result) {
        this.mPkgResult = result;
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_double_reward;
    }

    /**
     * Created lazily once and reused, so the instance posted here is the same one dismiss removes.
     */
    protected Runnable getPlayerRaunnable() {
        if(mRunnable == null){
            mRunnable = new Runnable() {

                @Override
                public void run() {
                    if (mTimes == 0) {
                        if (mListener != null) {
                            mListener.OnClose();
                        }
                        // Resets to 2 without reposting; if the Runnable is posted again, OnClose
                        // follows after two 750 ms steps.
                        mTimes = 2;
                    } else {
                        mTimes--;
                        mHandler.postDelayed(getPlayerRaunnable(), 750);
                    }
                }
            };
        }
        return mRunnable;
    }

    @Override
    public void dismiss() {
        if (mHandler != null) {
            mHandler.removeCallbacks(getPlayerRaunnable());
        }

        super.dismiss();
    }

    public interface OnListener {
        void OnClose();
    }

    public void setOnListener(OnListener listener) {
        mListener = listener;
    }
}
