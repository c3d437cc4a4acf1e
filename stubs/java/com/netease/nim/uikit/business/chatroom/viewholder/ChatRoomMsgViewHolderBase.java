// Stand-in for the NetEase IM UI kit (nim uikit): the base of its chat room message rows. A row
// (layout nim_message_item) shows the time when the adapter marks the message for it, the sender's
// avatar on the sender's side, the sender's name, and the content: a subclass's layout
// (getContentResId) put into contentContainer and filled by bindContentView. A middle item (a
// notice) has no avatar or name and is centred.
package com.netease.nim.uikit.business.chatroom.viewholder;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.chatroom.adapter.ChatRoomMsgAdapter;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;

import java.util.Date;

public abstract class ChatRoomMsgViewHolderBase extends BaseMultiItemFetchLoadAdapter.ItemHolder<ChatRoomMessage> {
    protected Context context;
    /** The whole row. */
    protected View view;
    protected ChatRoomMessage message;

    private TextView timeTextView;
    private LinearLayout bodyLayout;
    private LinearLayout columnLayout;
    private HeadImageView avatarLeft;
    private HeadImageView avatarRight;
    protected LinearLayout nameContainer;
    protected TextView nameTextView;
    protected ImageView nameIconView;
    protected FrameLayout contentContainer;

    /** There is no message menu in this stand-in, so a long press is left to the row. */
    protected View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            return false;
        }
    };

    public ChatRoomMsgViewHolderBase(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    protected abstract int getContentResId();

    /** Finds the content's views, once per row. */
    protected abstract void inflateContentView();

    /** Shows the message in the content. */
    protected abstract void bindContentView();

    /** A notice across the middle of the list, with no avatar or name. */
    protected boolean isMiddleItem() {
        return false;
    }

    /** Whether the content is a bubble as wide as its own content, on the sender's side. */
    protected boolean isShowBubble() {
        return false;
    }

    protected boolean isShowHeadImage() {
        return true;
    }

    protected boolean isReceivedMessage() {
        return message.getDirect() == MsgDirectionEnum.In;
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findViewById(int id) {
        return (T) view.findViewById(id);
    }

    protected ChatRoomMsgAdapter getMsgAdapter() {
        return (ChatRoomMsgAdapter) adapter;
    }

    /** Shows the sender's room nick, else the user name of the account. */
    public void setNameTextView() {
        if (message.getChatRoomMessageExtension() != null && message.getChatRoomMessageExtension().getSenderNick() != null) {
            nameTextView.setText(message.getChatRoomMessageExtension().getSenderNick());
        } else {
            nameTextView.setText(UserInfoHelper.getUserName(message.getFromAccount()));
        }
    }

    @Override
    protected View createView(ViewGroup parent) {
        context = parent.getContext();
        view = LayoutInflater.from(context).inflate(R.layout.nim_message_item, parent, false);
        timeTextView = findViewById(R.id.message_item_time);
        bodyLayout = findViewById(R.id.message_item_body);
        columnLayout = findViewById(R.id.message_item_column);
        avatarLeft = findViewById(R.id.message_item_portrait_left);
        avatarRight = findViewById(R.id.message_item_portrait_right);
        nameContainer = findViewById(R.id.message_item_name_layout);
        nameTextView = findViewById(R.id.message_item_nickname);
        nameIconView = findViewById(R.id.message_item_name_icon);
        contentContainer = findViewById(R.id.message_item_content);
        LayoutInflater.from(context).inflate(getContentResId(), contentContainer, true);
        inflateContentView();
        return view;
    }

    @Override
    protected void bind(ChatRoomMessage item, int position) {
        message = item;
        if (getMsgAdapter().needShowTime(message)) {
            timeTextView.setVisibility(View.VISIBLE);
            timeTextView.setText(TimeUtil.getTodayTimeBucket(new Date(message.getTime())));
        } else {
            timeTextView.setVisibility(View.GONE);
        }
        layoutByDirection();
        if (!isMiddleItem()) {
            setNameTextView();
        }
        bindContentView();
    }

    private void layoutByDirection() {
        boolean middle = isMiddleItem();
        boolean received = isReceivedMessage();
        boolean head = !middle && isShowHeadImage();
        avatarLeft.setVisibility(head && received ? View.VISIBLE : View.GONE);
        avatarRight.setVisibility(head && !received ? View.VISIBLE : View.GONE);
        if (head) {
            (received ? avatarLeft : avatarRight).loadBuddyAvatar(message.getFromAccount());
        }
        nameContainer.setVisibility(middle ? View.GONE : View.VISIBLE);
        int side = middle ? Gravity.CENTER_HORIZONTAL : received ? Gravity.START : Gravity.END;
        bodyLayout.setGravity(side);
        columnLayout.setGravity(side);
        ViewGroup.LayoutParams params = contentContainer.getLayoutParams();
        params.width = isShowBubble() || middle ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT;
        contentContainer.setLayoutParams(params);
    }
}
