/*
 * Fragment view for the comment screen, bound to CommentCommand. It adds nothing beyond the layout
 * resource returned by getLayoutRes.
 */
package com.obbero.live.ui;

import com.obbero.core.presenter.mvp.view.FragmentSuperView;
import com.obbero.live.R;
import com.obbero.live.cmd.CommentCommand;
import com.obbero.live.ui.ui_interface.VuComment;

public class ViewComment extends FragmentSuperView<CommentCommand> implements VuComment {
    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_comment;
    }
}
