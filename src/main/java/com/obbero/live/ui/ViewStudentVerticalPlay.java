/*
 * Implements VuCourseVerticalPlay, which declares no methods; everything beyond inflating
 * activity_student_vertical_play is done by the base class or the activity.
 */
package com.obbero.live.ui;

import com.obbero.core.presenter.mvp.view.ActivitySuperView;
import com.obbero.live.R;
import com.obbero.live.cmd.CourseVerticalPlayCommand;
import com.obbero.live.ui.ui_interface.VuCourseVerticalPlay;

/**
 * Portrait screen of a recorded course watched in its live slot; it supplies only its layout.
 */
public class ViewStudentVerticalPlay extends ActivitySuperView<CourseVerticalPlayCommand> implements VuCourseVerticalPlay {
    @Override
    protected int getLayoutRes() {
        return R.layout.activity_student_vertical_play;
    }
}
