package com.obbero.live.ui.ui_interface;

import com.obbero.core.presenter.mvp.view.ActivityVu;
import com.obbero.live.cmd.CourseVerticalPlayCommand;

/**
 * View of the portrait student players, live and recorded; the activities find its views.
 */
public interface VuCourseVerticalPlay extends ActivityVu<CourseVerticalPlayCommand> {
}
