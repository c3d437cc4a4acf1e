/*
 * Renders a centred notification row for a DelManagerAttachment, stating in one label that the
 * named user is no longer an administrator, and hides the sender name on the right.
 */
package com.alibaba.livecloud.yunxin.newviewholder;

import android.view.View;
import android.widget.TextView;

import com.obbero.core.utils.PreferencesUtil;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.session.module.extension.DelManagerAttachment;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

public class NewChatRoomMsgViewHolderDelManager extends NewChatRoomMsgViewHolderBase {
    private TextView message_item_notification_label;
    private PreferencesUtil preferencesUtil;

    public NewChatRoomMsgViewHolderDelManager(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_notification;
    }

    @Override
    protected void inflateContentView() {
        // bindContentView writes to this label, so it must already be found here in the
        // nim_message_item_notification layout.
        message_item_notification_label = (TextView) view.
                findViewById(R.id.message_item_notification_label);
    }

    @Override
    protected void bindContentView() {
        // The cast relies on the factory sending only type-14 custom messages here; any other
        // attachment class throws ClassCastException.
        DelManagerAttachment attachment = (DelManagerAttachment) message.getAttachment();
        preferencesUtil = new PreferencesUtil(context);
        message_item_notification_label.setText(attachment.getData().getName() + " 已被解除管理员身份");
        nameRight.setVisibility(View.GONE);
    }

    @Override
    protected boolean isMiddleItem() {
        return true;
    }
}
