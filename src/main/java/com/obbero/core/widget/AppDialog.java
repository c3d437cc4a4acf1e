/*
 * A dialog whose texts and listeners sit in protected fields, filled before the first show by a
 * builder, a subclass constructor or ask. onCreate reads these fields once to bind the layout.
 * Builder collects values and copies them in through fill, which subclass builders reuse with
 * their own dialog type. Field changes after onCreate are not shown, except a message set through
 * showMessage.
 */
package com.obbero.core.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.obbero.core.R;

/**
 * Centred prompt with an optional title, a message and up to two buttons. A button whose listener
 * is null just closes the dialog; a set listener decides itself whether the dialog closes. A button
 * without text is hidden, and with neither button the whole button row is.
 */
public class AppDialog extends Dialog {

    /**
     * Read only in onCreate, so they must be set before the dialog is first shown.
     */
    protected CharSequence title;
    protected CharSequence message;
    protected String negativeText;
    protected String positiveText;
    protected View.OnClickListener negativeListener;
    protected View.OnClickListener positiveListener;
    /**
     * Null until onCreate; showMessage checks for that.
     */
    private TextView tv_message;

    protected AppDialog(Context context) {
        // Protected, so code outside the package and subclasses obtains dialogs through
        // Builder.create.
        super(context, R.style.DialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_app);
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_message = (TextView) findViewById(R.id.tv_message);
        // The title hides when null or empty; the message view has no such check and stays even
        // when empty.
        tv_title.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        tv_title.setText(title);
        tv_message.setText(message);
        boolean negative = bindButton((TextView) findViewById(R.id.tv_negative), negativeText, negativeListener);
        boolean positive = bindButton((TextView) findViewById(R.id.tv_positive), positiveText, positiveListener);
        // The button row hides only when both button texts were empty.
        findViewById(R.id.ll_buttons).setVisibility(negative || positive ? View.VISIBLE : View.GONE);
    }

    /**
     * Makes the dialog a question with 取消 and a confirm button that closes it and then runs
     * onConfirm.
     */
    protected void ask(CharSequence message, String confirmText, final Runnable onConfirm) {
        // Overwrites both button texts and the positive listener but keeps negativeListener, so 取消
        // just closes the dialog unless a listener was set. Must be called before the first show.
        this.message = message;
        negativeText = "取消";
        positiveText = confirmText;
        positiveListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed before onConfirm runs.
                dismiss();
                onConfirm.run();
            }
        };
    }

    /**
     * Replaces the message, also while the dialog is showing.
     */
    protected void showMessage(CharSequence message) {
        this.message = message;
        if (tv_message != null) {
            // Before onCreate only the field changes, and onCreate picks it up from there.
            tv_message.setText(message);
        }
    }

    /**
     * Returns whether the button is visible, which onCreate uses for the row. The wrapper falls
     * back to dismiss for a null listener; a set listener must call dismiss itself to close the
     * dialog.
     */
    private boolean bindButton(TextView button, String text, final View.OnClickListener listener) {
        if (TextUtils.isEmpty(text)) {
            button.setVisibility(View.GONE);
            return false;
        }
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                } else {
                    dismiss();
                }
            }
        });
        return true;
    }

    /**
     * Collects the texts and buttons; create builds the dialog, which dialogCancle closes again.
     */
    public static class Builder {
        /**
         * Protected so subclass builders can construct their own dialog type with it.
         */
        protected final Context context;
        private CharSequence title;
        private CharSequence message;
        private String negativeText;
        private String positiveText;
        private View.OnClickListener negativeListener;
        private View.OnClickListener positiveListener;
        /**
         * The last dialog made by create; each create replaces it.
         */
        private AppDialog dialog;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setNegativeButton(String text, View.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        public Builder setPositiveButton(String text, View.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public AppDialog create() {
            return fill(new AppDialog(context));
        }

        /**
         * Hands the collected texts and buttons to the dialog and keeps it for dialogCancle.
         */
        protected <T extends AppDialog> T fill(T dialog) {
            // Copies references only, so one builder can make several dialogs sharing the same
            // texts and listeners.
            dialog.title = title;
            dialog.message = message;
            dialog.negativeText = negativeText;
            dialog.negativeListener = negativeListener;
            dialog.positiveText = positiveText;
            dialog.positiveListener = positiveListener;
            // Remembered only so that dialogCancle can close it.
            this.dialog = dialog;
            return dialog;
        }

        /**
         * Closes the dialog made by the last create; does nothing before create.
         */
        public void dialogCancle() {
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }
}
