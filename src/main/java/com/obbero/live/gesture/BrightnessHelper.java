/*
 * Keeps the context's ContentResolver and reads the system brightness setting anew on every
 * getBrightness call; no value is cached.
 */
package com.obbero.live.gesture;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;

/**
 * Reads the system screen brightness, the starting point of a brightness gesture while the window
 * has no brightness of its own.
 */
public class BrightnessHelper {
    private final ContentResolver resolver;

    public BrightnessHelper(Context context) {
        resolver = context.getContentResolver();
    }

    /**
     * The system brightness, 0 to 255 (255 when the setting cannot be read).
     */
    public int getBrightness() {
        return Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 255);
    }
}
