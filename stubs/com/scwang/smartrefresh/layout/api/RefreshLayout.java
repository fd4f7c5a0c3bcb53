package com.scwang.smartrefresh.layout.api;

/**
 * Stand-in for SmartRefreshLayout 1.x's RefreshLayout: the layout a refresh or load-more listener
 * is told about. The project's listeners read nothing from it.
 */
public interface RefreshLayout {
}
