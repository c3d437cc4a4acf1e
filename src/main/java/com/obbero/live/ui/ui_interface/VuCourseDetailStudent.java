package com.obbero.live.ui.ui_interface;

import com.obbero.core.presenter.mvp.view.ActivityVu;
import com.obbero.live.cmd.CourseDetailCommand;

/**
 * The view half of the screen that ViewCourseDetail draws; its command is CourseDetailCommand.
 */
public interface VuCourseDetailStudent extends ActivityVu<CourseDetailCommand> {
}
