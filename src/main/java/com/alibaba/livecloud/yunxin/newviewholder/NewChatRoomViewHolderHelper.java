/*
 * Text view holders share this to fill in the sender name and role icon for chat-room messages
 * that are not notifications. The name comes from the message's extension when there is one,
 * otherwise from the user-info lookup by account, and it is shown in grey. The icon's state then
 * depends on the integer stored under "type" in the message's remote extension.
 */
package com.alibaba.livecloud.yunxin.newviewholder;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbero.yunxin.R;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.chatroom.constant.MemberType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

import java.util.Map;

public class NewChatRoomViewHolderHelper {
    public static void setNameTextView(final ChatRoomMessage message, final TextView nameTextView, final ImageView nameIconView, final View roleView, final Context context, FrameLayout contentContainer) {
        // Notification messages are skipped entirely, which leaves the name and icon views
        // untouched.
        if (message.getMsgType() != MsgTypeEnum.notification) {
            // 文本消息样式
            if (message.getChatRoomMessageExtension() != null) {
                // An extension that is present is used even when its sender nickname is empty.
                nameTextView.setText(message.getChatRoomMessageExtension().getSenderNick());
            } else {
                nameTextView.setText(UserInfoHelper.getUserName(message.getFromAccount()));
            }
            nameTextView.setTextColor(context.getResources().getColor(R.color.color_black_ff999999));
            nameTextView.setVisibility(View.VISIBLE);
            setNameIconView(message, nameIconView, roleView, contentContainer);
        }
    }

    /**
     * 显示主播的标识
     */
    private static void setNameIconView(ChatRoomMessage message, final ImageView nameIconView, View roleView, FrameLayout contentContainer) {
        // A missing map, or a map without the type key, hides the icon.
        final Map<String, Object> remoteExtension = message.getRemoteExtension();
        if (remoteExtension != null && remoteExtension.containsKey("type")) {
            // The stored value must be an Integer, or this cast throws.
            MemberType type = MemberType.typeOfValue((Integer) remoteExtension.get("type"));
            // ADMIN hides roleView, the row's name icon. CREATOR leaves the icon state unchanged.
            // Every other case hides the icon.
            if (type == MemberType.ADMIN) {
                roleView.setVisibility(View.GONE);
            } else if (type == MemberType.CREATOR) {
                Log.e("zhubo", "11111111111111");
            } else {
                nameIconView.setVisibility(View.GONE);
            }
        } else {
            nameIconView.setVisibility(View.GONE);
        }
    }
}
