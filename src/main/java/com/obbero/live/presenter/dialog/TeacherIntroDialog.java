/*
 * Opens the shared editor empty under a lecturer-intro title and, on confirm, hands the trimmed
 * text to TeacherIntroConFirmListener, then dismisses even with no listener set.
 */
package com.obbero.live.presenter.dialog;

import android.content.Context;

/**
 * Edits the teacher's intro of a course; confirming hands it to the listener and closes.
 */
public class TeacherIntroDialog extends EditTextDialog {
    private TeacherIntroConFirmListener listener;

    public TeacherIntroDialog(Context context) {
        // Null content means the field never starts with an existing intro.
        super(context, "讲师介绍", "请输入讲师介绍", null);
    }

    public void setListener(TeacherIntroConFirmListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onConfirm(String text) {
        if (listener != null) {
            listener.confirm(text);
        }
        dismiss();
    }

    public interface TeacherIntroConFirmListener {
        void confirm(String s);
    }
}
