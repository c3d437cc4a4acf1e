/*
 * Renders a chat-room question message: a text bubble whose body is the WenAttachment's value,
 * preceded by the wenhao image. bindContentView calls layoutDirection to choose the bubble, colour
 * and padding by direction. It then sets the text built by getWenMessage and enables link taps.
 * When the sender's account matches the "APPID" preference, layoutDirection also swaps the
 * sender's name for the two-colour label from getTeacherName.
 */
package com.netease.nim.uikit.business.chatroom.viewholder;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.alibaba.livecloud.yunxin.newviewholder.NewChatRoomViewHolderHelper;
import com.obbero.core.utils.PreferencesUtil;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.session.module.extension.WenAttachment;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nim.uikit.impl.cache.ChatRoomMemberCache;

public class ChatRoomMsgViewHolderWen extends ChatRoomMsgViewHolderText {
    /**
     * Reassigned on every layoutDirection call and read there for the "APPID" value.
     */
    public PreferencesUtil preferencesUtil;

    public ChatRoomMsgViewHolderWen(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void setNameTextView() {
        // Indents the name row 6 dp and passes the name, icon and container views to the shared
        // helper.
        nameContainer.setPadding(ScreenUtil.dip2px(6), 0, 0, 0);
        NewChatRoomViewHolderHelper.setNameTextView(message, nameTextView, nameIconView, nameIconView, context, contentContainer);
    }

    @Override
    protected void bindContentView() {
        ChatRoomMemberCache.getInstance().getChatRoomMember(message.getSessionId(), message.getFromAccount());
        final TextView textView = findViewById(R.id.nim_message_item_text_body);
        // Both branches of layoutDirection set a text colour, so this black never stays.
        textView.setTextColor(Color.BLACK);
        layoutDirection();
        // The cast has no check, so the attachment must be a WenAttachment with a non-null value
        // object.
        textView.setText(getWenMessage(((WenAttachment) message.getAttachment()).getValue().value));
        // Lets clickable spans in the text respond to taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());


    }


    @Override
    protected String getDisplayText() {
        WenAttachment attachment = (WenAttachment) message.getAttachment();

        // Returns the plain value without the icon; bindContentView shows getWenMessage's output
        // instead of this.
        return attachment.getValue().value;
    }

    public CharSequence getWenMessage(String str1) {

        // The getter ignores source, so any img tag in the markup renders as the wenhao image at
        // its intrinsic size.
        Html.ImageGetter imgGetter = new Html.ImageGetter() {
            public Drawable getDrawable(String source) {
                Drawable drawable = null;
                drawable = context.getResources().getDrawable(R.mipmap.wenhao);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                        drawable.getIntrinsicHeight());
                return drawable;
            }
        };
        // Example: "why?" yields the wenhao icon, a space, then "why?". The value is HTML-escaped,
        // so markup in it shows as text, and a null becomes "null".
        CharSequence charSequence = Html.fromHtml("<img src='strawberry'><font> " + TextUtils.htmlEncode(String.valueOf(str1)) + "</font>", imgGetter, null);

        return charSequence;
    }

    /**
     * 文字信息自适应
     */
    public void layoutDirection() {
        preferencesUtil = new PreferencesUtil(context);
        TextView tv_text = (TextView) findViewById(R.id.nim_message_item_text_body);
        // Received messages get the custom_message_bg_new bubble with the left text colour; sent
        // ones get the red bubble with white text. Both use 10 dp padding on all sides.
        if (isReceivedMessage()) {//左边
            tv_text.setBackgroundResource(R.drawable.custom_message_bg_new);
            tv_text.setTextColor(context.getResources().getColor(R.color.color_left_text));
            tv_text.setPadding(ScreenUtil.dip2px(10), ScreenUtil.dip2px(10), ScreenUtil.dip2px(10), ScreenUtil.dip2px(10));
            // Only a sender whose account equals the stored "APPID" string has the name replaced
            // by the two-part label.
            if (preferencesUtil.gPrefStringValue("APPID").equals(message.getFromAccount())) {
                nameTextView.setText(getTeacherName("老师·", message.getChatRoomMessageExtension().getSenderNick()));
            }
        } else {//右边
            tv_text.setBackgroundResource(R.drawable.custom_message_red_bg);
            tv_text.setTextColor(context.getResources().getColor(R.color.white));
            tv_text.setPadding(ScreenUtil.dip2px(10), ScreenUtil.dip2px(10), ScreenUtil.dip2px(10), ScreenUtil.dip2px(10));
            if (preferencesUtil.gPrefStringValue("APPID").equals(message.getFromAccount())) {

            }
        }


    }

    @Override
    public CharSequence getTeacherName(String str1, String str2) {

        Html.ImageGetter imgGetter = new Html.ImageGetter() {
            public Drawable getDrawable(String source) {
                Drawable drawable = null;
                drawable = context.getResources().getDrawable(R.drawable.applause);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                        drawable.getIntrinsicHeight());
                return drawable;
            }
        };
        // Gives, for example, "老师·" in #ffa42f followed by the escaped nick in #9DA0A5; a null
        // part shows as "null".
        CharSequence charSequence = Html.fromHtml("<font color='#ffa42f'>" + TextUtils.htmlEncode(String.valueOf(str1)) + "</font>" +
                "<font color='#9DA0A5'>" + TextUtils.htmlEncode(String.valueOf(str2)) + "</font>", imgGetter, null);

        return charSequence;
    }

    /**
     * This and isShowHeadImage return true, so the base holder shows the bubble and head image for
     * these rows.
     */
    @Override
    protected boolean isShowBubble() {
        return true;
    }

    @Override
    protected boolean isShowHeadImage() {
        return true;
    }
}
