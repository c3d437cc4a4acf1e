package com.obbero.live.ui.ui_interface;

import com.obbero.core.presenter.mvp.view.ActivityVu;
import com.obbero.live.cmd.CoursePlayCommand;

/**
 * View of the landscape student players, live and recorded; the activities find its views.
 */
public interface VuCoursePlay extends ActivityVu<CoursePlayCommand> {
}
