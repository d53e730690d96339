package com.tencent.mm.sdk.modelbase;

/** Stand-in for the WeChat SDK's BaseReq, not the library: only the members this app calls. */
public abstract class BaseReq {
}
