/*
 * Shows an audio chat-room message as a bubble with a play/pause icon, a duration label, an unread
 * dot and a seek bar, and drives playback through MessageAudioControl. Binding lays the bubble out
 * by direction, refreshes the send, download and unread state, then matches the icon and seek bar
 * to whatever the control is playing. A tap, or the one-time auto-play for the message whose uuid
 * is stored under the "FirstAudio" preference, starts delayed playback with this holder's
 * listener. That listener moves the seek bar and posts AudioPlayPosition events on EventBus.
 * Releasing the seek bar seeks the control.
 */
package com.alibaba.livecloud.yunxin.newviewholder;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.obbero.core.bean.AudioPlayPosition;
import com.obbero.core.utils.PreferencesUtil;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.session.audio.MessageAudioControl;
import com.netease.nim.uikit.common.media.audioplayer.BaseAudioControl;
import com.netease.nim.uikit.common.media.audioplayer.Playable;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.greenrobot.eventbus.EventBus;

public class NewChatRoomMsgViewHolderAudio extends NewChatRoomMsgViewHolderBase {
    // unread indicator
    private View unreadIndicator;
    private TextView durationLabel;


    // animation
    private ImageView animationView;
    private View containerView;


    /**
     * Obtained from MessageAudioControl.getInstance(context) in inflateContentView. Its playing
     * item and listener are read on every bind to decide this row's state.
     */
    private MessageAudioControl audioControl;
    private SeekBar seekbar;
    private PreferencesUtil preferencesUtil;

    /**
     * In calculateBubbleWidth, a duration in seconds equal to this value gets the maximum bubble
     * width. It is static and not final, so a change affects every holder.
     */
    public static int MAX_AUDIO_TIME_SECOND = 180;//语音最长录制时长：180秒
    /**
     * * 播放语音消息操作滞后响应时间
     */
    public static final int CLICK_TO_PLAY_AUDIO_DELAY = 500;

    public NewChatRoomMsgViewHolderAudio(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_audio;
    }

    @Override
    protected void inflateContentView() {
        durationLabel = (TextView) findViewById(R.id.message_item_audio_duration);
        containerView = findViewById(R.id.message_item_audio_container);
        seekbar = (SeekBar) findViewById(R.id.seekbar);
        seekbar.setOnSeekBarChangeListener(changeListener);
        unreadIndicator = findViewById(R.id.message_item_audio_unread_indicator);
        animationView = (ImageView) findViewById(R.id.message_item_audio_playing_animation);
        animationView.setOnClickListener(clickListener);
        audioControl = MessageAudioControl.getInstance(context);
        refreshStatus();
    }

    @Override
    protected void bindContentView() {
        layoutByDirection();
        refreshStatus();
        controlPlaying();
    }

    @Override
    protected void onItemClick() {

    }

    /**
     * 第一次进来时候播放语音
     */
    public void autoPlay(ChatRoomMessage message) {
        if (audioControl == null) {
            return;
        }
        //判断再播放语音消息
        if (message.getDirect() == MsgDirectionEnum.In && message.getAttachStatus() != AttachStatusEnum.transferred) {
            return;
        }
        if (isFastClick()) {
            return;
        }
        if (message.getStatus() != MsgStatusEnum.read) {
            unreadIndicator.setVisibility(View.GONE);
        }
        // When the control's current item is this message, it pauses instead of restarting. The
        // icon then follows isPlaying() as it stands after pause().
        if (audioControl.getmItem() != null && audioControl.getmItem().getUuid() == message.getUuid()) {
            audioControl.pause();
            if (audioControl.isPlaying()) {
                animationView.setBackgroundResource(R.mipmap.audio_stops);
            } else {
                animationView.setBackgroundResource(R.mipmap.audio_start);
            }
            return;
        }
        initPlayAnim();
        // Playback starts after the delay with this holder's listener, and play-next mode is
        // switched on with the adapter and this message.
        audioControl.startPlayAudioDelay(CLICK_TO_PLAY_AUDIO_DELAY, message, onPlayListener);
        audioControl.setPlayNext(true, adapter, message);
        animationView.setBackgroundResource(R.mipmap.audio_stops);
    }


    /**
     * Both backgrounds return 0; layoutByDirection sets the container background itself for each
     * direction.
     */
    @Override
    protected int leftBackground() {
        return 0;
    }

    @Override
    protected int rightBackground() {
        return 0;
    }

    private void layoutByDirection() {
        leftJiao.setVisibility(View.GONE);
        // Only received messages show the sender name, the duration label text and the unread
        // indicator. Sent messages hide the indicator and only set the seek bar maximum.
        if (isReceivedMessage()) {

            this.setGravity(animationView, Gravity.CENTER_VERTICAL | Gravity.LEFT);
            this.setGravity(durationLabel, Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            containerView.setBackgroundResource(R.drawable.custom_message_bg_new);
            RelativeLayout linearLayout = (RelativeLayout) findViewById(R.id.rl_name);
            linearLayout.setPadding(ScreenUtil.dip2px(6), ScreenUtil.dip2px(0), ScreenUtil.dip2px(0), ScreenUtil.dip2px(0));
            animationView.setBackgroundResource(R.drawable.nim_audio_animation_list_left);
            durationLabel.setTextColor(Color.WHITE);
            nameTextView.setVisibility(View.VISIBLE);
            preferencesUtil = new PreferencesUtil(context);
            // A sender whose account equals the stored "APPID" preference gets the prefixed
            // two-color name from getTeacherName; any other sender gets the plain nick. Both cases
            // fall back to the extension's sender nick when getFromNick() is empty.
            if (preferencesUtil.gPrefStringValue("APPID").equals(message.getFromAccount())) {
                if (!TextUtils.isEmpty(message.getFromNick())) {
                    nameTextView.setText(getTeacherName("老师·",message.getFromNick()));
                } else {
                    nameTextView.setText(getTeacherName("老师·",message.getChatRoomMessageExtension().getSenderNick()));
                }
            } else {
                if (TextUtils.isEmpty(message.getFromNick())) {
                    nameTextView.setText(message.getChatRoomMessageExtension().getSenderNick());
                } else {
                    nameTextView.setText(message.getFromNick());
                }
            }

            // The attachment duration is passed to updateTime as milliseconds and becomes the seek
            // bar maximum. For example, 65000 gives a seek max of 65000, so playing progress
            // values must use the same units.
            long duration = ((AudioAttachment) message.getAttachment()).getDuration();
            updateTime(duration);
            seekbar.setMax((int) duration);

        } else {

            this.setGravity(animationView, Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            this.setGravity(durationLabel, Gravity.CENTER_VERTICAL | Gravity.LEFT);
            unreadIndicator.setVisibility(View.GONE);
            containerView.setBackgroundResource(R.drawable.custom_message_red_bg);
            animationView.setBackgroundResource(R.mipmap.audio_start);
            durationLabel.setTextColor(Color.WHITE);
            preferencesUtil = new PreferencesUtil(context);
            seekbar.setMax((int) ((AudioAttachment) message.getAttachment()).getDuration());
        }
        Log.e("notifyItems", message.getUuid());
        // The "FirstAudio" preference holds one message uuid. Clearing it before autoPlay means
        // the message auto-plays only the first time it is bound. preferencesUtil is assigned in
        // both branches above, so it is set here.
        if (message.getUuid().equals(preferencesUtil.gPrefStringValue("FirstAudio"))) {
            preferencesUtil.setPreferenceStringValue("FirstAudio", "");
            autoPlay(message);
        }
    }

    /**
     * The alert button is only updated when the attachment has no local path; otherwise it keeps
     * whatever visibility it already had. The unread dot needs isNeedShowNoRead(), a finished
     * transfer and an unread status, all three.
     */
    private void refreshStatus() {
        AudioAttachment attachment = (AudioAttachment) message.getAttachment();
        MsgStatusEnum status = message.getStatus();
        AttachStatusEnum attachStatus = message.getAttachStatus();

        if (TextUtils.isEmpty(attachment.getPath())) {  // 当文件不存在的时候，显示感叹号，根据消息状态判断
            if (attachStatus == AttachStatusEnum.fail || status == MsgStatusEnum.fail) {
                alertButton.setVisibility(View.VISIBLE);
            } else {
                alertButton.setVisibility(View.GONE);
            }
        }

        if (status == MsgStatusEnum.sending || attachStatus == AttachStatusEnum.transferring) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }

        // 未读标识
        if (isNeedShowNoRead() && attachStatus == AttachStatusEnum.transferred && status != MsgStatusEnum.read) {
            unreadIndicator.setVisibility(View.VISIBLE);
        } else {
            unreadIndicator.setVisibility(View.GONE);
        }
    }

    /**
     * Recycled holders must re-sync on every bind. If this message is the one playing, the
     * control's listener is pointed back at this holder, the current position is posted, and
     * play() restores the icon and seek bar.
     */
    private void controlPlaying() {
        final AudioAttachment msgAttachment = (AudioAttachment) message.getAttachment();
        Log.e("msgAttachment", msgAttachment.getUrl() + "  " + msgAttachment.getPath() + "   " + msgAttachment.getFileName());
        setAudioBubbleWidth(msgAttachment.getDuration());
        if (isMessagePlaying(audioControl, message)) {
            audioControl.changeAudioControlListener(onPlayListener);
            AudioPlayPosition audioPlayPosition = new AudioPlayPosition();
            audioPlayPosition.setPosition(currentPositon);
            audioPlayPosition.setUuid(message.getUuid());
            EventBus.getDefault().post(audioPlayPosition);
            play();
        } else {
            // Otherwise the control's listener is detached only if it is this holder's own. A
            // recycled row then stops receiving progress for another message without cutting off a
            // different row's listener.
            if (audioControl.getAudioControlListener() != null && audioControl.getAudioControlListener().equals(onPlayListener)) {
                audioControl.changeAudioControlListener(null);
            }
            seekbar.setProgress(0);
            stop();
        }
    }

    private static long lastClickTime = 0;

    /**
     * Static and synchronized on the class, so one timestamp is shared by every audio holder. Only
     * calls that are accepted update lastClickTime. For example, calls at t, t+150 and t+250 ms
     * return false, true, false, because the last one is measured against t.
     */
    public static synchronized boolean isFastClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 200) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (audioControl == null) {
                return;
            }
            //判断再播放语音消息
            if (message.getDirect() == MsgDirectionEnum.In && message.getAttachStatus() != AttachStatusEnum.transferred) {
                return;
            }
            if (isFastClick()) {
                return;
            }
            if (message.getStatus() != MsgStatusEnum.read) {
                unreadIndicator.setVisibility(View.GONE);
            }
            if (audioControl.getmItem() != null && TextUtils.equals(audioControl.getmItem().getUuid(), message.getUuid())) {
                audioControl.pause();
                if (audioControl.isPlaying()) {
                    animationView.setBackgroundResource(R.mipmap.audio_stops);
                } else {
                    animationView.setBackgroundResource(R.mipmap.audio_start);
                }
                return;
            }
            initPlayAnim();
            audioControl.startPlayAudioDelay(CLICK_TO_PLAY_AUDIO_DELAY, message, onPlayListener);
            audioControl.setPlayNext(true, adapter, message);
            animationView.setBackgroundResource(R.mipmap.audio_stops);
        }
    };

    private BaseAudioControl.AudioControlListener onPlayListener = new BaseAudioControl.AudioControlListener() {

        @Override
        public void updatePlayingProgress(Playable item, long current) {
            long percent;
            if (current > item.getDuration()) {
                return;
            }
            percent = (current * 1000) / item.getDuration();
            Log.e("playerPosition", current + "");
            seekbar.setProgress((int) current);
            play();
        }

        @Override
        public void onAudioControllerReady(Playable item) {
            AudioPlayPosition audioPlayPosition = new AudioPlayPosition();
            audioPlayPosition.setPosition(currentPositon);
            audioPlayPosition.setUuid(message.getUuid());
            EventBus.getDefault().post(audioPlayPosition);
        }

        @Override
        public void onEndPlay(Playable item) {
            seekbar.setProgress(0);
            stop();
            AudioPlayPosition audioPlayPosition = new AudioPlayPosition();
            audioPlayPosition.setPosition(-1);
            audioPlayPosition.setUuid(null);
            EventBus.getDefault().post(audioPlayPosition);
        }
    };

    /**
     * Durations of 2 seconds or less get the minimum width, and a duration equal to the maximum
     * gets the maximum width. Other durations scale linearly with divisor 178. For example, with
     * screenMin 1000 the range is 250 to 600 px, and 89 seconds gives 250 + 89/178 × 350 = 425.
     */
    private int calculateBubbleWidth(long audioDurationSeconds, int maxDurationSeconds) {
        int maxWidth = getAudioMaxEdge();
        int minWidth = getAudioMinEdge();
        if (audioDurationSeconds <= 2) {
            return minWidth;
        } else if (audioDurationSeconds == maxDurationSeconds) {
            return maxWidth;
        } else {
            return (int) (minWidth + (audioDurationSeconds / 178.0 * (maxWidth - minWidth)));
        }
    }

    /**
     * The duration is converted from milliseconds to seconds before the width is calculated; the
     * result is applied to the container as a pixel width.
     */
    private void setAudioBubbleWidth(long duration) {
        int bubbleWidth = calculateBubbleWidth(TimeUtil.getSecondsByMilliseconds(duration), MAX_AUDIO_TIME_SECOND);
        ViewGroup.LayoutParams layoutParams = containerView.getLayoutParams();
        layoutParams.width = bubbleWidth;
        containerView.setLayoutParams(layoutParams);
    }

    /**
     * 60% of ScreenUtil.screenMin, truncated to int.
     */
    public static int getAudioMaxEdge() {
        return (int) (ScreenUtil.screenMin * 0.60);
    }

    /**
     * 25% of ScreenUtil.screenMin, truncated to int.
     */
    public static int getAudioMinEdge() {
        return (int) (ScreenUtil.screenMin * 0.25);
    }

    /**
     * Only the release of a drag acts, seeking to the progress value, which is in the seek bar
     * maximum's units. Nothing happens when audioControl is null.
     */
    private SeekBar.OnSeekBarChangeListener changeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (audioControl != null) {
                audioControl.seekTo(seekBar.getProgress());
                Log.e("seekTofromUser", seekBar.getProgress() + "");
            }
        }
    };

    private void updateTime(long millisecond) {
        String digits = TimeUtil.getMinuteSeconds(millisecond);
        durationLabel.setText(digits);
    }

    /**
     * True only when the control has a playing audio that isTheSame as this message.
     */
    protected boolean isMessagePlaying(final MessageAudioControl audioControl, final IMMessage message) {
        return audioControl.getPlayingAudio() != null && audioControl.getPlayingAudio().isTheSame(message);
    }

    /**
     * Shows the stop icon and the seek bar only while the control is playing and its playing id
     * equals this message's uuid; otherwise shows the start icon and hides the seek bar.
     */
    private void play() {
        if (audioControl.isPlaying() && audioControl.getPlayingId().equals(message.getUuid())) {
            animationView.setBackgroundResource(R.mipmap.audio_stops);
            seekbar.setVisibility(View.VISIBLE);
            Log.e("playingStop", "11111111111111111111");
        } else {
            animationView.setBackgroundResource(R.mipmap.audio_start);
            seekbar.setVisibility(View.GONE);
            Log.e("playingStop", "22222222222222222222");
        }
    }

    private void stop() {
        seekbar.setVisibility(View.GONE);
        animationView.setBackgroundResource(R.mipmap.audio_start);
    }


    private void initPlayAnim() {
        if (isReceivedMessage()) {
            animationView.setBackgroundResource(R.mipmap.audio_start);
        } else {
            animationView.setBackgroundResource(R.mipmap.audio_start);
        }
    }

    private void endPlayAnim() {
        if (isReceivedMessage()) {
            animationView.setBackgroundResource(R.mipmap.audio_start);
        } else {
            animationView.setBackgroundResource(R.mipmap.audio_start);
        }
    }

    /**
     * Builds styled text with name in one font color followed by name2 in another. Both strings
     * are put into the HTML as given.
     */
    public CharSequence getTeacherName(String name,String name2) {
        Html.ImageGetter imageGetter = new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                // For any img tag in the markup, supplies the applause drawable, bounded to its
                // intrinsic width and height.
                Drawable drawable = context.getResources().getDrawable(R.drawable.applause);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                return drawable;
            }
        };

        return Html.fromHtml("<font color='#ffa42f'>"+name+"</font><font color='#9DA0A5'>"+name2+"</font>", imageGetter, null);
    }
}
