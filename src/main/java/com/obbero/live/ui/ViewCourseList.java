/*
 * Fragment view for a course list, bound to CourseListCommand. It only names the layout resource
 * for FragmentSuperView.
 */
package com.obbero.live.ui;

import com.obbero.core.presenter.mvp.view.FragmentSuperView;
import com.obbero.live.R;
import com.obbero.live.cmd.CourseListCommand;
import com.obbero.live.ui.ui_interface.VuCourseList;

public class ViewCourseList extends FragmentSuperView<CourseListCommand> implements VuCourseList {
    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_course_list;
    }
}
