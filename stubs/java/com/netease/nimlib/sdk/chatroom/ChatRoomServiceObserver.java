// Stand-in for the NetEase IM SDK (nimlib): registration of observers of chat room events. The
// in-process ChatRoomService hands each event to every registered observer on the main thread;
// the SDK's observers are not per room, so screens filter by room id, as the app's do. As with the
// SDK, a sender's own messages do not come back to the observers registered under its account.
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.sdk.LocalFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomStatusChangeData;
import com.netease.nimlib.sdk.msg.model.AttachmentProgress;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class ChatRoomServiceObserver {
    final List<Observer<List<ChatRoomMessage>>> receive = new CopyOnWriteArrayList<>();
    final List<Observer<ChatRoomStatusChangeData>> status = new CopyOnWriteArrayList<>();
    final List<Observer<ChatRoomKickOutEvent>> kickOut = new CopyOnWriteArrayList<>();
    final List<Observer<ChatRoomMessage>> msgStatus = new CopyOnWriteArrayList<>();
    final List<Observer<AttachmentProgress>> progress = new CopyOnWriteArrayList<>();
    /** The account logged in when each receive observer was registered. */
    final Map<Observer<List<ChatRoomMessage>>, String> receiverAccounts = new ConcurrentHashMap<>();

    private static <T> void observe(List<Observer<T>> list, Observer<T> observer, boolean register) {
        list.remove(observer);
        if (register) {
            list.add(observer);
        }
    }

    public void observeReceiveMessage(Observer<List<ChatRoomMessage>> observer, boolean register) {
        observe(receive, observer, register);
        receiverAccounts.remove(observer);
        if (register) {
            receiverAccounts.put(observer, String.valueOf(AuthService.loggedInAccount()));
        }
    }

    public void observeOnlineStatus(Observer<ChatRoomStatusChangeData> observer, boolean register) {
        observe(status, observer, register);
    }

    public void observeKickOutEvent(Observer<ChatRoomKickOutEvent> observer, boolean register) {
        observe(kickOut, observer, register);
    }

    public void observeMsgStatus(Observer<ChatRoomMessage> observer, boolean register) {
        observe(msgStatus, observer, register);
    }

    public void observeAttachmentProgress(Observer<AttachmentProgress> observer, boolean register) {
        observe(progress, observer, register);
    }

    /** Hands {@code event} to one observer on the main thread, if it is still registered then. */
    static <T> void post(final List<Observer<T>> list, final Observer<T> observer, final T event) {
        LocalFuture.post(new Runnable() {
            @Override
            public void run() {
                if (list.contains(observer)) {
                    observer.onEvent(event);
                }
            }
        });
    }

    static <T> void postAll(List<Observer<T>> list, T event) {
        for (Observer<T> observer : list) {
            post(list, observer, event);
        }
    }
}
