// Stand-in for the NetEase IM UI kit (nim uikit): the adapter of a chat room message list. Each
// message is shown by the row ChatRoomMsgViewHolderFactory picks for it; a message shows its time
// when it is the first, or comes more than five minutes after the last one that showed it.
package com.netease.nim.uikit.business.chatroom.adapter;

import android.support.v7.widget.RecyclerView;

import com.netease.nim.uikit.business.chatroom.viewholder.ChatRoomMsgViewHolderBase;
import com.netease.nim.uikit.business.chatroom.viewholder.ChatRoomMsgViewHolderFactory;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ChatRoomMsgAdapter extends BaseMultiItemFetchLoadAdapter<ChatRoomMessage> {
    private static final long SHOW_TIME_INTERVAL = 5 * 60 * 1000;

    private final List<Class<? extends ChatRoomMsgViewHolderBase>> holders = ChatRoomMsgViewHolderFactory.getAllViewHolders();
    /** Uuids of the messages that show their time. */
    private final Set<String> timedItems = new HashSet<>();
    private ChatRoomMessage lastShowTimeItem;

    public ChatRoomMsgAdapter(RecyclerView recyclerView, List<ChatRoomMessage> data) {
        super(recyclerView, data);
    }

    @Override
    protected int getViewType(ChatRoomMessage message) {
        return holders.indexOf(ChatRoomMsgViewHolderFactory.getViewHolderByType(message));
    }

    @Override
    protected ItemHolder<ChatRoomMessage> createItemHolder(int viewType) {
        try {
            return holders.get(viewType).getConstructor(BaseMultiItemFetchLoadAdapter.class).newInstance(this);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public boolean needShowTime(ChatRoomMessage message) {
        return timedItems.contains(message.getUuid());
    }

    /**
     * Marks which of {@code items} show their time: all again when {@code fromStart}, else those
     * after the last marked one; {@code update} redraws the list.
     */
    public void updateShowTimeItem(List<ChatRoomMessage> items, boolean fromStart, boolean update) {
        if (fromStart) {
            timedItems.clear();
            lastShowTimeItem = null;
        }
        for (ChatRoomMessage message : items) {
            markTime(message);
        }
        if (update) {
            notifyDataSetChanged();
        }
    }

    /** Marks whether {@code message}, about to follow {@code items}, shows its time. */
    public void updateShowTimeItem(List<ChatRoomMessage> items, ChatRoomMessage message) {
        if (items.isEmpty()) {
            lastShowTimeItem = null;
        }
        markTime(message);
    }

    private void markTime(ChatRoomMessage message) {
        if (lastShowTimeItem == null || message.getTime() - lastShowTimeItem.getTime() > SHOW_TIME_INTERVAL) {
            timedItems.add(message.getUuid());
            lastShowTimeItem = message;
        }
    }
}
