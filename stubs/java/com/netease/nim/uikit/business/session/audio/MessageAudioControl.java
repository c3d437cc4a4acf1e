// Stand-in for the NetEase IM UI kit (nim uikit): plays audio messages (the file of their
// AudioAttachment) through its audio player, one app-wide; can go on with the next audio message
// of a message list when one ends.
package com.netease.nim.uikit.business.session.audio;

import android.content.Context;

import com.netease.nim.uikit.common.media.audioplayer.BaseAudioControl;
import com.netease.nim.uikit.common.media.audioplayer.Playable;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

public class MessageAudioControl extends BaseAudioControl {
    private static MessageAudioControl instance;

    /** The audio of a message. */
    public static class MessageAudio implements Playable {
        private final IMMessage message;

        MessageAudio(IMMessage message) {
            this.message = message;
        }

        @Override
        public long getDuration() {
            return ((AudioAttachment) message.getAttachment()).getDuration();
        }

        @Override
        public String getPath() {
            AudioAttachment attachment = (AudioAttachment) message.getAttachment();
            return attachment.getPath() != null ? attachment.getPath() : attachment.getUrl();
        }

        public boolean isTheSame(IMMessage other) {
            return message.isTheSame(other);
        }
    }

    /** The message last started, kept while it is paused. */
    private IMMessage mItem;
    private boolean playNext;
    private BaseMultiItemFetchLoadAdapter playNextAdapter;

    private MessageAudioControl(Context context) {
        super(context);
    }

    public static synchronized MessageAudioControl getInstance(Context context) {
        if (instance == null) {
            instance = new MessageAudioControl(context);
        }
        return instance;
    }

    public IMMessage getmItem() {
        return mItem;
    }

    /** The audio now playing or paused, or null. */
    public MessageAudio getPlayingAudio() {
        return (MessageAudio) currentPlayable;
    }

    /** The uuid of the message now playing or paused, or "" when none. */
    public String getPlayingId() {
        return currentPlayable == null ? "" : ((MessageAudio) currentPlayable).message.getUuid();
    }

    /** Plays the message after {@code delay} ms, reporting to {@code listener}. */
    public void startPlayAudioDelay(long delay, final IMMessage message, AudioControlListener listener) {
        stopAudio();
        mItem = message;
        changeAudioControlListener(listener);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (message == mItem) {
                    play(new MessageAudio(message));
                }
            }
        }, delay);
    }

    /** Whether, when {@code message} ends, the next audio message of {@code adapter} plays. */
    public void setPlayNext(boolean playNext, BaseMultiItemFetchLoadAdapter adapter, IMMessage message) {
        this.playNext = playNext;
        this.playNextAdapter = adapter;
    }

    @Override
    public void stopAudio() {
        mItem = null;
        super.stopAudio();
    }

    @Override
    protected void onEnd(Playable playable) {
        super.onEnd(playable);
        mItem = null;
        IMMessage next = playNext && playable != null ? nextAudio(((MessageAudio) playable).message) : null;
        if (next != null) {
            mItem = next;
            changeAudioControlListener(null);
            play(new MessageAudio(next));
            // The row of the next message rebinds and takes over the listener.
            playNextAdapter.notifyDataSetChanged();
        }
    }

    private IMMessage nextAudio(IMMessage ended) {
        List<?> items = playNextAdapter.getData();
        boolean after = false;
        for (Object item : items) {
            IMMessage message = (IMMessage) item;
            if (after && message.getMsgType() == MsgTypeEnum.audio) {
                return message;
            }
            after = after || message.isTheSame(ended);
        }
        return null;
    }
}
