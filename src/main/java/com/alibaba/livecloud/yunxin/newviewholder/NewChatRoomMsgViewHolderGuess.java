/*
 * Text holder variant whose getDisplayText returns null instead of message text; layout and
 * binding are inherited from NewChatRoomMsgViewHolderText.
 */
package com.alibaba.livecloud.yunxin.newviewholder;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

public class NewChatRoomMsgViewHolderGuess extends NewChatRoomMsgViewHolderText {
    public NewChatRoomMsgViewHolderGuess(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected String getDisplayText() {
        return null;
    }
}
