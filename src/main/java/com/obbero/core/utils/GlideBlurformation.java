/*
 * transform draws the source into a pooled bitmap a quarter of its size on each side, then blurs
 * that small bitmap. Blurring at low resolution keeps the work small and widens the blur once the
 * view scales it up. Since the parameters are constants, every instance is equal and shares one
 * cache key.
 */
package com.obbero.core.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.obbero.core.widget.FastBlur;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation for the blurred room backgrounds: the picture is scaled down to a quarter
 * and blurred (radius 25 at that scale); the view stretches it back.
 */
public class GlideBlurformation extends BitmapTransformation {

    private static final String ID = "com.obbero.core.utils.GlideBlurformation";
    private static final int SAMPLING = 4;
    private static final int RADIUS = 25;

    public GlideBlurformation(Context context) {
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Math.max keeps each side at least 1 px, so a 3 px source still yields a 1×1 bitmap; for
        // example, 1080×1920 gives 270×480.
        int width = Math.max(1, toTransform.getWidth() / SAMPLING);
        int height = Math.max(1, toTransform.getHeight() / SAMPLING);
        // Taken from Glide's pool, so a bitmap can be reused instead of newly allocated.
        Bitmap small = pool.get(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(small);
        // The scale maps the full-size source onto the small canvas, and FILTER_BITMAP_FLAG
        // smooths the downscale.
        canvas.scale(1f / SAMPLING, 1f / SAMPLING);
        canvas.drawBitmap(toTransform, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));
        // outWidth and outHeight are not used; the output size depends only on the source.
        return FastBlur.doBlur(small, RADIUS, true);
    }

    @Override
    public boolean equals(Object o) {
        // All instances compare equal, in line with the constant hashCode and cache key.
        return o instanceof GlideBlurformation;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Glide mixes these bytes into the disk cache key, so changing ID means earlier cached
        // results are no longer found.
        messageDigest.update(ID.getBytes(Charset.forName("UTF-8")));
    }
}
