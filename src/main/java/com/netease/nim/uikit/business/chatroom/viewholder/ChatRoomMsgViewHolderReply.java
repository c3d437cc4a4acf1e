/*
 * Renders a chat-room reply message as a text bubble that reads "@nick value", taken from the
 * message's ReplyAttachment. bindContentView first calls layoutDirection, which picks the bubble,
 * text colour and padding by message direction. It then writes the display text through MoonUtil
 * and attaches link handling and the long-click listener. When the sender's account equals the
 * stored "APPID" preference, layoutDirection also swaps the name for a two-colour label built by
 * getTeacherName.
 */
package com.netease.nim.uikit.business.chatroom.viewholder;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import com.alibaba.livecloud.yunxin.newviewholder.NewChatRoomViewHolderHelper;
import com.obbero.core.utils.PreferencesUtil;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.emoji.MoonUtil;
import com.netease.nim.uikit.business.session.module.extension.ReplyAttachment;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

public class ChatRoomMsgViewHolderReply extends ChatRoomMsgViewHolderText {
    /**
     * A new instance is assigned on every layoutDirection call, so this field carries nothing from
     * one bind to the next.
     */
    public PreferencesUtil preferencesUtil;

    public ChatRoomMsgViewHolderReply(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void setNameTextView() {
        // Caches the body view in the inherited bodyTextView field, then indents the name row 6 dp
        // on the left before handing the views to the shared helper.
        bodyTextView = findViewById(R.id.nim_message_item_text_body);
        nameContainer.setPadding(ScreenUtil.dip2px(6), 0, 0, 0);
        // The name icon is the row's role view.
        NewChatRoomViewHolderHelper.setNameTextView(message, nameTextView, nameIconView, nameIconView, context, contentContainer);
    }    @Override
    protected void bindContentView() {
        final TextView textView = findViewById(R.id.nim_message_item_text_body);

        // layoutDirection sets a text colour in both of its branches, so this white is always
        // replaced by the colour chosen there.
        textView.setTextColor(Color.WHITE);

        layoutDirection();
        // Runs after layoutDirection, so the bubble styling is already on the view when the text
        // is set; ImageSpan.ALIGN_BOTTOM is the alignment passed for any image spans MoonUtil
        // adds.
        MoonUtil.identifyFaceExpression(NimUIKit.getContext(), textView, getDisplayText(), ImageSpan.ALIGN_BOTTOM);

        // LinkMovementMethod lets clickable spans in the text respond to taps; the shared
        // long-click listener is attached as well.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setOnLongClickListener(longClickListener);
    }


    /**
     * 文字信息自适应
     */
    public void layoutDirection() {
        // A fresh PreferencesUtil is built on each bind and read below for the "APPID" value.
        preferencesUtil = new PreferencesUtil(context);
        TextView tv_text = ((TextView) findViewById(R.id.nim_message_item_text_body));
        // Both extra views are hidden on every bind, in either direction.
        findViewById(R.id.iv_left_jiao).setVisibility(View.GONE);
        findViewById(R.id.tv_wen).setVisibility(View.GONE);
        // Received messages get the custom_message_bg bubble and the left text colour; sent ones
        // get the red bubble with white text. Both use 10 dp padding on every side.
        if (isReceivedMessage()) {//左边
            tv_text.setBackgroundResource(R.drawable.custom_message_bg);
            tv_text.setTextColor(context.getResources().getColor(R.color.color_left_text));
            tv_text.setPadding(ScreenUtil.dip2px(10), ScreenUtil.dip2px(10), ScreenUtil.dip2px(10), ScreenUtil.dip2px(10));
            // The name is replaced only when the sender's account equals the stored "APPID"
            // string, e.g. "老师·" in #ffa42f followed by the sender nick in #9DA0A5.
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
    protected String getDisplayText() {
        ReplyAttachment attachment = (ReplyAttachment) message.getAttachment();
        // Example: nick "Tom" and value "ok" give "@Tom ok". The cast has no check, so the
        // attachment must be a ReplyAttachment.
        return "@" + attachment.getNick() + " " + attachment.getValue();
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
        // Both parts are HTML-escaped, so characters such as < or & in a nick show literally.
        // String.valueOf turns a null argument into the text "null".
        CharSequence charSequence = Html.fromHtml("<font color='#ffa42f'>" + TextUtils.htmlEncode(String.valueOf(str1)) + "</font>" +
                "<font color='#9DA0A5'>" + TextUtils.htmlEncode(String.valueOf(str2)) + "</font>", imgGetter, null);

        return charSequence;
    }


    /**
     * This and isShowHeadImage both return true, telling the base holder to show the bubble and
     * the head image for reply rows.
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
