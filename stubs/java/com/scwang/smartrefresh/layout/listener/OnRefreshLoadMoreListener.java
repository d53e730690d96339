package com.scwang.smartrefresh.layout.listener;

/** Stand-in for SmartRefreshLayout's OnRefreshLoadMoreListener, not the library: only the members this app calls. */
public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
