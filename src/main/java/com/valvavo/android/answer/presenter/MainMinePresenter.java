/*
 * Starts withdrawals through XSBusiSdk on the "mine" screen, either for a withdrawal item by its
 * id or for a lucky-draw reward. Both paths proceed only when WeChat is bound; otherwise they show
 * a toast and ask the view to open login. The SDK result arrives in a callback and is posted
 * through a shared Handler before reaching the view. A flag tells the view which kind of
 * withdrawal it was, along with the item balance or the reward id.
 */
package com.valvavo.android.answer.presenter;

import android.os.Handler;
import android.util.Log;

import com.valvavo.android.answer.base.BasePresenter;
import com.valvavo.android.answer.presenter.contract.MainMineContract;
import com.valvavo.android.answer.utils.ToastUtil;
import com.valrera.android.xsbusi.XSBusiSdk;
import com.valrera.android.xsbusi.bridge.android.WithdrawCallback;
import com.valrera.android.xsbusi.gamemodule.WithdrawResult;
import com.valrera.android.xsbusi.module.LuckDrawReward;
import com.valrera.android.xsbusi.module.WithdrawItemV3;

public class MainMinePresenter extends BasePresenter<MainMineContract.View> implements MainMineContract.Presenter {

    /**
     * Created on the first click, on that thread's Looper; every withdrawal result is handed to
     * the view through it.
     */
    private Handler mMineHandler;

    @Override
    public void ClickWithdrawBtn(WithdrawItemV3 item) {
        if (mMineHandler == null) {
            mMineHandler = new Handler();
        }
        if (XSBusiSdk.isWXBind()) {
            XSBusiSdk.withdraw(item.id, new WithdrawCallback() {
                @Override
                public void onWithdrawResult(WithdrawResult value) {
                    Log.e("Interceptor", "提现" + value.toString());
                    // Posting moves the view update off the SDK callback thread and onto the
                    // handler's thread.
                    mMineHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mView != null) {
                                // false marks an ordinary item withdrawal, and the item's balance
                                // goes along with the result.
                                mView.OnWithdrawResult(value, false, item.balance);
                            }
                        }
                    });
                }
            });
        } else {
            ToastUtil.showLong("需先绑定微信");
            if (mView != null) {
                mView.OnShowLogin();
            }
        }
    }

    @Override
    public void ClickLuckWithdraw(final LuckDrawReward luckDrawReward) {
        if (mMineHandler == null) {
            mMineHandler = new Handler();
        }
        if (XSBusiSdk.isWXBind()) {
            XSBusiSdk.withdraw(luckDrawReward, new WithdrawCallback() {
                @Override
                public void onWithdrawResult(WithdrawResult value) {
                    mMineHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mView != null) {
                                // true marks a lucky-draw withdrawal; the reward id is turned into
                                // a string by concatenation.
                                mView.OnWithdrawResult(value, true, luckDrawReward.rewardId + "");
                            }
                        }
                    });
                }
            });
        } else {
            ToastUtil.showLong("需先绑定微信");
            if (mView != null) {
                mView.OnShowLogin();
            }
        }
    }
}
