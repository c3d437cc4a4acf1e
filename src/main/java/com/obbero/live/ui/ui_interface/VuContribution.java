package com.obbero.live.ui.ui_interface;

import com.obbero.core.presenter.mvp.view.ActivityVu;
import com.obbero.live.cmd.ContributionCommand;

/**
 * The view half of the screen that ViewContribution draws; its command is ContributionCommand.
 */
public interface VuContribution extends ActivityVu<ContributionCommand> {
}
