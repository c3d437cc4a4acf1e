package com.obbero.live.ui.ui_interface;

import com.obbero.core.presenter.mvp.view.ActivityVu;
import com.obbero.live.cmd.WeekCommand;

/**
 * The view half of the screen that ViewWeek draws; its command is WeekCommand.
 */
public interface VuWeek extends ActivityVu<WeekCommand> {
}
