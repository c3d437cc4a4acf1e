/*
 * Activity view for horizontal course replay, bound to CommentRepalyHoriaontal. It only provides
 * its layout resource to ActivitySuperView.
 */
package com.obbero.live.ui;

import com.obbero.core.presenter.mvp.view.ActivitySuperView;
import com.obbero.live.R;
import com.obbero.live.cmd.CommentRepalyHoriaontal;
import com.obbero.live.ui.ui_interface.VuCourseRepalyHoritontal;

public class ViewCourseReplayHorizontal extends ActivitySuperView<CommentRepalyHoriaontal> implements VuCourseRepalyHoritontal {
    @Override
    protected int getLayoutRes() {
        return R.layout.activity_course_repaly_horitontal;
    }
}
