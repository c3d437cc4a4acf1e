/*
 * Drives its animation with a Runnable that posts itself again: startRecord queues it, each run
 * increments phase and invalidates, and stopRecord or detaching removes it. onDraw centres the
 * text and draws BARS mirrored bars on each side, with heights taken from a sine of phase plus bar
 * index while waving. When a recorder is set it is only polled through isRecording; with none set,
 * the started flag alone decides.
 */
package com.alibaba.livecloud.yunxin;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.netease.nimlib.sdk.media.record.AudioRecorder;

/**
 * The recording indicator of the voice rooms: the elapsed time in the middle, with a row of bars
 * on each side that wave while the recorder records and lie flat otherwise.
 */
public class LineWaveVoiceView extends View {
    private static final int BARS = 8;
    /**
     * About ten frames a second.
     */
    private static final long FRAME_MS = 100;

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private String text = "";
    private AudioRecorder audioMessageHelper;
    private boolean started;
    private int phase;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            // Checked on every run, so a frame already queued when stopRecord ran ends the loop
            // instead of posting again.
            if (started) {
                phase++;
                invalidate();
                postDelayed(this, FRAME_MS);
            }
        }
    };

    public LineWaveVoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        barPaint.setColor(Color.parseColor("#ff6a4d"));
        barPaint.setStrokeWidth(2 * density);
        barPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextSize(14 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * The recorder whose recording the bars follow.
     */
    public void setAudioMessageHelper(AudioRecorder audioMessageHelper) {
        this.audioMessageHelper = audioMessageHelper;
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    public void startRecord() {
        started = true;
        // Removing first keeps a second startRecord from running two loops, which would advance
        // phase twice per frame.
        removeCallbacks(frame);
        post(frame);
    }

    public void stopRecord() {
        started = false;
        removeCallbacks(frame);
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only the loop stops: started keeps its value and nothing posts the frame again on
        // reattach, so startRecord has to be called again.
        removeCallbacks(frame);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // Ascent is negative, so subtracting half of ascent plus descent centres the glyphs:
        // ascent -14 and descent 4 put the baseline at centerY + 5.
        canvas.drawText(text, centerX, centerY - (metrics.ascent + metrics.descent) / 2, textPaint);
        boolean waving = started && (audioMessageHelper == null || audioMessageHelper.isRecording());
        float gap = 6 * density;
        // The first bar sits two gaps beyond the text's half width, and each later bar one gap
        // further: at density 2 the gap is 12 px, so 100 px of text puts bars at 74, 86, ... 158
        // px from the centre.
        float half = textPaint.measureText(text) / 2 + 2 * gap;
        float maxHeight = Math.min(getHeight(), 24 * density);
        for (int i = 0; i < BARS; i++) {
            // While waving, the level runs from 0.3 to 1.0 and neighbouring bars differ by 0.6
            // rad, so the wave shifts one bar per frame; otherwise every bar lies flat at 0.15.
            // With maxHeight 48 and level 1, h is 24 and the bar spans the full 48 px.
            float level = waving ? (float) (0.3 + 0.7 * Math.abs(Math.sin((phase + i) * 0.6))) : 0.15f;
            float h = maxHeight * level / 2;
            float offset = half + i * gap;
            canvas.drawLine(centerX - offset, centerY - h, centerX - offset, centerY + h, barPaint);
            canvas.drawLine(centerX + offset, centerY - h, centerX + offset, centerY + h, barPaint);
        }
    }
}
