/*
 * Activity view for SeriesGroupCommand that supplies activity_seriese_group as its layout; its
 * onCreated only calls the superclass.
 */
package com.obbero.live.ui;

import com.obbero.core.presenter.mvp.view.ActivitySuperView;
import com.obbero.live.R;
import com.obbero.live.cmd.SeriesGroupCommand;
import com.obbero.live.ui.ui_interface.VuSeriesGroup;

public class ViewSeriesGroup extends ActivitySuperView<SeriesGroupCommand> implements VuSeriesGroup {
    @Override
    public void onCreated() {
        super.onCreated();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_seriese_group;
    }
}
