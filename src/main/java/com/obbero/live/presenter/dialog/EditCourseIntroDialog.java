/*
 * Opens the shared text editor on the series intro, passes the trimmed text to
 * IntroConfirmListener on confirm, then dismisses whether or not a listener is set.
 */
package com.obbero.live.presenter.dialog;

import android.content.Context;

/**
 * Edits the intro of a series; confirming hands it to the listener and closes.
 */
public class EditCourseIntroDialog extends EditTextDialog {
    private IntroConfirmListener listener;

    public EditCourseIntroDialog(Context context) {
        // With no intro, the field starts empty and shows only the hint.
        this(context, null);
    }

    public EditCourseIntroDialog(Context context, String intro) {
        super(context, "课程简介", "请输入课程简介", intro);
    }

    public void setListener(IntroConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onConfirm(String text) {
        if (listener != null) {
            listener.confirmIntro(text);
        }
        dismiss();
    }

    public interface IntroConfirmListener {
        void confirmIntro(String intro);
    }
}
