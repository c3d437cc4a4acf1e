/*
 * Edit view for a single course under EditOneSeriesCommand; it only supplies the
 * activity_edit_new_course layout to the base view.
 */
package com.obbero.live.ui;

import com.obbero.core.presenter.mvp.view.ActivitySuperView;
import com.obbero.live.R;
import com.obbero.live.cmd.EditOneSeriesCommand;
import com.obbero.live.ui.ui_interface.VuEditOne;

public class ViewEditOneCourse  extends ActivitySuperView<EditOneSeriesCommand> implements VuEditOne {
    @Override
    protected int getLayoutRes() {
        return R.layout.activity_edit_new_course;
    }
}
