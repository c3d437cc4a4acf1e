/*
 * Maps a chat room message to the view holder class that renders it. Text, audio and image
 * messages, and custom messages by their numeric type code, are resolved by fixed checks. Other
 * messages fall back to a registry keyed by attachment class, searched up the class hierarchy, and
 * then to the unknown holder. getAllViewHolders lists the classes the adapter may need to create,
 * combining the registry values with the fixed ones.
 */
package com.alibaba.livecloud.yunxin.newviewholder;

import com.netease.nim.uikit.business.session.module.extension.CustomAttachment;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 消息项展示ViewHolder Factory类
 */
public class NewChatRoomMsgViewHolderFactory {

    /**
     * Static registry filled by register and shared by all callers; it holds one holder class per
     * attachment class, so a later registration for the same key replaces the earlier one.
     */
    private static HashMap<Class<? extends MsgAttachment>,
            Class<? extends NewChatRoomMsgViewHolderBase>> viewHolders =
            new HashMap<Class<? extends MsgAttachment>,
                    Class<? extends NewChatRoomMsgViewHolderBase>>();

    static {
        // custom notification
        register(ChatRoomNotificationAttachment.class, NewChatRoomMsgViewHolderNotification.class);

    }

    public static void register(Class<? extends MsgAttachment> attach, Class<? extends NewChatRoomMsgViewHolderBase> viewHolder) {
        viewHolders.put(attach, viewHolder);
    }

    public static Class<? extends NewChatRoomMsgViewHolderBase> getViewHolderByType(ChatRoomMessage
                                                                                            message) {
        if (message.getMsgType() == MsgTypeEnum.text) {
            return NewChatRoomMsgViewHolderText.class;
        }

        if (message.getMsgType() == MsgTypeEnum.audio) {
            return NewChatRoomMsgViewHolderAudio.class;
        }
        if (message.getMsgType() == MsgTypeEnum.image) {
            return NewChatRoomMsgViewHolderImage.class;
        }

        if (message.getMsgType() == MsgTypeEnum.custom) {
            // Custom messages are matched only by the type field of CustomAttachment and never
            // reach the registry lookup below; the cast throws ClassCastException if a custom
            // message carries another attachment class. For example type 14 yields the DelManager
            // holder and type 7 the unknown holder.
            if (((CustomAttachment) message.getAttachment()).type == 6) {
                return NewChatRoomMsgViewHolderReply.class;
            } else if (((CustomAttachment) message.getAttachment()).type == 5) {
                return NewChatRoomMsgViewHolderWen.class;
            } else if (((CustomAttachment) message.getAttachment()).type == 11) {
                return NewChatRoomMsgViewHolderReward.class;
            } else if (((CustomAttachment) message.getAttachment()).type == 13) {
                return NewChatRoomMsgViewHolderAddManager.class;
            } else if (((CustomAttachment) message.getAttachment()).type == 14) {
                return NewChatRoomMsgViewHolderDelManager.class;
            } else if (((CustomAttachment) message.getAttachment()).type == 101) {
                return NewChatRoomMsgViewHolderWarm.class;
            } else if (((CustomAttachment) message.getAttachment()).type == 21) {
                return NewChatRoomMsgViewHolderRevock.class;
            } else {
                return NewChatRoomMsgViewHolderUnknown.class;
            }
        }

        Class<? extends NewChatRoomMsgViewHolderBase> find = null;

        if (message.getAttachment() != null) {
            // 在注册的自定义Attachment中按类及其父类查找
            Class<? extends MsgAttachment> attachCls = message.getAttachment().getClass();

            // Walks from the attachment's own class towards MsgAttachment: a
            // ChatRoomNotificationAttachment hits the registry at once, while a class with no
            // entry moves one step up per round until a match is found or getSuperClass returns
            // null.
            while (find == null && attachCls != null) {
                find = viewHolders.get(attachCls);
                if (find == null) {
                    attachCls = getSuperClass(attachCls);
                }
            }
        }

        // A null attachment or a hierarchy with no registered class ends here, so the method never
        // returns null.
        if (find == null) {
            find = NewChatRoomMsgViewHolderUnknown.class;
        }

        return find;
    }

    /**
     * 获取父类
     */
    private static Class<? extends MsgAttachment> getSuperClass(Class<? extends MsgAttachment> attachCls) {
        Class<? extends MsgAttachment> find;
        // Prefers the superclass while it still implements MsgAttachment; otherwise returns the
        // first directly declared interface assignable to MsgAttachment, or null when there is
        // none, which ends the caller's loop.
        Class<?> supCls = attachCls.getSuperclass();
        if (supCls != null && MsgAttachment.class.isAssignableFrom(supCls)) {
            find = (Class<? extends MsgAttachment>) supCls;
        } else {
            find = null;
            Class<?>[] faces = attachCls.getInterfaces();
            for (Class<?> face : faces) {
                if (MsgAttachment.class.isAssignableFrom(face)) {
                    find = (Class<? extends MsgAttachment>) face;
                    break;
                }
            }
        }
        return find;
    }


    /**
     * The notification holder is included only through the registry values, and a class that is
     * both registered and added below appears twice, since duplicates are not removed.
     */
    public static List<Class<? extends NewChatRoomMsgViewHolderBase>> getAllViewHolders() {
        List<Class<? extends NewChatRoomMsgViewHolderBase>> holders = new ArrayList<>();
        holders.addAll(viewHolders.values());
        holders.add(NewChatRoomMsgViewHolderUnknown.class);
        holders.add(NewChatRoomMsgViewHolderText.class);
        holders.add(NewChatRoomMsgViewHolderAudio.class);
        holders.add(NewChatRoomMsgViewHolderImage.class);
        holders.add(NewChatRoomMsgViewHolderWen.class);
        holders.add(NewChatRoomMsgViewHolderReply.class);
        holders.add(NewChatRoomMsgViewHolderReward.class);
        holders.add(NewChatRoomMsgViewHolderAddManager.class);
        holders.add(NewChatRoomMsgViewHolderDelManager.class);
        holders.add(NewChatRoomMsgViewHolderWarm.class);
        holders.add(NewChatRoomMsgViewHolderRevock.class);
        return holders;
    }
}
