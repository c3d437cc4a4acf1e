/*
 * doBlur reads the pixels into an array, blurs every row into a temporary array and then every
 * column back, and writes the result. Each line uses a running sum, so the cost per pixel does not
 * grow with the radius.
 */
package com.obbero.core.widget;

import android.graphics.Bitmap;

/**
 * Blurs a bitmap with a box filter run twice, across and down; used on small, scaled-down
 * backgrounds, so plain Java is fast enough.
 */
public class FastBlur {

    /**
     * Returns the blurred bitmap: sentBitmap itself when canReuseInBitmap (it must then be
     * mutable), else a blurred copy. A radius below 1 leaves the pixels as they are.
     */
    public static Bitmap doBlur(Bitmap sentBitmap, int radius, boolean canReuseInBitmap) {
        // The copy is ARGB_8888 and mutable, which setPixels needs.
        Bitmap bitmap = canReuseInBitmap ? sentBitmap : sentBitmap.copy(Bitmap.Config.ARGB_8888, true);
        if (radius < 1) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // Two int arrays of w*h each; a 1000x1000 bitmap needs two 4 MB arrays.
        int[] pix = new int[w * h];
        bitmap.getPixels(pix, 0, w, 0, 0, w, h);
        int[] tmp = new int[w * h];
        for (int y = 0; y < h; y++) {
            // Rows: consecutive pixels, step 1, starting at y*w.
            blurLine(pix, tmp, y * w, 1, w, radius);
        }
        for (int x = 0; x < w; x++) {
            // Columns: start at x, step w, reading the row-blurred tmp and writing back into pix.
            blurLine(tmp, pix, x, w, h, radius);
        }
        bitmap.setPixels(pix, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * Averages each pixel of one row or column with its radius neighbours on both sides (edges
     * repeat the border pixel), channel by channel, from src into dst.
     */
    private static void blurLine(int[] src, int[] dst, int start, int step, int count, int radius) {
        // The window of 2r+1 pixels is summed once; each later pixel subtracts the pixel leaving
        // and adds the one entering. With radius 2, div is 5, and pixel 0's window is pixels
        // 0,0,0,1,2 because clamp repeats the edge.
        int div = radius * 2 + 1;
        int a = 0, r = 0, g = 0, b = 0;
        for (int i = -radius; i <= radius; i++) {
            int p = src[start + clamp(i, count) * step];
            // >>> keeps alpha unsigned; >> would carry the sign bit into the sum.
            a += p >>> 24;
            r += (p >> 16) & 0xff;
            g += (p >> 8) & 0xff;
            b += p & 0xff;
        }
        for (int i = 0; i < count; i++) {
            // Integer division truncates: a red sum of 1021 with div 5 gives 204.
            dst[start + i * step] = ((a / div) << 24) | ((r / div) << 16) | ((g / div) << 8) | (b / div);
            int out = src[start + clamp(i - radius, count) * step];
            int in = src[start + clamp(i + radius + 1, count) * step];
            a += (in >>> 24) - (out >>> 24);
            r += ((in >> 16) & 0xff) - ((out >> 16) & 0xff);
            g += ((in >> 8) & 0xff) - ((out >> 8) & 0xff);
            b += (in & 0xff) - (out & 0xff);
        }
    }

    private static int clamp(int i, int count) {
        return i < 0 ? 0 : (i >= count ? count - 1 : i);
    }
}
