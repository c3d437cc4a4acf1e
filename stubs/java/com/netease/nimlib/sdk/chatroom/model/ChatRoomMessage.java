// Stand-in for the NetEase IM SDK (nimlib): a chat room message, as built by ChatRoomMessageBuilder
// and as handed to the room's observers and history by the in-process ChatRoomService.
package com.netease.nimlib.sdk.chatroom.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.NIMAntiSpamOption;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class ChatRoomMessage implements IMMessage {
    private String uuid = UUID.randomUUID().toString().replace("-", "");
    private final String sessionId;
    private final MsgTypeEnum msgType;
    private String content;
    private MsgAttachment attachment;
    private String fromAccount;
    private long time;
    private MsgStatusEnum status = MsgStatusEnum.sending;
    private MsgDirectionEnum direct = MsgDirectionEnum.Out;
    private AttachStatusEnum attachStatus = AttachStatusEnum.def;
    private Map<String, Object> remoteExtension;
    private NIMAntiSpamOption antiSpamOption;
    private ChatRoomMessageExtension extension = new ChatRoomMessageExtension(null, null);

    public ChatRoomMessage(String sessionId, MsgTypeEnum msgType, long time) {
        this.sessionId = sessionId;
        this.msgType = msgType;
        this.time = time;
    }

    /** A copy as a receiver gets it, carrying {@code attachment} (part of the stand-in). */
    public ChatRoomMessage received(MsgAttachment attachment, MsgDirectionEnum direct) {
        ChatRoomMessage copy = new ChatRoomMessage(sessionId, msgType, time);
        copy.uuid = uuid;
        copy.content = content;
        copy.attachment = attachment;
        copy.fromAccount = fromAccount;
        copy.status = MsgStatusEnum.success;
        copy.direct = direct;
        copy.attachStatus = attachStatus;
        copy.remoteExtension = remoteExtension == null ? null : new HashMap<>(remoteExtension);
        copy.extension = extension;
        return copy;
    }

    /** Stamps the sender and the server time (part of the stand-in). */
    public void stamp(String fromAccount, ChatRoomMessageExtension extension, long time) {
        this.fromAccount = fromAccount;
        this.extension = extension;
        this.time = time;
    }

    public ChatRoomMessageExtension getChatRoomMessageExtension() {
        return extension;
    }

    @Override
    public String getUuid() {
        return uuid;
    }

    @Override
    public String getSessionId() {
        return sessionId;
    }

    @Override
    public SessionTypeEnum getSessionType() {
        return SessionTypeEnum.ChatRoom;
    }

    @Override
    public MsgTypeEnum getMsgType() {
        return msgType;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public MsgAttachment getAttachment() {
        return attachment;
    }

    public void setAttachment(MsgAttachment attachment) {
        this.attachment = attachment;
    }

    @Override
    public String getFromAccount() {
        return fromAccount;
    }

    @Override
    public String getFromNick() {
        return extension.getSenderNick();
    }

    @Override
    public long getTime() {
        return time;
    }

    @Override
    public MsgStatusEnum getStatus() {
        return status;
    }

    @Override
    public void setStatus(MsgStatusEnum status) {
        this.status = status;
    }

    @Override
    public MsgDirectionEnum getDirect() {
        return direct;
    }

    @Override
    public AttachStatusEnum getAttachStatus() {
        return attachStatus;
    }

    public void setAttachStatus(AttachStatusEnum attachStatus) {
        this.attachStatus = attachStatus;
    }

    @Override
    public Map<String, Object> getRemoteExtension() {
        return remoteExtension;
    }

    @Override
    public void setRemoteExtension(Map<String, Object> remoteExtension) {
        this.remoteExtension = remoteExtension;
    }

    /**
     * The option is only kept in a field that nothing in this stub reads, so it changes nothing;
     * the SDK sends it with the message for the server's content check.
     */
    @Override
    public void setNIMAntiSpamOption(NIMAntiSpamOption option) {
        this.antiSpamOption = option;
    }

    @Override
    public boolean isTheSame(IMMessage message) {
        return message != null && uuid.equals(message.getUuid());
    }
}
