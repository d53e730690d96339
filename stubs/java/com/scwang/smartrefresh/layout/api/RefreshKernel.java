package com.scwang.smartrefresh.layout.api;

/** Stand-in for SmartRefreshLayout's RefreshKernel, not the library: only a parameter type here. */
public interface RefreshKernel {
}
