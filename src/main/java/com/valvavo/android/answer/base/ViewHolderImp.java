/*
 * Inflates a list item's view from the layout a subclass supplies, then keeps that view and its
 * context so subclasses can reach child views and the context later. createItemView must run
 * before findById, getContext or getItemView, because until then both fields are null.
 */
package com.valvavo.android.answer.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewHolderImp<T> implements IViewHolder<T> {
    private View view;
    private Context context;

    @Override
    public View createItemView(ViewGroup parent) {
        // Passing false for attachToRoot returns the inflated item itself and leaves attaching to
        // the parent container; with true, inflate would return the parent instead.
        view = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(), parent, false);
        context = parent.getContext();
        return view;
    }

    /**
     * 获取itemLayout
     *
     * @return itemLayout
     */
    protected abstract int getItemLayoutId();

    /**
     * Empty by default, so a subclass overrides it only when its item needs click handling.
     */
    @Override
    public void onClick() {
        //to do nothing
    }

    /**
     * 获取父控件下的子View
     *
     * @param id 子View的资源id
     * @param <V> View的子类
     * @return 返回每个子View
     */
    protected <V extends View> V findById(int id) {
        // V is taken from the caller's target type, so a view of another type fails with
        // ClassCastException at the assignment.
        return view.findViewById(id);
    }

    /**
     * 获取当前Item的上下文
     *
     * @return 当前Item的上下文
     */
    protected Context getContext() {
        return context;
    }

    protected View getItemView(){
        return view;
    }
}
