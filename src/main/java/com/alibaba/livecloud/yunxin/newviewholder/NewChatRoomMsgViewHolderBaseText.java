/*
 * Binds a text chat message into its row layout. bindContentView first calls layoutDirection,
 * which caps the body width at 60% of the shorter screen edge, hides the side widgets, picks a
 * background by message direction and, for received messages, sets an HTML-styled sender label. It
 * then replaces the body text with emoji-parsed display text and makes links clickable. Context,
 * message, nameTextView and leftJiao come from the base class.
 */
package com.alibaba.livecloud.yunxin.newviewholder;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.obbero.core.utils.PreferencesUtil;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.emoji.MoonUtil;
import com.netease.nim.uikit.business.session.module.extension.ReplyAttachment;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

public class NewChatRoomMsgViewHolderBaseText extends NewChatRoomMsgViewHolderBase {

    public PreferencesUtil preferencesUtil;
    public TextView bodyTextView;

    public NewChatRoomMsgViewHolderBaseText(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_text;
    }

    @Override
    protected void inflateContentView() {

    }

    @Override
    protected void bindContentView() {
        // This must run first: it writes the raw content, which the MoonUtil call below then
        // overwrites with parsed display text. Reversed, the unparsed content would stay visible.
        layoutDirection();


        bodyTextView = (TextView) findViewById(R.id.nim_message_item_text_body);
        MoonUtil.identifyFaceExpression(NimUIKit.getContext(), bodyTextView, getDisplayText(), 0);

        // Makes the clickable spans in the parsed text react to taps.
        bodyTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void layoutDirection() {

        preferencesUtil = new PreferencesUtil(context);

        TextView textView = (TextView) findViewById(R.id.nim_message_item_text_body);


        // For example, a screenMin of 1080 px caps the bubble at 648 px wide.
        textView.setMaxWidth(getAudioMaxEdge());
        leftJiao.setVisibility(View.GONE);
        findViewById(R.id.iv_left_jiao).setVisibility(View.GONE);
        findViewById(R.id.tv_wen).setVisibility(View.GONE);
        textView.setText(message.getContent());
        // The branches differ only in background drawable and in setting the name label; text
        // color and the 10 dp padding are the same in both.
        if (isReceivedMessage()) {
            textView.setBackgroundResource(R.drawable.custom_message_bg_new);
            textView.setTextColor(context.getResources().getColor(R.color.white));
            textView.setPadding(ScreenUtil.dip2px(10), ScreenUtil.dip2px(10), ScreenUtil.dip2px(10), ScreenUtil.dip2px(10));
            nameTextView.setText(getTeacherName("老师·", message.getFromNick()));
        } else {
            textView.setBackgroundResource(R.drawable.custom_message_red_bg);
            textView.setTextColor(context.getResources().getColor(R.color.white));
            textView.setPadding(ScreenUtil.dip2px(10), ScreenUtil.dip2px(10), ScreenUtil.dip2px(10), ScreenUtil.dip2px(10));
        }


    }


    @Override
    protected int leftBackground() {
        return 0;
    }

    @Override
    protected int rightBackground() {
        return 0;
    }

    /**
     * The cast truncates toward zero, so a screenMin of 1081 gives 648 (from 648.6).
     */
    public static int getAudioMaxEdge() {
        return (int) (0.6 * ScreenUtil.screenMin);
    }

    // 如果是带有替换消息的文本消息，显示替换后的内容
    protected String getDisplayText() {
        // Throws ClassCastException if the attachment has another type. A null attachment falls
        // back to the plain content. For example, nick "Li" with value "hi" gives "@Li hi".
        ReplyAttachment replyAttachment = (ReplyAttachment) message.getAttachment();
        if (replyAttachment != null) {
            return "@" + replyAttachment.getNick() + " " + replyAttachment.getValue();
        } else {
            return message.getContent();
        }
    }

    /**
     * Returns a Spanned with the title in orange and the name in gray, each in its own font tag.
     */
    public CharSequence getTeacherName(String title, String name) {
        String nameStr = "<font color='#ffa42f'>" + title
                + "</font><font color='#9DA0A5'>" + name
                + "</font>";


        //设置显示图片的标签
        Html.ImageGetter imgGetter = new Html.ImageGetter() {
            // Html calls this only for img tags and gets the applause drawable whatever the
            // source. The bounds are set to the drawable's intrinsic size because a drawable with
            // empty bounds would not show.
            public Drawable getDrawable(String source) {
                Drawable drawable = context.getResources().getDrawable(R.drawable.applause);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                return drawable;
            }
        };
        return Html.fromHtml(nameStr, imgGetter, null);
    }
}
