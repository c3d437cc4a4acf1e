// Stand-in for the NetEase IM SDK (nimlib): the payload of a non-text message, written to JSON to
// travel.
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

public interface MsgAttachment extends Serializable {
    String toJson(boolean send);
}
