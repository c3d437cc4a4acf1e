package com.obbero.live.ui.ui_interface;

import com.obbero.core.presenter.mvp.view.ActivityVu;
import com.obbero.live.cmd.EditSeriesCourseCommand;

/**
 * The view half of the screen that ViewEditSeries draws; its command is EditSeriesCourseCommand.
 */
public interface VuEditSeries extends ActivityVu<EditSeriesCourseCommand> {
}
