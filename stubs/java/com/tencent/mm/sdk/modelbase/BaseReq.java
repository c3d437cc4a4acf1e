// Stand-in for the WeChat SDK (billing): a request to WeChat.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    /** Whether the request carries what WeChat needs. */
    public abstract boolean checkArgs();
}
