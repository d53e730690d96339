package com.scwang.smartrefresh.layout.constant;

/** Stand-in for SmartRefreshLayout's SpinnerStyle, not the library: the header always moves with the content. */
public enum SpinnerStyle {
    Translate
}
