package com.obbero.live.ui.ui_interface;

import com.obbero.core.presenter.mvp.view.ActivityVu;
import com.obbero.live.cmd.MyCourseCommand;

/**
 * The view half of the screen that ViewMyCourse draws; its command is MyCourseCommand.
 */
public interface VuMyCourse extends ActivityVu<MyCourseCommand> {
}
