/*
 * Waiting notice for students that sets only its fixed message and turns off dismissal by an
 * outside touch, so the room has to dismiss it itself.
 */
package com.obbero.core.dialog;

import android.content.Context;

import com.obbero.core.widget.AppDialog;

/**
 * Shown to students while the teacher has not started or has paused the stream; it has no buttons,
 * and the room dismisses it once playing starts.
 */
public class ComingDialog extends AppDialog {

    public ComingDialog(Context context) {
        super(context);
        message = "老师正在赶来的路上，请稍候…";
        setCanceledOnTouchOutside(false);
    }
}
