/*
 * Activity view for vertical course playback, bound to CourseVerticalPlayCommand. It only returns
 * its layout resource.
 */
package com.obbero.live.ui;

import com.obbero.core.presenter.mvp.view.ActivitySuperView;
import com.obbero.live.R;
import com.obbero.live.cmd.CourseVerticalPlayCommand;
import com.obbero.live.ui.ui_interface.VuCourseVerticalPlay;

public class ViewCourseVerticalPlay extends ActivitySuperView<CourseVerticalPlayCommand> implements VuCourseVerticalPlay {
    @Override
    protected int getLayoutRes() {
        return R.layout.activity_course_vertical_play;
    }

}
