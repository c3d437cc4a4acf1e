/*
 * Activity view for LiveHorizontalRecordCommand whose only behaviour is supplying
 * activity_live_horizontal_record as its layout resource.
 */
package com.obbero.live.ui;

import com.obbero.core.presenter.mvp.view.ActivitySuperView;
import com.obbero.live.R;
import com.obbero.live.cmd.LiveHorizontalRecordCommand;
import com.obbero.live.ui.ui_interface.VuLiveHorizontalRecord;

public class ViewLiveHorizontalRecord extends ActivitySuperView<LiveHorizontalRecordCommand> implements VuLiveHorizontalRecord {
    @Override
    protected int getLayoutRes() {
        return R.layout.activity_live_horizontal_record;
    }
}
