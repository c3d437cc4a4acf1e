/*
 * Center-crops to the requested size, then rounds the corners of the crop, both through Glide's
 * TransformationUtils and the pool. The radius is converted to pixels once, in the constructor.
 * Equality, hash and disk cache key all come from the class name plus that pixel radius, so
 * transforms of equal radius share cached results.
 */
package com.obbero.core.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation: crops the picture to fill the target and rounds its corners by the given
 * radius in dp.
 */
public class GlideRoundTransform extends BitmapTransformation {

    private final int radius;

    public GlideRoundTransform(Context context, int dp) {
        // Stored in pixels, so the same dp gives different keys on screens of different density.
        radius = StringUtils2.dip2px(context, dp);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Cropping first means the corners are rounded on the final shape rather than on a picture
        // that is scaled afterwards.
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return TransformationUtils.roundedCorners(pool, cropped, radius);
    }

    private String key() {
        // Uses the runtime class name, so a subclass such as GlideRoundTransformUtil gets its own
        // key; for example, radius 30 appends 30 to that name.
        return getClass().getName() + radius;
    }

    @Override
    public boolean equals(Object o) {
        // Comparing with getClass keeps a subclass and its base unequal even when their radii
        // match.
        return o != null && o.getClass() == getClass() && ((GlideRoundTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return key().hashCode();
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(key().getBytes(Charset.forName("UTF-8")));
    }
}
