/*
 * A fragment view that LiveCommand tells when a refresh or a load-more round has ended.
 */
package com.obbero.live.ui.ui_interface;

import com.obbero.core.presenter.mvp.view.FragmentVu;
import com.obbero.live.cmd.LiveCommand;

/**
 * The view half of the screen that ViewLive draws; its command is LiveCommand.
 */
public interface VuLive extends FragmentVu<LiveCommand> {
    void refreshCompelete();

    void loadMoreComplete();
}
