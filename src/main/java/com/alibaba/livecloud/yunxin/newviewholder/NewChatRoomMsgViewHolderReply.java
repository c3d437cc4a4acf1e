/*
 * Renders a reply message as a bubble with a head image, showing "@nick value" built from a
 * ReplyAttachment. The body goes through MoonUtil for emoji recognition, is drawn in white with
 * clickable links, and long presses are passed to the inherited longClickListener.
 */
package com.alibaba.livecloud.yunxin.newviewholder;

import android.graphics.Color;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.emoji.MoonUtil;
import com.netease.nim.uikit.business.session.module.extension.ReplyAttachment;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

public class NewChatRoomMsgViewHolderReply extends NewChatRoomMsgViewHolderBaseText {
    public NewChatRoomMsgViewHolderReply(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void setNameTextView() {
        // Stores the body view in the inherited bodyTextView field before the name row is set up;
        // the padding puts 6 dp to the left of the name container.
        bodyTextView = (TextView) findViewById(R.id.nim_message_item_text_body);
        nameContainer.setPadding(ScreenUtil.dip2px(6),0,0,0);
        NewChatRoomViewHolderHelper.setNameTextView(message, nameTextView, nameIconView, nameIconView, context, contentContainer);
    }

    @Override
    protected void bindContentView() {
        final TextView bodyTextView = (TextView) findViewById(R.id.nim_message_item_text_body);
        bodyTextView.setTextColor(Color.WHITE);
        layoutDirection();
        MoonUtil.identifyFaceExpression(NimUIKit.getContext(), bodyTextView,
                getDisplayText(), 0);
        bodyTextView.setMovementMethod(LinkMovementMethod.getInstance());

        bodyTextView.setOnLongClickListener(longClickListener);
    }

    @Override
    protected String getDisplayText() {
        ReplyAttachment attachment = (ReplyAttachment) message.getAttachment();
        // For nick "x" and value "ok" this returns "@x ok"; the cast relies on the factory sending
        // only type-6 custom messages here.
        return "@" + attachment.getNick() + " " + attachment.getValue();
    }

    @Override
    protected boolean isShowBubble() {
        return true;
    }

    @Override
    protected boolean isShowHeadImage() {
        return true;
    }
}
