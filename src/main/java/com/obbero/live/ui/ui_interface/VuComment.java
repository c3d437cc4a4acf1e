package com.obbero.live.ui.ui_interface;

import com.obbero.core.presenter.mvp.view.FragmentVu;
import com.obbero.live.cmd.CommentCommand;

/**
 * The view half of the screen that ViewComment draws; its command is CommentCommand.
 */
public interface VuComment extends FragmentVu<CommentCommand> {
}
