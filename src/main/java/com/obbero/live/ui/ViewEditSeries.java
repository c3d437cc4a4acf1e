/*
 * Edit view for a series under EditSeriesCourseCommand; it only supplies the
 * activity_edit_newseries layout to its base view.
 */
package com.obbero.live.ui;

import com.obbero.core.presenter.mvp.view.ActivitySuperView;
import com.obbero.live.R;
import com.obbero.live.cmd.EditSeriesCourseCommand;
import com.obbero.live.ui.ui_interface.VuEditSeries;

public class ViewEditSeries  extends ActivitySuperView<EditSeriesCourseCommand> implements VuEditSeries {

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_edit_newseries;
    }

}
