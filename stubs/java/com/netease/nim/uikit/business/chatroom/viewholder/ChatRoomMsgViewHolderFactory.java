// Stand-in for the NetEase IM UI kit (nim uikit): which row shows a chat room message: text, a
// notification, the app's reply (custom type 6), question (5) and reward (11) rows, else the
// unknown row.
package com.netease.nim.uikit.business.chatroom.viewholder;

import com.netease.nim.uikit.business.session.module.extension.CustomAttachment;
import com.netease.nim.uikit.business.session.module.extension.CustomAttachmentType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

import java.util.Arrays;
import java.util.List;

public class ChatRoomMsgViewHolderFactory {

    public static Class<? extends ChatRoomMsgViewHolderBase> getViewHolderByType(ChatRoomMessage message) {
        if (message.getMsgType() == MsgTypeEnum.text) {
            return ChatRoomMsgViewHolderText.class;
        }
        if (message.getMsgType() == MsgTypeEnum.notification) {
            return ChatRoomMsgViewHolderNotification.class;
        }
        if (message.getMsgType() == MsgTypeEnum.custom && message.getAttachment() instanceof CustomAttachment) {
            switch (((CustomAttachment) message.getAttachment()).getType()) {
                case CustomAttachmentType.Reply:
                    return ChatRoomMsgViewHolderReply.class;
                case CustomAttachmentType.Wen:
                    return ChatRoomMsgViewHolderWen.class;
                case CustomAttachmentType.Reward:
                    return ChatRoomMsgViewHolderReward.class;
                default:
                    break;
            }
        }
        return ChatRoomMsgViewHolderUnknown.class;
    }

    /** Every row class, in a fixed order: a message's view type is its row's index here. */
    public static List<Class<? extends ChatRoomMsgViewHolderBase>> getAllViewHolders() {
        return Arrays.<Class<? extends ChatRoomMsgViewHolderBase>>asList(ChatRoomMsgViewHolderUnknown.class,
                ChatRoomMsgViewHolderText.class, ChatRoomMsgViewHolderNotification.class,
                ChatRoomMsgViewHolderReply.class, ChatRoomMsgViewHolderWen.class, ChatRoomMsgViewHolderReward.class);
    }
}
