package com.stx.xhb.xbanner.entity;

/** Stand-in for XBanner's SimpleBannerInfo, not the library: only the members this app calls. */
public abstract class SimpleBannerInfo {
    public abstract Object getXBannerUrl();
}
