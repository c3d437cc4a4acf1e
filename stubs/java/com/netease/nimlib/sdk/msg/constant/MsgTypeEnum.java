// Stand-in for the NetEase IM SDK (nimlib): the kinds of message.
package com.netease.nimlib.sdk.msg.constant;

public enum MsgTypeEnum {
    /**
     * The SDK also has location, file and tip.
     */
    undef, text, image, audio, video, notification, custom
}
