/*
 * Fills only the inherited message and positive button text; no listener is assigned, so the
 * button keeps whatever AppDialog does by default.
 */
package com.obbero.live.presenter.dialog;

import android.content.Context;

import com.obbero.core.widget.AppDialog;

/**
 * Tells the teacher that a course students have joined cannot be deleted.
 */
public class CantDeleteCourseDialog extends AppDialog {

    public CantDeleteCourseDialog(Context context) {
        super(context);
        message = "已有学员加入的课程不能删除";
        positiveText = "知道了";
    }
}
