/*
 * Renders chat room messages as rows of a vertically scrolling list, choosing for each message
 * type which of the holder's views to show. Text messages become a clickable sender name followed
 * by the content, with the name colored by whether the sender is in admins or equals appId. Custom
 * attachments become gift rows, manager and warning notices, or question lines, and mute
 * notifications become a blue line. Gift ids come from the attachment or from giftIds and are
 * turned into text and an icon by setGifName. setTextBg picks a single-line or multi-line
 * background once each text view has been laid out.
 */
package com.alibaba.livecloud.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.livecloud.R;
import com.obbero.core.utils.PreferencesUtil;
import com.netease.nim.uikit.business.chatroom.helper.ChatRoomNotificationHelper;
import com.netease.nim.uikit.business.session.module.extension.AddManagerAttachment;
import com.netease.nim.uikit.business.session.module.extension.DefaultCustomAttachment;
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

/**
 * 竖滚消息适配器
 *
 */
public class VerticalMessageAdapter extends RecyclerView.Adapter<VerticalMessageAdapter.VerticalViewHolder> {
    private Context context;
    private List<ChatRoomMessage> messages;
    private MessageClickListener listener;
    private int selectPosition = 0;
    /**
     * Accounts whose names are drawn in the admin color. It may stay null, in which case only the
     * appId match counts.
     */
    private List<String> admins;
    /**
     * Supplies the locally stored USER_NAME, which is shown as the sender name for gifts this
     * device sent.
     */
    PreferencesUtil preferences;
    private Resources mResources;
    /**
     * Account compared against each text sender, where a match colors the name as an admin;
     * TextUtils.equals treats two nulls as equal.
     */
    private String appId;


    public VerticalMessageAdapter(Context mContext, List<ChatRoomMessage> mMessages) {
        context = mContext;
        messages = mMessages;
        preferences = new PreferencesUtil(mContext);
        mResources = mContext.getResources();
    }

    public class VerticalViewHolder extends RecyclerView.ViewHolder {
        TextView tv_message;
        TextView tv_reward_name;
        TextView tv_reward_gif;
        TextView tv_notify;
        ImageView iv_reward;
        ImageView iv_reward_count;
        LinearLayout ll_reward;

        public VerticalViewHolder(View view) {
            super(view);
        }
    }

    @Override
    public VerticalViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_vertical_message, null);
        VerticalViewHolder holder = new VerticalViewHolder(view);
        holder.tv_message = (TextView) view.findViewById(R.id.tv_message);
        holder.tv_reward_name = (TextView) view.findViewById(R.id.tv_reward_name);
        holder.tv_reward_gif = (TextView) view.findViewById(R.id.tv_reward_gif);
        holder.tv_notify = (TextView) view.findViewById(R.id.tv_notify);
        holder.iv_reward = (ImageView) view.findViewById(R.id.iv_reward);
        holder.iv_reward_count = (ImageView) view.findViewById(R.id.iv_reward_count);
        holder.ll_reward = (LinearLayout) view.findViewById(R.id.ll_reward);
        return holder;
    }

    @SuppressLint({"ResourceType", "NewApi"})
    @Override
    public void onBindViewHolder(VerticalViewHolder vh, final int position) {
        final ChatRoomMessage message = messages.get(position);
        // Holders are recycled, so every optional view is hidden first and each branch below shows
        // only the views its message type needs. A message that matches no branch shows an empty
        // row.
        vh.tv_message.setVisibility(View.GONE);
        vh.tv_reward_name.setVisibility(View.GONE);
        vh.tv_reward_gif.setVisibility(View.GONE);
        vh.tv_notify.setVisibility(View.GONE);
        vh.iv_reward.setVisibility(View.GONE);
        vh.iv_reward_count.setVisibility(View.GONE);
        vh.ll_reward.setVisibility(View.GONE);

        if (message.getMsgType() == MsgTypeEnum.text) {
            vh.tv_message.setVisibility(View.VISIBLE);
            vh.tv_message.setTextColor(context.getResources().getColor(R.color.white));
            // A transparent highlight stops the tapped span from being tinted, and
            // LinkMovementMethod lets the ClickableSpan on the sender name receive taps.
            vh.tv_message.setHighlightColor(context.getResources().getColor(android.R.color.transparent));
            vh.tv_message.setMovementMethod(LinkMovementMethod.getInstance());
            //设置聊天消息
            if (message.getFromNick() != null) {
                vh.tv_message.setText(getMessageChar(message.getFromNick() + " ", message.getContent(), message.getFromAccount(),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (listener != null && message.getMsgType() == MsgTypeEnum.text) {
                                    listener.messageClick(message);
                                }
                            }
                        }));
                setTextBg(vh.tv_message);
            } else {
                vh.tv_message.setText(getMessageChar(message.getChatRoomMessageExtension().getSenderNick() + " ",
                        message.getContent(), message.getFromAccount(), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (listener != null && message.getMsgType() == MsgTypeEnum.text) {
                                    listener.messageClick(message);
                                }
                            }
                        }));
                setTextBg(vh.tv_message);
            }
        } else if (message.getMsgType() == MsgTypeEnum.custom) {
            // Both gift text views are made visible for every custom attachment, before its kind
            // is checked.
            vh.tv_reward_name.setVisibility(View.VISIBLE);
            vh.tv_reward_gif.setVisibility(View.VISIBLE);

            //礼物消息
            if (message.getAttachment() instanceof RewardAttachment) {
                String message_gif = ((RewardAttachment) message.getAttachment()).data.value;
                // ids is the gift id as text, which setGifName parses as an integer.
                String message_ids = ((RewardAttachment) message.getAttachment()).data.ids;
                vh.iv_reward.setVisibility(View.VISIBLE);
                vh.iv_reward_count.setVisibility(View.VISIBLE);
                vh.ll_reward.setVisibility(View.VISIBLE);
                //礼物在竖滚消息显示
                if (message.getDirect() == MsgDirectionEnum.In) {
                    setGifName(message.getChatRoomMessageExtension().getSenderNick(), message_ids, vh.iv_reward, vh.tv_reward_name, vh.tv_reward_gif);
                } else {
                    setGifName(preferences.gPrefStringValue("USER_NAME"), message_ids, vh.iv_reward, vh.tv_reward_name, vh.tv_reward_gif);
                }
                // Gift rows from RewardAttachment always get the multi-line background directly,
                // without waiting for layout.
                vh.ll_reward.setBackground(mResources.getDrawable(R.drawable.shap_live_message_multi_line_bg));
            }
            //礼物消息
            else if (message.getAttachment() instanceof DefaultCustomAttachment) {
                String defaultMessage = ((DefaultCustomAttachment) message.getAttachment()).getContent();
                Log.e("defaultMessage", String.valueOf(defaultMessage));
                // When giftIds returns null, ll_reward stays hidden and no gift name or text is
                // set.
                Integer ids = giftIds(defaultMessage);
                if (ids != null) {
                    if (message.getDirect() == MsgDirectionEnum.In) {
                        // The Integer is turned back into a string because setGifName takes the id
                        // as text.
                        setGifName(message.getChatRoomMessageExtension().getSenderNick(), String.valueOf(ids), vh.iv_reward, vh.tv_reward_name, vh.tv_reward_gif);
                    } else {
                        setGifName(preferences.gPrefStringValue("USER_NAME"), String.valueOf(ids), vh.iv_reward, vh.tv_reward_name, vh.tv_reward_gif);
                    }
                    vh.ll_reward.setVisibility(View.VISIBLE);
                }
            }
            // 提升管理
            else if (message.getAttachment() instanceof AddManagerAttachment) {
                // Manager changes reuse tv_message, showing the name from the attachment data in
                // the c_ffd972 color from the uikit resources.
                vh.tv_message.setVisibility(View.VISIBLE);
                AddManagerAttachment addAttachment = (AddManagerAttachment) message.getAttachment();
                vh.tv_message.setText(addAttachment.getData().getName() + " 已被提升为管理员");
                vh.tv_message.setTextColor(context.getResources().getColor(com.netease.nim.uikit.R.color.c_ffd972));
                setTextBg(vh.tv_message);
            }
            // 解除管理
            else if (message.getAttachment() instanceof DelManagerAttachment) {
                vh.tv_message.setVisibility(View.VISIBLE);
                DelManagerAttachment delAttachment = (DelManagerAttachment) message.getAttachment();
                vh.tv_message.setText(delAttachment.getData().getName() + " 已被解除管理员身份");
                vh.tv_message.setTextColor(context.getResources().getColor(com.netease.nim.uikit.R.color.c_ffd972));
                setTextBg(vh.tv_message);
            }
            // 警告提示
            else if (message.getAttachment() instanceof WarningAttachment) {
                WarningAttachment attachment = (WarningAttachment) message.getAttachment();
                // Warnings show tv_notify next to the attachment's value text, which is drawn in
                // white.
                vh.tv_notify.setVisibility(View.VISIBLE);
                vh.tv_message.setVisibility(View.VISIBLE);
                vh.tv_message.setTextColor(context.getResources().getColor(com.netease.nim.uikit.R.color.white));
                vh.tv_message.setText(attachment.getData().getValue());
                setTextBg(vh.tv_message);
            }
            //提问消息处理回调
            else if (message.getAttachment() instanceof WenAttachment) {
                // Question messages are built by getWenMessage as the wenhao icon, then the sender
                // nick, then the question text; the leading space separates the nick from the
                // icon.
                WenAttachment attachment = (WenAttachment) message.getAttachment();
                vh.tv_message.setVisibility(View.VISIBLE);
                vh.tv_message.setTextColor(context.getResources().getColor(R.color.white));
                //设置聊天消息
                if (message.getFromNick() != null) {
                    vh.tv_message.setText(getWenMessage(" " + message.getFromNick(), attachment.getValue().getValue(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null && message.getMsgType() == MsgTypeEnum.text) {
                                listener.messageClick(message);
                            }
                        }
                    }));
                    setTextBg(vh.tv_message);
                } else {
                    vh.tv_message.setText(getWenMessage(" " + message.getChatRoomMessageExtension().getSenderNick(), attachment.getValue().getValue(),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (listener != null && message.getMsgType() == MsgTypeEnum.text) {
                                        listener.messageClick(message);
                                    }
                                }
                            }));
                    setTextBg(vh.tv_message);
                }
            }
        } else if (message.getMsgType() == MsgTypeEnum.notification) {
            // The notification text is built for every notification, but it is only shown for
            // member mute add and mute remove; other notification types leave the row empty.
            String notificationText = ChatRoomNotificationHelper.getNotificationText((ChatRoomNotificationAttachment) message.getAttachment());
            if (((ChatRoomNotificationAttachment) message.getAttachment()).getType() == NotificationType.ChatRoomMemberMuteAdd
                    || NotificationType.ChatRoomMemberMuteRemove == ((ChatRoomNotificationAttachment) message.getAttachment()).getType()) {
                vh.tv_message.setVisibility(View.VISIBLE);
                vh.tv_message.setTextColor(context.getResources().getColor(R.color.color_blue_69e5ff));
                vh.tv_message.setText(notificationText);
                setTextBg(vh.tv_message);
            }

        }
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    public void setAdmins(List<String> admins) {
        this.admins = admins;
    }

    /**
     * 组装礼物信息
     */
    @SuppressLint("NewApi")
    private void setGifName(String name, String ids, ImageView reward, TextView tv_reward_name, TextView tv_reward_gif) {
        // Integer.valueOf throws NumberFormatException on a non-numeric id. For example, "2"
        // becomes 2 and selects the star text and icon.
        int message_ids = Integer.valueOf(ids);
        tv_reward_name.setText(name);
        // Only ids 1 to 4 have a case. Any other id sets just the name and leaves the gift text
        // and icon as they were.
        switch (message_ids) {
            case 1:
                tv_reward_gif.setText("送了一个掌声");
                reward.setImageResource(R.mipmap.applause);
                break;
            case 2:
                tv_reward_gif.setText("送了一个小星星");
                reward.setImageResource(R.mipmap.star);
                break;
            case 3:
                tv_reward_gif.setText("送了一个么么哒");
                reward.setImageResource(R.mipmap.lip);
                break;
            case 4:
                tv_reward_gif.setText("送了一个小博士");
                reward.setImageResource(R.mipmap.doctorialhat);
                break;
        }
    }

    /**
     * 组装礼物信息
     */
    @SuppressLint("NewApi")
    public CharSequence getGiftName(String name, String ids, ImageView reward) {
        Spanned charSequence;
        // Uses the same id mapping as setGifName, but returns the name and gift text as one
        // Spanned with a line break between them. An unmapped id returns an empty string and
        // leaves the icon untouched.
        int message_ids = Integer.valueOf(ids);
        switch (message_ids) {
            case 1:
                charSequence = Html.fromHtml("<font>" + name + "<br>送了一个掌声</br></font>");
                reward.setImageResource(R.mipmap.applause);
                return charSequence;
            case 2:
                charSequence = Html.fromHtml("<font>" + name + "<br>送了一个小星星</br></font>");
                reward.setImageResource(R.mipmap.star);
                return charSequence;
            case 3:
                charSequence = Html.fromHtml("<font>" + name + "<br>送了一个么么哒</br></font>");
                reward.setImageResource(R.mipmap.lip);
                return charSequence;
            case 4:
                charSequence = Html.fromHtml("<font>" + name + "<br>送了一个小博士</br></font>");
                reward.setImageResource(R.mipmap.doctorialhat);
                return charSequence;
        }
        return "";
    }

    /**
     * 处理提问消息事件
     */
    @SuppressLint("NewApi")
    /**
     * The gift id of a default custom message's content, or null when the content is missing, is
     * not a JSON object, or has no "ids" that reads as an integer. HorizontalMessageAdapter uses it too.
     */
    static Integer giftIds(String content) {
        try {
            JSONObject object = JSON.parseObject(content);
            return object == null ? null : object.getInteger("ids");
        } catch (RuntimeException e) {
            Log.e("defaultMessage", "unparsable content", e);
            return null;
        }
    }

    public SpannableString getWenMessage(String name, String content, View.OnClickListener listener) {
        // The ImageGetter ignores the source name and always returns the wenhao drawable, bounded
        // to its intrinsic size so it appears at its natural size inside the text.
        Spanned charSequence = Html.fromHtml("<img src='strawberry'><font>" + name + " " + content + "</font>", new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                Drawable drawable = context.getResources().getDrawable(R.mipmap.wenhao);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                return drawable;
            }
        }, null);
        SpannableString spannableString = new SpannableString(charSequence);
        // The click span runs from the start of the rendered text, where the icon sits, for
        // name.length() characters.
        spannableString.setSpan(new Clickablewen(listener), 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 组装聊天信息
     */
    @SuppressLint("NewApi")
    public SpannableString getMessageChar(String name, String content, String accoid, View.OnClickListener listener) {
        // A sender counts as admin when listed in admins or equal to appId. For example, admins
        // ["a1"] with accoid "a1" gives the #ffd972 name color.
        boolean isAdmin = (admins != null && admins.contains(accoid)) || TextUtils.equals(appId,accoid);
        SpannableString spannableString = new SpannableString(name + content);
        // Only the name part, including its trailing space, is clickable. For example, name "Tom "
        // and content "hi" give "Tom hi" with the span over indexes 0 to 4.
        spannableString.setSpan(new Clickables(listener, isAdmin), 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public void setListener(MessageClickListener messageListener) {
        this.listener = messageListener;
    }


    class Clickable extends ClickableSpan {
        private final View.OnClickListener mListener;

        Clickable(View.OnClickListener lst) {
            mListener = lst;
        }

        /**
         * 重写父类点击事件
         */
        @Override
        public void onClick(View v) {
            mListener.onClick(v);
        }

        /**
         * 重写父类updateDrawState方法  我们可以给TextView设置字体颜色,背景颜色等等...
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.parseColor("#4af0ff"));                                             //点击字体颜色
        }

    }

    /**
     * Span used for chat sender names. It forwards taps to the given listener and colors the name
     * by the isAdmin flag fixed at construction.
     */
    class Clickables extends ClickableSpan {
        private final View.OnClickListener mListener;
        private boolean isAdmin;

        Clickables(View.OnClickListener lst, boolean isAdmin) {
            mListener = lst;
            this.isAdmin = isAdmin;
        }

        /**
         * 重写父类点击事件
         */
        @Override
        public void onClick(View v) {
            mListener.onClick(v);
        }

        /**
         * 重写父类updateDrawState方法  我们可以给TextView设置字体颜色,背景颜色等等...
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            // Overriding without calling super drops the default link color and underline, so only
            // this color applies: #ffd972 for admins, #69e5ff otherwise.
            ds.setColor(Color.parseColor(isAdmin ? "#ffd972" : "#69e5ff"));
        }

    }

    /**
     * Span used for question nicks. Its empty updateDrawState keeps the surrounding text's color
     * and skips the default underline, so the nick looks like plain text while still taking taps.
     */
    class Clickablewen extends ClickableSpan {
        private final View.OnClickListener mListener;

        Clickablewen(View.OnClickListener lst) {
            mListener = lst;
        }

        /**
         * 重写父类点击事件
         */
        @Override
        public void onClick(View v) {
            mListener.onClick(v);
        }

        /**
         * 重写父类updateDrawState方法  我们可以给TextView设置字体颜色,背景颜色等等...
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            //不改变文字样式
        }
    }

    /**
     * 消息点击回调
     */
    public interface MessageClickListener {
        void messageClick(ChatRoomMessage message);
    }

    private void setTextBg(final TextView tv_item) {
        // A TextView's line count is only known after layout, so the background choice waits for
        // the next global layout pass.
        tv_item.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressLint("NewApi")
            @Override
            public void onGlobalLayout() {
                //UI控件画好后才可以去获取宽或者高
                int lineCount = tv_item.getLineCount();
                // More than one line gets the multi-line background; one line, or none, gets the
                // single-line background.
                if (lineCount > 1) {
                    tv_item.setBackground(mResources.getDrawable(R.drawable.shap_live_message_multi_line_bg));
                } else {
                    tv_item.setBackground(mResources.getDrawable(R.drawable.shap_live_message_single_line_bg));
                }

                // Removing the listener at once means each setTextBg call picks the background a
                // single time, and each bind registers a fresh listener.
                tv_item.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }


    public void setAppId(String appId) {
        this.appId = appId;
    }
}
