package com.valvavo.android.answer.base;

import android.view.View;

/**
 * Listener types of the list adapters; BaseRecyclerAdapter takes its long-click listener from
 * here.
 */
public abstract class BaseListAdapter {

    /**
     * A single method, so it can be passed as a lambda.
     */
    public interface OnItemLongClickListener {
        /**
         * @param position the list index of the item, headers not counted
         * @return true when the long press is consumed
         */
        boolean onItemLongClick(View view, int position);
    }
}
