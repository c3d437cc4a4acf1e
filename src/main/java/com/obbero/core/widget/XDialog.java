/*
 * Thin Dialog with the app's dialog style; setView only forwards to setContentView, so the view
 * must not already have a parent.
 */
package com.obbero.core.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.obbero.core.R;

/**
 * Plain centred dialog showing whatever view the caller hands to setView.
 */
public class XDialog extends Dialog {

    public XDialog(Context context) {
        super(context, R.style.DialogStyle);
    }

    public void setView(View view) {
        setContentView(view);
    }
}
