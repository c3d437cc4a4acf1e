/*
 * Free-zone screen view driven by FreeZoneCommand; its only job is to return the
 * activity_free_zone layout.
 */
package com.obbero.live.ui;

import com.obbero.core.presenter.mvp.view.ActivitySuperView;
import com.obbero.live.R;
import com.obbero.live.cmd.FreeZoneCommand;
import com.obbero.live.ui.ui_interface.VuFreeZone;

public class ViewFreeZone extends ActivitySuperView<FreeZoneCommand> implements VuFreeZone {
    @Override
    protected int getLayoutRes() {
        return R.layout.activity_free_zone;
    }
}
