/*
 * Gives FragmentSuperView its layout and ties it to TeacherSeriesOneDetailCommand;
 * VuTeacherSeriseOne declares no methods, so nothing else needs implementing here.
 */
package com.obbero.live.ui;

import com.obbero.core.presenter.mvp.view.FragmentSuperView;
import com.obbero.live.R;
import com.obbero.live.cmd.TeacherSeriesOneDetailCommand;
import com.obbero.live.ui.ui_interface.VuTeacherSeriseOne;

/**
 * Fragment view for the owner's series lesson list; the fragment finds and binds its views.
 */
public class ViewTeacherSeriseOneDetail extends FragmentSuperView<TeacherSeriesOneDetailCommand> implements VuTeacherSeriseOne {
    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_teacher_serise_one_detail;
    }
}
