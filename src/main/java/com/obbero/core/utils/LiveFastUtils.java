/*
 * Shows the quick-live button's GIF, either animated or frozen, depending on a flag in the shared
 * preferences.
 */
package com.obbero.core.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.obbero.core.R;

/**
 * The quick-live button: its GIF plays while the saved quick-live course is on air
 * (FAST_ISLIVEING "1"), otherwise its still first frame shows.
 */
public class LiveFastUtils {

    public static void setImage(Context context, ImageView imageView) {
        // DiskCacheStrategy.ALL keeps both the source and the decoded result, so redrawing the
        // button does not decode the GIF again.
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
        // A key never written reads as "", so the button stays still until something stores "1".
        if ("1".equals(new PreferencesUtil(context).gPrefStringValue("FAST_ISLIVEING"))) {
            Glide.with(context).load(R.drawable.gif_liveing_white).apply(options).into(imageView);
        } else {
            // asBitmap decodes only the first frame, which is why the GIF shows still here.
            Glide.with(context).asBitmap().load(R.drawable.gif_liveing_white).apply(options).into(imageView);
        }
    }
}
