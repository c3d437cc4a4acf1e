/*
 * Fixed-text confirmation before a course is taken down.
 */
package com.obbero.core.dialog;

import android.content.Context;

import com.obbero.core.widget.AppDialog;

/**
 * Asks before a course is taken down; confirming closes it and calls confirm.
 */
public class CourseDownDialog extends AppDialog {

    public CourseDownDialog(Context context, CourseDownListener listener) {
        super(context);
        // Uses its own take-down label instead of the generic one, and binds listener::confirm
        // here, so a null listener throws at construction.
        ask("确定要下架该课程吗？下架后学员将无法看到", "下架", listener::confirm);
    }

    public interface CourseDownListener {
        void confirm();
    }
}
