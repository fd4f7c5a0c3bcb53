package com.valvavo.android.answer.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base fragment. Once its view exists the views are bound with ButterKnife, then initData,
 * initWidget, initClick and processLogic run in that order. Subscriptions passed to addDisposable
 * are disposed in onDestroy.
 */
public abstract class BaseFragment extends Fragment {

    private Unbinder unbinder;
    private CompositeDisposable mDisposable;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Not attached to the container; the fragment manager adds the view itself.
        return inflater.inflate(getLayout(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on every new view. A fragment can get a new view while it lives on, and then all
        // four hooks run again.
        unbinder = ButterKnife.bind(this, view);
        initData(savedInstanceState);
        initWidget(savedInstanceState);
        initClick();
        processLogic();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            // Bound fields are cleared with the view, while the fragment itself may still live and
            // get a new view.
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mDisposable != null) {
            // Subscriptions live as long as the fragment, not its view; they are disposed only
            // here.
            mDisposable.dispose();
            mDisposable = null;
        }
    }

    protected void addDisposable(Disposable disposable) {
        if (mDisposable == null) {
            // Created on first use, so a fragment that never subscribes holds none.
            mDisposable = new CompositeDisposable();
        }
        mDisposable.add(disposable);
    }

    /**
     * 返回当前布局
     */
    protected abstract @LayoutRes
    int getLayout();

    protected void initData(Bundle savedInstanceState) {
    }

    /**
     * 初始化控件
     */
    protected void initWidget(Bundle savedInstanceState) {
    }

    /**
     * 初始化点击事件
     */
    protected void initClick() {
    }

    /**
     * 业务逻辑操作都在这里
     */
    protected void processLogic() {
    }
}
