/*
 * Base dialog that sets its layout id and runs initData in onCreate. On each start it binds
 * ButterKnife views and calls initWidget, initClick and processLogic, in that order. Dismissal
 * unbinds the views, and it closes the window only while an owner activity is alive.
 */
package com.valvavo.android.answer.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.LayoutRes;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valvavo.android.answer.utils.ActivityUtil;

public abstract class BaseDialog extends Dialog {

    private Unbinder unbinder;

    public BaseDialog(Context context, int theme) {
        super(context, theme);
        // Falls back to the foreground activity as owner, since dismiss leaves the window open
        // when there is no owner.
        if (getOwnerActivity() == null && ActivityUtil.currentActivity() != null) {
            setOwnerActivity(ActivityUtil.currentActivity());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initData(savedInstanceState);
    }

    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Binding here rather than in onCreate means the content view set there already exists. A
        // later start after dismiss binds again, because dismiss cleared the unbinder.
        unbinder = ButterKnife.bind(this);
        initWidget();
        initClick();
        processLogic();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void dismiss() {
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }

        if (getOwnerActivity() != null && !getOwnerActivity().isDestroyed() && !getOwnerActivity().isFinishing()) {
            try {
                super.dismiss();
            } catch (Exception e) {
            }
        }
    }


    /**
     * 返回当前布局
     *
     * @return
     */
    protected abstract @LayoutRes
    int getLayoutId();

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
