/*
 * Activity base that gets its presenter from bindPresenter, attaches itself as the view during
 * initData, and detaches it in onDestroy.
 */
package com.valvavo.android.answer.base;

import android.os.Bundle;

public abstract class BaseMVPActivity<T extends BaseContract.BasePresenter> extends BaseActivity {

    public T mPresenter;

    @Override
    protected void processLogic() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Attached before super.initData, so code reached from there already has mPresenter.
        attachView(bindPresenter());
        super.initData(savedInstanceState);
    }

    private void attachView(T presenter) {
        mPresenter = presenter;
        mPresenter.attachView(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    protected abstract T bindPresenter();
}
