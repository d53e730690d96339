package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseReq;

/** Stand-in for the WeChat SDK's PayReq, not the library: only the members this app calls. */
public class PayReq extends BaseReq {
    public String appId, partnerId, prepayId, nonceStr, timeStamp, packageValue, sign;
}
