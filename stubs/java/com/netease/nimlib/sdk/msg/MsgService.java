// Stand-in for the NetEase IM SDK (nimlib): the message service, here only its registration of the
// app's custom attachment parser, which the in-process chat service uses to read custom messages.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

public class MsgService {
    private volatile MsgAttachmentParser parser;

    public void registerCustomAttachmentParser(MsgAttachmentParser parser) {
        this.parser = parser;
    }

    /** Reads a custom attachment through the registered parser; null when none is registered. */
    public MsgAttachment parseCustom(String json) {
        MsgAttachmentParser current = parser;
        return current == null ? null : current.parse(json);
    }
}
