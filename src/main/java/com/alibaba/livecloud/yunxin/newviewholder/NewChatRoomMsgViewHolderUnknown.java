/*
 * Reuses the notification row's layout and label but swaps the attachment-derived text for a fixed
 * notice, so no attachment cast happens for messages of types no other row handles.
 */
package com.alibaba.livecloud.yunxin.newviewholder;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

/**
 * Row of a message no other row shows: a notice across the middle that it is not shown.
 */
public class NewChatRoomMsgViewHolderUnknown extends NewChatRoomMsgViewHolderNotification {

    public NewChatRoomMsgViewHolderUnknown(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void bindContentView() {
        notificationTextView.setText("[暂不支持显示此类消息]");
    }
}
