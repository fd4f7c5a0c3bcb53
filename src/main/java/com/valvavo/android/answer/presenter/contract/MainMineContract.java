package com.valvavo.android.answer.presenter.contract;

import com.valvavo.android.answer.base.BaseContract;
import com.valrera.android.xsbusi.gamemodule.WithdrawResult;
import com.valrera.android.xsbusi.module.LuckDrawReward;
import com.valrera.android.xsbusi.module.WithdrawItemV3;

/**
 * "Mine" tab: withdrawals of a tier or of a lucky-draw reward.
 */
public interface MainMineContract {

    interface View extends BaseContract.BaseView {
        /**
         * @param isLuckDraw true for a lucky-draw reward, false for a tier
         * @param value      the tier's balance, or the reward id as text for a lucky draw
         */
        void OnWithdrawResult(WithdrawResult result, boolean isLuckDraw, String value);

        /**
         * WeChat is not bound: open login.
         */
        void OnShowLogin();
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        /**
         * Answers come back through View.OnWithdrawResult, with isLuckDraw false.
         */
        void ClickWithdrawBtn(WithdrawItemV3 item);

        /**
         * Answers come back through View.OnWithdrawResult, with isLuckDraw true.
         */
        void ClickLuckWithdraw(LuckDrawReward luckDrawReward);
    }
}
