/*
 * Fragment base that creates and attaches its presenter in initData and detaches it in onDestroy.
 */
package com.valvavo.android.answer.base;

import android.os.Bundle;

public abstract class BaseMVPFragment<T extends BaseContract.BasePresenter> extends BaseFragment {

    protected T mPresenter;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Unlike the activity base, the presenter is bound after super.initData, so it is not yet
        // set while that runs.
        super.initData(savedInstanceState);
        mPresenter = bindPresenter();
        mPresenter.attachView(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    protected abstract T bindPresenter();

    @Override
    protected void processLogic() {

    }
}
