package com.valvavo.android.answer.base;

import android.os.Bundle;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valvavo.android.answer.manager.ActivityManager;

/**
 * Base activity. onCreate sets the layout, binds views with ButterKnife, then runs initData,
 * initWidget, initClick and processLogic in that order. Each activity stays on the shared
 * ActivityManager stack from onCreate to onDestroy.
 */
public abstract class BaseActivity extends AppCompatActivity {

    private Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the remove in onDestroy; it is added before any subclass hook runs.
        new ActivityManager().add(this);
        setContentView(getLayoutId());
        // Bound after setContentView so the views exist. The hooks run after it, so bound fields
        // are already set in them.
        unbinder = ButterKnife.bind(this);
        initData(savedInstanceState);
        initWidget();
        initClick();
        processLogic();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        new ActivityManager().remove(this);
        if (unbinder != null) {
            // Unbinding clears the bound view fields, so subclasses must not use them after
            // onDestroy.
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * 返回当前布局
     */
    protected abstract @LayoutRes
    int getLayoutId();

    /**
     * savedInstanceState is null on a first start and set when the activity is recreated.
     */
    protected void initData(Bundle savedInstanceState) {
    }

    /**
     * 初始化控件
     */
    protected void initWidget() {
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
