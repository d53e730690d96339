package com.tencent.mm.sdk.modelmsg;

/** Stand-in for the WeChat SDK's WXWebpageObject, not the library: only the members this app calls. */
public class WXWebpageObject implements WXMediaMessage.IMediaObject {
    public String webpageUrl;
}
