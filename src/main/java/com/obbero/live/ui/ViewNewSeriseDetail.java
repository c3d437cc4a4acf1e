/*
 * Activity view for CommentNewSerise that supplies activity_serise_detail_new as its layout; its
 * onCreated adds nothing beyond the superclass call.
 */
package com.obbero.live.ui;

import com.obbero.core.presenter.mvp.view.ActivitySuperView;
import com.obbero.live.R;
import com.obbero.live.cmd.CommentNewSerise;
import com.obbero.live.ui.ui_interface.VuNewSeriseDetail;

public class ViewNewSeriseDetail extends ActivitySuperView<CommentNewSerise> implements VuNewSeriseDetail {
    @Override
    public void onCreated() {
        super.onCreated();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_serise_detail_new;
    }
}
