package com.obbero.live.ui.ui_interface;

import com.obbero.core.presenter.mvp.view.ActivityVu;
import com.obbero.live.cmd.LiveHorizontalRecordCommand;

/**
 * View of the teacher's landscape recorded-course room; the activity finds its views.
 */
public interface VuLiveHorizontalRecord extends ActivityVu<LiveHorizontalRecordCommand> {
}
