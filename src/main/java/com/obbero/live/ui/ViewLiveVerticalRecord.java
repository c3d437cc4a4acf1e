/*
 * Activity view for LiveVerticalRecordCommand whose only behaviour is supplying
 * activity_live_vertical_record as its layout resource.
 */
package com.obbero.live.ui;

import com.obbero.core.presenter.mvp.view.ActivitySuperView;
import com.obbero.live.R;
import com.obbero.live.cmd.LiveVerticalRecordCommand;
import com.obbero.live.ui.ui_interface.VuLiveVerticalRecord;

public class ViewLiveVerticalRecord extends ActivitySuperView<LiveVerticalRecordCommand> implements VuLiveVerticalRecord {
    @Override
    protected int getLayoutRes() {
        return R.layout.activity_live_vertical_record;
    }
}
