/*
 * Implements no Vu interface and only names activity_vedio_details for the base ActivitySuperView.
 */
package com.obbero.live.ui;

import com.obbero.core.presenter.mvp.view.ActivitySuperView;
import com.obbero.live.R;
import com.obbero.live.cmd.VedioDetailsCommand;

/**
 * Activity view for the teacher's course page; the activity finds and binds its views.
 */
public class ViewVedioDetails extends ActivitySuperView<VedioDetailsCommand> {
    @Override
    protected int getLayoutRes() {
        return R.layout.activity_vedio_details;
    }
}
