/*
 * Draws a grey track, a red fill from the left in proportion to progress, and the centred
 * percentage text on top. progress is volatile and the redraw goes through postInvalidate, so a
 * download thread can report values directly while onDraw on the main thread reads the latest one.
 */
package com.obbero.mine.fragment.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A horizontal bar showing a download's percentage (0 to 100). setProgress may be called from
 * any thread.
 */
public class DownloadProgress extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private volatile int progress;

    public DownloadProgress(Context context) {
        super(context);
    }

    public DownloadProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(int progress) {
        // Clamps the value, so 150 is stored as 100 and -5 as 0.
        this.progress = Math.max(0, Math.min(100, progress));
        postInvalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        paint.setColor(Color.parseColor("#dddddd"));
        canvas.drawRect(0, 0, w, h, paint);
        paint.setColor(Color.parseColor("#d53c3e"));
        // Float division keeps partial pixels: on a view 300 pixels wide, a progress of 40 fills
        // to 120.
        canvas.drawRect(0, 0, w * progress / 100f, h, paint);
        paint.setColor(Color.parseColor("#333333"));
        // The text is 70% of the view's height, with its baseline at 75%, so it scales with the
        // bar.
        paint.setTextSize(h * 0.7f);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(progress + "%", w / 2f, h * 0.75f, paint);
    }
}
