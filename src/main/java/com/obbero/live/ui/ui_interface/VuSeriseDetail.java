package com.obbero.live.ui.ui_interface;

import com.obbero.core.presenter.mvp.view.ActivityVu;
import com.obbero.live.cmd.SeriesDetailCommand;

/**
 * The view half of the screen that ViewSeriesDetail draws; its command is SeriesDetailCommand.
 */
public interface VuSeriseDetail extends ActivityVu<SeriesDetailCommand> {
}
