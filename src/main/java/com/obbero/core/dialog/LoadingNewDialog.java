/*
 * Progress dialog whose style, layout and outside-touch setting are all applied in the
 * constructor, so a new instance can be shown at once with no further setup.
 */
package com.obbero.core.dialog;

import android.app.Dialog;
import android.content.Context;

import com.obbero.core.R;

/**
 * The spinning "加载中" box that screens show while a request runs. Back closes it unless the
 * screen calls setCancelable(false); a touch outside does not.
 */
public class LoadingNewDialog extends Dialog {

    public LoadingNewDialog(Context context) {
        super(context, R.style.CustomProgressDialog);
        setContentView(R.layout.dialog_loading_new);
        setCanceledOnTouchOutside(false);
    }
}
