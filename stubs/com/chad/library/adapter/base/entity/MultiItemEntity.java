package com.chad.library.adapter.base.entity;

/**
 * Stand-in for BaseRecyclerViewAdapterHelper 3.x's MultiItemEntity: an item that says which of
 * the adapter's registered layouts draws it.
 */
public interface MultiItemEntity {
    int getItemType();
}
