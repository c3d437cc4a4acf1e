/*
 * Binds a list of chat room messages into RecyclerView rows, each showing the sender's avatar, the
 * message text and a progress bar that stays visible until the message status is success.
 * onCreateViewHolder inflates the row layout and keeps its child views in a BarrageHolder.
 * onBindViewHolder fills those views, picks the row background after layout through setTextBg, and
 * passes avatar and text taps to the optional MessageClickListener. The constructor keeps the
 * caller's list itself, so the caller must notify the adapter after changing that list.
 */
package com.alibaba.livecloud.yunxin;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obbero.yunxin.R;
import com.netease.nim.uikit.business.chatroom.viewholder.ChatRoomMsgViewHolderFactory;
import com.netease.nim.uikit.business.chatroom.viewholder.ChatRoomMsgViewHolderText;
import com.netease.nim.uikit.business.session.module.extension.CustomAttachment;
import com.netease.nim.uikit.business.session.module.extension.WenAttachment;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

import java.util.List;

/***
 *  弹幕列表适配器
 */
public class StuBarrageAdapter extends RecyclerView.Adapter<StuBarrageAdapter.BarrageHolder> {

    /**
     * Shared with the caller; getItemCount and onBindViewHolder read it directly, so positions
     * index the caller's current contents.
     */
    private List<ChatRoomMessage> messages;
    private Context context;
    /**
     * Null until setMessageClickListener is called; the click handlers check it at tap time, so a
     * listener set after binding still receives taps.
     */
    private MessageClickListener messageClickListener;

    public StuBarrageAdapter(Context context, List<ChatRoomMessage> messages) {
        this.context = context;
        this.messages = messages;
    }

    @Override
    public BarrageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_barrage_stu, null);
        // Child views are looked up once here and kept in the holder, so binding does not search
        // the view hierarchy again.
        BarrageHolder barrageHolder = new BarrageHolder(view);
        barrageHolder.iv_icon = view.findViewById(R.id.iv_icon);
        barrageHolder.tv_message = view.findViewById(R.id.tv_message);
        barrageHolder.ll_content = view.findViewById(R.id.ll_content);
        barrageHolder.message_item_progress = view.findViewById(R.id.message_item_progress);
        return barrageHolder;
    }

    @Override
    public void onBindViewHolder(final BarrageHolder holder, int position) {
        final ChatRoomMessage message = messages.get(position);

        // Loaded on every bind so a recycled row never keeps the previous sender's avatar.
        holder.iv_icon.loadBuddyAvatar(message.getFromAccount());
        // Plain text goes straight to the view; custom messages of any type but 5 clear the
        // recycled holder's earlier text.
        if (ChatRoomMsgViewHolderText.class.equals(ChatRoomMsgViewHolderFactory.getViewHolderByType(message)))
            holder.tv_message.setText(messages.get(position).getContent());

        else if (message.getMsgType() == MsgTypeEnum.custom) {
            // A custom message whose attachment is not a CustomAttachment throws
            // ClassCastException here, and type 5 must also be a WenAttachment.
            int type = ((CustomAttachment) message.getAttachment()).type;
            if (type == 5) {
                WenAttachment attachment = (WenAttachment) message.getAttachment();
                // getWenMessage puts an inline image in front of the value, so this branch shows
                // an icon before the text.
                holder.tv_message.setText(getWenMessage(attachment.getValue().value));
            } else {
                holder.tv_message.setText("");
            }
        }


        // Any status other than success shows the progress bar; both branches set visibility so a
        // recycled row does not keep the earlier state.
        if (message.getStatus() == MsgStatusEnum.success) {
            holder.message_item_progress.setVisibility(View.GONE);
        } else {
            holder.message_item_progress.setVisibility(View.VISIBLE);
        }

        setTextBg(holder.tv_message, holder.ll_content);

        // New listeners are attached on each bind so the captured message matches the row's
        // current position.
        holder.iv_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (messageClickListener != null)
                    messageClickListener.headClick(message);
            }
        });

        holder.tv_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (messageClickListener != null)
                    messageClickListener.messageClick(message);
            }
        });

    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    /**
     * Fields are filled by onCreateViewHolder, not by this constructor.
     */
    public class BarrageHolder extends RecyclerView.ViewHolder {
        HeadImageView iv_icon;
        TextView tv_message;
        LinearLayout ll_content;
        ProgressBar message_item_progress; //消息的发送状态进度条

        public BarrageHolder(View itemView) {
            super(itemView);

        }
    }

    /**
     * Builds HTML with one img tag ahead of the value wrapped in a font tag. Html.fromHtml calls
     * the ImageGetter for the img tag, and the getter ignores the src and returns quiz_little
     * every time. The value is inserted without escaping, so any markup inside it is parsed as
     * HTML too.
     */
    public CharSequence getWenMessage(String value) {
        String source = "<img src='strawberry'>" + "<font> " + value + "</font>";
        CharSequence charSequence = Html.fromHtml(source,

                new Html.ImageGetter() {
                    @Override
                    public Drawable getDrawable(String source) {

                        Drawable drawable = context.getResources().getDrawable(R.mipmap.quiz_little);
                        // Without bounds the drawable would have zero size and would not show in
                        // the text.
                        drawable.setBounds(0, 0,
                                drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                        return drawable;
                    }
                }, null);


        return charSequence;
    }

    public void setMessageClickListener(MessageClickListener clickListener) {
        this.messageClickListener = clickListener;
    }

    /**
     * Callbacks for taps on a row's avatar and on its message text, each receiving the bound
     * message.
     */
    public interface MessageClickListener {
        void headClick(ChatRoomMessage message);

        void messageClick(ChatRoomMessage message);
    }


    /**
     * Line count is only known after the TextView is laid out, so the check is posted to run
     * later. One line selects yuyin_barrage_bg. Two or more lines, or zero lines before layout,
     * select yuyin_barrage_more_bg.
     */
    private void setTextBg(final TextView textView, final LinearLayout ll_rootView) {
        textView.post(new Runnable() {
            @Override
            public void run() {
                if (textView.getLineCount() == 1)
                    ll_rootView.setBackgroundResource(R.drawable.yuyin_barrage_bg);
                else
                    ll_rootView.setBackgroundResource(R.drawable.yuyin_barrage_more_bg);
            }
        });
    }


}
