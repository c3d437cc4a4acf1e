/*
 * Gives CourseCommand calls to set up the list with initRecycler and to end a refresh or a
 * load-more round.
 */
package com.obbero.live.ui.ui_interface;

import com.obbero.core.presenter.mvp.view.ActivityVu;
import com.obbero.live.cmd.CourseCommand;

/**
 * The view half of the screen that ViewCourse draws; its command is CourseCommand.
 */
public interface VuCourse extends ActivityVu<CourseCommand> {
    void refreshCompelete();

    void loadMoreComplete();

    void initRecycler();
}
