/*
 * Lazy-loading variant of the base fragment that inflates and caches its own layoutView, calls
 * initView in onCreateView and defers first content to onResume. isLoaded records whether
 * onVisible already ran for the current view and is reset when the view is created or destroyed.
 * Because onCreateView is overridden without calling the parent, the ImmersionBar styling is not
 * applied here. onViewCreated still passes to the parent, which calls initView, getData and
 * showDataView.
 */
package com.jalrevo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalrevo.port.BaseLazyAdUiInterface;

public abstract class BaseAdAdLazyAdAdAdFragment extends BaseAdAdAdFragment implements BaseLazyAdUiInterface {
    protected static final String TAG = "BaseLazyFragment";

    /**
     * 布局的view
     **/
    protected View layoutView;
    /**
     * fragment视图是否已经加载
     **/
    private boolean isLoaded = false;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        /*缓存 避免切换fragment或者页面重建 重复调用inflate方法 导致卡顿*/
        if (layoutView == null) {
            layoutView = inflater.inflate(getLayoutResource(), container, false);
        }
        // Reset on each view creation so a recreated view gets onVisible again on its next resume.
        isLoaded = false;
        initView();
        return layoutView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void openActivity(Context context, Class<?> cls) {
        startActivity(new Intent(context, cls));
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the first resume of a visible view calls onVisible; later resumes, and any resume
        // while hidden, call onInvisible. Example: create then resume gives onVisible; pause then
        // resume gives onInvisible.
        if (!isLoaded && !isHidden()) {
            onVisible();
            isLoaded = true;
        } else {
            onInvisible();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isLoaded = false;
    }


    protected void onVisible() {
    }

    protected void onInvisible() {

    }

}
