// Stand-in for the NetEase IM SDK (nimlib): builds the chat room messages the app sends, from the
// logged-in account (its nick is the account, as the stand-in has no profiles).
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessageExtension;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

import java.io.File;

public class ChatRoomMessageBuilder {
    public static ChatRoomMessage createChatRoomTextMessage(String roomId, String text) {
        ChatRoomMessage message = new ChatRoomMessage(roomId, MsgTypeEnum.text, System.currentTimeMillis());
        message.setContent(text);
        return fromMe(message);
    }

    public static ChatRoomMessage createChatRoomCustomMessage(String roomId, MsgAttachment attachment) {
        ChatRoomMessage message = new ChatRoomMessage(roomId, MsgTypeEnum.custom, System.currentTimeMillis());
        message.setAttachment(attachment);
        return fromMe(message);
    }

    /**
     * displayName is not used in this stub; the SDK keeps it on the image attachment as the name
     * the image is shown under.
     */
    public static ChatRoomMessage createChatRoomImageMessage(String roomId, File file, String displayName) {
        ChatRoomMessage message = new ChatRoomMessage(roomId, MsgTypeEnum.image, System.currentTimeMillis());
        message.setAttachment(new ImageAttachment(file));
        return fromMe(message);
    }

    public static ChatRoomMessage createChatRoomAudioMessage(String roomId, File file, long duration) {
        ChatRoomMessage message = new ChatRoomMessage(roomId, MsgTypeEnum.audio, System.currentTimeMillis());
        message.setAttachment(new AudioAttachment(file, duration));
        return fromMe(message);
    }

    private static ChatRoomMessage fromMe(ChatRoomMessage message) {
        String account = AuthService.loggedInAccount();
        message.stamp(account, new ChatRoomMessageExtension(account, null), message.getTime());
        return message;
    }

    /** A message that only marks a time, as the anchor of a history query. */
    public static ChatRoomMessage createEmptyChatRoomMessage(String roomId, long time) {
        return new ChatRoomMessage(roomId, MsgTypeEnum.undef, time);
    }
}
