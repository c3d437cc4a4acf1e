/*
 * Lets AllMemerCommand end a load-more round with loadMoreComplete and show a member count, passed
 * as a ready-made string, through setCount.
 */
package com.obbero.live.ui.ui_interface;

import com.obbero.core.presenter.mvp.view.ActivityVu;
import com.obbero.live.cmd.AllMemerCommand;

/**
 * The view half of the screen that ViewAllMemer draws; its command is AllMemerCommand.
 */
public interface VuAllMember extends ActivityVu<AllMemerCommand> {
    void loadMoreComplete();

    void setCount(String count);
}
