// Stand-in for the NetEase IM UI kit (nim uikit): the thumbnail of an image message: the image
// scaled into the given size, over the mask drawable that shapes the bubble.
package com.netease.nim.uikit.common.ui.imageview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

public class MsgThumbImageView extends ImageView {

    public MsgThumbImageView(Context context) {
        super(context);
    }

    public MsgThumbImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MsgThumbImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows the image file; {@code extension} (the file's type) is left to the decoder. */
    public void loadAsPath(String path, int width, int height, int maskId, String extension) {
        setBackgroundResource(maskId);
        Glide.with(getContext()).load(new File(path)).apply(new RequestOptions().override(width, height).centerCrop()).into(this);
    }

    public void loadAsResource(int resId, int maskId) {
        setBackgroundResource(maskId);
        setImageResource(resId);
    }
}
