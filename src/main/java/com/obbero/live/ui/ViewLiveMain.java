/*
 * Fragment view for LiveMainCommand whose only behaviour is supplying fragment_live_main as its
 * layout resource.
 */
package com.obbero.live.ui;

import com.obbero.core.presenter.mvp.view.FragmentSuperView;
import com.obbero.live.R;
import com.obbero.live.cmd.LiveMainCommand;
import com.obbero.live.ui.ui_interface.VuLiveMain;

public class ViewLiveMain extends FragmentSuperView<LiveMainCommand> implements VuLiveMain {
    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_live_main;
    }
}
