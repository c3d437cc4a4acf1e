/*
 * Extends the mine module's dialog of the same simple name, which is why the superclass is fully
 * qualified; it only adds a starting text.
 */
package com.obbero.live.presenter.dialog;

import android.content.Context;
import android.os.Bundle;

/**
 * The mine module's course intro dialog, opened on the course's current intro.
 */
public class EditOneIntroDialog extends com.obbero.mine.fragment.dialog.EditOneIntroDialog {
    private final String intro;

    public EditOneIntroDialog(Context context) {
        this(context, null);
    }

    public EditOneIntroDialog(Context context, String intro) {
        super(context);
        this.intro = intro;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate on every creation of the dialog; a null intro is handed on as
        // it is.
        setContent(intro);
    }
}
