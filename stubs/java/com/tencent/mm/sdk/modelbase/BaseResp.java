package com.tencent.mm.sdk.modelbase;

/** Stand-in for the WeChat SDK's BaseResp, not the library: only the members this app calls. */
public abstract class BaseResp {
    /** 0 ok, -1 failed, -2 cancelled by the user. */
    public int errCode;

    /** 1 = auth, 5 = pay. */
    public abstract int getType();
}
