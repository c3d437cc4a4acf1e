/*
 * Supplies the two hooks the thumbnail row base asks for: the picture layout to inflate, and the
 * path to show as the thumbnail, which is the source path unchanged. All other behaviour is
 * inherited from NewChatRoomMsgViewHolderThumbBase.
 */
package com.alibaba.livecloud.yunxin.newviewholder;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

/**
 * Image message row: the thumbnail, which opens the room's images full-screen.
 */
public class NewChatRoomMsgViewHolderImage extends NewChatRoomMsgViewHolderThumbBase {

    public NewChatRoomMsgViewHolderImage(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_picture;
    }

    /**
     * The picture itself serves as its thumbnail; the image view scales it down.
     */
    @Override
    protected String thumbFromSourceFile(String path) {
        return path;
    }
}
