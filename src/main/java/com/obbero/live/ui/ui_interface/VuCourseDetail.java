package com.obbero.live.ui.ui_interface;

import com.obbero.core.presenter.mvp.view.FragmentVu;
import com.obbero.live.cmd.CourseDetailContentCommand;

/**
 * The view half of the screen that ViewCouseDetailContent draws; its command is CourseDetailContentCommand.
 */
public interface VuCourseDetail extends FragmentVu<CourseDetailContentCommand> {
}
