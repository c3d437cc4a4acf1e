/*
 * Keeps one process-wide map from room id to an insertion-ordered map of account to member.
 * Members come in through saveMyMember or through the success callback of fetchRoomMembers. They
 * are read back one at a time or filtered by guest status into new lists, and clearRoomCache drops
 * a whole room. Entries are keyed by account, so saving the same account again replaces the member
 * but keeps its first position in the LinkedHashMap. Every map access holds the instance lock, so
 * service callbacks can write while the UI reads.
 */
package com.alibaba.livecloud.yunxin;

import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.constant.MemberQueryType;
import com.netease.nimlib.sdk.chatroom.constant.MemberType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The rooms' own cache of chat room members: the member the app entered as, and the members it
 * fetched from the IM chat room service, by room.
 */
public class ChatRoomMemberCache {
    /**
     * Created eagerly, so getInstance never returns null and needs no locking.
     */
    private static final ChatRoomMemberCache instance = new ChatRoomMemberCache();

    /** Room id to (account to member). */
    private final Map<String, Map<String, ChatRoomMember>> rooms = new HashMap<>();

    public static ChatRoomMemberCache getInstance() {
        return instance;
    }

    public synchronized void clearRoomCache(String roomId) {
        // The next getList for this room returns an empty list until members are saved again.
        rooms.remove(roomId);
    }

    /** The cached member, or null when the room's members were not fetched or saved yet. */
    public synchronized ChatRoomMember getChatRoomMember(String roomId, String account) {
        Map<String, ChatRoomMember> members = rooms.get(roomId);
        return members == null ? null : members.get(account);
    }

    public synchronized void saveMyMember(ChatRoomMember member) {
        save(member.getRoomId(), member);
    }

    /**
     * Not synchronized itself: every caller shown holds the instance lock first, and a new caller
     * must do the same.
     */
    private void save(String roomId, ChatRoomMember member) {
        Map<String, ChatRoomMember> members = rooms.get(roomId);
        if (members == null) {
            members = new LinkedHashMap<>();
            rooms.put(roomId, members);
        }
        members.put(member.getAccount(), member);
    }

    /** The cached members of the room: the guests when {@code guest} is 1, the others when 0. */
    public synchronized List<ChatRoomMember> getList(String roomId, int guest) {
        // A fresh list on every call, so callers may change it without touching the cache; an
        // unknown room gives an empty list, never null.
        List<ChatRoomMember> list = new ArrayList<>();
        Map<String, ChatRoomMember> members = rooms.get(roomId);
        if (members != null) {
            for (ChatRoomMember member : members.values()) {
                // Compares two booleans: guest 1 keeps GUEST members, and any other value, not
                // only 0, keeps every non-guest, so guest 2 acts like 0.
                if ((member.getMemberType() == MemberType.GUEST) == (guest == 1)) {
                    list.add(member);
                }
            }
        }
        return list;
    }

    /** Queries the room's members of the given kind, caches them and hands them to the callback. */
    public void fetchRoomMembers(final String roomId, MemberQueryType type, long time, int limit,
                                 final SimpleCallback<List<ChatRoomMember>> callback) {
        NIMClient.getService(ChatRoomService.class).fetchRoomMembers(roomId, type, time, limit)
                .setCallback(new RequestCallback<List<ChatRoomMember>>() {
                    @Override
                    public void onSuccess(List<ChatRoomMember> members) {
                        // The lock is held only while writing; the callback below runs outside it.
                        synchronized (ChatRoomMemberCache.this) {
                            for (ChatRoomMember member : members) {
                                save(roomId, member);
                            }
                        }
                        // Success is always reported as code 200, together with the same list that
                        // was just cached.
                        callback.onResult(true, members, 200);
                    }

                    @Override
                    public void onFailed(int code) {
                        callback.onResult(false, null, code);
                    }

                    @Override
                    public void onException(Throwable exception) {
                        // Exceptions are reported with code -1 and no list, while onFailed passes
                        // the service's own code through.
                        callback.onResult(false, null, -1);
                    }
                });
    }
}
