/*
 * Activity view for course playback, bound to CoursePlayCommand. It supplies its layout and keeps
 * the base onCreated behaviour unchanged.
 */
package com.obbero.live.ui;

import com.obbero.core.presenter.mvp.view.ActivitySuperView;
import com.obbero.live.R;
import com.obbero.live.cmd.CoursePlayCommand;
import com.obbero.live.ui.ui_interface.VuCoursePlay;

public class ViewCoursePlay extends ActivitySuperView<CoursePlayCommand> implements VuCoursePlay {


    @Override
    public void onCreated() {
        super.onCreated();

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_course_play;
    }

}
