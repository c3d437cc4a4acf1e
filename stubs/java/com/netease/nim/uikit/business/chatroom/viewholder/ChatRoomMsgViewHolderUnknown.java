// Stand-in for the NetEase IM UI kit (nim uikit): the row of a message no other row shows: a notice
// across the middle, as for a notification, that this kind of message is not shown.
package com.netease.nim.uikit.business.chatroom.viewholder;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

public class ChatRoomMsgViewHolderUnknown extends ChatRoomMsgViewHolderNotification {

    public ChatRoomMsgViewHolderUnknown(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void bindContentView() {
        notificationTextView.setText("[暂不支持显示此类消息]");
    }
}
