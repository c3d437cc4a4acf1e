package com.obbero.live.ui.ui_interface;

import com.obbero.core.presenter.mvp.view.ActivityVu;
import com.obbero.live.cmd.SetMessageCommand;

/**
 * The view half of the screen that ViewSetMessage draws; its command is SetMessageCommand.
 */
public interface VuSetMessage extends ActivityVu<SetMessageCommand> {
}
