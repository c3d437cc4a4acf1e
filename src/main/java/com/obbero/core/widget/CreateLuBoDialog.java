/*
 * Reuses AppDialog's layout and builder, changing only the dialog type and turning the message's
 * HTML markup into styled text during create. The overrides exist so a chain started on this
 * builder keeps this builder's type.
 */
package com.obbero.core.widget;

import android.content.Context;
import android.text.Html;
import android.view.View;

/**
 * AppDialog whose message is HTML, for the recorded-course hint with its line break and coloured
 * address.
 */
public class CreateLuBoDialog extends AppDialog {

    /**
     * Private, so instances come only from the nested Builder.
     */
    private CreateLuBoDialog(Context context) {
        super(context);
    }

    /**
     * The AppDialog builder with each setter returning this type, so a chain ends in a
     * CreateLuBoDialog.
     */
    public static class Builder extends AppDialog.Builder {

        public Builder(Context context) {
            super(context);
        }

        @Override
        public Builder setTitle(String title) {
            super.setTitle(title);
            return this;
        }

        @Override
        public Builder setMessage(String message) {
            super.setMessage(message);
            return this;
        }

        @Override
        public Builder setNegativeButton(String text, View.OnClickListener listener) {
            super.setNegativeButton(text, listener);
            return this;
        }

        @Override
        public Builder setPositiveButton(String text, View.OnClickListener listener) {
            super.setPositiveButton(text, listener);
            return this;
        }

        @Override
        public CreateLuBoDialog create() {
            // fill copies the builder's plain-string message and records the dialog for
            // dialogCancle; the message is then replaced by the parsed result, which onCreate sets
            // with its styling.
            CreateLuBoDialog dialog = fill(new CreateLuBoDialog(context));
            // A null message skips parsing and leaves the message view empty.
            if (dialog.message != null) {
                dialog.message = Html.fromHtml(dialog.message.toString());
            }
            return dialog;
        }
    }
}
