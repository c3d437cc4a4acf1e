// Stand-in for the Qiniu Pili player SDK (pldroid.player): the video view. The decoder and
// renderer are not rebuilt: nothing is drawn and no frames come out. The view keeps a playback
// clock and reports the states the screens wait for: prepared, rendering start (the cover and
// buffering indicator then hide), seek done, and completion when the clock reaches the source's
// length. The length is read with the platform's MediaMetadataRetriever; a live stream, or a source
// whose length cannot be read, has none and does not end. An empty address cannot be opened.
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnAudioFrameListener;
import com.pili.pldroid.player.PLOnBufferingUpdateListener;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnPreparedListener;
import com.pili.pldroid.player.PLOnSeekCompleteListener;
import com.pili.pldroid.player.PLOnVideoFrameListener;
import com.pili.pldroid.player.PLOnVideoSizeChangedListener;

import java.util.HashMap;

public class PLVideoTextureView extends FrameLayout {
    public static final int ASPECT_RATIO_PAVED_PARENT = 4;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private PLOnPreparedListener preparedListener;
    private PLOnCompletionListener completionListener;
    private PLOnErrorListener errorListener;
    private PLOnInfoListener infoListener;
    private PLOnSeekCompleteListener seekCompleteListener;
    private View bufferingIndicator;
    private View coverView;
    private boolean live;
    private String path;
    private boolean prepared;
    private boolean wantPlay;
    private boolean rendered;
    private long duration;
    /** Position when the clock last stopped or was moved, and when it last started running. */
    private long position;
    private long runningSince = -1;

    private final Runnable complete = new Runnable() {
        @Override
        public void run() {
            position = duration;
            runningSince = -1;
            wantPlay = false;
            if (completionListener != null) {
                completionListener.onCompletion();
            }
        }
    };

    public PLVideoTextureView(Context context) {
        super(context);
    }

    public PLVideoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAVOptions(AVOptions options) {
        live = options.getInteger(AVOptions.KEY_LIVE_STREAMING, 0) == 1;
    }

    public void setBufferingIndicator(View view) {
        bufferingIndicator = view;
    }

    public void setCoverView(View view) {
        coverView = view;
    }

    /**
     * The ratio is ignored, so the layout never changes; the SDK scales the video to the chosen
     * ratio.
     */
    public void setDisplayAspectRatio(int ratio) {
    }

    /**
     * The volume is ignored here because no audio is played; the SDK sets the left and right
     * output volume.
     */
    public void setVolume(float left, float right) {
    }

    public void setOnPreparedListener(PLOnPreparedListener listener) {
        preparedListener = listener;
    }

    public void setOnCompletionListener(PLOnCompletionListener listener) {
        completionListener = listener;
    }

    public void setOnErrorListener(PLOnErrorListener listener) {
        errorListener = listener;
    }

    public void setOnInfoListener(PLOnInfoListener listener) {
        infoListener = listener;
    }

    public void setOnSeekCompleteListener(PLOnSeekCompleteListener listener) {
        seekCompleteListener = listener;
    }

    /**
     * This setter and the next three drop their listener. So buffering percentages, size changes
     * and decoded frames are never reported, unlike in the SDK.
     */
    public void setOnBufferingUpdateListener(PLOnBufferingUpdateListener listener) {
    }

    public void setOnVideoSizeChangedListener(PLOnVideoSizeChangedListener listener) {
    }

    public void setOnVideoFrameListener(PLOnVideoFrameListener listener) {
    }

    public void setOnAudioFrameListener(PLOnAudioFrameListener listener) {
    }

    /** Opens a source; it is prepared (or fails) on the main thread right after. */
    public void setVideoPath(String path) {
        stopPlayback();
        this.path = path;
        show(bufferingIndicator, true);
        final String opening = path;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.equals(opening, PLVideoTextureView.this.path)) {
                    return;
                }
                if (TextUtils.isEmpty(opening)) {
                    show(bufferingIndicator, false);
                    if (errorListener != null) {
                        errorListener.onError(PLOnErrorListener.ERROR_CODE_OPEN_FAILED);
                    }
                    return;
                }
                duration = live ? 0 : readDuration(opening);
                prepared = true;
                if (preparedListener != null) {
                    // The preparation time is always 0 here; the SDK passes the milliseconds that
                    // preparing took.
                    preparedListener.onPrepared(0);
                }
                if (wantPlay) {
                    setRunning(true);
                }
            }
        });
    }

    private static long readDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (path.contains("://")) {
                retriever.setDataSource(path, new HashMap<String, String>());
            } else {
                retriever.setDataSource(path);
            }
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return value == null ? 0 : Long.parseLong(value);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    public void start() {
        wantPlay = true;
        if (prepared) {
            setRunning(true);
        }
    }

    public void pause() {
        wantPlay = false;
        setRunning(false);
    }

    private void setRunning(boolean play) {
        handler.removeCallbacks(complete);
        if (play && runningSince < 0) {
            runningSince = SystemClock.elapsedRealtime();
            if (!rendered) {
                rendered = true;
                show(bufferingIndicator, false);
                show(coverView, false);
                if (infoListener != null) {
                    infoListener.onInfo(PLOnInfoListener.MEDIA_INFO_VIDEO_RENDERING_START, 0);
                    infoListener.onInfo(PLOnInfoListener.MEDIA_INFO_BUFFERING_END, 0);
                }
            }
        } else if (!play && runningSince >= 0) {
            position = getCurrentPosition();
            runningSince = -1;
        }
        if (runningSince >= 0 && duration > 0) {
            handler.postDelayed(complete, Math.max(0, duration - getCurrentPosition()));
        }
    }

    public void seekTo(long msec) {
        boolean running = runningSince >= 0;
        setRunning(false);
        position = duration > 0 ? Math.max(0, Math.min(msec, duration)) : Math.max(0, msec);
        if (running) {
            setRunning(true);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (seekCompleteListener != null) {
                    seekCompleteListener.onSeekComplete();
                }
            }
        });
    }

    public boolean isPlaying() {
        return runningSince >= 0;
    }

    public long getCurrentPosition() {
        long now = runningSince < 0 ? position : position + SystemClock.elapsedRealtime() - runningSince;
        return duration > 0 ? Math.min(now, duration) : now;
    }

    public long getDuration() {
        return duration;
    }

    /** The stream's metadata: none without a decoder. */
    public HashMap<String, String> getMetadata() {
        return new HashMap<>();
    }

    public void stopPlayback() {
        handler.removeCallbacksAndMessages(null);
        path = null;
        prepared = false;
        wantPlay = false;
        rendered = false;
        duration = 0;
        position = 0;
        runningSince = -1;
    }

    private static void show(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? VISIBLE : GONE);
        }
    }
}
