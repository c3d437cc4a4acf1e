/*
 * Fragment view for course detail content, bound to CourseDetailContentCommand. It returns its
 * layout and leaves onCreated as the base class defines it.
 */
package com.obbero.live.ui;

import com.obbero.core.presenter.mvp.view.FragmentSuperView;
import com.obbero.live.R;
import com.obbero.live.cmd.CourseDetailContentCommand;
import com.obbero.live.ui.ui_interface.VuCourseDetail;

public class ViewCouseDetailContent extends FragmentSuperView<CourseDetailContentCommand> implements VuCourseDetail {
    @Override
    public void onCreated() {
        super.onCreated();

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_course_content;
    }
}
