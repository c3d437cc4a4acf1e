/*
 * Implements VuCoursePlay, which declares no methods; everything beyond inflating
 * activity_student_horizontal_play is done by the base class or the activity.
 */
package com.obbero.live.ui;

import com.obbero.core.presenter.mvp.view.ActivitySuperView;
import com.obbero.live.R;
import com.obbero.live.cmd.CoursePlayCommand;
import com.obbero.live.ui.ui_interface.VuCoursePlay;

/**
 * Landscape screen of a recorded course watched in its live slot; it supplies only its layout.
 */
public class ViewStudentHorizontalPlay extends ActivitySuperView<CoursePlayCommand> implements VuCoursePlay {
    @Override
    protected int getLayoutRes() {
        return R.layout.activity_student_horizontal_play;
    }
}
