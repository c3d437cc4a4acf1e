/*
 * Opens the shared editor on the current target audience and, on confirm, passes the trimmed text
 * to SuitableConfirmListener, then dismisses even with no listener set.
 */
package com.obbero.live.presenter.dialog;

import android.content.Context;

/**
 * Edits who a course suits; confirming hands the text to the listener and closes.
 */
public class EditSuitablePeopleDialog extends EditTextDialog {
    /**
     * This is its own SuitableConfirmListener, a different type from the one in
     * EditPleaseCodeDialog.
     */
    private SuitableConfirmListener listener;

    public EditSuitablePeopleDialog(Context context, String people) {
        super(context, "适合人群", "请输入适合人群", people);
    }

    public void setListener(SuitableConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onConfirm(String text) {
        if (listener != null) {
            listener.confirmSuitable(text);
        }
        dismiss();
    }

    public interface SuitableConfirmListener {
        void confirmSuitable(String people);
    }
}
