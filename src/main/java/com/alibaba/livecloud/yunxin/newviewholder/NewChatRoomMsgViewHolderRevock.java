/*
 * Shows a centred notice that a message was recalled, worded by sender: the local user reads that
 * they recalled it, everyone else reads that the teacher did.
 */
package com.alibaba.livecloud.yunxin.newviewholder;

import android.view.View;
import android.widget.TextView;

import com.obbero.core.utils.PreferencesUtil;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.session.module.extension.RevockAttachment;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

public class NewChatRoomMsgViewHolderRevock extends NewChatRoomMsgViewHolderBase {
    protected TextView message_item_notification_label;
    private PreferencesUtil preferencesUtil;
    public NewChatRoomMsgViewHolderRevock(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_notification;
    }

    @Override
    protected void inflateContentView() {
        // The notification layout's single label; it is protected, so subclasses can set it too.
        message_item_notification_label = (TextView) view.
                findViewById(R.id.message_item_notification_label);
    }

    @Override
    protected void bindContentView() {
        RevockAttachment attachment = (RevockAttachment) message.getAttachment();
        preferencesUtil = new PreferencesUtil(context);

        // Compares the USER_ID saved in preferences with the sender account; any other sender,
        // whoever it is, gets the teacher wording.
        if (preferencesUtil.gPrefStringValue("USER_ID").equals(message.getFromAccount())) {
            message_item_notification_label.setText("你撤回了一条消息");
        } else {
            message_item_notification_label.setText("老师撤回了一条消息");
        }
        nameRight.setVisibility(View.GONE);
    }

    @Override
    protected boolean isMiddleItem() {
        return true;
    }

}
