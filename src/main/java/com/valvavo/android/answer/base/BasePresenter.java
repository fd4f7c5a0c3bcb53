package com.valvavo.android.answer.base;

/**
 * Holds the view between attachView and detachView. mView is null once detached, so presenters
 * check it before calling back.
 */
public class BasePresenter<T> implements BaseContract.BasePresenter<T> {

    protected T mView;

    @Override
    public void attachView(T view) {
        mView = view;
    }

    @Override
    public void detachView() {
        // Nothing in flight is cancelled; callbacks arriving later must find mView null and skip.
        mView = null;
    }
}
