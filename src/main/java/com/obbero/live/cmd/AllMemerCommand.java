/*
 * Lets a caller go back, load more and reach the AllMeberAdapter.
 */
package com.obbero.live.cmd;

import com.obbero.core.presenter.mvp.Command;
import com.obbero.live.adapter.AllMeberAdapter;

public interface AllMemerCommand extends Command {
    void back();
    AllMeberAdapter getAdapter();
    void loadMore();
}
