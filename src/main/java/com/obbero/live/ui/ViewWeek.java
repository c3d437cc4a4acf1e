/*
 * Only names activity_week_more for the base ActivitySuperView, paired with WeekCommand and the
 * VuWeek interface.
 */
package com.obbero.live.ui;

import com.obbero.core.presenter.mvp.view.ActivitySuperView;
import com.obbero.live.R;
import com.obbero.live.cmd.WeekCommand;
import com.obbero.live.ui.ui_interface.VuWeek;

/**
 * Activity view for the weekly selections list; the activity finds and binds its views.
 */
public class ViewWeek extends ActivitySuperView<WeekCommand> implements VuWeek {
    @Override
    protected int getLayoutRes() {
        return R.layout.activity_week_more;
    }
}
