// Stand-in for the banner library's image loader (com.youth.banner.loader): the Banner hands each
// page's image path and ImageView to it, and the app's subclass loads the picture.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
