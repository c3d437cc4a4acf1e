package com.obbero.live.ui.ui_interface;

import com.obbero.core.presenter.mvp.view.ActivityVu;
import com.obbero.live.cmd.CommentNewSerise;

/**
 * The view half of the screen that ViewNewSeriseDetail draws; its command is CommentNewSerise.
 */
public interface VuNewSeriseDetail extends ActivityVu<CommentNewSerise> {
}
