// Stand-in for the NetEase IM SDK (nimlib): the content-filter options a message may carry. The
// in-process service has no filter; the option just travels with the message.
package com.netease.nimlib.sdk.msg.model;

public class NIMAntiSpamOption implements java.io.Serializable {
    public boolean enable;
    public String content;
}
