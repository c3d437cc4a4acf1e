/*
 * Reuses the shared editor for a code with no starting text and, unlike its sibling dialogs, stays
 * open on confirm. Its only state is the error line, which every confirm hides and setError shows
 * again.
 */
package com.obbero.live.presenter.dialog;

import android.content.Context;
import android.view.View;

/**
 * Takes an invitation code. Confirming hands the code to the listener and leaves the dialog open:
 * the screen checks and redeems it, then closes the dialog or shows its error with setError.
 */
public class EditPleaseCodeDialog extends EditTextDialog {
    private SuitableConfirmListener listener;

    public EditPleaseCodeDialog(Context context) {
        super(context, "邀请码", "请输入邀请码", null);
    }

    public void setListener(SuitableConfirmListener listener) {
        this.listener = listener;
    }

    /**
     * Valid only after onCreate has found tv_error; before the first show it is null.
     */
    public void setError(String error) {
        tv_error.setText(error);
        tv_error.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onConfirm(String text) {
        tv_error.setVisibility(View.GONE);
        if (listener != null) {
            listener.confirmSuitable(text);
        }
    }

    public interface SuitableConfirmListener {
        void confirmSuitable(String code);
    }
}
