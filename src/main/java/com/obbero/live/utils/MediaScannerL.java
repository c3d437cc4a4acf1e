/*
 * Hands one saved file's path and MIME type to the platform media scanner through the context held
 * since construction; no callback is passed, so nothing reports when the scan ends.
 */
package com.obbero.live.utils;

import android.content.Context;
import android.media.MediaScannerConnection;

/**
 * Asks the media scanner to add a saved file to the gallery.
 */
public class MediaScannerL {
    private final Context context;

    public MediaScannerL(Context context) {
        this.context = context;
    }

    public void scanFile(String path, String mimeType) {
        MediaScannerConnection.scanFile(context, new String[]{path}, new String[]{mimeType}, null);
    }
}
