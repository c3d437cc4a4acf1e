/*
 * Shows a centered chat-room notification row saying that a member was promoted to manager. The
 * row text is built from the member name in the message's AddManagerAttachment.
 */
package com.alibaba.livecloud.yunxin.newviewholder;

import android.view.View;
import android.widget.TextView;

import com.obbero.core.utils.PreferencesUtil;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.session.module.extension.AddManagerAttachment;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

public class NewChatRoomMsgViewHolderAddManager extends NewChatRoomMsgViewHolderBase {

    protected TextView message_item_notification_label;
    private PreferencesUtil preferencesUtil;

    public NewChatRoomMsgViewHolderAddManager(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_notification;
    }

    @Override
    protected void inflateContentView() {
        message_item_notification_label = (TextView) view.findViewById(R.id.message_item_notification_label);
    }

    @Override
    protected void bindContentView() {
        // The cast throws ClassCastException for any other attachment type, so this holder must
        // only be bound to messages carrying an AddManagerAttachment.
        AddManagerAttachment attachment = (AddManagerAttachment) message.getAttachment();
        preferencesUtil=new PreferencesUtil(context);

        // The member name from the attachment data comes first, followed by a fixed Chinese
        // suffix; a null getData() result would throw here.
        message_item_notification_label.setText(attachment.getData().getName() + " 已被提升为管理员");
        // The base holder's nameRight view is hidden, so this row shows no right-side name.
        nameRight.setVisibility(View.GONE);

    }


    @Override
    protected boolean isMiddleItem() {
        return true;
    }

}
