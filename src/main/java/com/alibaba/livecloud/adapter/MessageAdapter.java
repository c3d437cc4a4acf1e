/*
 * Binds chat-history messages to RecyclerView rows and runs audio playback for voice messages.
 * onBindData picks a layout per message type (text, picture, audio, custom, tip, notification) and
 * wires click and long-click handlers. The handlers either open pictures, call the ResendListener,
 * show revoke/copy popups that post EventBus events, or start audio through startPlay. startPlay
 * drives a per-message play status (0 stopped, 1 playing, 2 paused, 3 buffering) and keeps
 * currentMessage, currentPosition1 and the shared seekBar field in step with the player.
 * Mp3ProgressHandler then polls the player every 500 ms to move the seek bar. When a clip
 * completes, playNextHandler walks forward to the next sent audio message.
 */
package com.alibaba.livecloud.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.livecloud.bean.HistoryPictureBean;
import com.alibaba.livecloud.bean.RevokeBean;
import com.alibaba.livecloud.yunxin.PictureActivity;
import com.bumptech.glide.Glide;
import com.obbero.core.bean.HistoryMessage;
import com.obbero.core.bean.ScrollPosition;
import com.obbero.core.utils.MusicService;
import com.obbero.core.utils.PreferencesUtil;
import com.obbero.core.utils.UiUtils;
import com.obbero.yunxin.R;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.common.util.media.ImageUtil;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Adapter over the inherited mList; every handler below reads rows from that list by index, so
 * indices are only valid until the list changes.
 */
public class MessageAdapter extends EasyRVAdapter<HistoryMessage> {
    /**
     * Audio message that owns the player right now (playing, paused or buffering); null until the
     * first play. startPlay compares its msgidClient to decide between toggling and switching.
     */
    private HistoryMessage currentMessage;
    /**
     * Row index the open revoke/copy popup acts on; set by the long-click handlers and
     * bounds-checked against mList before use.
     */
    private int currentPosition = -1;
    private int lastPosition = -1;
    private String id_2;
    /**
     * Row index of currentMessage, used to refresh that row with notifyItemChanged; -1 when no
     * audio row is tracked.
     */
    private int currentPosition1 = -1;
    protected ImageView iv_horn;
    /**
     * Popup for own text messages, offering revoke and copy; sized once in the constructor.
     */
    PopupWindow textWindow;
    /**
     * Popup for own audio and picture messages, offering revoke only.
     */
    PopupWindow popupWindow;
    /**
     * True while either popup is shown; cleared by dismissListener, so callers can ask isShowPop
     * before handling back or scroll.
     */
    private boolean showPop = false;
    /**
     * Measured popup heights, subtracted from a row's screen y so the popup sits right above the
     * pressed view.
     */
    int measuredHeight, measuredHeights;
    /**
     * Set only when startPlay pauses the current clip; any other startPlay call resets it to
     * false.
     */
    private boolean isPause = false;
    // For mp3
    private MusicService musicService;
    /**
     * Static, so the 300 ms click window is shared by every adapter instance.
     */
    private static long lastClickTime;
    /**
     * The one seek bar being driven by the progress loop; it is reassigned whenever a row with
     * status 1 or 2 is bound or a play starts with a bar, so it follows the most recently bound
     * active audio row.
     */
    private SeekBar seekBar;
    private ResendListener resendListener;

    /**
     * Progress poller; start() queues a message that reschedules itself, stop() removes it.
     */
    public Mp3ProgressHandler mp3Handler = new Mp3ProgressHandler();

    /**
     * Receives the bound service; on connect the binder's service replaces whatever musicService
     * held, on disconnect it becomes null and play paths fall back to creating a new one.
     */
    private ServiceConnection sc = new ServiceConnection() {

        public void onServiceDisconnected(ComponentName name) {
            musicService = null;
        }

        public void onServiceConnected(ComponentName name, IBinder service) {
            musicService = ((MusicService.MyBinder) service).getService();
        }
    };

    /**
     * Seeks the player only for drags by the user; programmatic setProgress calls from the
     * progress loop report fromUser false, so they cannot feed back into the player.
     */
    private SeekBar.OnSeekBarChangeListener changeListener = new SeekBar.OnSeekBarChangeListener() {
        public void onStopTrackingTouch(SeekBar seekBar) {
        }

        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (fromUser) {
                if (musicService != null) {
                    musicService.mp.seekTo(seekBar.getProgress());
                }
            }
        }
    };

    /**
     * Auto-advance after a clip completes: msg.what carries the finished row index. For example,
     * finishing row 4 checks row 5; if that is not a sent audio message it posts 5, so row 6 is
     * checked next. The walk stops at the first audio with status 1 or at the end of the list.
     */
    private Handler playNextHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int position = msg.what + 1;
            // Past the last row: posts a ScrollPosition of -1 instead of an index, so listeners
            // learn the sequence ended.
            if (position >= mList.size()) {
                ScrollPosition scrollPosition = new ScrollPosition();
                scrollPosition.setPosition(-1);
                EventBus.getDefault().post(scrollPosition);
                return;
            }
            HistoryMessage message = mList.get(position);
            // Only sent audio (status 1) is played; failed or uploading clips are skipped like any
            // other type.
            if ("AUDIO".equals(message.getMsgType()) && 1 == message.getStatus()) {
                JSON.parseObject(message.getAttach());
                startPlay(message, null, null, position);
            } else {
                // Posting the next index instead of looping keeps each step a separate message on
                // the main thread.
                playNextHandler.sendEmptyMessage(position);
            }
        }
    };

    /**
     * Shared by both popups, so dismissal by an outside touch, back or a button all clear showPop.
     */
    private PopupWindow.OnDismissListener dismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            showPop = false;
        }
    };

    /**
     * Plays the audio at a given row without a seek bar or icon view; -1 means nothing to play.
     * Non-audio rows are ignored, and the row is refreshed so its bound views show the new play
     * status.
     */
    public void autoPlay(int position) {
        if (position == -1) {
            return;
        }
        // position must be a valid index into mList; it is not range-checked here.
        HistoryMessage message = mList.get(position);
        if ("AUDIO".equals(message.getMsgType())) {
            Log.e("messageAttach", "" + message.getAttach());
            startPlay(message, null, null, position);
            notifyItemChanged(position);
        }
    }


    /**
     * Builds both popups once per adapter. Each popup's buttons act on currentPosition, which a
     * long-click sets just before showing the popup.
     */
    public MessageAdapter(Context context, List<HistoryMessage> list) {
        super(context, list, R.layout.item_student_yuyin_history);
        // iv_horn lives in the text popup's layout; setMargin shifts it so it points at the
        // pressed bubble.
        View view = View.inflate(context, com.netease.nim.uikit.R.layout.popwindow_jinyan_copy, null);
        TextView tv_jinyan = (TextView) view.findViewById(com.netease.nim.uikit.R.id.tv_jinyan);
        iv_horn = (ImageView) view.findViewById(com.netease.nim.uikit.R.id.iv_horn);
        tv_jinyan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Revoke is posted as a RevokeBean carrying the message's msgidClient; the
                // listener does the actual revoke.
                if (currentPosition != -1 && currentPosition < mList.size()) {
                    RevokeBean revokeBean = new RevokeBean();
                    revokeBean.setMessage(mList.get(currentPosition).getMsgidClient());
                    Log.e("revockMessage", mList.get(currentPosition).getMsgidClient());
                    EventBus.getDefault().post(revokeBean);
                }
                textWindow.dismiss();
            }
        });
        TextView tv_copy = (TextView) view.findViewById(com.netease.nim.uikit.R.id.tv_copy);
        tv_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentPosition != -1 && currentPosition < mList.size()) {
                    ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    // For text messages the attach field holds the message text, so that is what
                    // goes to the clipboard.
                    ClipData mClipData = ClipData.newPlainText("zhixing", mList.get(currentPosition).getAttach());
                    cm.setPrimaryClip(mClipData);
                }
                textWindow.dismiss();

            }
        });
        // measure(0, 0) measures with unspecified size, giving the content's natural width and
        // height for the popup size.
        view.measure(0, 0);
        int measuredWidth = view.getMeasuredWidth();
        measuredHeights = view.getMeasuredHeight();
        textWindow = new PopupWindow(view, measuredWidth, measuredHeights);
        textWindow.setOnDismissListener(dismissListener);
        textWindow.setFocusable(true);
        textWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // A transparent background together with outside-touchable lets a tap outside dismiss the
        // popup.
        textWindow.setOutsideTouchable(true);

        // The second popup reuses the revoke button id but a layout without copy.
        View view2 = View.inflate(context, com.netease.nim.uikit.R.layout.popwindow_revoke_voice, null);
        TextView view_tv_jinyan = (TextView) view2.findViewById(com.netease.nim.uikit.R.id.tv_jinyan);
        view_tv_jinyan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentPosition != -1 && currentPosition < mList.size()) {
                    RevokeBean revokeBean = new RevokeBean();
                    revokeBean.setMessage(mList.get(currentPosition).getMsgidClient());
                    Log.e("revockMessage", mList.get(currentPosition).getMsgidClient());
                    EventBus.getDefault().post(revokeBean);
                }
                popupWindow.dismiss();
            }
        });
        view2.measure(0, 0);
        int width = view2.getMeasuredWidth();
        measuredHeight = view2.getMeasuredHeight();
        popupWindow = new PopupWindow(view2, width, measuredHeight);
        popupWindow.setOnDismissListener(dismissListener);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
    }

    /**
     * Rows are recycled, so every branch explicitly sets visibility of the views it uses and hides
     * the rest; a view left untouched keeps whatever state an earlier message gave it. The default
     * is a left-side bubble with the reward row hidden.
     */
    @Override
    protected void onBindData(EasyRVHolder viewHolder, int position, HistoryMessage item) {
        if (!"WARM".equals(item.getMsgType())) {
            Log.e("msgIdClient", item.getMsgidClient());
        }

        viewHolder.setVisible(R.id.rl_left, View.VISIBLE);
        viewHolder.setVisible(R.id.rl_right, View.GONE);
        viewHolder.setVisible(R.id.rl_reward, View.GONE);
        ((TextView) viewHolder.getView(R.id.tv_name_left)).setText(getTeacherName("老师·", item.getFromNick()));
        if (TextUtils.isEmpty(item.getFromAccount())) {
            viewHolder.<HeadImageView>getView(com.obbero.yunxin.R.id.iv_icon_left)
                    .loadBuddyAvatar(item.getFromAccount());
        } else {
            Glide.with(mContext).load(item.getFromAvator()).into((HeadImageView) viewHolder.getView(com.obbero.yunxin.R.id.iv_icon_left));
        }

        // The time header shows only when isShowTime is set; the timestamp is turned into a Date
        // and formatted as a today-relative bucket.
        if (item.isShowTime()) {
            viewHolder.setVisible(com.obbero.yunxin.R.id.message_item_time, View.VISIBLE);
            String time = TimeUtil.getTodayTimeBucket(new Date(Long.valueOf(item.getMsgTimestamp())));

            viewHolder.setText(com.obbero.yunxin.R.id.message_item_time, time);
        } else {
            viewHolder.setVisible(com.obbero.yunxin.R.id.message_item_time, View.GONE);
        }

        // Send status drives the side icons: 0 shows the failure icon (tapping it resends), 1
        // shows neither, 2 shows the progress spinner. Other values leave both as they were.
        switch (item.getStatus()) {
            case 0:
                viewHolder.setVisible(com.obbero.yunxin.R.id.iv_fail, View.VISIBLE);
                viewHolder.setVisible(com.obbero.yunxin.R.id.message_item_progress, View.GONE);
                break;
            case 1:
                viewHolder.setVisible(com.obbero.yunxin.R.id.iv_fail, View.GONE);
                viewHolder.setVisible(com.obbero.yunxin.R.id.message_item_progress, View.GONE);
                break;
            case 2:
                viewHolder.setVisible(com.obbero.yunxin.R.id.iv_fail, View.GONE);
                viewHolder.setVisible(com.obbero.yunxin.R.id.message_item_progress, View.VISIBLE);
                break;
            default:
                break;
        }
        // 1、文本消息
        if ("TEXT".equals(item.getMsgType())) {
            viewHolder.setVisible(com.obbero.yunxin.R.id.view_unread, View.GONE);
            viewHolder.setVisible(com.obbero.yunxin.R.id.rl_audio, View.GONE);
            viewHolder.setVisible(com.obbero.yunxin.R.id.iv_pic, View.GONE);
            viewHolder.setVisible(com.obbero.yunxin.R.id.rl_notify, View.GONE);
            viewHolder.setVisible(com.obbero.yunxin.R.id.rl_content_left, View.VISIBLE);

            viewHolder.setVisible(com.obbero.yunxin.R.id.rl_cover, View.GONE);
            viewHolder.setVisible(com.obbero.yunxin.R.id.message_item_thumb_progress_bar, View.GONE);
            viewHolder.setVisible(com.obbero.yunxin.R.id.message_item_thumb_progress_text, View.GONE);
            viewHolder.setVisible(com.obbero.yunxin.R.id.message_item_thumb_progress_cover, View.GONE);
            // Text width is capped at 60% of the shorter screen side minus 22 dp; see
            // getTextMaxEdge.
            viewHolder.setText(com.obbero.yunxin.R.id.tv_content_left, item.getAttach());
            ((TextView) viewHolder.getView(com.obbero.yunxin.R.id.tv_content_left)).setMaxWidth(getTextMaxEdge());
        }
        // 2、图片消息
        else if ("PICTURE".equals(item.getMsgType())) {
            viewHolder.setVisible(com.obbero.yunxin.R.id.view_unread, View.GONE);
            viewHolder.setVisible(com.obbero.yunxin.R.id.rl_audio, View.GONE);
            viewHolder.setVisible(com.obbero.yunxin.R.id.rl_notify, View.GONE);
            viewHolder.setVisible(com.obbero.yunxin.R.id.iv_pic, View.VISIBLE);
            viewHolder.setVisible(com.obbero.yunxin.R.id.rl_content_left, View.GONE);
            // Picture attach is JSON with w, h and url; w and h size the thumbnail, url is loaded
            // by Glide.
            JSONObject object = JSON.parseObject(item.getAttach());
            setLayoutParams((RelativeLayout) viewHolder.getView(com.obbero.yunxin.R.id.rl_cover),
                    (ImageView) viewHolder.getView(com.obbero.yunxin.R.id.iv_pic),
                    object.getFloat("w"), object.getFloat("h"));
            Log.e("picAttach", item.getAttach());
            viewHolder.setVisible(com.obbero.yunxin.R.id.message_item_progress, View.GONE);
            Glide.with(mContext)
                    .load(object.getString("url"))
                    .into((ImageView) viewHolder.getView(com.obbero.yunxin.R.id.iv_pic));
            // Status 2 (still uploading) shows the cover with the upload percent from
            // item.getValue(); other statuses hide it.
            if (item.getStatus() == 2) {
                viewHolder.setVisible(com.obbero.yunxin.R.id.rl_cover, View.VISIBLE);
                viewHolder.setVisible(com.obbero.yunxin.R.id.message_item_thumb_progress_cover, View.VISIBLE);
                viewHolder.setVisible(com.obbero.yunxin.R.id.message_item_thumb_progress_bar, View.VISIBLE);
                viewHolder.setVisible(com.obbero.yunxin.R.id.message_item_thumb_progress_text, View.VISIBLE);
            } else {
                viewHolder.setVisible(com.obbero.yunxin.R.id.rl_cover, View.GONE);
                viewHolder.setVisible(com.obbero.yunxin.R.id.message_item_thumb_progress_cover, View.GONE);
                viewHolder.setVisible(com.obbero.yunxin.R.id.message_item_thumb_progress_bar, View.GONE);
                viewHolder.setVisible(com.obbero.yunxin.R.id.message_item_thumb_progress_text, View.GONE);
            }
            viewHolder.setText(com.obbero.yunxin.R.id.message_item_thumb_progress_text, StringUtil.getPercentString(item.getValue()));
            viewHolder.setOnClickListener(com.obbero.yunxin.R.id.iv_pic, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only sent pictures open the viewer.
                    if (item.getStatus() != 1) {
                        return;
                    }
                    Intent intent = new Intent(mContext, PictureActivity.class);
                    HistoryPictureBean historyPictureBean = new HistoryPictureBean();
                    List<HistoryMessage> pictureMessage = new ArrayList<>();
                    // The viewer receives every picture message in the list, in list order, plus
                    // this picture's index among them, so it can page through all of them starting
                    // here.
                    for (int i = 0; i < mList.size(); i++) {
                        if ("PICTURE".equals(mList.get(i).getMsgType())) {
                            pictureMessage.add(mList.get(i));
                        }
                    }
                    historyPictureBean.setMessages(pictureMessage);
                    intent.putExtra("message", historyPictureBean);
                    intent.putExtra("position", pictureMessage.indexOf(item));
                    mContext.startActivity(intent);
                }
            });
        }
        // 3、音频消息
        else if ("AUDIO".equals(item.getMsgType())) {
            // Audio attach is JSON with dur and url; dur must be numeric text, or
            // Long.valueOf/Integer.valueOf below throws.
            viewHolder.setVisible(com.obbero.yunxin.R.id.rl_audio, View.VISIBLE);
            viewHolder.setVisible(com.obbero.yunxin.R.id.iv_pic, View.GONE);
            viewHolder.setVisible(com.obbero.yunxin.R.id.rl_notify, View.GONE);
            viewHolder.setVisible(com.obbero.yunxin.R.id.rl_content_left, View.GONE);
            viewHolder.setVisible(com.obbero.yunxin.R.id.rl_cover, View.GONE);
            viewHolder.setVisible(com.obbero.yunxin.R.id.message_item_thumb_progress_cover, View.GONE);
            viewHolder.setVisible(com.obbero.yunxin.R.id.message_item_thumb_progress_bar, View.GONE);
            viewHolder.setVisible(com.obbero.yunxin.R.id.message_item_thumb_progress_text, View.GONE);
            // The unread dot shows for unheard clips, but never on the user's own clips, matched
            // by comparing the stored USER_ID with the sender account.
            viewHolder.setVisible(com.obbero.yunxin.R.id.view_unread, item.isRead() ? View.GONE : View.VISIBLE);
            if (new PreferencesUtil(mContext).gPrefStringValue("USER_ID").equals(item.getFromAccount())) {
                viewHolder.setVisible(com.obbero.yunxin.R.id.view_unread, View.GONE);
            }
            ImageView view = (ImageView) viewHolder.getView(com.obbero.yunxin.R.id.iv_left_jiao);
            view.setImageResource(com.obbero.yunxin.R.mipmap.left_jiao_red);

            // Start icon by default; the play status blocks below swap it for the stop icon while
            // playing.
            ImageView iv_audio = ((ImageView) viewHolder.getView(com.obbero.yunxin.R.id.iv_andio));
            iv_audio.setBackgroundResource(com.netease.nim.uikit.R.mipmap.audio_start);
            JSONObject audioObject = JSON.parseObject(item.getAttach());
            long duration = TimeUtil.getSecondsByMilliseconds(Long.valueOf(audioObject.getString("dur")));
            // duration is converted to seconds and back by multiplying by 1000 so
            // setAudioBubbleWidth can take whole seconds from it.
            setAudioBubbleWidth(viewHolder.getView(R.id.rl_audio), duration * 1000);
            Log.e("itemisplaying", "" + item.getAttach());

            viewHolder.setText(R.id.tv_time, TimeUtil.getMinuteSeconds(Long.valueOf(audioObject.getString("dur"))));
            // Status 3 (buffering) replaces the play icon with a spinner.
            if (item.getPlaStatus() == 3) {
                viewHolder.setVisible(R.id.pb_audio, View.VISIBLE);
                viewHolder.setVisible(R.id.iv_andio, View.GONE);
            } else {
                viewHolder.setVisible(R.id.pb_audio, View.GONE);
                viewHolder.setVisible(R.id.iv_andio, View.VISIBLE);
            }

            //0停止播放状态，1正在播放状态，2,暂停播放状态，3正在缓存状态
            if (item.getPlaStatus() == 1) {
                // Playing row: it takes over the shared seekBar field and its max is dur, in the
                // same units as the player position written by updateMp3Progress.
                iv_audio.setBackgroundResource(com.netease.nim.uikit.R.mipmap.audio_stops);
                viewHolder.setVisible(com.obbero.yunxin.R.id.seekbar, true);
                seekBar = (SeekBar) viewHolder.getView(com.obbero.yunxin.R.id.seekbar);
                seekBar.setOnSeekBarChangeListener(changeListener);
                seekBar.setMax(Integer.valueOf(audioObject.getString("dur")));
            } else if (item.getPlaStatus() == 0) {
                iv_audio.setBackgroundResource(com.netease.nim.uikit.R.mipmap.audio_start);
                viewHolder.setVisible(com.obbero.yunxin.R.id.seekbar, false);
            } else if (item.getPlaStatus() == 2) {
                // Paused row: besides showing the bar, binding it makes this message
                // currentMessage and records its row, so a later tap resumes it.
                iv_audio.setBackgroundResource(com.netease.nim.uikit.R.mipmap.audio_start);
                viewHolder.setVisible(com.obbero.yunxin.R.id.seekbar, true);
                currentMessage = item;
                currentPosition1 = position;
                seekBar = (SeekBar) viewHolder.getView(com.obbero.yunxin.R.id.seekbar);
                seekBar.setOnSeekBarChangeListener(changeListener);
                Log.e("positionsss", Integer.valueOf(audioObject.getString("dur")) + "   " + item.getCurrentPosition());
                seekBar.setMax(Integer.valueOf(audioObject.getString("dur")));
                // A stored position of -1 means none was recorded, so the bar keeps its current
                // progress.
                if (-1 != item.getCurrentPosition()) {
                    seekBar.setProgress(item.getCurrentPosition());
                }
            }
            // Tapping the play icon plays, pauses or resumes this clip through startPlay.
            viewHolder.setOnClickListener(com.obbero.yunxin.R.id.iv_andio, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps within 300 ms of the last accepted tap are dropped, so a double tap
                    // cannot pause and resume at once.
                    if (isFastClick()) {
                        return;
                    }
                    if (item.getStatus() == 1) {
                        // Ignored while buffering, so a second tap cannot start a second load.
                        if (item.getPlaStatus() == 3) {
                            return;
                        }
                        // The clip counts as heard from the first tap, so the unread dot is hidden
                        // at once.
                        viewHolder.setVisible(com.obbero.yunxin.R.id.view_unread, View.GONE);
                        item.setRead(true);
                        startPlay(item, (SeekBar) viewHolder.getView(com.obbero.yunxin.R.id.seekbar),
                                (ImageView) (viewHolder.getView(com.obbero.yunxin.R.id.iv_andio)), position);
                    }
                }
            });

        }
        // 4、自定义消息
        else if ("CUSTOM".equals(item.getMsgType())) {
            viewHolder.setVisible(com.obbero.yunxin.R.id.view_unread, View.GONE);
            viewHolder.setVisible(com.obbero.yunxin.R.id.rl_cover, View.GONE);
            viewHolder.setVisible(com.obbero.yunxin.R.id.message_item_thumb_progress_bar, View.GONE);
            viewHolder.setVisible(com.obbero.yunxin.R.id.message_item_thumb_progress_text, View.GONE);
            // Custom messages with an empty attach skip the type switch and keep only the hides
            // above.
            if (!TextUtils.isEmpty(item.getAttach())) {
                JSONObject jsonObject = JSON.parseObject(item.getAttach());
                Log.e("attachaaa", jsonObject.toJSONString());
                Log.e("attachaaaType", jsonObject.getString("type"));
                // type is parsed as an integer; types other than 11, 13 and 14 change nothing
                // further.
                switch (Integer.valueOf(jsonObject.getString("type"))) {
                    // 打赏消息
                    case 11:
                        viewHolder.setVisible(com.obbero.yunxin.R.id.rl_audio, View.GONE);
                        viewHolder.setVisible(com.obbero.yunxin.R.id.iv_pic, View.GONE);
                        viewHolder.setVisible(com.obbero.yunxin.R.id.rl_content_left, View.VISIBLE);
                        Log.e("itemAttach", jsonObject.getString("data"));
                        viewHolder.setVisible(R.id.ll_reward, View.GONE);
                        viewHolder.setVisible(R.id.rl_right, View.GONE);
                        viewHolder.setVisible(R.id.rl_left, View.GONE);
                        viewHolder.setVisible(R.id.rl_notify, View.GONE);
                        viewHolder.setVisible(R.id.rl_reward, View.VISIBLE);
                        viewHolder.setText(R.id.tv_name, item.getFromNick());
                        // Reward type: data.ids picks one of four icon/name pairs, ids 1 to 4.
                        String ids = jsonObject.getJSONObject("data").getString("ids");
                        String reward_name = null;
                        if (ids.equals("1")) {
                            reward_name = "掌声";
                            viewHolder.setImageResource(R.id.iv_reward, R.mipmap.clapping_middle);
                        } else if (ids.equals("2")) {
                            reward_name = "小星星";
                            viewHolder.setImageResource(R.id.iv_reward, R.mipmap.star_middle);
                        } else if (ids.equals("3")) {
                            viewHolder.setImageResource(R.id.iv_reward, R.mipmap.kiss_middle);
                            reward_name = "么么哒";
                        } else if (ids.equals("4")) {
                            reward_name = "小博士";
                            viewHolder.setImageResource(R.id.iv_reward, R.mipmap.doctor_middle);
                        } else {
                            // Unknown ids hide both bubble sides but keep the reward row visible.
                            viewHolder.setVisible(R.id.rl_left, View.GONE);
                            viewHolder.setVisible(R.id.rl_right, View.GONE);
                        }
                        // reward_name is set only for ids 1 to 4.
                        viewHolder.setText(R.id.tv_reward_name, "送了一个" + reward_name);
                        Glide.with(mContext).load(item.getFromAvator()).into((HeadImageView) viewHolder.getView(R.id.iv_avatar));
                        break;

                    case 13:// 提升管理员
                        // Admin promote and demote notices are centered notify rows built from
                        // data.name.
                        viewHolder.setVisible(com.obbero.yunxin.R.id.rl_audio, View.GONE);
                        viewHolder.setVisible(com.obbero.yunxin.R.id.rl_left, View.GONE);
                        viewHolder.setVisible(com.obbero.yunxin.R.id.iv_pic, View.GONE);
                        viewHolder.setVisible(com.obbero.yunxin.R.id.rl_content_left, View.GONE);
                        viewHolder.setVisible(com.obbero.yunxin.R.id.rl_notify, View.VISIBLE);
                        viewHolder.setText(com.obbero.yunxin.R.id.tv_notify, jsonObject.getJSONObject("data").getString("name") + " 已被提升为管理员");
                        break;
                    case 14:// 取消管理员
                        viewHolder.setVisible(com.obbero.yunxin.R.id.rl_audio, View.GONE);
                        viewHolder.setVisible(com.obbero.yunxin.R.id.rl_left, View.GONE);
                        viewHolder.setVisible(com.obbero.yunxin.R.id.iv_pic, View.GONE);
                        viewHolder.setVisible(com.obbero.yunxin.R.id.rl_content_left, View.GONE);
                        viewHolder.setVisible(com.obbero.yunxin.R.id.rl_notify, View.VISIBLE);
                        viewHolder.setText(com.obbero.yunxin.R.id.tv_notify, jsonObject.getJSONObject("data").getString("name") + " 已被解除管理员身份");
                        break;
                }
            }
        }
        //温馨提示消息
        else if ("WARM".equals(item.getMsgType())) {
            // Tip messages reuse the left text bubble with the default avatar and a fixed sender
            // name instead of sender data.
            viewHolder.setVisible(com.obbero.yunxin.R.id.view_unread, View.GONE);
            viewHolder.setVisible(com.obbero.yunxin.R.id.rl_audio, View.GONE);
            viewHolder.setVisible(com.obbero.yunxin.R.id.iv_pic, View.GONE);
            viewHolder.setVisible(com.obbero.yunxin.R.id.rl_notify, View.GONE);
            viewHolder.setVisible(com.obbero.yunxin.R.id.rl_cover, View.GONE);
            viewHolder.setVisible(com.obbero.yunxin.R.id.message_item_thumb_progress_bar, View.GONE);
            viewHolder.setVisible(com.obbero.yunxin.R.id.message_item_thumb_progress_text, View.GONE);
            viewHolder.setVisible(com.obbero.yunxin.R.id.rl_content_left, View.VISIBLE);
            viewHolder.setText(com.obbero.yunxin.R.id.tv_content_left, item.getAttach());
            viewHolder.setImageResource(com.obbero.yunxin.R.id.iv_icon_left, R.mipmap.default_avatar);
            viewHolder.<HeadImageView>getView(com.obbero.yunxin.R.id.iv_icon_left).setBackgroundResource(R.mipmap.default_avatar);
            // Fixed display name for tip messages.
            viewHolder.setText(com.obbero.yunxin.R.id.tv_name_left, "知行课堂");
            viewHolder.setText(com.obbero.yunxin.R.id.tv_content_left, item.getAttach());

        }
        // 5. notification
        else if ("NOTIFY".equals(item.getMsgType())) {
            // Notification rows show only the centered notify text, which is the raw attach
            // string.
            viewHolder.setVisible(com.obbero.yunxin.R.id.view_unread, View.GONE);
            viewHolder.setVisible(com.obbero.yunxin.R.id.rl_audio, View.GONE);
            viewHolder.setVisible(com.obbero.yunxin.R.id.rl_left, View.GONE);
            viewHolder.setVisible(com.obbero.yunxin.R.id.iv_pic, View.GONE);
            viewHolder.setVisible(com.obbero.yunxin.R.id.rl_content_left, View.GONE);
            viewHolder.setVisible(com.obbero.yunxin.R.id.rl_notify, View.GONE);
            viewHolder.setVisible(com.obbero.yunxin.R.id.rl_notify, View.VISIBLE);
            viewHolder.setText(com.obbero.yunxin.R.id.tv_notify, item.getAttach());
        }
        // 6. 暂不支持的消息类型
        else {
            // Unsupported types hide every row section, including the time header, so the row
            // renders empty.
            viewHolder.setVisible(com.obbero.yunxin.R.id.view_unread, View.GONE);
            viewHolder.setVisible(R.id.rl_reward, View.GONE);
            viewHolder.setVisible(R.id.ll_reward, View.GONE);
            viewHolder.setVisible(R.id.rl_left, View.GONE);
            viewHolder.setVisible(com.obbero.yunxin.R.id.rl_notify, View.GONE);
            viewHolder.setVisible(R.id.rl_right, View.GONE);
            viewHolder.setVisible(com.obbero.yunxin.R.id.message_item_time, View.GONE);
        }

        // Resend is delegated by msgidClient; the adapter itself never retries.
        viewHolder.setOnClickListener(com.obbero.yunxin.R.id.iv_fail, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (resendListener != null) {
                    resendListener.resend(item.getMsgidClient());
                }
            }
        });

        // Avatar taps go to the listener except for tip messages, which have no real sender.
        viewHolder.setOnClickListener(R.id.iv_icon_left, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (resendListener != null) {
                    if (!item.getMsgType().equals("WARM")) {
                        resendListener.headClick(item);
                    }
                }
            }
        });


        // Long-press on audio offers revoke only for the user's own sent clips that are stopped
        // (play status 0).
        viewHolder.getView(R.id.rl_audio).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (new PreferencesUtil(mContext).gPrefStringValue("USER_ID").equals(item.getFromAccount())) {
                    if (item.getStatus() == 1) {
                        if (item.getPlaStatus() == 0) {
                            currentPosition = position;
                            int[] a = new int[2];
                            viewHolder.getView(R.id.rl_audio).getLocationOnScreen(a);
                            // x is a fixed 50 dp; y is the view's top on screen minus the popup
                            // height, placing the popup just above the bubble.
                            popupWindow.showAtLocation((View) viewHolder.getView(R.id.rl_audio), Gravity.NO_GRAVITY
                                    , UiUtils.dp2px(mContext, 50), a[1] - measuredHeight);
                            showPop = true;
                        }

                    }
                }
                // Returning true consumes the long press, so no click fires after it.
                return true;
            }
        });
        // Long-press on text shows revoke/copy for the user's own sent text messages.
        viewHolder.getView(R.id.rl_content_left).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (new PreferencesUtil(mContext).gPrefStringValue("USER_ID").equals(item.getFromAccount())) {
                    if ("TEXT".equals(item.getMsgType())) {
                        if (item.getStatus() == 1) {
                            currentPosition = position;
                            if (iv_horn != null) {
                                // Moves the popup's pointer to match the width of this message's
                                // text before showing it.
                                setMargin(item, (TextView) viewHolder.getView(R.id.tv_content_left), iv_horn);
                            }
                            int[] a = new int[2];
                            viewHolder.getView(R.id.rl_content_left).getLocationOnScreen(a);
                            if (textWindow != null) {
                                // Uses measuredHeights, the text popup's own height.
                                textWindow.showAtLocation((View) viewHolder.getView(R.id.rl_content_left), Gravity.NO_GRAVITY
                                        , UiUtils.dp2px(mContext, 50), a[1] - measuredHeights);
                                showPop = true;
                            }
                        }
                    }
                }
                return true;
            }
        });

        // Long-press on an own sent picture offers revoke through the revoke-only popup.
        viewHolder.getView(com.obbero.yunxin.R.id.iv_pic).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (new PreferencesUtil(mContext).gPrefStringValue("USER_ID").equals(item.getFromAccount())) {
                    if (item.getStatus() == 1) {
                        currentPosition = position;
                        int[] a = new int[2];
                        viewHolder.getView(com.obbero.yunxin.R.id.iv_pic).getLocationOnScreen(a);
                        popupWindow.showAtLocation((View) viewHolder.getView(com.obbero.yunxin.R.id.iv_pic), Gravity.NO_GRAVITY
                                , UiUtils.dp2px(mContext, 50), a[1] - measuredHeight);
                        showPop = true;
                    }
                }
                return true;
            }
        });
    }

    /**
     * Play state machine for one message. Same message as currentMessage: pause if playing, resume
     * if paused, otherwise reload the url. Different message: stop the old one, reset its status
     * and position, and mark the new one buffering (3). No current message: mark the new one
     * buffering. Then it either hands the url to an existing service or creates one and binds it.
     * seekBar and ivPlay may be null when called from autoPlay or the auto-advance handler.
     */
    private void startPlay(HistoryMessage message, SeekBar seekBar, ImageView ivPlay, int position) {
        // Posts the row index so the list can scroll to the clip being played.
        ScrollPosition scrollPosition = new ScrollPosition();
        scrollPosition.setPosition(position);
        EventBus.getDefault().post(scrollPosition);
        message.setRead(true);
        // Any play request clears the pause flag; only the pause branch sets it again.
        isPause = false;
        // A tapped row's bar becomes the shared bar and gets the clip's dur as its max.
        if (seekBar != null) {
            this.seekBar = seekBar;
            this.seekBar.setOnSeekBarChangeListener(changeListener);
            JSONObject audioObject = JSON.parseObject(message.getAttach());
            this.seekBar.setMax(Integer.valueOf(audioObject.getString("dur")));
        }
        // The three same-message branches all need musicService; with no service none applies and
        // control falls through to the load path below.
        if (currentMessage != null) {
//          之前曾经播放这条 或者 正在播放这条
            if (currentMessage.getMsgidClient().equals(message.getMsgidClient())) {
                Log.e("itemAudioClick", "same");
                if (seekBar != null) {
                    seekBar.setVisibility(View.VISIBLE);
                }
                // Currently playing: pause, keep the position and mark status 2, then refresh the
                // row so it shows the paused bar.
                if (musicService != null && musicService.mp.isPlaying()) { // 正在播放
                    if (ivPlay != null) {
                        ivPlay.setBackgroundResource(com.netease.nim.uikit.R.mipmap.audio_start);
                    }
                    musicService.mp.pause();
                    currentMessage.setPlaStatus(2);
                    isPause = true;
                    Log.e("itemAudioClick", "same  1");
                    notifyItemChanged(position);
                    return;
                } else if (musicService != null && currentMessage.getPlaStatus() == 2 && !(musicService.mp.isPlaying())) { // 暂停播放
                    musicService.mp.start();
                    mp3Handler.start();
                    currentMessage.setPlaStatus(1);
                    if (ivPlay != null) {
                        ivPlay.setBackgroundResource(com.netease.nim.uikit.R.mipmap.audio_stops);
                    }

                    Log.e("itemAudioClick", "same   2");
                    return;
                } else if (musicService != null) { // 重新加载播放这条
                    JSONObject jsonObject = JSON.parseObject(currentMessage.getAttach());
                    musicService.nextMusic(jsonObject.getString("url") + "?audioTrans&type=mp3");
                    mp3Handler.start();
                    currentMessage.setPlaStatus(1);
                    if (ivPlay != null) {
                        ivPlay.setBackgroundResource(com.netease.nim.uikit.R.mipmap.audio_stops);
                    }
                    Log.e("itemAudioClick", "same   3");
                    return;
                }
            } else {
//          停止上一条
                currentMessage.setPlaStatus(0);
                // -1 clears the old clip's saved position, so its row will not restore progress.
                currentMessage.setCurrentPosition(-1);
                // this.seekBar was just set to the tapped row's bar above, so this resets the new
                // bar to 0.
                if (seekBar != null) {
                    this.seekBar.setProgress(0);
                }
                currentMessage = message;
                // Refreshes the old row so it redraws as stopped, before currentPosition1 moves to
                // the new row.
                if (-1 != currentPosition1) {
                    notifyItemChanged(currentPosition1);
                }
                // The old clip is stopped before the new one loads, so only one clip plays at a
                // time.
                if (musicService != null) {
                    musicService.mp.stop();
                }
                Log.e("itemAudioClick", "other");

//              准备播放这条
                currentPosition1 = position;

                // Buffering status makes the row show the spinner until playback starts.
                currentMessage.setPlaStatus(3);
                notifyItemChanged(currentPosition1);
            }

        } else {
            // First play since the adapter was created: nothing to stop, just mark the new clip
            // buffering.
            if (ivPlay != null) {
                ivPlay.setBackgroundResource(com.netease.nim.uikit.R.mipmap.audio_stops);
            }
            Log.e("itemAudioClick", "first");
            currentMessage = message;
            currentPosition1 = position;
            currentMessage.setPlaStatus(3);
            notifyItemChanged(currentPosition1);
        }

        // Reached only by the switch and first-play paths, or the same-message path when there is
        // no service.
        if (seekBar != null) {
            seekBar.setVisibility(View.VISIBLE);
            this.seekBar = seekBar;
            this.seekBar.setOnSeekBarChangeListener(changeListener);
        }
        // The url gets an audio transcoding query with type=mp3 appended before playback.
        JSONObject audioObject = JSON.parseObject(currentMessage.getAttach());
        if (this.seekBar != null) {
            this.seekBar.setMax(Integer.valueOf(audioObject.getString("dur")));
        }

        String url = audioObject.getString("url") + "?audioTrans&type=mp3";
        // Existing service: reuse it for the new url, mark playing and start the progress loop.
        if (musicService != null) {
            Log.e("itemAudioClick", "playNext");
            musicService.nextMusic(url);
            mp3Handler.start();
            currentMessage.setPlaStatus(1);
            notifyItemChanged(currentPosition1);
            return;
        }
        // No service yet: one is created with this clip's url and saved position, plus a listener
        // whose callbacks update currentMessage. Because the listener closes over ivPlay, pause()
        // only updates the icon of the row from the first play.
        musicService = new MusicService(mContext, url, currentMessage.getCurrentPosition(), new MusicService.OnCacheListener() {
            @Override
            public void getCacheProgress(int percent) {
            }

            @Override
            public void stop() {
                // Stopped: status 0 and the saved position cleared.
                currentMessage.setPlaStatus(0);
                currentMessage.setCurrentPosition(-1);

            }

            @Override
            public void pause() {
                // Paused by the player: status 2 and the start icon shown.
                currentMessage.setPlaStatus(2);
                if (ivPlay != null) {
                    ivPlay.setBackgroundResource(com.netease.nim.uikit.R.mipmap.audio_start);
                }
            }

            @Override
            public void start() {
                // Playback began: show the bar, mark playing, refresh the row and start polling.
                if (MessageAdapter.this.seekBar != null) {
                    MessageAdapter.this.seekBar.setVisibility(View.VISIBLE);
                }
                currentMessage.setPlaStatus(1);
                notifyItemChanged(currentPosition1);
                mp3Handler.start();
            }

            @Override
            public void complete() {
                // Completion hides the bar, stops polling and resets the clip to stopped.
                if (MessageAdapter.this.seekBar != null) {
                    MessageAdapter.this.seekBar.setVisibility(View.GONE);
                }
                Log.e("itemAudioClick", "complete");
                mp3Handler.stop();
                currentMessage.setPlaStatus(0);
                currentMessage.setCurrentPosition(-1);
                // The row index is looked up again by msgidClient because rows may have moved
                // while the clip played; if the message is gone (-1) auto-advance does not run.
                currentPosition1 = getCurrentPosition(currentMessage.getMsgidClient());
                if (-1 != currentPosition1) {
                    notifyItemChanged(currentPosition1);
                    // Hands the finished row to playNextHandler, which looks for the next sent
                    // audio after it.
                    playNextHandler.sendEmptyMessage(currentPosition1);
                }
            }
        });
        // Binding delivers the service through sc, which replaces musicService with the bound
        // instance.
        bindServiceConnection();
    }

    /**
     * Starts the service as well as binding, so it keeps running regardless of binding; bound with
     * BIND_AUTO_CREATE.
     */
    private void bindServiceConnection() {
        Intent intent = new Intent(mContext, MusicService.class);
        mContext.startService(intent);
        mContext.bindService(intent, sc, Context.BIND_AUTO_CREATE);
    }

    /**
     * Main-thread polling loop for play progress; message 0 is the only one it uses.
     */
    public class Mp3ProgressHandler extends Handler {
        /**
         * Each call queues one more message; every handled message reschedules itself, so the loop
         * runs until stop removes them.
         */
        public void start() {
            sendEmptyMessage(0);
        }

        /**
         * Stops polling and marks currentMessage stopped with no saved position.
         */
        public void stop() {
            removeMessages(0);
            if (currentMessage != null) {
                currentMessage.setCurrentPosition(-1);
                currentMessage.setPlaStatus(0);
            }
        }

        @Override
        public void handleMessage(Message m) {
            super.handleMessage(m);
            updateMp3Progress();
            // Polls twice a second.
            sendEmptyMessageDelayed(0, 500);
        }
    }

    /**
     * Copies the player's position into the shared seek bar and into currentMessage, so a paused
     * clip can restore its bar when rebound. Does nothing without a service or a bar.
     */
    private void updateMp3Progress() {
        if (musicService == null) {
            return;
        }
        if (seekBar == null) {
            return;
        }
        seekBar.setProgress(musicService.mp.getCurrentPosition());
        if (currentMessage != null) {
            currentMessage.setCurrentPosition(musicService.mp.getCurrentPosition());
        }
    }

    /**
     * Lets the host know whether a popup is open.
     */
    public boolean isShowPop() {
        return showPop;
    }

    public void setShowPop(boolean showPop) {
        this.showPop = showPop;
    }

    /**
     * Moves the text popup's pointer icon to point at the middle of a short bubble. bodyWidth is
     * the text's pixel width plus 20 dp of padding. When it is under 118 dp, the right margin
     * becomes 59 dp minus half of bodyWidth. Example at density 2: text 60 px gives bodyWidth 100
     * px, under 236 px, so the margin is 118 − 50 = 68 px. Wider bubbles keep the existing margin.
     */
    private void setMargin(HistoryMessage item, TextView convertView, ImageView view) {
        String str = item.getAttach();
        Rect bounds = new Rect();
        Paint pFont = convertView.getPaint();
        pFont.getTextBounds(str, 0, str.length(), bounds);
        int bodyWidth = bounds.width() + UiUtils.dp2px(mContext, 20);
        int maxMargin = UiUtils.dp2px(mContext, (70 - 11));
        int margin = maxMargin - bodyWidth / 2;
        Log.e("bodyWidth", bodyWidth + "  " + margin + "   " + UiUtils.dp2px(mContext, 59 * 2));
        if (bodyWidth < UiUtils.dp2px(mContext, 59 * 2)) {
            // The icon must sit in a LinearLayout, or this cast fails.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();

            layoutParams.setMargins(0, 0, UiUtils.dp2px(mContext, (70 - 11)) -
                    bodyWidth / 2, 0);
        }
    }

    /**
     * Exposes the clip that owns the player, for example so the host can save or restore play
     * state.
     */
    public HistoryMessage getCurrentMessage() {
        return currentMessage;
    }

    public void setCurrentMessage(HistoryMessage currentMessage) {
        this.currentMessage = currentMessage;
    }

    /**
     * Releases playback for the host's teardown: stops a playing clip and marks it paused, unbinds
     * the service, drops it and the bar, and clears the progress loop.
     */
    public void destroy() {
        if (musicService != null) {
            // currentMessage is dereferenced here on the assumption that a playing service implies
            // a current message.
            if (musicService.mp.isPlaying()) {
                musicService.mp.stop();
                currentMessage.setPlaStatus(2);
            }
            // Unbinds only when a service reference exists.
            mContext.unbindService(sc);
            musicService = null;
        }
        mp3Handler.removeMessages(0);
        seekBar = null;
    }

    /**
     * Host callbacks: resend receives the msgidClient of a failed message, headClick receives the
     * message whose avatar was tapped.
     */
    public interface ResendListener {

        void resend(String uuid);

        void headClick(HistoryMessage message);
    }

    /**
     * Debounces taps: returns true when called within 300 ms of the last accepted tap. The time is
     * recorded only on accepted taps, so rapid repeats keep being rejected until 300 ms after the
     * last one that passed.
     */
    public static synchronized boolean isFastClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 300) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * Builds a two-color label: num1 in orange, then name in gray, rendered as HTML. name goes
     * into the markup unescaped.
     */
    public CharSequence getTeacherName(String num1, String name) {
        String string = "<font color=\'#ffa42f\'>" + num1
                + "</font><font color=\'#9DA0A5\'>" + name + "</font>";


        // Html calls the getter only for img tags, which appear only if name contains one; any
        // image becomes the applause drawable at its natural size.
        return Html.fromHtml(string, new Html.ImageGetter() {

            @Override
            public Drawable getDrawable(String source) {
                Drawable drawable = mContext.getResources().getDrawable(com.netease.nim.uikit.R.drawable.applause);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                return drawable;
            }
        }, null);
    }

    /**
     * Width of an audio bubble from its length: duration is in milliseconds, converted to seconds
     * and scaled between the min and max edges with 180 s as the cap.
     */
    private void setAudioBubbleWidth(View audioBubbleView, long duration) {

        int maxDur = 180;
        long durSecond = TimeUtil.getSecondsByMilliseconds(duration);
        int bubbleWidth = calculateBubbleWidth(durSecond, maxDur);
        ViewGroup.LayoutParams params = audioBubbleView.getLayoutParams();
        params.width = bubbleWidth;
        audioBubbleView.setLayoutParams(params);
    }

    /**
     * Linear scale from minBubbleWidth to maxBubbleWidth. With screenMin 1080 the min is 405 and
     * the max 648; a 60 s clip gives 405 + (60 / 178) × 243 ≈ 486. Two seconds or less always gets
     * the minimum, and exactly 180 s the maximum.
     */
    private int calculateBubbleWidth(long audioDuration, int maxDuration) {
        int maxBubbleWidth = getAudioMaxEdge();
        int minBubbleWidth = getAudioMinEdge();

        if (audioDuration <= 2) {
            return minBubbleWidth;
        } else if (audioDuration == maxDuration) {
            return maxBubbleWidth;
        }

        // The divisor is maxDuration − 2, so clips a little over 180 s come out wider than
        // maxBubbleWidth; only exactly maxDuration returns the cap.
        return (int) (minBubbleWidth + ((double) Long.valueOf(audioDuration) / (maxDuration - 2))
                * (maxBubbleWidth - minBubbleWidth));
    }

    /**
     * 60% of the shorter screen side; also the base for text width.
     */
    public int getAudioMaxEdge() {
        return (int) (ScreenUtil.screenMin * 0.60);
    }

    /**
     * Text bubbles get the audio maximum minus 22 dp.
     */
    public int getTextMaxEdge() {
        return (int) (ScreenUtil.screenMin * 0.60) - UiUtils.dp2px(mContext, 22);
    }

    /**
     * 37.5% of the shorter screen side.
     */
    public int getAudioMinEdge() {
        return (int) (ScreenUtil.screenMin * 0.375);
    }

    /**
     * Set by the host; all listener calls are skipped while it is null.
     */
    public void setResendListener(ResendListener listener) {
        this.resendListener = listener;
    }

    /**
     * Linear search for a message's row by msgidClient, skipping rows without one; -1 when absent.
     * Used to re-find the playing clip after the list changes.
     */
    public int getCurrentPosition(String msgIdClient) {
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getMsgidClient() == null) {
                continue;
            }
            if (mList.get(i).getMsgidClient().equals(msgIdClient)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Sizes the thumbnail from the attach's w and h within the image edge bounds, and gives the
     * cover the same params object so the upload overlay matches the picture exactly.
     */
    private void setLayoutParams(RelativeLayout rl_cover, ImageView iv_pic, float w, float h) {
        // The thumbnail size is fitted between getImageMaxEdge and getImageMinEdge.
        ImageUtil.ImageSize imageSize = ImageUtil.getThumbnailDisplaySize(w, h, getImageMaxEdge(), getImageMinEdge());

        RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) iv_pic.getLayoutParams();

        Log.e("imageSizessss", imageSize.width +
                "  " + imageSize.height);
        imageParams.width = imageSize.width;
        imageParams.height = imageSize.height;
        iv_pic.setLayoutParams(imageParams);
        rl_cover.setLayoutParams(imageParams);

    }

    /**
     * Picture edges scale with screen width on a 320-unit grid: at 1080 px the max is 1080 × 165 /
     * 320 ≈ 556.
     */
    public static int getImageMaxEdge() {
        return (int) (ScreenUtil.screenWidth * (165.0 / 320));
    }

    /**
     * At 1080 px wide: 1080 × 76 / 320 ≈ 256.
     */
    public static int getImageMinEdge() {
        return (int) (ScreenUtil.screenWidth * (76.0 / 320));
    }

    /**
     * Exposes the player service so the host can query or control playback directly.
     */
    public MusicService getMusicService() {
        return musicService;
    }


    /**
     * Closes both popups; their dismiss listener clears showPop.
     */
    public void dismissWindow() {
        textWindow.dismiss();
        popupWindow.dismiss();
    }

    /**
     * True only after startPlay paused the current clip and no later play request cleared it.
     */
    public boolean isPause() {
        return isPause;
    }

    /**
     * Row of the clip that owns the player; the setter lets the host fix it after reordering the
     * list.
     */
    public int getCurrentPosition1() {
        return currentPosition1;
    }

    public void setCurrentPosition1(int currentPosition1) {
        this.currentPosition1 = currentPosition1;
    }
}
