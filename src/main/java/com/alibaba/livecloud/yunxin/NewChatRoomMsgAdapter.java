/*
 * A view type is the index of the holder class in the factory's list, and createItemHolder turns
 * that index back into a holder through reflection, using the class's constructor that takes the
 * base adapter. Upload progress comes from an observer registered on attach and removed on detach.
 * It stores a fraction for each message uuid and redraws the list when that uuid belongs to a
 * loaded message. Holders read the fraction through getProgress, and they reach the event listener
 * and the popup flag through this adapter.
 */
package com.alibaba.livecloud.yunxin;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.livecloud.yunxin.newviewholder.NewChatRoomMsgViewHolderBase;
import com.alibaba.livecloud.yunxin.newviewholder.NewChatRoomMsgViewHolderFactory;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.model.AttachmentProgress;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The voice rooms' chat list: each message is shown by the row NewChatRoomMsgViewHolderFactory
 * picks for it. While attached to its list it follows the upload progress of file messages, and it
 * remembers whether a row's long-press popup is open (the room then keeps the list still).
 */
public class NewChatRoomMsgAdapter extends BaseMultiItemFetchLoadAdapter<ChatRoomMessage> {

    public interface ViewHolderEventListener {
        boolean onViewHolderLongClick(View clickView, View view, IMMessage item);

        void onFailedBtnClick(IMMessage message);
    }

    /**
     * The order of this list fixes the view-type numbers, and it stays the same for the adapter's
     * life.
     */
    private final List<Class<? extends NewChatRoomMsgViewHolderBase>> holders = NewChatRoomMsgViewHolderFactory.getAllViewHolders();
    private final Map<String, Float> progresses = new HashMap<>();
    private ViewHolderEventListener eventListener;
    private boolean popWindowShow;

    private final Observer<AttachmentProgress> progressObserver = new Observer<AttachmentProgress>() {
        @Override
        public void onEvent(AttachmentProgress progress) {
            // The cast makes the division floating point, so 300 of 1200 bytes stores 0.25; a zero
            // total stores 0 instead of dividing by zero.
            progresses.put(progress.getUuid(), progress.getTotal() > 0 ? (float) progress.getTransferred() / progress.getTotal() : 0f);
            // Progress is stored for every uuid, but the whole list is redrawn only when a loaded
            // message has that uuid.
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getUuid().equals(progress.getUuid())) {
                    notifyDataSetChanged();
                    break;
                }
            }
        }
    };

    public NewChatRoomMsgAdapter(RecyclerView recyclerView, List<ChatRoomMessage> data) {
        super(recyclerView, data);
    }

    @Override
    protected int getViewType(ChatRoomMessage message) {
        // createItemHolder relies on this index mapping back to the same class in holders.
        return holders.indexOf(NewChatRoomMsgViewHolderFactory.getViewHolderByType(message));
    }

    @Override
    protected ItemHolder<ChatRoomMessage> createItemHolder(int viewType) {
        try {
            // Each holder class needs a public constructor taking exactly
            // BaseMultiItemFetchLoadAdapter; without one, row creation fails with
            // IllegalStateException.
            return holders.get(viewType).getConstructor(BaseMultiItemFetchLoadAdapter.class).newInstance(this);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Paired with the removal in onDetachedFromRecyclerView, so progress is followed only
        // while the adapter is attached.
        NIMClient.getService(ChatRoomServiceObserver.class).observeAttachmentProgress(progressObserver, true);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        NIMClient.getService(ChatRoomServiceObserver.class).observeAttachmentProgress(progressObserver, false);
    }

    /**
     * The share (0..1) of the message's attachment sent so far.
     */
    public float getProgress(IMMessage message) {
        Float progress = progresses.get(message.getUuid());
        // An unknown uuid reads as 0.
        return progress == null ? 0f : progress;
    }

    public ViewHolderEventListener getEventListener() {
        return eventListener;
    }

    public void setEventListener(ViewHolderEventListener eventListener) {
        this.eventListener = eventListener;
    }

    public boolean isPopWindowShow() {
        return popWindowShow;
    }

    public void setPopWindowShow(boolean popWindowShow) {
        // The base holder's popups set this back to false whenever they are dismissed.
        this.popWindowShow = popWindowShow;
    }
}
