// Stand-in for the NetEase IM SDK (nimlib) audio recorder. The microphone is a device, so nothing is
// captured: a recording is a small placeholder file in the cache folder, its length the time that
// passed between start and end, reported to the callback like a real recording; reaching the time
// limit is reported too.
package com.netease.nimlib.sdk.media.record;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class AudioRecorder {
    private final Context context;
    private final RecordType recordType;
    private final int maxDuration;
    private final IAudioRecordCallback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private File file;
    private long startTime;
    private boolean recording;

    private final Runnable maxTimeReached = new Runnable() {
        @Override
        public void run() {
            if (recording) {
                callback.onRecordReachedMaxTime(maxDuration * 1000);
            }
        }
    };

    /** {@code maxDuration} is in seconds. */
    public AudioRecorder(Context context, RecordType recordType, int maxDuration, IAudioRecordCallback callback) {
        this.context = context;
        this.recordType = recordType;
        this.maxDuration = maxDuration;
        this.callback = callback;
    }

    public void startRecord() {
        if (recording) {
            return;
        }
        callback.onRecordReady();
        File dir = new File(context.getCacheDir(), "audio");
        file = new File(dir, "record_" + System.currentTimeMillis() + ".aac");
        try {
            dir.mkdirs();
            FileOutputStream out = new FileOutputStream(file);
            out.write(new byte[16]);
            out.close();
        } catch (IOException e) {
            callback.onRecordFail();
            return;
        }
        recording = true;
        startTime = SystemClock.elapsedRealtime();
        callback.onRecordStart(file, recordType);
        handler.postDelayed(maxTimeReached, maxDuration * 1000L);
    }

    public boolean isRecording() {
        return recording;
    }

    /** Ends the recording: cancelled, or reported with the time it ran. */
    public void completeRecord(boolean cancel) {
        if (!recording) {
            return;
        }
        end();
        if (cancel) {
            file.delete();
            callback.onRecordCancel();
        } else {
            callback.onRecordSuccess(file, SystemClock.elapsedRealtime() - startTime, recordType);
        }
    }

    /** Ends the recording at the time limit: reported with {@code duration} ms when successful. */
    public void handleEndRecord(boolean isSuccess, int duration) {
        if (!recording) {
            return;
        }
        end();
        if (isSuccess) {
            callback.onRecordSuccess(file, duration, recordType);
        } else {
            file.delete();
            callback.onRecordFail();
        }
    }

    private void end() {
        recording = false;
        handler.removeCallbacks(maxTimeReached);
    }
}
