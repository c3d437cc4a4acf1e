/*
 * Activity view for SeriesDetailCommand whose only behaviour is supplying activity_serise_detail
 * as its layout resource.
 */
package com.obbero.live.ui;

import com.obbero.core.presenter.mvp.view.ActivitySuperView;
import com.obbero.live.R;
import com.obbero.live.cmd.SeriesDetailCommand;
import com.obbero.live.ui.ui_interface.VuSeriseDetail;

public class ViewSeriesDetail extends ActivitySuperView<SeriesDetailCommand> implements VuSeriseDetail {
    @Override
    protected int getLayoutRes() {
        return R.layout.activity_serise_detail;
    }
}
