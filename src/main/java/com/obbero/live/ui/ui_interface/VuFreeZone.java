package com.obbero.live.ui.ui_interface;

import com.obbero.core.presenter.mvp.view.ActivityVu;
import com.obbero.live.cmd.FreeZoneCommand;

/**
 * The view half of the screen that ViewFreeZone draws; its command is FreeZoneCommand.
 */
public interface VuFreeZone extends ActivityVu<FreeZoneCommand> {
}
