package com.obbero.live.ui.ui_interface;

import com.obbero.core.presenter.mvp.view.ActivityVu;
import com.obbero.live.cmd.SeriesGroupEditCommand;

/**
 * The view half of the screen that ViewSeriesGroupEdit draws; its command is SeriesGroupEditCommand.
 */
public interface VuSeriesGroupEdit extends ActivityVu<SeriesGroupEditCommand> {
}
