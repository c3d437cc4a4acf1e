/*
 * Picture helpers for picking, saving and blurring. getImage reads a content URI in two passes,
 * first the bounds and then a subsampled decode. The EXIF helpers turn a photo upright, and
 * saveFile writes a JPEG that saveToGallery then announces to the media scanner and reports with a
 * toast. Failures become a zero rotation, a null bitmap or a failure toast; only saveFile throws
 * IOException to its caller.
 */
package com.obbero.core.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;

import com.obbero.core.widget.FastBlur;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class BitmapUtil {

    /** Longest side, in pixels, of a picture read by getImage. */
    private static final int MAX_SIDE = 1280;

    /** The rotation (0, 90, 180 or 270) that the picture file's EXIF orientation asks for. */
    public static int getBitmapDegree(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            // Only the pure rotations are mapped; flipped and transposed orientations fall to
            // default and give 0.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    /** The bitmap turned clockwise by degree; the same bitmap when degree is 0. */
    public static Bitmap rotateBitmapByDegree(Bitmap bitmap, int degree) {
        // For 0 the input itself comes back; for any other angle a new bitmap is made and the
        // input is left untouched.
        if (degree == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // filter true smooths the rotated pixels; for 90 and 270 the result's width and height are
        // swapped.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** Writes the bitmap as a JPEG named name into the folder dir (made when missing). */
    public static File saveFile(Bitmap bitmap, String dir, String name) throws IOException {
        File folder = new File(dir);
        // mkdirs also creates missing parents; exists is checked first because mkdirs returns
        // false for a folder that is already there.
        if (!folder.exists() && !folder.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File file = new File(folder, name);
        // An existing file with that name is overwritten, and the stream is closed even if
        // compress throws.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file;
    }

    /**
     * Decodes the picked picture, subsampled so that no side is much over 1280 px; null when it
     * cannot be read.
     */
    public static Bitmap getImage(Context context, Uri uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            int sample = 1;
            // Doubles the sample while halving once more still leaves the longer side at 1280 or
            // more. Example: a 4000 px side gives 4000/2 = 2000, so sample becomes 2; then 4000/4
            // = 1000 stops the loop, and the decode is 2000 px. Unreadable bounds leave -1 and
            // sample 1.
            while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= MAX_SIDE) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            // The stream is opened a second time because the bounds pass consumed the first one.
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    /** A blurred copy of the bitmap; the bitmap itself is left as it is. */
    public static Bitmap fastblur(Context context, Bitmap bitmap, int radius) {
        return FastBlur.doBlur(bitmap, radius, false);
    }

    /**
     * Saves the picture into the camera folder, lets the gallery know, and says so.
     */
    public static void saveBitmapToLocalCamera(Context context, Bitmap bitmap) {
        // Needs write access to shared storage; without it, the file cannot be opened and the
        // failure toast shows instead.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        saveToGallery(context, bitmap, new File(dir, StringUtils2.createFileName()));
    }

    static void saveToGallery(Context context, Bitmap bitmap, File file) {
        try {
            saveFile(bitmap, file.getParent(), file.getName());
            // The scan broadcast gets the gallery to index the new file straight away.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            ToastUitl.showShort(context, "图片已保存到相册");
        } catch (IOException e) {
            ToastUitl.showShort(context, "图片保存失败");
        }
    }
}
