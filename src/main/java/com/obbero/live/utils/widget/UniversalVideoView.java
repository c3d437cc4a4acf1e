/*
 * Puts its own prepared and info listeners into VideoView's single listener slots and keeps the
 * caller's listeners aside, calling them from inside its own. This lets it remember the prepared
 * MediaPlayer and turn buffering info codes into callback calls while the caller still gets every
 * event. start and pause run the base class first and then tell the callback.
 */
package com.obbero.live.utils.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * The VideoView of the teacher's recorded-course rooms. Besides the usual listeners it tells a
 * VideoViewCallback when playback starts or pauses and when buffering starts or ends.
 */
public class UniversalVideoView extends VideoView {
    private VideoViewCallback callback;
    /**
     * Null until the first prepare event, so a start or pause before that passes null to the
     * callback.
     */
    private MediaPlayer player;
    private MediaPlayer.OnPreparedListener preparedListener;
    private MediaPlayer.OnInfoListener infoListener;

    public UniversalVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This must go through super: the overridden setter below only stores the caller's
        // listener and would never register this one.
        super.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                player = mp;
                if (preparedListener != null) {
                    preparedListener.onPrepared(mp);
                }
            }
        });
        super.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                if (callback != null && what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                    callback.onBufferingStart(mp);
                } else if (callback != null && what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                    callback.onBufferingEnd(mp);
                }
                // The info counts as handled only when the caller's listener says so; the
                // buffering codes reach the callback either way.
                return infoListener != null && infoListener.onInfo(mp, what, extra);
            }
        });
    }

    @Override
    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        // Takes effect at the next prepare event; the internal listener stays registered with
        // VideoView.
        preparedListener = listener;
    }

    @Override
    public void setOnInfoListener(MediaPlayer.OnInfoListener listener) {
        infoListener = listener;
    }

    public void setVideoViewCallback(VideoViewCallback callback) {
        this.callback = callback;
    }

    @Override
    public void start() {
        super.start();
        // The callback hears about the start whether or not playback actually began.
        if (callback != null) {
            callback.onStart(player);
        }
    }

    @Override
    public void pause() {
        super.pause();
        if (callback != null) {
            callback.onPause(player);
        }
    }

    public interface VideoViewCallback {
        void onScaleChange(boolean isFullscreen);

        void onPause(MediaPlayer mediaPlayer);

        void onStart(MediaPlayer mediaPlayer);

        void onBufferingStart(MediaPlayer mediaPlayer);

        void onBufferingEnd(MediaPlayer mediaPlayer);
    }
}
