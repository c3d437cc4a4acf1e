/*
 * Feeds a RecyclerView with chat room messages as barrage rows, each an avatar loaded from the
 * sender's account and a line of text. Binding picks the text in one of three ways: plain content
 * when the uikit factory maps the message to its text view holder, the question value rendered by
 * getWenMessage with an inline icon for custom attachments of type 5, or an empty string
 * otherwise. Taps on the avatar and on the text go to an optional MessageClickListener, which is
 * read at click time, so it can be set after binding.
 */
package com.alibaba.livecloud.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obbero.yunxin.R;
import com.netease.nim.uikit.business.chatroom.viewholder.ChatRoomMsgViewHolderFactory;
import com.netease.nim.uikit.business.chatroom.viewholder.ChatRoomMsgViewHolderText;
import com.netease.nim.uikit.business.session.module.extension.CustomAttachment;
import com.netease.nim.uikit.business.session.module.extension.WenAttachment;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

import java.util.List;

public class BarrageAdapter extends RecyclerView.Adapter<BarrageAdapter.BarrageHolder> {
    private Context context;
    /**
     * Held by reference, not copied, so callers that change the list must notify the adapter
     * themselves.
     */
    private List<ChatRoomMessage> messages;

    public BarrageAdapter(Context context, List<ChatRoomMessage> chatRoomMessages) {
        this.context = context;
        this.messages = chatRoomMessages;
    }

    @Override
    public BarrageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BarrageHolder barrageHolder;
        View barrageView = LayoutInflater.from(context).inflate(R.layout.item_barrage, null);
        barrageHolder = new BarrageHolder(barrageView);
        barrageHolder.iv_icon = (HeadImageView) barrageView.findViewById(R.id.iv_icon);
        barrageHolder.tv_message = (TextView) barrageView.findViewById(R.id.tv_message);
        return barrageHolder;
    }

    @Override
    public void onBindViewHolder(BarrageHolder holder, final int position) {
        final ChatRoomMessage message = messages.get(position);
        holder.iv_icon.loadBuddyAvatar(message.getFromAccount());
        // Compares the holder class the uikit factory picks for this message with the text holder
        // class, so this row treats as text whatever the chat view treats as text.
        if (ChatRoomMsgViewHolderText.class.equals(ChatRoomMsgViewHolderFactory.getViewHolderByType(message))) {
            holder.tv_message.setText(messages.get(position).getContent());
        } else if (message.getMsgType() == MsgTypeEnum.custom && ((CustomAttachment) message.getAttachment()).type == 5) {
            // The unchecked casts here and in the condition require every custom message to carry
            // a CustomAttachment, and one of type 5 to be a WenAttachment.
            WenAttachment wenAttachment = (WenAttachment) message.getAttachment();
            // Other message kinds clear the recycled holder's previous text.
            holder.tv_message.setText(getWenMessage(wenAttachment.getValue().value));
        } else {
            holder.tv_message.setText("");
        }
        // New listeners are attached on each bind so they capture this row's message rather than
        // the one the recycled holder showed before.
        holder.iv_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (messageClickListener != null) {
                    messageClickListener.headClick(message);
                }
            }
        });
        holder.tv_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (messageClickListener != null) {
                    messageClickListener.messageClick(message);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    public class BarrageHolder extends RecyclerView.ViewHolder {
        HeadImageView iv_icon;
        TextView tv_message;

        public BarrageHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Wraps the value in HTML behind an img tag, and the ImageGetter ignores the source name and
     * always returns the quiz_little icon. The value is inserted unescaped, so any markup in it is
     * parsed as well.
     */
    public CharSequence getWenMessage(String string) {
        return Html.fromHtml("<img src='strawberry'><font> " + string + "</font>", new Html.ImageGetter() {
                    @Override
                    public Drawable getDrawable(String source) {
                        Drawable drawable = context.getResources().getDrawable(R.mipmap.quiz_little);
                        // 这一步必须要做,否则不会显示.
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                        return drawable;
                    }
                }
        , null);
    }

    /**
     * Null until setMessageClickListener is called, and taps are ignored while it is null.
     */
    private MessageClickListener messageClickListener;

    public void setMessageClickListener(MessageClickListener listener) {
        messageClickListener = listener;
    }

    public interface MessageClickListener {
        void messageClick(ChatRoomMessage message);

        void headClick(ChatRoomMessage message);
    }
}
