/*
 * Fixed-text save prompt with its own save label; the dialog only asks, and all storing of the
 * picture happens in the listener's save.
 */
package com.obbero.core.dialog;

import android.content.Context;

import com.obbero.core.widget.AppDialog;

/**
 * Offers to save the picture that was long-pressed; confirming closes it and calls save.
 */
public class SavePicDialog extends AppDialog {

    public SavePicDialog(Context context, SaveListener listener) {
        super(context);
        ask("保存图片到手机相册？", "保存", listener::save);
    }

    public interface SaveListener {
        void save();
    }
}
