/*
 * Adds only getAdapter, through which callers reach the CourseAdapter.
 */
package com.obbero.live.cmd;

import com.obbero.core.presenter.mvp.Command;
import com.obbero.live.adapter.CourseAdapter;

public interface CourseListCommand extends Command {
    CourseAdapter getAdapter();
}
