/*
 * Plays voice messages, one at a time, through one static MediaPlayer that all instances and
 * callers share. Each play resets the player, installs callbacks that report to the static
 * listener, and prepares the new address asynchronously; playback starts only in the prepared
 * callback. Because the player and listener are static, the last constructor call decides where
 * callbacks go, and onDestroy stops whatever is playing for everyone.
 */
package com.obbero.core.utils;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;

import java.io.IOException;

/**
 * Plays the voice messages of a room, one at a time, from their addresses. The adapters build one
 * with the first address (which starts it at once), then start and bind the service, and from
 * then on switch with nextMusic and drive the shared player mp directly (pause, start, seekTo,
 * stop). The callbacks go to the listener given to the constructor.
 */
public class MusicService extends Service {

    /**
     * The single player shared by every instance and by the adapters that drive it directly; it is
     * created once with the class.
     */
    public static MediaPlayer mp = new MediaPlayer();
    /**
     * The listener is static, so a newer constructor call replaces the earlier listener for all
     * later callbacks.
     */
    private static OnCacheListener listener;

    public interface OnCacheListener {
        void getCacheProgress(int progress);

        void start();

        void pause();

        void stop();

        void complete();
    }

    public class MyBinder extends Binder {
        public MusicService getService() {
            return MusicService.this;
        }
    }

    /** Made by the system when the service is started or bound. */
    public MusicService() {
    }

    /**
     * Starts playing url at position (ms; -1 or 0 from the start) and reports to cacheListener.
     */
    public MusicService(Context context, String url, int position, OnCacheListener cacheListener) {
        listener = cacheListener;
        // Playback begins inside the constructor, before the service is started or bound.
        play(url, position);
    }

    public void nextMusic(String url) {
        // The next address always starts from the beginning.
        play(url, 0);
    }

    private static void play(String url, final int position) {
        // Reset first returns the player to its idle state, which setDataSource needs, whatever it
        // was doing before.
        mp.reset();
        // The listeners are set again on each play so the prepared callback sees this call's
        // position.
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                if (position > 0) {
                    // Seeking before start makes playback begin at the saved point, e.g. 15000
                    // resumes 15 s in.
                    player.seekTo(position);
                }
                player.start();
                if (listener != null) {
                    listener.start();
                }
            }
        });
        mp.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer player, int percent) {
                if (listener != null) {
                    listener.getCacheProgress(percent);
                }
            }
        });
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer player) {
                if (listener != null) {
                    listener.complete();
                }
            }
        });
        mp.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer player, int what, int extra) {
                // Returning true marks the error as handled, so MediaPlayer does not go on to call
                // the completion callback; listeners hear stop, not complete.
                player.reset();
                if (listener != null) {
                    listener.stop();
                }
                return true;
            }
        });
        try {
            mp.setDataSource(url);
            mp.prepareAsync();
        } catch (IOException | IllegalStateException | IllegalArgumentException e) {
            // A bad address or wrong player state ends here: the player goes back to idle and the
            // listener hears stop.
            mp.reset();
            if (listener != null) {
                listener.stop();
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind gets a new binder, but every binder leads back to this service and the same
        // static player.
        return new MyBinder();
    }

    @Override
    public void onDestroy() {
        // The player is shared and stays usable; only what it was playing ends.
        mp.reset();
        super.onDestroy();
    }
}
