/*
 * Shows a chat room notification as one line of text. getContentResId names the layout,
 * inflateContentView finds its label, and bindContentView fills that label from the message's
 * attachment through ChatRoomNotificationHelper.
 */
package com.alibaba.livecloud.yunxin.newviewholder;

import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.chatroom.helper.ChatRoomNotificationHelper;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment;

/**
 * Chat room notification row (someone came in, left, was muted...): its text across the middle.
 */
public class NewChatRoomMsgViewHolderNotification extends NewChatRoomMsgViewHolderBase {
    /**
     * Found in inflateContentView and also written by subclasses such as the unknown-message row,
     * so it must be set before any bindContentView runs.
     */
    protected TextView notificationTextView;

    public NewChatRoomMsgViewHolderNotification(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_notification;
    }

    @Override
    protected void inflateContentView() {
        notificationTextView = (TextView) findViewById(R.id.message_item_notification_label);
    }

    @Override
    protected void bindContentView() {
        // The cast requires every message bound to this row to carry a
        // ChatRoomNotificationAttachment; any other attachment type throws ClassCastException
        // here.
        notificationTextView.setText(ChatRoomNotificationHelper.getNotificationText(
                (ChatRoomNotificationAttachment) message.getAttachment()));
    }

    @Override
    protected boolean isMiddleItem() {
        return true;
    }
}
