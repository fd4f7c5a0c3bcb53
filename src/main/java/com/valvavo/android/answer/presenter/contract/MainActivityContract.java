package com.valvavo.android.answer.presenter.contract;

import android.content.Context;
import android.text.Spanned;

import com.valvavo.android.answer.base.BaseContract;

/**
 * Main screen: sound clips, the withdrawal banner and the count of openable packages.
 */
public interface MainActivityContract {

    interface View extends BaseContract.BaseView {
        /**
         * Shows the withdrawal banner text.
         */
        void showNotifi(Spanned text);

        /**
         * Shows how many of the ten packages can be opened now.
         */
        void updateChaiPkgNum(String num);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        /**
         * rawId is a raw resource id. Context comes first here but last in
         * MainQuizContract.playRawFile.
         */
        void playRawFile(Context context, int rawId);

        /**
         * Builds the banner text for a progress step and hands it to View.showNotifi.
         */
        void prepareNotifi(int progress);

        /**
         * Starts counting openable packages, updating the view until all ten are open.
         */
        void checkChaiPkgNum();
    }
}
