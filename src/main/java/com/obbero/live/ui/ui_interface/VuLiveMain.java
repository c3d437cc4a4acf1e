package com.obbero.live.ui.ui_interface;

import com.obbero.core.presenter.mvp.view.FragmentVu;
import com.obbero.live.cmd.LiveMainCommand;

/**
 * The view half of the screen that ViewLiveMain draws; its command is LiveMainCommand.
 */
public interface VuLiveMain extends FragmentVu<LiveMainCommand> {
}
