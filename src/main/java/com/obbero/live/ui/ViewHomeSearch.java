/*
 * Home search screen view driven by HomeSearchCommand; it only returns the activity_home_search
 * layout.
 */
package com.obbero.live.ui;

import com.obbero.core.presenter.mvp.view.ActivitySuperView;
import com.obbero.live.R;
import com.obbero.live.cmd.HomeSearchCommand;

public class ViewHomeSearch extends ActivitySuperView<HomeSearchCommand> implements VuHomeSearch {
    @Override
    protected int getLayoutRes() {
        return R.layout.activity_home_search;
    }
}
