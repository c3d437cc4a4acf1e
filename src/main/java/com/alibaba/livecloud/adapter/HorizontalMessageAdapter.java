/*
 * Binds live chat room messages into RecyclerView rows and chooses which views to show by message
 * type. Each bind first hides every view of the recycled row, then the text, custom-attachment or
 * notification branch re-shows and fills only what it needs. These cover sender-prefixed text with
 * a clickable name, gift rows with an icon and label, manager and warning notices, question
 * messages with an inline icon, and mute notifications. setTextBg picks text backgrounds after
 * layout from the rendered line count. The context must be a LiveHorizontalActivity, whose manager
 * list decides which sender names get the admin color.
 */
package com.alibaba.livecloud.adapter;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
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

import com.alibaba.livecloud.R;
import com.alibaba.livecloud.demo.LiveHorizontalActivity;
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
 * 直播消息列表
 */

public class HorizontalMessageAdapter extends RecyclerView.Adapter<HorizontalMessageAdapter.VerticalViewHolder> {
    /**
     * Cast to LiveHorizontalActivity in getMessageChar, so any other Activity fails as soon as a
     * text message binds.
     */
    private Activity context;
    private List<ChatRoomMessage> messages;
    private int selectPosition = 0;
    /**
     * Preferences read for USER_NAME, the name shown on outgoing gifts, and APPID, an account
     * treated as admin.
     */
    PreferencesUtil ps;

    public HorizontalMessageAdapter(Activity context, List<ChatRoomMessage> chatRoomMessages) {
        this.context = context;
        this.messages = chatRoomMessages;
        ps = new PreferencesUtil(context);
        // Assigned here although the field is declared further down, and setTextBg and the reward
        // branch read it.
        mResources = context.getResources();
    }

    @Override
    public VerticalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        VerticalViewHolder verticalViewHolder = null;
        // Inflating against the parent without attaching keeps the root's layout params from the
        // XML.
        View view = LayoutInflater.from(context).inflate(R.layout.item_horizontal_message, parent, false);
        verticalViewHolder = new VerticalViewHolder(view);
        return verticalViewHolder;
    }

    @Override
    public void onBindViewHolder(VerticalViewHolder holder, int position) {
        final ChatRoomMessage message = messages.get(position);
        // Everything starts hidden because the holder may have shown a different kind of message.
        // A notification other than a mute change matches no inner branch and leaves the row with
        // nothing visible.
        holder.tv_message.setVisibility(View.GONE);
        holder.tv_reward_name.setVisibility(View.GONE);
        holder.tv_reward_gif.setVisibility(View.GONE);
        holder.tv_notify.setVisibility(View.GONE);
        holder.iv_reward.setVisibility(View.GONE);
        holder.iv_reward_count.setVisibility(View.GONE);
        holder.ll_reward.setVisibility(View.GONE);
        if (message.getMsgType() == MsgTypeEnum.text) {
            holder.tv_message.setVisibility(View.VISIBLE);
            // The color is reset on every bind because manager and mute notices leave other colors
            // on recycled views.
            holder.tv_message.setTextColor(context.getResources().getColor(R.color.white));
            // LinkMovementMethod routes taps to the ClickableSpan on the name, and the transparent
            // highlight hides the tint it would otherwise draw on tap.
            holder.tv_message.setHighlightColor(context.getResources().getColor(android.R.color.transparent));
            holder.tv_message.setMovementMethod(LinkMovementMethod.getInstance());
            // The message's own nick is preferred, and when it is null the sender nick from the
            // chat room extension is used. A space is appended, so the span also covers the gap
            // before the content.
            if (message.getFromNick() != null) {
                holder.tv_message.setText(getMessageChar(message.getFromNick() + " ", message.getContent(), message.getFromAccount(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null && message.getMsgType() == MsgTypeEnum.text) {
                            listener.messageClick(message);
                        }
                    }
                }));
                setTextBg(holder.tv_message);
            } else {
                holder.tv_message.setText(getMessageChar(message.getChatRoomMessageExtension().getSenderNick() + " ", message.getContent(), message.getFromAccount(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null && message.getMsgType() == MsgTypeEnum.text) {
                            listener.messageClick(message);
                        }
                    }
                }));
                setTextBg(holder.tv_message);
            }
        } else if (message.getMsgType() == MsgTypeEnum.custom) {
            holder.tv_reward_name.setVisibility(View.VISIBLE);
            holder.tv_reward_gif.setVisibility(View.VISIBLE);
            // Gift attachments carry their gift id in data.ids and reveal the full reward row,
            // image and count included.
            if (message.getAttachment() instanceof RewardAttachment) {
                String tips = ((RewardAttachment) message.getAttachment()).data.value;
                String id = ((RewardAttachment) message.getAttachment()).data.ids;
                holder.iv_reward.setVisibility(View.VISIBLE);
                holder.iv_reward_count.setVisibility(View.VISIBLE);
                holder.ll_reward.setVisibility(View.VISIBLE);
                // Incoming gifts name the remote sender, and outgoing ones use the locally stored
                // user name, since this user sent them.
                if (message.getDirect() == MsgDirectionEnum.In) {
                    setGifName(message.getChatRoomMessageExtension().getSenderNick(), id, holder.iv_reward, holder.tv_reward_name, holder.tv_reward_gif);
                } else {
                    setGifName(ps.gPrefStringValue("USER_NAME"), id, holder.iv_reward, holder.tv_reward_name, holder.tv_reward_gif);
                }
                // The gift row always gets the multi-line background, without waiting for layout
                // as setTextBg does.
                holder.ll_reward.setBackground(mResources.getDrawable(R.drawable.shap_live_message_multi_line_bg));
            } else if (message.getAttachment() instanceof DefaultCustomAttachment) {
                String message2 = ((DefaultCustomAttachment) message.getAttachment()).getContent();
                Log.e("defaultMessage", String.valueOf(message2));
                Integer ids = VerticalMessageAdapter.giftIds(message2);
                // Only JSON content with an "ids" value that reads as an integer shows as a gift.
                if (ids != null) {
                    if (message.getDirect() == MsgDirectionEnum.In) {
                        setGifName(message.getChatRoomMessageExtension().getSenderNick(), String.valueOf(ids), holder.iv_reward, holder.tv_reward_name, holder.tv_reward_gif);
                    } else {
                        setGifName(ps.gPrefStringValue("USER_NAME"), String.valueOf(ids), holder.iv_reward, holder.tv_reward_name, holder.tv_reward_gif);
                    }
                    holder.ll_reward.setVisibility(View.VISIBLE);
                }
            } else if (message.getAttachment() instanceof AddManagerAttachment) {
                // Manager promotion and removal notices are plain text in the c_ffd972 color, with
                // no clickable span.
                holder.tv_message.setVisibility(View.VISIBLE);
                AddManagerAttachment addManagerAttachment = (AddManagerAttachment) message.getAttachment();
                holder.tv_message.setText(addManagerAttachment.getData().getName() + " " + "已被提升为管理员");
                holder.tv_message.setTextColor(context.getResources().getColor(com.netease.nim.uikit.R.color.c_ffd972));
                setTextBg(holder.tv_message);
            } else if (message.getAttachment() instanceof DelManagerAttachment) {
                holder.tv_message.setVisibility(View.VISIBLE);
                DelManagerAttachment delManagerAttachment = (DelManagerAttachment) message.getAttachment();
                holder.tv_message.setText(delManagerAttachment.getData().getName() + " " + "已被解除管理员身份");
                holder.tv_message.setTextColor(context.getResources().getColor(com.netease.nim.uikit.R.color.c_ffd972));
                setTextBg(holder.tv_message);
            } else if (message.getAttachment() instanceof WarningAttachment) {
                // Warnings also reveal tv_notify next to the text and show the warning value in
                // white.
                WarningAttachment warningAttachment = (WarningAttachment) message.getAttachment();
                holder.tv_notify.setVisibility(View.VISIBLE);
                holder.tv_message.setVisibility(View.VISIBLE);
                holder.tv_message.setText(warningAttachment.getData().getValue());
                holder.tv_message.setTextColor(context.getResources().getColor(R.color.white));
                setTextBg(holder.tv_message);
            } else if (message.getAttachment() instanceof WenAttachment) {
                final WenAttachment wenAttachment = (WenAttachment) message.getAttachment();
                holder.tv_message.setVisibility(View.VISIBLE);
                holder.tv_message.setTextColor(context.getResources().getColor(R.color.white));
                // Uses the same nick fallback as text messages, with a leading space so the name
                // sits apart from the inline icon.
                if (message.getFromNick() != null) {
                    holder.tv_message.setText(getWenMessage(" " + message.getFromNick(), wenAttachment.getValue().getValue(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null && message.getMsgType() == MsgTypeEnum.text) {
                                listener.messageClick(message);
                            }
                        }
                    }));
                    setTextBg(holder.tv_message);
                } else {
                    holder.tv_message.setText(getWenMessage(" " + message.getChatRoomMessageExtension().getSenderNick(), wenAttachment.getValue().getValue(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null && message.getMsgType() == MsgTypeEnum.text) {
                                listener.messageClick(message);
                            }
                        }
                    }));
                    setTextBg(holder.tv_message);
                }
            }
        } else if (message.getMsgType() == MsgTypeEnum.notification) {
            // The notification text is built before the type check, but only member mute additions
            // and removals are displayed.
            String message3 = ChatRoomNotificationHelper.getNotificationText((ChatRoomNotificationAttachment) message.getAttachment());
            if (((ChatRoomNotificationAttachment) message.getAttachment()).getType() == NotificationType.ChatRoomMemberMuteAdd
                    || NotificationType.ChatRoomMemberMuteRemove == ((ChatRoomNotificationAttachment) message.getAttachment()).getType()) {
                holder.tv_message.setVisibility(View.VISIBLE);
                holder.tv_message.setTextColor(context.getResources().getColor(R.color.color_blue_69e5ff));
                holder.tv_message.setText(message3);
                setTextBg(holder.tv_message);
            }
        }
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    /**
     * The img tag becomes one replacement character carrying the wenhao icon, which the
     * ImageGetter returns whatever the source. Name and value are inserted unescaped. The
     * clickable span is measured from index 0, where the icon character sits, for name.length()
     * characters.
     */
    public SpannableString getWenMessage(String name, String string, View.OnClickListener listener) {
        Spanned spans = Html.fromHtml("<img src='strawberry'><font>" + name + " " + string + "</font>", new Html.ImageGetter() {
                    @Override
                    public Drawable getDrawable(String source) {
                        Drawable d = null;
                        d = context.getResources().getDrawable(R.mipmap.wenhao);
                        // 这一步必须要做,否则不会显示.
                        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                        return d;
                    }
                }
                , null);
        SpannableString msp = new SpannableString(spans);
        msp.setSpan(new Clickablewen(listener), 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return msp;
    }

    /**
     * A sender counts as admin when the hosting activity's manager list holds the account or the
     * account equals the stored APPID. Name and message are joined and only the name is spanned:
     * with name "Amy " and message "hi", the text is "Amy hi" and the span covers indexes 0 to 3.
     */
    public SpannableString getMessageChar(String name, String messages, String account, View.OnClickListener listener) {
        boolean isAdmin = false;
        if (((LiveHorizontalActivity) context).getManagers().contains(account) || account.equals(ps.gPrefStringValue("APPID"))) {
            isAdmin = true;
        }
        SpannableString msp = new SpannableString(name + messages);
        msp.setSpan(new Clickables(listener, isAdmin), 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return msp;
    }

    private Resources mResources;

    /**
     * Looks up all child views once when the row is created, so binding only toggles and fills
     * them.
     */
    public class VerticalViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_message, tv_reward_gif, tv_notify;
        private ImageView iv_reward;
        private TextView tv_reward_name;
        private LinearLayout ll_reward;
        private ImageView iv_reward_count;

        public VerticalViewHolder(View itemView) {
            super(itemView);
            tv_message = (TextView) itemView.findViewById(R.id.tv_message);
            ll_reward = (LinearLayout) itemView.findViewById(R.id.ll_reward);
            iv_reward = (ImageView) itemView.findViewById(R.id.iv_reward);
            iv_reward_count = (ImageView) itemView.findViewById(R.id.iv_reward_count);
            tv_reward_name = (TextView) itemView.findViewById(R.id.tv_reward_name);
            tv_reward_gif = (TextView) itemView.findViewById(R.id.tv_reward_gif);
            tv_notify = (TextView) itemView.findViewById(R.id.tv_notify);
        }
    }


    /**
     * Integer.valueOf throws NumberFormatException for a non-numeric id. Ids 1 to 4 set the gift
     * label and image, and any other id sets only the sender name.
     */
    private void setGifName(String name, String id, ImageView imageView, TextView tv_reward_name, TextView tv_reward_gif) {

        int gradeNumInt = Integer.valueOf(id);
        tv_reward_name.setText(name);
        switch (gradeNumInt) {
            case 1:
                tv_reward_gif.setText("送了一个掌声");
                imageView.setImageResource(R.mipmap.applause);
                break;
            case 2:
                tv_reward_gif.setText("送了一个小星星");
                imageView.setImageResource(R.mipmap.star);
                break;
            case 3:
                tv_reward_gif.setText("送了一个么么哒");
                imageView.setImageResource(R.mipmap.lip);
                break;
            case 4:
                tv_reward_gif.setText("送了一个小博士");
                imageView.setImageResource(R.mipmap.doctorialhat);
                break;
        }

    }

    /**
     * Span over the sender name in text messages that forwards taps to the row's click listener.
     */
    class Clickables extends ClickableSpan {
        private final View.OnClickListener mListener;
        private boolean isAdmin;

        Clickables(View.OnClickListener l, boolean isAdmin) {
            mListener = l;
            this.isAdmin = isAdmin;
        }

        @Override
        public void onClick(View v) {
            mListener.onClick(v);
        }

        /**
         * super is not called, so no underline is drawn. Admin names get #ffd972 and all others
         * #69e5ff.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            if (isAdmin) {
                ds.setColor(Color.parseColor("#ffd972"));
            } else {
                ds.setColor(Color.parseColor("#69e5ff"));
            }

        }
    }

    class Clickablewen extends ClickableSpan {
        private final View.OnClickListener mListener;

        Clickablewen(View.OnClickListener l) {
            mListener = l;
        }

        @Override
        public void onClick(View v) {
            mListener.onClick(v);
        }

        /**
         * Left empty so the span neither recolors nor underlines the name, which keeps the
         * TextView's white text.
         */
        @Override
        public void updateDrawState(TextPaint ds) {

        }
    }

    public void setListener(MessageClickListener listener) {
        this.listener = listener;
    }

    /**
     * Null until setListener is called, and name taps do nothing while it is null.
     */
    private MessageClickListener listener;

    /**
     * Only message taps are reported, and unlike the barrage adapter there is no avatar callback.
     */
    public interface MessageClickListener {
        void messageClick(ChatRoomMessage message);
    }

    /**
     * The line count is only known after layout, so the choice between the single- and multi-line
     * background waits for the next global layout. The listener then removes itself, so it runs
     * once per bind.
     */
    private void setTextBg(final TextView tvMessage) {
        tvMessage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (tvMessage.getLineCount() > 1) {
                    tvMessage.setBackground(mResources.getDrawable(R.drawable.shap_live_message_multi_line_bg));
                } else {
                    tvMessage.setBackground(mResources.getDrawable(R.drawable.shap_live_message_single_line_bg));
                }
                tvMessage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }
}
