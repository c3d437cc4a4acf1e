/*
 * Wraps a request's subscriber with a loading dialog. onStart shows it, and both terminal
 * callbacks dismiss it before passing on to PerSubscriber's handling.
 */
package com.obbero.base.base.wrap;

import android.content.Context;

import com.obbero.core.dialog.LoadingNewDialog;
import com.obbero.core.main.ExceptionHandler;

/**
 * PerSubscriber that shows a loading dialog from the start of the request until it completes or
 * fails.
 */
public class LoadingDialogSubscriber<T> extends PerSubscriber<T> {

    private final LoadingNewDialog loadingDialog;

    public LoadingDialogSubscriber(ExceptionHandler handler, Context context) {
        super(handler);
        loadingDialog = new LoadingNewDialog(context);
    }

    public void showLoadingDialog() {
        // Showing only when the dialog is hidden means a second call, such as onStart after a
        // manual showLoadingDialog, does not show it again.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        showLoadingDialog();
    }

    @Override
    public void onCompleted() {
        // Dismissing first means the dialog is already gone when PerSubscriber's completion or
        // error handling runs.
        loadingDialog.dismiss();
        super.onCompleted();
    }

    @Override
    public void onError(Throwable e) {
        loadingDialog.dismiss();
        super.onError(e);
    }
}
