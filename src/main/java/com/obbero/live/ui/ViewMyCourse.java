/*
 * Activity view for MyCourseCommand whose only behaviour is supplying activity_my_course as its
 * layout resource.
 */
package com.obbero.live.ui;

import com.obbero.core.presenter.mvp.view.ActivitySuperView;
import com.obbero.live.R;
import com.obbero.live.cmd.MyCourseCommand;
import com.obbero.live.ui.ui_interface.VuMyCourse;

public class ViewMyCourse extends ActivitySuperView<MyCourseCommand> implements VuMyCourse {
    @Override
    protected int getLayoutRes() {
        return R.layout.activity_my_course;
    }
}
