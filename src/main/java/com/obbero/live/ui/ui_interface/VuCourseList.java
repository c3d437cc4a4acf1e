package com.obbero.live.ui.ui_interface;

import com.obbero.core.presenter.mvp.view.FragmentVu;
import com.obbero.live.cmd.CourseListCommand;

/**
 * The view half of the screen that ViewCourseList draws; its command is CourseListCommand.
 */
public interface VuCourseList extends FragmentVu<CourseListCommand> {
}
