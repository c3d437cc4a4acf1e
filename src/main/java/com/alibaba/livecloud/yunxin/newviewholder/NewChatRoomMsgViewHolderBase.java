/*
 * createView builds the shared frame once per holder. It inflates the row, finds its parts,
 * inflates the subclass content into contentContainer, builds both popups, wires the alert and
 * content clicks, and only then calls inflateContentView, so the subclass can find its views. bind
 * runs on every reuse: it stores the message and position first, so every hook sees the current
 * message, then sets visibility, gravity, width and status before handing over to bindContentView.
 * Subclasses shape the frame through the boolean hooks and background methods. Nothing here shows
 * the popups, and dismissing either one clears the adapter's popup flag.
 */
package com.alibaba.livecloud.yunxin.newviewholder;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.livecloud.bean.RevokeBean;
import com.alibaba.livecloud.yunxin.NewChatRoomMsgAdapter;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;

import org.greenrobot.eventbus.EventBus;

/**
 * The row of a voice-room chat message (layout new_chat_room_message_item): the sender's avatar and
 * name on the left for a received message, the content on the sender's side, a spinner while it
 * sends and an alert button when it failed. A middle item (a notice) has no avatar or name and is
 * centred. A subclass's layout (getContentResId) goes into contentContainer and is filled by
 * bindContentView. The user's own messages offer a popup to revoke them (textWindow, with copy, for
 * text; popupWindow for the others); revoking posts a RevokeBean.
 */
public abstract class NewChatRoomMsgViewHolderBase extends BaseMultiItemFetchLoadAdapter.ItemHolder<ChatRoomMessage> {
    /**
     * Cast in the constructor, so this holder works only inside a NewChatRoomMsgAdapter; any other
     * adapter fails with ClassCastException.
     */
    protected NewChatRoomMsgAdapter adapter;
    protected Context context;
    /** The whole row. */
    protected View view;
    /**
     * Set at the start of every bind and null before the first one; the click and popup listeners
     * read it when they fire.
     */
    protected ChatRoomMessage message;
    /** The row's index in the adapter's data. */
    protected int currentPositon;

    private RelativeLayout bodyLayout;
    protected View headContainer;
    protected HeadImageView avatarLeft;
    protected RelativeLayout rl_name;
    protected LinearLayout nameContainer;
    protected TextView nameTextView;
    protected ImageView nameIconView;
    protected TextView nameRight;
    private LinearLayout columnLayout;
    protected View leftJiao;
    protected FrameLayout contentContainer;
    protected ProgressBar progressBar;
    protected View alertButton;

    /** Revoke and copy, for the user's own text messages; measuredHeights is its height. */
    protected PopupWindow textWindow;
    protected ImageView iv_horn;
    protected int measuredHeights;
    /** Revoke only, for the user's own other messages; measuredHeight is its height. */
    protected PopupWindow popupWindow;
    protected int measuredHeight;

    /** Hands a long press on the content to the adapter's event listener. */
    protected View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        // Nothing in this class attaches it. With no event listener it returns false, so the long
        // press is not consumed; otherwise the content container and the whole row are passed
        // along.
        @Override
        public boolean onLongClick(View v) {
            NewChatRoomMsgAdapter.ViewHolderEventListener listener = adapter.getEventListener();
            return listener != null && listener.onViewHolderLongClick(contentContainer, view, message);
        }
    };

    public NewChatRoomMsgViewHolderBase(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
        this.adapter = (NewChatRoomMsgAdapter) adapter;
    }

    /**
     * Inflated straight into contentContainer by createView, before inflateContentView runs.
     */
    protected abstract int getContentResId();

    /** Finds the content's views, once per row. */
    protected abstract void inflateContentView();

    /** Shows the message in the content. */
    protected abstract void bindContentView();

    /** The content's background for a received message (0: none). */
    protected int leftBackground() {
        return 0;
    }

    /** The content's background for a sent message (0: none). */
    protected int rightBackground() {
        return 0;
    }

    /**
     * When true, bind hides the avatar and name, centres the row and wraps the content, whatever
     * the direction.
     */
    protected boolean isMiddleItem() {
        return false;
    }

    /**
     * When false, a non-middle message's content stretches to the full row width.
     */
    protected boolean isShowBubble() {
        return false;
    }

    /**
     * Matters only for received, non-middle messages; a sent message never shows the avatar.
     */
    protected boolean isShowHeadImage() {
        return true;
    }

    protected boolean isReceivedMessage() {
        return message.getDirect() == MsgDirectionEnum.In;
    }

    /** Only what others sent can be unread. */
    protected boolean isNeedShowNoRead() {
        return isReceivedMessage();
    }

    /** A tap on the content. */
    protected void onItemClick() {
    }

    protected View findViewById(int id) {
        return view.findViewById(id);
    }

    protected NewChatRoomMsgAdapter getMsgAdapter() {
        return adapter;
    }

    /** Fetches the message's file (the thumbnail of an image) from the chat room. */
    protected void downloadAttachment() {
        NIMClient.getService(ChatRoomService.class).downloadAttachment(message, true);
    }

    /**
     * Only LinearLayout and FrameLayout params carry a gravity here; for any other parent the
     * params are set back unchanged.
     */
    protected void setGravity(View view, int gravity) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) params).gravity = gravity;
        } else if (params instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) params).gravity = gravity;
        }
        view.setLayoutParams(params);
    }

    /**
     * Each view must already have layout params, i.e. be inflated into a parent, because they are
     * changed in place.
     */
    protected void setLayoutParams(int width, int height, View... views) {
        for (View v : views) {
            ViewGroup.LayoutParams params = v.getLayoutParams();
            params.width = width;
            params.height = height;
            v.setLayoutParams(params);
        }
    }

    /** Shows the sender's room nick, else the user name of the account. */
    public void setNameTextView() {
        // A nick from the chat-room extension wins whenever one is present; otherwise the name is
        // looked up by account.
        if (message.getChatRoomMessageExtension() != null && message.getChatRoomMessageExtension().getSenderNick() != null) {
            nameTextView.setText(message.getChatRoomMessageExtension().getSenderNick());
        } else {
            nameTextView.setText(UserInfoHelper.getUserName(message.getFromAccount()));
        }
    }

    @Override
    protected View createView(ViewGroup parent) {
        // Kept for createPopups and for the clipboard in the copy handler.
        context = parent.getContext();
        view = LayoutInflater.from(context).inflate(R.layout.new_chat_room_message_item, parent, false);
        bodyLayout = (RelativeLayout) findViewById(R.id.message_item_body);
        headContainer = findViewById(R.id.message_item_head_container);
        avatarLeft = (HeadImageView) findViewById(R.id.message_item_portrait_left);
        rl_name = (RelativeLayout) findViewById(R.id.rl_name);
        nameContainer = (LinearLayout) findViewById(R.id.message_item_name_layout);
        nameTextView = (TextView) findViewById(R.id.message_item_nickname);
        nameIconView = (ImageView) findViewById(R.id.message_item_name_icon);
        nameRight = (TextView) findViewById(R.id.tv_name_right);
        columnLayout = (LinearLayout) findViewById(R.id.message_item_column);
        leftJiao = findViewById(R.id.message_item_left_jiao);
        contentContainer = (FrameLayout) findViewById(R.id.message_item_content);
        progressBar = (ProgressBar) findViewById(R.id.message_item_progress);
        alertButton = findViewById(R.id.message_item_alert);
        // Attached into contentContainer now, so the subclass's findViewById calls in
        // inflateContentView can find its content.
        LayoutInflater.from(context).inflate(getContentResId(), contentContainer, true);
        // Built once per holder, not per bind; their handlers read the message field when clicked,
        // so they act on whatever message the row shows then.
        createPopups();
        alertButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter.getEventListener() != null) {
                    adapter.getEventListener().onFailedBtnClick(message);
                }
            }
        });
        contentContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick();
            }
        });
        // Called last, after every base view and the content layout exist.
        inflateContentView();
        return view;
    }

    @Override
    protected void bind(ChatRoomMessage item, int position) {
        // Must come first, because isReceivedMessage and the other hooks read this field.
        message = item;
        currentPositon = position;
        boolean middle = isMiddleItem();
        boolean received = isReceivedMessage();
        // E.g. a received, non-middle message with isShowHeadImage true shows the avatar; any sent
        // or middle message hides it.
        boolean head = !middle && received && isShowHeadImage();
        headContainer.setVisibility(head ? View.VISIBLE : View.GONE);
        if (head) {
            avatarLeft.loadBuddyAvatar(message.getFromAccount());
        }
        rl_name.setVisibility(middle ? View.GONE : View.VISIBLE);
        nameRight.setVisibility(View.GONE);
        // A received message sits at START, a sent one at END and a middle one in the centre; body
        // and column get the same gravity so content and status views line up.
        int side = middle ? Gravity.CENTER_HORIZONTAL : received ? Gravity.START : Gravity.END;
        bodyLayout.setGravity(side);
        columnLayout.setGravity(side);
        int background = received ? leftBackground() : rightBackground();
        // Zero skips the call and leaves the container's current background as it is.
        if (background != 0) {
            contentContainer.setBackgroundResource(background);
        }
        ViewGroup.LayoutParams params = contentContainer.getLayoutParams();
        // The content wraps for bubbles and middle items, and fills the row otherwise.
        params.width = isShowBubble() || middle ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT;
        contentContainer.setLayoutParams(params);
        // A sending status shows the spinner and a failed one the alert; any other status hides
        // both.
        progressBar.setVisibility(message.getStatus() == MsgStatusEnum.sending ? View.VISIBLE : View.GONE);
        alertButton.setVisibility(message.getStatus() == MsgStatusEnum.fail ? View.VISIBLE : View.GONE);
        if (!middle) {
            setNameTextView();
        }
        bindContentView();
    }

    private void createPopups() {
        View textView = View.inflate(context, R.layout.popwindow_jinyan_copy, null);
        iv_horn = (ImageView) textView.findViewById(R.id.iv_horn);
        textView.findViewById(R.id.tv_jinyan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                revoke();
                textWindow.dismiss();
            }
        });
        textView.findViewById(R.id.tv_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the message content as plain text under the label "zhixing".
                cm.setPrimaryClip(ClipData.newPlainText("zhixing", message.getContent()));
                textWindow.dismiss();
            }
        });
        // A spec of 0 in both directions is UNSPECIFIED, so the content takes its natural size;
        // that size then sizes the popup and fills the stored height.
        textView.measure(0, 0);
        measuredHeights = textView.getMeasuredHeight();
        textWindow = popup(textView);

        View revokeView = View.inflate(context, R.layout.popwindow_revoke_voice, null);
        revokeView.findViewById(R.id.tv_jinyan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                revoke();
                popupWindow.dismiss();
            }
        });
        revokeView.measure(0, 0);
        measuredHeight = revokeView.getMeasuredHeight();
        popupWindow = popup(revokeView);
    }

    private PopupWindow popup(View content) {
        // Relies on the measure just done; an unmeasured view would give a zero-size window.
        PopupWindow window = new PopupWindow(content, content.getMeasuredWidth(), content.getMeasuredHeight());
        // Focus together with a background lets a touch outside or the back key dismiss the
        // window.
        window.setFocusable(true);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setOutsideTouchable(true);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs on every dismissal, whether from a button, an outside touch or back, so the
                // adapter's flag never stays set after the popup is gone.
                adapter.setPopWindowShow(false);
            }
        });
        return window;
    }

    private void revoke() {
        // Nothing is revoked here: the event carries only the message uuid, for whoever subscribes
        // to RevokeBean.
        RevokeBean revokeBean = new RevokeBean();
        revokeBean.setMessage(message.getUuid());
        EventBus.getDefault().post(revokeBean);
    }
}
