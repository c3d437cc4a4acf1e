package com.obbero.live.ui.ui_interface;

import com.obbero.core.presenter.mvp.view.ActivityVu;
import com.obbero.live.cmd.EditOneSeriesCommand;

/**
 * The view half of the screen that ViewEditOneCourse draws; its command is EditOneSeriesCommand.
 */
public interface VuEditOne extends ActivityVu<EditOneSeriesCommand> {
}
