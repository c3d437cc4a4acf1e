/*
 * Activity view for RankCommand whose only behaviour is supplying activity_rank as its layout
 * resource.
 */
package com.obbero.live.ui;

import com.obbero.core.presenter.mvp.view.ActivitySuperView;
import com.obbero.live.R;
import com.obbero.live.cmd.RankCommand;
import com.obbero.live.ui.ui_interface.VuRank;

public class ViewRank extends ActivitySuperView<RankCommand> implements VuRank {
    @Override
    protected int getLayoutRes() {
        return R.layout.activity_rank;
    }
}
