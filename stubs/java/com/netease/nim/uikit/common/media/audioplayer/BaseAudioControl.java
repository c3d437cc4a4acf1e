// Stand-in for the NetEase IM UI kit (nim uikit): its audio player, over the platform MediaPlayer:
// plays one Playable at a time, reports readiness, progress (every 100 ms) and the end to one
// listener, and can pause, resume and seek. Earpiece mode plays on the voice-call stream.
package com.netease.nim.uikit.common.media.audioplayer;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

public abstract class BaseAudioControl {

    public interface AudioControlListener {
        void onAudioControllerReady(Playable playable);

        void onEndPlay(Playable playable);

        void updatePlayingProgress(Playable playable, long curPosition);
    }

    private static final long PROGRESS_INTERVAL = 100;

    protected final Context context;
    protected final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer player;
    protected Playable currentPlayable;
    protected AudioControlListener audioControlListener;
    private boolean earPhoneMode;

    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            if (player != null && player.isPlaying()) {
                if (audioControlListener != null) {
                    audioControlListener.updatePlayingProgress(currentPlayable, player.getCurrentPosition());
                }
                handler.postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    protected BaseAudioControl(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setEarPhoneModeEnable(boolean enable) {
        earPhoneMode = enable;
    }

    public AudioControlListener getAudioControlListener() {
        return audioControlListener;
    }

    public void changeAudioControlListener(AudioControlListener listener) {
        audioControlListener = listener;
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    /** Starts {@code playable}, stopping what played before. */
    protected void play(Playable playable) {
        release();
        currentPlayable = playable;
        player = new MediaPlayer();
        player.setAudioStreamType(earPhoneMode ? AudioManager.STREAM_VOICE_CALL : AudioManager.STREAM_MUSIC);
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                Playable ended = currentPlayable;
                release();
                onEnd(ended);
            }
        });
        try {
            player.setDataSource(playable.getPath());
            player.prepare();
        } catch (IOException | RuntimeException e) {
            release();
            onEnd(playable);
            return;
        }
        player.start();
        if (audioControlListener != null) {
            audioControlListener.onAudioControllerReady(playable);
        }
        handler.post(progress);
    }

    /** Pauses what plays, or resumes what was paused. */
    public void pause() {
        if (player == null) {
            return;
        }
        if (player.isPlaying()) {
            player.pause();
        } else {
            player.start();
            handler.post(progress);
        }
    }

    public void seekTo(int msec) {
        if (player != null) {
            player.seekTo(msec);
        }
    }

    public void stopAudio() {
        if (player != null) {
            Playable stopped = currentPlayable;
            release();
            if (audioControlListener != null) {
                audioControlListener.onEndPlay(stopped);
            }
        }
    }

    /** Called when a piece has played to its end (or could not play). */
    protected void onEnd(Playable playable) {
        if (audioControlListener != null) {
            audioControlListener.onEndPlay(playable);
        }
    }

    private void release() {
        handler.removeCallbacks(progress);
        if (player != null) {
            player.release();
            player = null;
        }
        currentPlayable = null;
    }
}
