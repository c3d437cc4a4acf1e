/*
 * Fragment view for SeriesDetailContentCommand whose only behaviour is supplying
 * fragment_serise_content as its layout resource.
 */
package com.obbero.live.ui;

import com.obbero.core.presenter.mvp.view.FragmentSuperView;
import com.obbero.live.R;
import com.obbero.live.cmd.SeriesDetailContentCommand;
import com.obbero.live.ui.ui_interface.VuSeriseContent;

public class ViewSeriseContent extends FragmentSuperView<SeriesDetailContentCommand> implements VuSeriseContent {
    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_serise_content;
    }
}
