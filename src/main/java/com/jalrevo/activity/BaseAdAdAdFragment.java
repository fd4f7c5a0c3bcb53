/*
 * Base fragment that inflates its layout once and keeps it in layoutView, so later onCreateView
 * calls return the cached view instead of inflating again. Each onCreateView also styles the
 * system bars with dark status-bar text and dark navigation icons. Once the view exists,
 * onViewCreated calls initView, getData and showDataView in that order. openActivity and findView
 * are small helpers for subclasses.
 */
package com.jalrevo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.jalrevo.port.BaseAdUiInterface;
import com.gyf.immersionbar.ImmersionBar;

public abstract class BaseAdAdAdFragment extends Fragment implements BaseAdUiInterface {
    protected static final String TAG = "BaseFragment";

    /**
     * 布局view
     **/
    protected View layoutView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        /*缓存 避免切换fragment或者页面重建 重复调用inflate方法 导致卡顿*/
        if (layoutView == null) {
            layoutView = inflater.inflate(getLayoutResource(), container, false);
        }
        // Runs on every view creation, not only on the first inflate, so the bar style is applied
        // again when the fragment's view comes back.
        initImmersionBar();
        return layoutView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView();
        getData();
        showDataView();
    }


    public void openActivity(Context context, Class<?> cls) {
        startActivity(new Intent(context, cls));
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    private void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .reset()
                .init();
    }

    /**
     * The return type is inferred from the assignment, so callers need no cast; a wrong target
     * type fails with ClassCastException at the call site.
     */
    protected <T extends View> T findView(int id, View view) {
        return view.findViewById(id);
    }
}
