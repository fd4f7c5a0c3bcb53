package com.valvavo.android.answer.base;

import android.view.View;
import android.view.ViewGroup;

/**
 * Per-type item holder. createItemView is called first, then initView once, then onBind with the
 * item and its list index for each bind.
 */
public interface IViewHolder<T> {

    /**
     * 创建 item view
     *
     * @param parent
     */
    View createItemView(ViewGroup parent);

    /**
     * 对 holder.view  初始化
     */
    void initView();

    /**
     * 与 view 绑定
     *
     * @param data
     * @param position
     */
    void onBind(T data, int position);

    void onClick();

}
