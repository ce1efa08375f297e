/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base), which no registry
 * serves in this version: only the members the project calls.
 */
package com.chad.library.adapter.base.entity;

/** An item of a multi-type list: its type picks the layout (BaseMultiItemQuickAdapter.addItemType). */
public interface MultiItemEntity {
    int getItemType();
}
