package com.obbero.live.ui.ui_interface;

import com.obbero.core.presenter.mvp.view.ActivityVu;
import com.obbero.live.cmd.CourseReplayCommand;

/**
 * View of the portrait replay screen; the activity finds its views itself.
 */
public interface VuCourseReplay extends ActivityVu<CourseReplayCommand> {
}
