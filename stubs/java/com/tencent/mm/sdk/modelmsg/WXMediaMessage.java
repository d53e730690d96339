package com.tencent.mm.sdk.modelmsg;

/** Stand-in for the WeChat SDK's WXMediaMessage, not the library: only the members this app calls. */
public class WXMediaMessage {
    public String title;
    public String description;
    public IMediaObject mediaObject;

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }

    public interface IMediaObject {
    }
}
