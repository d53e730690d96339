package com.scwang.smartrefresh.layout.constant;

/** Stand-in for SmartRefreshLayout's RefreshState, not the library: only the states this app and the stand-in use. */
public enum RefreshState {
    None, PullDownToRefresh, ReleaseToRefresh, Refreshing, RefreshFinish, Loading
}
