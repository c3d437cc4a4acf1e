package com.obbero.live.ui.ui_interface;

import com.obbero.core.presenter.mvp.view.ActivityVu;
import com.obbero.live.cmd.SeriesGroupCommand;

/**
 * The view half of the screen that ViewSeriesGroup draws; its command is SeriesGroupCommand.
 */
public interface VuSeriesGroup extends ActivityVu<SeriesGroupCommand> {
}
