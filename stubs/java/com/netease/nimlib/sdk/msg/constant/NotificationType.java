// Stand-in for the NetEase IM SDK (nimlib): the events a chat room notification message reports.
package com.netease.nimlib.sdk.msg.constant;

public enum NotificationType {
    ChatRoomMemberIn, ChatRoomMemberExit, ChatRoomMemberBlackAdd, ChatRoomMemberBlackRemove,
    ChatRoomMemberMuteAdd, ChatRoomMemberMuteRemove, ChatRoomInfoUpdated, ChatRoomRoomMuted,
    ChatRoomRoomDeMuted
}
