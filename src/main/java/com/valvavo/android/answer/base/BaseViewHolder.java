/*
 * Holder that carries an IViewHolder for a data row and calls its initView once, at construction,
 * before any onBind.
 */
package com.valvavo.android.answer.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public IViewHolder<T> holder;

    public BaseViewHolder(View itemView, IViewHolder<T> holder) {
        super(itemView);
        this.holder = holder;
        this.holder.initView();
    }
}
