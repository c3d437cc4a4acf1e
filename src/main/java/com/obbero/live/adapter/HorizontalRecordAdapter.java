/*
 * Renders a chat room's messages, one row per ChatRoomMessage, choosing by message type between a
 * text line, a gift row or a hidden row. onBindViewHolder resets the visibility of the views in a
 * reused holder before filling the ones a type needs. Text rows get a clickable nickname built by
 * getMessageChar or getWenMessage, and a nickname tap reaches the MessageClickListener set through
 * setListener only for incoming messages. After text is set, setTextBg waits for layout and then
 * picks a single-line or multi-line background from the measured line count.
 */
package com.obbero.live.adapter;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.livecloud.R;
import com.obbero.core.utils.PreferencesUtil;
import com.obbero.live.presenter.activity.LiveHorizontalRecordActivity;
import com.netease.nim.uikit.business.chatroom.helper.ChatRoomNotificationHelper;
import com.netease.nim.uikit.business.session.module.extension.AddManagerAttachment;
import com.netease.nim.uikit.business.session.module.extension.DelManagerAttachment;
import com.netease.nim.uikit.business.session.module.extension.RewardAttachment;
import com.netease.nim.uikit.business.session.module.extension.WarningAttachment;
import com.netease.nim.uikit.business.session.module.extension.WenAttachment;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.NotificationType;

import java.util.List;

public class HorizontalRecordAdapter extends RecyclerView.Adapter<HorizontalRecordAdapter.VerticalViewHolder> {
    /**
     * The hosting Activity; getMessageChar and getWenMessage cast it to
     * LiveHorizontalRecordActivity to read its manager list, so any other activity type throws
     * ClassCastException there.
     */
    private Activity context;
    /**
     * The caller's list is kept by reference and read directly for the count and for binding, so
     * the caller must notify the adapter after changing it.
     */
    private List<ChatRoomMessage> messages;
    /**
     * Read for the stored "APPID" account, which getMessageChar treats as an admin, and for
     * "USER_NAME", which names the gift sender when the extension has no nickname.
     */
    PreferencesUtil preferences;
    /**
     * Receives nickname taps; it may stay null, and then taps do nothing.
     */
    private MessageClickListener listener;
    private int selectPosition = 0;
    private Resources mResources;

    public HorizontalRecordAdapter(Activity context, List<ChatRoomMessage> messages) {
        this.context = context;
        this.messages = messages;
        preferences = new PreferencesUtil(context);
        mResources = context.getResources();
    }

    @Override
    public VerticalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_horizontal_message, null);
        VerticalViewHolder holder = new VerticalViewHolder(view);
        holder.tv_message = (TextView) view.findViewById(R.id.tv_message);
        holder.ll_reward = (LinearLayout) view.findViewById(R.id.ll_reward);
        holder.view = view.findViewById(R.id.view);
        holder.iv_reward = (ImageView) view.findViewById(R.id.iv_reward);
        holder.tv_reward_name = (TextView) view.findViewById(R.id.tv_reward_name);
        holder.tv_reward_gif = (TextView) view.findViewById(R.id.tv_reward_gif);
        holder.tv_notify = (TextView) view.findViewById(R.id.tv_notify);
        // Captured once per holder so text and warning rows can restore the layout's own colours
        // after a reused holder was tinted gold by a manager row or blue by a mute row.
        holder.defaultTextColor = holder.tv_message.getTextColors();

        return holder;
    }

    @Override
    public void onBindViewHolder(VerticalViewHolder holder, final int position) {
        // Holders are reused, so each branch below also hides the views it does not use; otherwise
        // a gift or notice from an earlier bind could stay visible.
        final ChatRoomMessage message = messages.get(position);


        if (message.getMsgType() == MsgTypeEnum.text) {
            holder.tv_message.setVisibility(View.VISIBLE);
            holder.tv_notify.setVisibility(View.GONE);
            holder.ll_reward.setVisibility(View.GONE);
            holder.tv_reward_name.setVisibility(View.GONE);
            holder.tv_reward_gif.setVisibility(View.GONE);
            // A transparent highlight hides the flash when the nickname span is tapped, and
            // LinkMovementMethod is what lets the TextView pass taps to ClickableSpans at all.
            holder.tv_message.setHighlightColor(context.getResources().getColor(android.R.color.transparent));
            holder.tv_message.setTextColor(holder.defaultTextColor);
            holder.tv_message.setMovementMethod(LinkMovementMethod.getInstance());


            // The message's own nickname is preferred, and the chat room extension's sender
            // nickname is used when it is null; the appended space falls inside the clickable
            // range.
            if (message.getFromNick() != null) {
                holder.tv_message.setText(getMessageChar(message.getFromNick() + " ", message.getContent(), message.getFromAccount(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only incoming messages are forwarded, so tapping one's own nickname does
                        // nothing.
                        if (listener != null && message.getDirect() == MsgDirectionEnum.In) {
                            listener.messageClick(message);
                        }
                    }
                }));
            } else {
                holder.tv_message.setText(getMessageChar(message.getChatRoomMessageExtension().getSenderNick() + " ", message.getContent(), message.getFromAccount(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null && message.getDirect() == MsgDirectionEnum.In) {
                            listener.messageClick(message);
                        }
                    }
                }));
            }
            setTextBg(holder.tv_message);
        } else if (message.getMsgType() == MsgTypeEnum.custom) {
            holder.tv_message.setVisibility(View.GONE);
            holder.tv_notify.setVisibility(View.GONE);
            holder.ll_reward.setVisibility(View.GONE);
            holder.tv_reward_name.setVisibility(View.GONE);
            holder.tv_reward_gif.setVisibility(View.GONE);
            // Each attachment class below has its own branch; a custom attachment of any other
            // class leaves the whole row hidden.
            if (message.getAttachment() instanceof RewardAttachment) {
                holder.ll_reward.setVisibility(View.VISIBLE);
                holder.tv_reward_name.setVisibility(View.VISIBLE);
                holder.tv_reward_gif.setVisibility(View.VISIBLE);

                RewardAttachment attachment = (RewardAttachment) message.getAttachment();
                // setGifName parses this ids string as an integer, so a value that is not a number
                // throws NumberFormatException there.
                String gifType = attachment.data.ids;
                //发送者昵称为空时显示本地保存的用户名
                if (message.getChatRoomMessageExtension().getSenderNick() != null) {
                    setGifName(message.getChatRoomMessageExtension().getSenderNick(), gifType, holder.iv_reward, holder.tv_reward_name, holder.tv_reward_gif);
                } else {
                    setGifName(preferences.gPrefStringValue("USER_NAME"), gifType, holder.iv_reward, holder.tv_reward_name, holder.tv_reward_gif);
                }
            } else if (message.getAttachment() instanceof AddManagerAttachment) {
                holder.tv_message.setVisibility(View.VISIBLE);
                AddManagerAttachment attachment = (AddManagerAttachment) message.getAttachment();
                holder.tv_message.setText(attachment.getData().getName() + " " + "已被提升为管理员");
                // Manager changes are plain gold text with no clickable span; text and warning
                // rows put the default colour back when this holder is rebound.
                holder.tv_message.setTextColor(context.getResources().getColor(com.netease.nim.uikit.R.color.c_ffd972));
            } else if (message.getAttachment() instanceof DelManagerAttachment) {
                holder.tv_message.setVisibility(View.VISIBLE);
                DelManagerAttachment attachment = (DelManagerAttachment) message.getAttachment();
                holder.tv_message.setText(attachment.getData().getName() + " " + "已被解除管理员身份");
                holder.tv_message.setTextColor(context.getResources().getColor(com.netease.nim.uikit.R.color.c_ffd972));
            } else if (message.getAttachment() instanceof WarningAttachment) {
                WarningAttachment attachment = (WarningAttachment) message.getAttachment();
                holder.tv_message.setVisibility(View.VISIBLE);
                // Warning rows are plain text in the default colour, with no click handling.
                holder.tv_message.setText(attachment.getData().getValue());
                holder.tv_message.setTextColor(holder.defaultTextColor);
                setTextBg(holder.tv_message);
            } else if (message.getAttachment() instanceof WenAttachment) {
                // getWenMessage draws these rows with a leading icon; spaces on both sides of the
                // nickname set it apart from the icon and the message text.
                WenAttachment attachment = (WenAttachment) message.getAttachment();
                holder.tv_message.setVisibility(View.VISIBLE);
                holder.tv_message.setHighlightColor(context.getResources().getColor(android.R.color.transparent));
                holder.tv_message.setMovementMethod(LinkMovementMethod.getInstance());

                if (message.getFromNick() != null) {
                    holder.tv_message.setText(getWenMessage(" " + message.getFromNick() + " ", attachment.getValue().getValue()
                            , message.getFromAccount(), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (listener != null && message.getDirect() == MsgDirectionEnum.In) {
                                        listener.messageClick(message);
                                    }
                                }
                            }));
                } else {
                    holder.tv_message.setText(getWenMessage(" " + message.getChatRoomMessageExtension().getSenderNick() + " ", attachment.getValue().getValue()
                            , message.getFromAccount(), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (listener != null && message.getDirect() == MsgDirectionEnum.In) {
                                        listener.messageClick(message);
                                    }
                                }
                            }));
                }
                setTextBg(holder.tv_message);
            } else {
                holder.tv_message.setVisibility(View.GONE);
                holder.ll_reward.setVisibility(View.GONE);
                holder.tv_notify.setVisibility(View.GONE);
            }
        } else if (message.getMsgType() == MsgTypeEnum.notification) {

            // The attachment is cast without a check, so a notification message must carry a
            // ChatRoomNotificationAttachment.
            String messageText = ChatRoomNotificationHelper.getNotificationText((ChatRoomNotificationAttachment) message.getAttachment());

            //如果是禁言就显示提示
            if (((ChatRoomNotificationAttachment) message.getAttachment()).getType() == NotificationType.ChatRoomMemberMuteAdd ||
                    NotificationType.ChatRoomMemberMuteRemove == ((ChatRoomNotificationAttachment) message.getAttachment()).getType()) {
                // Only mute and unmute notices are shown, in blue; every other notification type
                // hides the row.
                holder.tv_message.setVisibility(View.VISIBLE);
                holder.tv_notify.setVisibility(View.GONE);
                holder.ll_reward.setVisibility(View.GONE);
                holder.tv_reward_name.setVisibility(View.GONE);
                holder.tv_reward_gif.setVisibility(View.GONE);
                holder.tv_message.setText(messageText);
                holder.tv_message.setTextColor(context.getResources().getColor(R.color.color_blue_69e5ff));
                setTextBg(holder.tv_message);
            } else {
                holder.tv_message.setVisibility(View.GONE);
                holder.ll_reward.setVisibility(View.GONE);
                holder.tv_notify.setVisibility(View.GONE);
            }
        } else {
            // Any other message type produces an empty row.
            holder.tv_message.setVisibility(View.GONE);
            holder.ll_reward.setVisibility(View.GONE);
            holder.tv_notify.setVisibility(View.GONE);
        }

    }

    /**
     * 根据是否是管理员的身份设置相应的值
     *
     * @param nameText    昵称部分
     * @param messageText 消息内容
     * @param isManager   发送者账号
     * @param listener    点击监听器
     * @return 昵称可点击的文本
     */
    public SpannableString getMessageChar(String nameText, String messageText, String isManager, View.OnClickListener listener) {
        // An account counts as admin when it is in the activity's current manager list or equals
        // the stored APPID value; the flag only decides the nickname colour through Clickables.
        boolean isAdmin = ((LiveHorizontalRecordActivity) context).getManagers().contains(isManager) || isManager.equals(preferences.gPrefStringValue("APPID"));

        // Example: nameText "Tom " and content "hi" give "Tom hi", and the span covers offsets 0
        // to 4, which is "Tom " with its space, while "hi" keeps the TextView's own colour.
        SpannableString spannableString = new SpannableString(nameText + messageText);
        spannableString.setSpan(new Clickables(listener, isAdmin), 0, nameText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    /**
     * 生成带图标前缀的消息文本，昵称部分可点击
     *
     * @param nameText    昵称部分
     * @param messageText 消息内容
     * @param isManager   发送者账号
     * @param listener    点击监听器
     * @return 处理后的文本
     */
    public SpannableString getWenMessage(String nameText, final String messageText, String isManager, View.OnClickListener listener) {
        SpannableString spannableString;
        Spanned spanned;
        // Unlike getMessageChar, only the manager list is checked here; the stored APPID account
        // is not treated as an admin.
        boolean isAdmin = ((LiveHorizontalRecordActivity) context).getManagers().contains(isManager);

        if (isAdmin) {
            // Nickname and content are HTML-escaped so characters such as < or & in user text show
            // as written instead of being read as markup; the nickname is gold for admins and cyan
            // otherwise, and the content is white.
            spanned = Html.fromHtml("<img src='strawberry'>" + "<font color='#ffd972'>" + TextUtils.htmlEncode(String.valueOf(nameText)) + "</font>" +
                    "<font color='#ffffff'>" + TextUtils.htmlEncode(String.valueOf(messageText)) + "</font>"
                    , new Html.ImageGetter() {

                        // The img src value is ignored, so every image tag resolves to the same
                        // wenhao drawable; setBounds gives it its intrinsic size, because a
                        // drawable with empty bounds would draw at zero size.
                        public Drawable getDrawable(String source) {// 获取表情资源对象
                            Drawable drawable = context.getResources().getDrawable(R.mipmap.wenhao);// 根据ID获取到表情对象
                            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                            return drawable;
                        }
                    }, null);
        } else {
            spanned = Html.fromHtml("<img src='strawberry'>" + "<font color='#69e5ff'>" + TextUtils.htmlEncode(String.valueOf(nameText)) + "</font>" +
                    "<font color='#ffffff'>" + TextUtils.htmlEncode(String.valueOf(messageText)) + "</font>"
                    , new Html.ImageGetter() {

                        public Drawable getDrawable(String source) {// 获取表情资源对象
                            Drawable drawable = context.getResources().getDrawable(R.mipmap.wenhao);// 根据ID获取到表情对象
                            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());// 设置图片大小
                            return drawable;
                        }
                    }, null);
        }


        // The Spanned is copied into a SpannableString so the clickable span can be added on top
        // of the HTML styling.
        spannableString = new SpannableString(spanned);
        // Offsets count from the start of the decoded text, which begins with the image's
        // placeholder character, so the clickable range also covers the icon.
        spannableString.setSpan(new Clickable(listener), 0, nameText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    @Override
    public int getItemCount() {

        return messages.size();
    }

    public class VerticalViewHolder extends RecyclerView.ViewHolder {
        TextView tv_message;
        View view;
        ImageView iv_reward;
        TextView tv_reward_name;
        TextView tv_reward_gif;
        LinearLayout ll_reward;
        TextView tv_notify;
        /**
         * The colours of tv_message as inflated, before any bind changes them.
         */
        ColorStateList defaultTextColor;

        public VerticalViewHolder(View itemView) {
            super(itemView);
        }
    }

    private void setGifName(String senderNick, String gifType, ImageView iv_reward, TextView tv_reward_name, TextView tv_reward_gif) {
        // Example: ids "2" sets the star image with its matching caption; numbers outside 1 to 4
        // match no case and leave both views unchanged.
        int giftType = Integer.valueOf(gifType);
        tv_reward_name.setText(senderNick);
        switch (giftType) {
            case 1:
                tv_reward_gif.setText("送了一个掌声");
                iv_reward.setImageResource(R.mipmap.applause);
                break;
            case 2:
                tv_reward_gif.setText("送了一个小星星");
                iv_reward.setImageResource(R.mipmap.star);
                break;
            case 3:
                tv_reward_gif.setText("送了一个么么哒");
                iv_reward.setImageResource(R.mipmap.lip);
                break;
            case 4:
                tv_reward_gif.setText("送了一个小博士");
                iv_reward.setImageResource(R.mipmap.doctorialhat);
                break;
        }
    }

    /**
     * Nickname span for getWenMessage; its empty updateDrawState skips ClickableSpan's default
     * link colour and underline, so the HTML font colours stay visible.
     */
    class Clickable extends ClickableSpan {//继承ClickableSpan
        private final View.OnClickListener mListener;

        Clickable(View.OnClickListener listener) {
            mListener = listener;
        }

        @Override
        public void onClick(View view) {
            // mListener is called without a null check; both callers pass a non-null anonymous
            // listener.
            mListener.onClick(view);
        }

        @Override
        public void updateDrawState(TextPaint ds) {

        }
    }

    /**
     * Nickname span for getMessageChar: it colours the nickname gold for admins and cyan
     * otherwise, and because underline is never turned on, the name is drawn without one.
     */
    class Clickables extends ClickableSpan {//继承ClickableSpan
        private final View.OnClickListener mListener;

        private boolean isAdmin;

        Clickables(View.OnClickListener listener, boolean isAdmin) {
            mListener = listener;
            this.isAdmin = isAdmin;
        }

        @Override
        public void onClick(View view) {
            mListener.onClick(view);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.parseColor(isAdmin ? "#ffd972" : "#69e5ff"));
        }
    }

    /**
     * Implemented by the host to react to a tapped nickname; the whole message is passed, so the
     * sender's account and nickname are both available.
     */
    public interface MessageClickListener {
        void messageClick(ChatRoomMessage message);
    }

    public void setListener(MessageClickListener listener) {
        this.listener = listener;
    }

    //强制设置文字的背景
    private void setTextBg(final TextView textView) {
        // The line count is only known after layout, so the background is chosen in a global
        // layout callback and not right after setText.
        textView.getViewTreeObserver().addOnGlobalLayoutListener(new
                                                                         ViewTreeObserver
                                                                                 .OnGlobalLayoutListener() {

                                                                             @Override
                                                                             public void onGlobalLayout() {

                                                                                 // Text that wraps onto two or more lines gets the
                                                                                 // multi-line background; anything else gets the
                                                                                 // single-line one.
                                                                                 if (textView.getLineCount() > 1) {

                                                                                     textView.setBackground(mResources.getDrawable(R.drawable.shap_live_message_multi_line_bg));

                                                                                 } else {

                                                                                     textView.setBackground(mResources.getDrawable(R.drawable.shap_live_message_single_line_bg));

                                                                                 }

                                                                                 // Removing itself makes each call a one-time choice;
                                                                                 // without this, every later layout pass would run
                                                                                 // the callback again, and listeners from repeated
                                                                                 // binds would pile up.
                                                                                 textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                                                                             }

                                                                         });

    }

}
