/*
 * Loads pictures through Glide into image views: most paths crop to fill, with colour or avatar
 * placeholders, while displaySmallPhotoa fits the whole picture. Each method builds its
 * RequestOptions and hands the request to Glide, which owns loading, caching and cancelling.
 */
package com.obbero.core.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.obbero.core.R;

/**
 * Loads pictures from their addresses into image views through Glide.
 */
public class ImageLoaderUtils {

    /** Cropped to fill the view, a plain colour while loading or when the load fails. */
    public static void display(Context context, ImageView imageView, String url) {
        // The same colour resource serves as both placeholder and error picture, so a failed load
        // looks like one still loading.
        display(context, imageView, url, R.color.default_image_color, R.color.default_image_color);
    }

    /** As display, with the given placeholder and error pictures (0 for none). */
    public static void display(Context context, ImageView imageView, String url, int placeholder, int error) {
        RequestOptions options = new RequestOptions().centerCrop();
        // A 0 resource means none, so that state is skipped rather than handed to Glide.
        if (placeholder != 0) {
            options = options.placeholder(placeholder);
        }
        if (error != 0) {
            options = options.error(error);
        }
        // Glide.with ties the request to the context's lifecycle, and into replaces any earlier
        // request on the same view, so recycled list rows do not show a stale picture.
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /** Covers and cards: cropped to fill the view, full quality. */
    public static void displayBigPhoto(Context context, ImageView imageView, String url) {
        display(context, imageView, url);
    }

    /** Small pictures (icons, heads): cropped, with the default head while loading. */
    public static void displaySmallPhoto(Context context, ImageView imageView, String url) {
        // Heads use the default avatar for both loading and failure, so a missing or broken
        // address still shows a head.
        display(context, imageView, url, R.mipmap.default_avatar, R.mipmap.default_avatar);
    }

    /** Intro pictures: shown whole, scaled to fit the view, nothing cropped. */
    public static void displaySmallPhotoa(Context context, ImageView imageView, String url) {
        // fitCenter scales the picture down until it fits inside the view; unlike the other paths
        // it sets no error picture.
        Glide.with(context).load(url)
                .apply(new RequestOptions().fitCenter().placeholder(R.color.default_image_color))
                .into(imageView);
    }
}
