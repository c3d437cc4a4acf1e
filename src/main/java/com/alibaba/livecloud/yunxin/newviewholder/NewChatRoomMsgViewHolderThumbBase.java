/*
 * Renders a chat-room message whose attachment is a file with a picture preview; subclasses decide
 * how a preview is built from the source file. Binding picks the preview source in this order: the
 * attachment's thumbnail path, then a preview made from the local file, then up to three delayed
 * re-reads of the thumbnail path while a download is started. Each load first sizes the thumbnail
 * view from the picture's bounds, then loads the picture or a default image. Tapping opens a pager
 * over the adapter's image messages at this one's index, and long-pressing shows the action popup
 * for the user's own messages.
 */
package com.alibaba.livecloud.yunxin.newviewholder;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.livecloud.bean.IntentMessageBean;
import com.obbero.core.utils.PreferencesUtil;
import com.obbero.core.utils.UiUtils;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.imageview.MsgThumbImageView;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.util.media.BitmapDecoder;
import com.netease.nim.uikit.common.util.media.ImageUtil;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public abstract class NewChatRoomMsgViewHolderThumbBase extends NewChatRoomMsgViewHolderBase {

    protected MsgThumbImageView thumbnail;
    protected View progressCover;
    protected TextView progressLabel;
    protected RelativeLayout rl_cover;
    protected PreferencesUtil preferencesUtil;

    public NewChatRoomMsgViewHolderThumbBase(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void inflateContentView() {
        // refreshStatus and the load methods use these views on every bind, so each of these ids
        // must exist in the content layout.
        thumbnail = (MsgThumbImageView) findViewById(R.id.message_item_thumb_thumbnail);
        progressBar = (ProgressBar) findViewById(R.id.message_item_thumb_progress_bar);
        progressCover = findViewById(R.id.message_item_thumb_progress_cover);
        progressLabel = (TextView) findViewById(R.id.message_item_thumb_progress_text);
        rl_cover = (RelativeLayout) findViewById(R.id.rl_cover);
        leftJiao.setVisibility(View.GONE);
        thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only image messages are collected, in adapter order, so the pager holds every
                // loaded image message and nothing else.
                final List<ChatRoomMessage> items = new ArrayList<>();
                for (int i = 0; i < adapter.getData().size(); i++) {
                    // This assumes every adapter item is a ChatRoomMessage. Any other item type
                    // throws here.
                    if (adapter.getData().get(i).getMsgType() == MsgTypeEnum.image) {
                        items.add(adapter.getData().get(i));
                    }
                }
                // The viewer is started by the action string alone and receives the image list
                // wrapped in an IntentMessageBean, plus the start position.
                Intent intent = new Intent("ll.live.viewpageractivity");
                IntentMessageBean intentMessageBean = new IntentMessageBean();
                intentMessageBean.setMessages(items);
                // The position is this message's index among the collected images; a message that
                // is not of image type is not in the list, so indexOf gives -1 for it.
                intent.putExtra("position", items.indexOf(message));
                intent.putExtra("message", intentMessageBean);
                context.startActivity(intent);
            }
        });
        thumbnail.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Created on the first long press and then reused; bindContentView also replaces
                // it whenever a received message is bound.
                if (preferencesUtil == null) {
                    preferencesUtil = new PreferencesUtil(context);
                }
                // 只有自己发送的消息才显示弹窗
                if (preferencesUtil.gPrefStringValue("USER_ID").equals(message.getFromAccount())) {
                    int[] location = new int[2];
                    // The popup's y is the container's screen top minus measuredHeight, so the
                    // popup sits directly above the bubble, with x fixed at 60 dp from the left
                    // edge.
                    contentContainer.getLocationOnScreen(location);
                    popupWindow.showAtLocation(contentContainer,
                            Gravity.NO_GRAVITY, UiUtils.dp2px(context, 60),
                            location[1] - measuredHeight);
                    adapter.setPopWindowShow(true);
                }
                // Returning false leaves the long press unconsumed, so the framework can still
                // deliver the click on release and open the viewer.
                return false;
            }
        });
    }

    /**
     * ***************************** 布局参数 ***************************************
     */

    @Override
    protected int leftBackground() {
        return R.drawable.custom_message_bg;
    }

    @Override
    protected int rightBackground() {
        return R.drawable.custom_message_bg;
    }

    // 显示内容
    @Override
    protected void bindContentView() {
        // Messages bound here carry a FileAttachment; any other attachment type fails this cast.
        FileAttachment msgAttachment = (FileAttachment) message.getAttachment();
        RelativeLayout rl_name = (RelativeLayout) findViewById(R.id.rl_name);
        // The name row gets 6 dp of left padding, and its other sides are set to zero.
        rl_name.setPadding(ScreenUtil.dip2px(6), ScreenUtil.dip2px(0), ScreenUtil.dip2px(0),
                ScreenUtil.dip2px(0));

        String path = msgAttachment.getPath();
        final String thumbPath = msgAttachment.getThumbPath();
        // Preference order: a ready thumbnail file first, then a preview built from the local
        // source by the subclass, then the delayed polling below when neither path is set.
        if (!TextUtils.isEmpty(thumbPath)) {
            loadThumbnailImage(thumbPath, false);
        } else if (!TextUtils.isEmpty(path)) {
            loadThumbnailImage(thumbFromSourceFile(path), true);
        } else {
            // This is read while the thumbnail path is still empty, so the first delayed check
            // tests this bind-time value; only the second and third checks read the attachment
            // again.
            final String thumbPath1 = msgAttachment.getThumbPath();
            // This is the identity token for this bind. The holder can be rebound to another
            // message before a callback runs, and each callback returns early when message no
            // longer matches, so a late thumbnail does not land on the new row.
            final Object boundMessage = message;
            // Checks run at 500 ms, 1000 ms and 1500 ms after bind, each posted only if the
            // previous one found no path. The last check loads whatever path it reads, and a null
            // path gives the default image.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (message != boundMessage) return;
                    if (thumbPath1 == null) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (message != boundMessage) return;
                                String thumbPath = msgAttachment.getThumbPath();
                                if (thumbPath == null) {
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (message != boundMessage) return;
                                            String thumbPath2 = msgAttachment.getThumbPath();
                                            loadThumbnailImage(thumbPath2, false);
                                        }
                                    }, 500);
                                } else {
                                    loadThumbnailImage(thumbPath, false);
                                }
                            }
                        }, 500);
                    } else {
                        loadThumbnailImage(thumbPath1, false);
                    }
                }
            }, 500);
            // A download starts only in the transferred and def states, so a transfer that is
            // already running or marked failed is not restarted here.
            if (message.getAttachStatus() == AttachStatusEnum.transferred || message.getAttachStatus() == AttachStatusEnum.def) {
                downloadAttachment();
            }
        }
        // This runs on every branch, after loading has been scheduled, so the progress cover and
        // alert match the current send state.
        refreshStatus();

        // Only received messages get a name label; getTeacherName draws the prefix in orange and
        // the nickname in grey.
        if (isReceivedMessage()) {
            nameTextView.setVisibility(View.VISIBLE);
            preferencesUtil = new PreferencesUtil(context);
            // When the message has no fromNick, the extension's sender nickname is used.
            if (TextUtils.isEmpty(message.getFromNick())) {
                nameTextView.setText(getTeacherName("老师·", message.getChatRoomMessageExtension().getSenderNick()));
            } else {
                nameTextView.setText(getTeacherName("老师·", message.getFromNick()));
            }
        }
    }

    /**
     * Shows or hides the alert button only when the message has neither a local file nor a
     * thumbnail; otherwise its visibility is left as it was.
     */
    private void refreshStatus() {
        FileAttachment attachment = (FileAttachment) message.getAttachment();
        if (TextUtils.isEmpty(attachment.getPath()) && TextUtils.isEmpty(attachment.getThumbPath())) {
            if (message.getAttachStatus() == AttachStatusEnum.fail || message.getStatus() == MsgStatusEnum.fail) {
                alertButton.setVisibility(View.VISIBLE);
            } else {
                alertButton.setVisibility(View.GONE);
            }
        }
        // Sending shows the cover, spinner and percent label, while success and fail hide all of
        // them. Any other status leaves them as the previous bind set them.
        if (message.getStatus() == MsgStatusEnum.sending) {
            progressCover.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            progressLabel.setVisibility(View.VISIBLE);
            rl_cover.setVisibility(View.VISIBLE);
            // The percentage is the adapter's stored progress for this message, formatted by
            // StringUtil.
            progressLabel.setText(StringUtil.getPercentString(getMsgAdapter().getProgress(message)));
        } else if (message.getStatus() == MsgStatusEnum.success) {
            progressCover.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            progressLabel.setVisibility(View.GONE);
            rl_cover.setVisibility(View.GONE);
        } else if (message.getStatus() == MsgStatusEnum.fail) {
            progressCover.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            progressLabel.setVisibility(View.GONE);
            rl_cover.setVisibility(View.GONE);
        }
    }

    /**
     * Sizes the view before loading, so the layout is set while the picture decodes; both decode
     * limits are the max edge.
     */
    private void loadThumbnailImage(String path, boolean original) {
        setImageSize(path);
        FileAttachment attachment = (FileAttachment) message.getAttachment();
        if (path != null) {
            thumbnail.loadAsPath(path, getImageMaxEdge(), getImageMaxEdge(), maskBg(), attachment.getExtension());
        } else {
            thumbnail.loadAsResource(R.drawable.nim_image_default, maskBg());
        }
    }

    /**
     * Bounds come first from decoding the file. If that gives nothing, the width and height stored
     * in an image or video attachment are used. With no bounds at all, the view keeps its current
     * layout.
     */
    private void setImageSize(String thumbPath) {
        int[] bounds = null;
        if (thumbPath != null) {
            File file = new File(thumbPath);
            bounds = BitmapDecoder.decodeBound(file);
        }

        if (bounds == null) {
            if (message.getMsgType() == MsgTypeEnum.image) {
                ImageAttachment a = (ImageAttachment) message.getAttachment();
                bounds = new int[]{a.getWidth(), a.getHeight()};
            } else if (message.getMsgType() == MsgTypeEnum.video) {
                VideoAttachment a = (VideoAttachment) message.getAttachment();
                bounds = new int[]{a.getWidth(), a.getHeight()};
            }
        }

        if (bounds != null) {
            // The display size is fitted between the max and min edges; on a screen 1080 px wide
            // those are 556 and 256.
            ImageUtil.ImageSize max = ImageUtil.getThumbnailDisplaySize(bounds[0], bounds[1], getImageMaxEdge(),
                    getImageMinEdge());
            setLayoutParams(max.width, max.height, thumbnail);
        }
    }

    private int maskBg() {
        return R.drawable.nim_message_item_round_bg;
    }

    protected abstract String thumbFromSourceFile(final String path);

    /**
     * The max edge is the screen width times 0.515625, truncated: 1080 × 0.515625 = 556.875, so
     * 556 px.
     */
    public static int getImageMaxEdge() {
        return (int) (ScreenUtil.screenWidth * 0.515625);
    }

    /**
     * The min edge is the screen width times 0.2375, truncated: 1080 × 0.2375 = 256.5, so 256 px.
     */
    public static int getImageMinEdge() {
        return (int) (ScreenUtil.screenWidth * 0.2375);
    }

    /**
     * Returns styled text with the first argument in orange and the second in grey. Each argument
     * is HTML-escaped, so markup in a nickname shows as plain text, and a null argument appears as
     * the word null.
     */
    public CharSequence getTeacherName(String senderNick, String fromNick) {
        String js = "<font color='#ffa42f'>" + (senderNick == null ? "null" : TextUtils.htmlEncode(senderNick))
                + "</font><font color='#9DA0A5'>" + (fromNick == null ? "null" : TextUtils.htmlEncode(fromNick)) + "</font>";
        // 创建ImageGetter对象
        Html.ImageGetter cig = new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                Drawable drawable = context.getResources().getDrawable(R.drawable.applause);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                return drawable;
            }
        };
        return Html.fromHtml(js, cig, null);
    }

}
