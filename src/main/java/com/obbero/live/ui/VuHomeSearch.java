package com.obbero.live.ui;

import com.obbero.core.presenter.mvp.view.ActivityVu;
import com.obbero.live.cmd.HomeSearchCommand;

/**
 * The view half of the screen that ViewHomeSearch draws; its command is HomeSearchCommand.
 */
public interface VuHomeSearch extends ActivityVu<HomeSearchCommand> {
}
