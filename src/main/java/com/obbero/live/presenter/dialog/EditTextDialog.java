/*
 * Subclasses pass the title, hint and starting text to the constructor and implement onConfirm.
 * The layout is built in onCreate, so et_content and tv_error stay null until the dialog is first
 * shown. Cancel always dismisses here; confirm only trims the field and leaves closing to the
 * subclass.
 */
package com.obbero.live.presenter.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obbero.live.R;

/**
 * Base of the live dialogs that edit one text: a title, the field (filled with the given content)
 * and an error line; cancel closes, confirm hands the text to onConfirm.
 */
abstract class EditTextDialog extends Dialog {
    private final String title;
    private final String hint;
    private final String content;
    /**
     * Protected so subclasses can read or fill the field, but it is assigned only in onCreate.
     */
    protected EditText et_content;
    protected TextView tv_error;

    EditTextDialog(Context context, String title, String hint, String content) {
        super(context, R.style.DialogStyle);
        this.title = title;
        this.hint = hint;
        this.content = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_live_edit_text);
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        et_content = (EditText) findViewById(R.id.et_content);
        et_content.setHint(hint);
        et_content.setText(content);
        tv_error = (TextView) findViewById(R.id.tv_error);
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed first, so "  abc " arrives as "abc" and a blank field
                // arrives as an empty string.
                onConfirm(et_content.getText().toString().trim());
            }
        });
    }

    protected abstract void onConfirm(String text);
}
