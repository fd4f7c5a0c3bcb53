/*
 * Generic MVP contract: a presenter attaches and detaches a view, and views report errors and
 * completion.
 */
package com.valvavo.android.answer.base;

public interface BaseContract {

    interface BasePresenter<T> {
        /**
         * 关连
         *
         * @param view
         */
        void attachView(T view);

        /**
         * 取消关连
         */
        void detachView();
    }

    interface BaseView {

        void showError();

        void complete();
    }
}
