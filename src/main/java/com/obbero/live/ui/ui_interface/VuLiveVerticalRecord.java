package com.obbero.live.ui.ui_interface;

import com.obbero.core.presenter.mvp.view.ActivityVu;
import com.obbero.live.cmd.LiveVerticalRecordCommand;

/**
 * View of the teacher's portrait recorded-course room; the activity finds its views.
 */
public interface VuLiveVerticalRecord extends ActivityVu<LiveVerticalRecordCommand> {
}
