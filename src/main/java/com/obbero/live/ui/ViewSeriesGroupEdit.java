/*
 * Activity view for SeriesGroupEditCommand that supplies activity_seriese_group_edit as its
 * layout; its onCreated only calls the superclass.
 */
package com.obbero.live.ui;

import com.obbero.core.presenter.mvp.view.ActivitySuperView;
import com.obbero.live.R;
import com.obbero.live.cmd.SeriesGroupEditCommand;
import com.obbero.live.ui.ui_interface.VuSeriesGroupEdit;

public class ViewSeriesGroupEdit extends ActivitySuperView<SeriesGroupEditCommand> implements VuSeriesGroupEdit {
    @Override
    public void onCreated() {
        super.onCreated();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_seriese_group_edit;
    }
}
