package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;

/**
 * Stand-in for BaseRecyclerViewAdapterHelper 3.x's OnItemClickListener: a tap on a row.
 */
public interface OnItemClickListener {
    void onItemClick(BaseMultiItemQuickAdapter<?, ?> adapter, View view, int position);
}
