// Stand-in for the NetEase IM SDK (nimlib): the app's reader of custom attachments from their JSON.
package com.netease.nimlib.sdk.msg.attachment;

public interface MsgAttachmentParser {
    MsgAttachment parse(String attach);
}
