// Stand-in for the NetEase IM SDK (nimlib): the kind of conversation a message belongs to.
package com.netease.nimlib.sdk.msg.constant;

public enum SessionTypeEnum {
    /**
     * The SDK also has P2P and Team.
     */
    ChatRoom
}
