package com.obbero.live.ui.ui_interface;

import com.obbero.core.presenter.mvp.view.ActivityVu;
import com.obbero.live.cmd.RankCommand;

/**
 * The view half of the screen that ViewRank draws; its command is RankCommand.
 */
public interface VuRank extends ActivityVu<RankCommand> {
}
