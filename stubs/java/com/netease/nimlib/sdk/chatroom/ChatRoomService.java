// Stand-in for the NetEase IM SDK (nimlib): the chat room service, as an in-process chat service.
// A room comes to exist when its first member enters; that account is its creator (in the app the
// teacher opens the room). Entering keeps the logged-in account as a member of the room; a message
// sent to a room is stored in its history and reaches every receive observer (so a teacher's screen
// and a student's screen in one process see each other's messages); custom attachments travel as
// the JSON of toJson and come out through the parser the app registers with MsgService. Member
// queries and mutes act on the kept members; entering, leaving and mutes send the room the
// notification messages the SDK sends. Who may mute is the app server's business (its manager
// list), so it is not checked here.
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.LocalFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.chatroom.constant.MemberQueryType;
import com.netease.nimlib.sdk.chatroom.constant.MemberType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessageExtension;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomStatusChangeData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.chatroom.model.MemberOption;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.NotificationType;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ChatRoomService {
    /** Not logged in. */
    private static final int CODE_UNLOGIN = 1000;
    /** No such room, or no such member in it. */
    private static final int CODE_NOT_FOUND = 404;
    /** The sender is not in the room. */
    private static final int CODE_NOT_IN_ROOM = 13002;
    /** The sender is muted. */
    private static final int CODE_MUTED = 13004;

    /** What the service keeps of a member; callers get ChatRoomMember views of it. */
    private static class Member {
        final String account;
        final boolean creator;
        boolean muted;
        boolean online;
        long enterTime;

        Member(String account, boolean creator) {
            this.account = account;
            this.creator = creator;
        }

        /** The creator stays CREATOR; a muted member is LIMITED; everyone else is a GUEST. */
        MemberType type() {
            return creator ? MemberType.CREATOR : muted ? MemberType.LIMITED : MemberType.GUEST;
        }

        ChatRoomMember view(String roomId) {
            return new ChatRoomMember(roomId, account, type(), enterTime);
        }

        ChatRoomMessageExtension asSender() {
            return new ChatRoomMessageExtension(account, null);
        }
    }

    private static class Room {
        final String id;
        final String creator;
        final Map<String, Member> members = new LinkedHashMap<>();
        /** Sent messages as they travel: each message and the JSON of its attachment. */
        final List<ChatRoomMessage> history = new ArrayList<>();
        final List<String> historyJson = new ArrayList<>();

        Room(String id, String creator) {
            this.id = id;
            this.creator = creator;
        }
    }

    private final Map<String, Room> rooms = new HashMap<>();
    private final Map<String, Integer> enterErrors = new HashMap<>();
    private long lastTime;

    private static ChatRoomServiceObserver observers() {
        return NIMClient.getService(ChatRoomServiceObserver.class);
    }

    private long now() {
        lastTime = Math.max(lastTime + 1, System.currentTimeMillis());
        return lastTime;
    }

    private Member onlineMember(Room room, String account) {
        Member member = room == null || account == null ? null : room.members.get(account);
        return member != null && member.online ? member : null;
    }

    private static ChatRoomInfo info(Room room) {
        int online = 0;
        for (Member member : room.members.values()) {
            if (member.online) {
                online++;
            }
        }
        return new ChatRoomInfo(room.id, online);
    }

    /**
     * retryCount is not used in this stub, and entering fails only when no account is logged in;
     * the SDK uses retryCount as the number of times it retries entering a room.
     */
    public synchronized AbortableFuture<EnterChatRoomResultData> enterChatRoomEx(EnterChatRoomData data, int retryCount) {
        String account = AuthService.loggedInAccount();
        String roomId = data.getRoomId();
        if (account == null) {
            enterErrors.put(roomId, CODE_UNLOGIN);
            return LocalFuture.failed(CODE_UNLOGIN);
        }
        enterErrors.remove(roomId);
        Room room = rooms.get(roomId);
        if (room == null) {
            room = new Room(roomId, account);
            rooms.put(roomId, room);
        }
        Member member = room.members.get(account);
        if (member == null) {
            member = new Member(account, account.equals(room.creator));
            room.members.put(account, member);
        }
        member.online = true;
        member.enterTime = now();
        ChatRoomServiceObserver.postAll(observers().status, new ChatRoomStatusChangeData(StatusCode.LOGINED, roomId));
        LocalFuture<EnterChatRoomResultData> result =
                LocalFuture.succeeded(new EnterChatRoomResultData(info(room), member.view(roomId)));
        notifyRoom(room, NotificationType.ChatRoomMemberIn, member, member);
        return result;
    }

    public synchronized void exitChatRoom(String roomId) {
        Room room = rooms.get(roomId);
        Member member = onlineMember(room, AuthService.loggedInAccount());
        if (member != null) {
            member.online = false;
            notifyRoom(room, NotificationType.ChatRoomMemberExit, member, member);
        }
    }

    public synchronized int getEnterErrorCode(String roomId) {
        Integer code = enterErrors.get(roomId);
        return code == null ? 0 : code;
    }

    /**
     * resend is not used in this stub; in the SDK it marks the message as a resend of one that was
     * sent before.
     */
    public synchronized InvocationFuture<Void> sendMessage(ChatRoomMessage message, boolean resend) {
        Room room = rooms.get(message.getSessionId());
        String account = AuthService.loggedInAccount();
        Member sender = onlineMember(room, account);
        int code = account == null ? CODE_UNLOGIN : sender == null ? CODE_NOT_IN_ROOM : sender.muted ? CODE_MUTED : 200;
        if (code != 200) {
            message.setStatus(MsgStatusEnum.fail);
            ChatRoomServiceObserver.postAll(observers().msgStatus, message);
            return LocalFuture.failed(code);
        }
        message.stamp(account, sender.asSender(), now());
        message.setStatus(MsgStatusEnum.success);
        if (message.getAttachment() instanceof FileAttachment) {
            message.setAttachStatus(AttachStatusEnum.transferred);
        }
        ChatRoomServiceObserver.postAll(observers().msgStatus, message);
        deliver(room, message);
        return LocalFuture.succeeded(null);
    }

    /** Stores a sent message in the room's history and hands a received copy to the other accounts' observers. */
    private void deliver(Room room, ChatRoomMessage message) {
        MsgAttachment attachment = message.getAttachment();
        String json = attachment == null || message.getMsgType() == MsgTypeEnum.notification ? null : attachment.toJson(true);
        room.history.add(message);
        room.historyJson.add(json);
        ChatRoomServiceObserver observers = observers();
        for (Observer<List<ChatRoomMessage>> observer : observers.receive) {
            if (message.getMsgType() != MsgTypeEnum.notification
                    && message.getFromAccount().equals(observers.receiverAccounts.get(observer))) {
                continue;
            }
            List<ChatRoomMessage> batch = new ArrayList<>();
            batch.add(message.received(carried(message, json), MsgDirectionEnum.In));
            ChatRoomServiceObserver.post(observers.receive, observer, batch);
        }
    }

    /** The attachment as a receiver reads it back from what travelled. */
    private static MsgAttachment carried(ChatRoomMessage message, String json) {
        switch (message.getMsgType()) {
            case custom:
                return json == null ? null : NIMClient.getService(MsgService.class).parseCustom(json);
            case image:
                return new ImageAttachment(json);
            case audio:
                return new AudioAttachment(json);
            case notification:
                return message.getAttachment();
            default:
                return null;
        }
    }

    private void notifyRoom(Room room, NotificationType type, Member operator, Member target) {
        ChatRoomMessage message = new ChatRoomMessage(room.id, MsgTypeEnum.notification, 0);
        message.setAttachment(new ChatRoomNotificationAttachment(type, Collections.singletonList(target.account)));
        message.stamp(operator.account, operator.asSender(), now());
        message.setStatus(MsgStatusEnum.success);
        deliver(room, message);
    }

    public synchronized InvocationFuture<ChatRoomInfo> fetchRoomInfo(String roomId) {
        Room room = rooms.get(roomId);
        return room == null ? LocalFuture.<ChatRoomInfo>failed(CODE_NOT_FOUND) : LocalFuture.succeeded(info(room));
    }

    /**
     * Online members of the given kind, latest entered first, that entered before {@code time}
     * (0: any time), at most {@code limit}.
     */
    public synchronized InvocationFuture<List<ChatRoomMember>> fetchRoomMembers(String roomId, MemberQueryType type, long time, int limit) {
        Room room = rooms.get(roomId);
        if (room == null) {
            return LocalFuture.failed(CODE_NOT_FOUND);
        }
        List<ChatRoomMember> found = new ArrayList<>();
        for (Member member : room.members.values()) {
            boolean guest = member.type() == MemberType.GUEST;
            if (member.online && guest == (type == MemberQueryType.GUEST) && (time <= 0 || member.enterTime < time)) {
                found.add(member.view(roomId));
            }
        }
        Collections.sort(found, (a, b) -> Long.compare(b.getEnterTime(), a.getEnterTime()));
        return LocalFuture.succeeded(new ArrayList<>(found.subList(0, Math.min(limit, found.size()))));
    }

    /** Mutes or unmutes a kept member (online or not). */
    public synchronized InvocationFuture<ChatRoomMember> markChatRoomMutedList(boolean isMute, MemberOption option) {
        Room room = rooms.get(option.getRoomId());
        Member operator = onlineMember(room, AuthService.loggedInAccount());
        Member target = room == null ? null : room.members.get(option.getAccount());
        if (operator == null || target == null) {
            return LocalFuture.failed(operator == null ? CODE_NOT_IN_ROOM : CODE_NOT_FOUND);
        }
        target.muted = isMute;
        notifyRoom(room, isMute ? NotificationType.ChatRoomMemberMuteAdd : NotificationType.ChatRoomMemberMuteRemove, operator, target);
        return LocalFuture.succeeded(target.view(room.id));
    }

    /**
     * Messages of the room sent before {@code startTime} (0: now), latest first, at most
     * {@code limit}.
     */
    public synchronized InvocationFuture<List<ChatRoomMessage>> pullMessageHistoryEx(String roomId, long startTime, int limit, QueryDirectionEnum direction) {
        Room room = rooms.get(roomId);
        String account = AuthService.loggedInAccount();
        List<ChatRoomMessage> found = new ArrayList<>();
        if (room != null) {
            for (int i = room.history.size() - 1; i >= 0 && found.size() < limit; i--) {
                ChatRoomMessage sent = room.history.get(i);
                if (startTime <= 0 || sent.getTime() < startTime) {
                    MsgDirectionEnum direct = sent.getFromAccount().equals(account) ? MsgDirectionEnum.Out : MsgDirectionEnum.In;
                    found.add(sent.received(carried(sent, room.historyJson.get(i)), direct));
                }
            }
        }
        return LocalFuture.succeeded(found);
    }

    /** The file of a message is on this device already: it is marked transferred (or failed when gone). */
    public AbortableFuture<Void> downloadAttachment(ChatRoomMessage message, boolean thumb) {
        MsgAttachment attachment = message.getAttachment();
        boolean present = attachment instanceof FileAttachment && ((FileAttachment) attachment).getPath() != null
                && new File(((FileAttachment) attachment).getPath()).exists();
        message.setAttachStatus(present ? AttachStatusEnum.transferred : AttachStatusEnum.fail);
        ChatRoomServiceObserver.postAll(observers().msgStatus, message);
        return present ? LocalFuture.<Void>succeeded(null) : LocalFuture.<Void>failed(CODE_NOT_FOUND);
    }
}
