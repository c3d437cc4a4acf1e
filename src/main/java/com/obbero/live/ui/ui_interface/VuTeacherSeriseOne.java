package com.obbero.live.ui.ui_interface;

import com.obbero.core.presenter.mvp.view.FragmentVu;
import com.obbero.live.cmd.TeacherSeriesOneDetailCommand;

/**
 * The view half of the screen that ViewTeacherSeriseOneDetail draws; its command is
 * TeacherSeriesOneDetailCommand.
 */
public interface VuTeacherSeriseOne extends FragmentVu<TeacherSeriesOneDetailCommand> {
}
