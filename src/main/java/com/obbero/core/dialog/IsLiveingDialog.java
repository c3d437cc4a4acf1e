/*
 * Fixed-text conflict prompt; the dialog only reports the choice, and all the ending and creating
 * work is done by the listener's offCourse.
 */
package com.obbero.core.dialog;

import android.content.Context;

import com.obbero.core.widget.AppDialog;

/**
 * Says that another course of the teacher is still live; confirming closes it and calls offCourse, which creates the new course with that one ended.
 */
public class IsLiveingDialog extends AppDialog {

    public IsLiveingDialog(Context context, OffListener listener) {
        super(context);
        ask("您有一门课程正在直播，确定结束该课程并创建新课程吗？", "结束并创建", listener::offCourse);
    }

    public interface OffListener {
        void offCourse();
    }
}
