package com.obbero.live.ui.ui_interface;

import com.obbero.core.presenter.mvp.view.FragmentVu;
import com.obbero.live.cmd.SeriesDetailContentCommand;

/**
 * The view half of the screen that ViewSeriseContent draws; its command is SeriesDetailContentCommand.
 */
public interface VuSeriseContent extends FragmentVu<SeriesDetailContentCommand> {
}
