/*
 * Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout), which no registry serves
 * in this version: only the members the project calls.
 */
package com.scwang.smartrefresh.layout.api;

/** The refresh layout as its listeners see it (SmartRefreshLayout is the one implementation). */
public interface RefreshLayout {
}
