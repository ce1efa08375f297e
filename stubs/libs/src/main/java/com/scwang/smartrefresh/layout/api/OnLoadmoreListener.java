/*
 * Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout), which no registry serves
 * in this version: only the members the project calls.
 */
package com.scwang.smartrefresh.layout.api;

/** Told when the user pulls up past the end of the content; finishLoadmore() ends the load. */
public interface OnLoadmoreListener {
    void onLoadmore(RefreshLayout refreshlayout);
}
