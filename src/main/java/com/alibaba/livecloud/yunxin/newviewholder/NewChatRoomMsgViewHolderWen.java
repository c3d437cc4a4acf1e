/*
 * Binds a question message as a bubble that shows a question-mark icon followed by the
 * attachment's text. Each bind builds a popup with copy and mute actions and measures it, so it
 * can be placed centred above the text. Long-pressing the text shows that popup only for received
 * messages not sent by the account stored under APPID. The mute action posts an OperateAction on a
 * BusProvider unless the cached member record already marks the sender as limited.
 */
package com.alibaba.livecloud.yunxin.newviewholder;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obbero.core.eventbus.BusProvider;
import com.obbero.core.eventbus.OperateAction;
import com.obbero.core.utils.ToastUitl;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.session.module.extension.WenAttachment;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nim.uikit.impl.cache.ChatRoomMemberCache;
import com.netease.nimlib.sdk.chatroom.constant.MemberType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;

public class NewChatRoomMsgViewHolderWen extends NewChatRoomMsgViewHolderBaseText {
    /**
     * Rebuilt on every bind, so its listeners act on the message that was bound last.
     */
    PopupWindow popupWindow;

    public NewChatRoomMsgViewHolderWen(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void setNameTextView() {
        nameContainer.setPadding(ScreenUtil.dip2px(6), 0, 0, 0);
        NewChatRoomViewHolderHelper.setNameTextView(message, nameTextView, nameIconView, nameIconView, context, contentContainer);
    }

    @Override
    protected boolean isShowBubble() {
        return true;
    }

    @Override
    protected boolean isShowHeadImage() {
        return true;
    }


    @Override
    protected void bindContentView() {
        // Looked up once at bind time from the local cache. It can be null, and then the mute
        // action always posts.
        final ChatRoomMember chatRoomMember = ChatRoomMemberCache.getInstance().getChatRoomMember(message.getSessionId(), message.getFromAccount());
        View popupView = View.inflate(context, R.layout.popwindow_jinyan_copy, null);
        TextView tv_copy = (TextView) popupView.findViewById(R.id.tv_copy);
        tv_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // The bubble shows the attachment's value, but this copies message.getContent(),
                // so the copied text is the message's content field.
                ClipData mClipData = ClipData.newPlainText("Label", message.getContent());
                cm.setPrimaryClip(mClipData);

                popupWindow.dismiss();
            }
        });
        TextView tv_jinyan = (TextView) popupView.findViewById(R.id.tv_jinyan);
        final BusProvider busProvider = new BusProvider();
        tv_jinyan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For a LIMITED member only the toast is shown; in both branches the popup then
                // closes.
                if (chatRoomMember != null && chatRoomMember.getMemberType() == MemberType.LIMITED) {
                    ToastUitl.showShort("已禁言");
                } else {
                    // Posts an action that carries code 1, the sender's account and true.
                    busProvider.post(new OperateAction(1, message.getFromAccount(), true));
                }
                popupWindow.dismiss();
            }
        });
        // Measured without size constraints to get the popup's natural width and height, which are
        // used both for its size and for placing it below.
        popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int measuredWidth = popupView.getMeasuredWidth();
        final int measuredHeight = popupView.getMeasuredHeight();

        popupWindow = new PopupWindow(popupView, measuredWidth, measuredHeight);
        popupWindow.setFocusable(true);
        // A transparent background together with outside touch lets a tap outside the popup close
        // it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);

        TextView bodyTextView = (TextView) findViewById(R.id.nim_message_item_text_body);

        bodyTextView.setTextColor(Color.BLACK);

        layoutDirection();
        // The text shown is the attachment's value, passed through getWenMessage to add the icon
        // in front.
        bodyTextView.setText(getWenMessage(((WenAttachment) message.getAttachment()).getValue().value));
        bodyTextView.setMovementMethod(LinkMovementMethod.getInstance());
        bodyTextView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // preferencesUtil is the inherited field. The popup is offered only for received
                // messages whose sender differs from the APPID account.
                if (isReceivedMessage() && !preferencesUtil.gPrefStringValue("APPID").equals(message.getFromAccount())) {
                    int[] location = new int[2];
                    bodyTextView.getLocationOnScreen(location);
                    // x centres the popup over the view: with the view at x 100, width 400 and a
                    // popup 200 wide, x = 100 + 200 − 100 = 200. y puts the popup's bottom on the
                    // text's top.
                    popupWindow.showAtLocation(bodyTextView,
                            Gravity.NO_GRAVITY, location[0] + v.getWidth() / 2 - measuredWidth / 2, location[1] - measuredHeight);
                    // Both branches return false, so the long press is never consumed.
                    return false;
                }
                return false;
            }
        });

        // Hides the bubble's left corner marker.
        View view = findViewById(R.id.iv_left_jiao);
        view.setVisibility(View.GONE);
    }

    @Override
    protected String getDisplayText() {
        return ((WenAttachment) message.getAttachment()).getValue().value;
    }

    /**
     * The ImageGetter ignores the src value and returns the wenhao drawable at its intrinsic size
     * for the img tag, so the icon comes before the escaped text. Null text appears as the word
     * null.
     */
    public CharSequence getWenMessage(String s) {
        String js = "<img src='strawberry'><font> " + (s == null ? "null" : TextUtils.htmlEncode(s)) + "</font>";
        // 创建ImageGetter对象
        Html.ImageGetter cig = new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                Drawable drawable = context.getResources().getDrawable(R.mipmap.wenhao);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                return drawable;
            }
        };
        return Html.fromHtml(js, cig, null);
    }
}
