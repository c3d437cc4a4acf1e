/*
 * Storage helpers: a fixed DCIM path for saved code pictures, sizes of bitmaps and of files or
 * folder trees, and a pass-through to BitmapUtil's gallery save.
 */
package com.obbero.core.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;

public class FileUtils {

    /**
     * Where a saved code picture goes, without its extension: callers add ".JPEG", so each save
     * replaces the last one.
     */
    public static final String SDPATH = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
            + File.separator + "LLLive_code";

    /** The bitmap's size in memory, in bytes. */
    public static int getBitmapSize(Bitmap bitmap) {
        // Example: a 1080×1920 ARGB_8888 bitmap gives 1080 × 1920 × 4 = 8,294,400.
        return bitmap.getByteCount();
    }

    /** The size of a file, or of everything under a folder, in megabytes; 0 when missing. */
    public static double getDirSize(File file) {
        if (!file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            // Example: a 3,145,728-byte file gives 3.0.
            return file.length() / 1024.0 / 1024.0;
        }
        double size = 0;
        // listFiles returns null for a folder that cannot be read, and such a folder counts as 0.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getDirSize(child);
            }
        }
        return size;
    }

    /** Saves the bitmap as the given file, adds it to the gallery, and says whether it worked. */
    public static void BitmapToFile(Context context, Bitmap bitmap, File file) {
        // Delegates to saveToGallery, which is package-private, so code outside this package can
        // reach it.
        BitmapUtil.saveToGallery(context, bitmap, file);
    }
}
