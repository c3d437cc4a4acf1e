/*
 * Activity view for a course detail screen, bound to CourseDetailCommand. It sets its layout and
 * adds nothing to the base onCreated.
 */
package com.obbero.live.ui;

import com.obbero.core.presenter.mvp.view.ActivitySuperView;
import com.obbero.live.R;
import com.obbero.live.cmd.CourseDetailCommand;
import com.obbero.live.ui.ui_interface.VuCourseDetailStudent;

public class ViewCourseDetail extends ActivitySuperView<CourseDetailCommand> implements VuCourseDetailStudent {
    @Override
    public void onCreated() {
        super.onCreated();

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_course_detail;
    }
}
