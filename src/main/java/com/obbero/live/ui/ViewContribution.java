/*
 * Activity view for the contribution screen, bound to ContributionCommand. It only supplies its
 * layout resource to ActivitySuperView.
 */
package com.obbero.live.ui;

import com.obbero.core.presenter.mvp.view.ActivitySuperView;
import com.obbero.live.R;
import com.obbero.live.cmd.ContributionCommand;
import com.obbero.live.ui.ui_interface.VuContribution;

public class ViewContribution extends ActivitySuperView<ContributionCommand> implements VuContribution {
    @Override
    protected int getLayoutRes() {
        return R.layout.acitivity_contribution;
    }
}
