/*
 * Activity view for vertical course replay, bound to CourseReplayCommand. It supplies its layout
 * and keeps the base onCreated unchanged.
 */
package com.obbero.live.ui;

import com.obbero.core.presenter.mvp.view.ActivitySuperView;
import com.obbero.live.R;
import com.obbero.live.cmd.CourseReplayCommand;
import com.obbero.live.ui.ui_interface.VuCourseReplay;

public class ViewCourseReplay extends ActivitySuperView<CourseReplayCommand> implements VuCourseReplay {

    @Override
    public void onCreated() {
        super.onCreated();

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_course_vertical_replay;
    }
}
