/*
 * Picture-source sheet that wires three buttons to one caller-owned click listener and leaves
 * telling them apart, and dismissing, to that listener.
 */
package com.obbero.core.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.obbero.core.R;

/**
 * Bottom sheet for choosing a picture source. The caller sets its own content view (with the
 * photo_camera, photo_xiangce and photo_cancel buttons) before the first show; their taps go to the
 * given click listener, the screen, which closes the sheet itself.
 */
public class PicPictureDialog extends Dialog {

    private final View.OnClickListener listener;

    public PicPictureDialog(Context context, int theme, View.OnClickListener listener) {
        super(context, theme);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs at the first show, so the caller's setContentView must come before it;
        // otherwise findViewById returns null and this line throws.
        findViewById(R.id.photo_camera).setOnClickListener(listener);
        findViewById(R.id.photo_xiangce).setOnClickListener(listener);
        findViewById(R.id.photo_cancel).setOnClickListener(listener);
    }
}
