// Stand-in for the NetEase IM SDK (nimlib): a chat room member's role. The value travels in the
// app's own message extensions ("type").
package com.netease.nimlib.sdk.chatroom.constant;

public enum MemberType {
    LIMITED(-1), GUEST(-2), NORMAL(0), CREATOR(1), ADMIN(2);

    private final int value;

    MemberType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static MemberType typeOfValue(int value) {
        for (MemberType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return GUEST;
    }
}
