/*
 * Pairs refresh, loadMore and finishView with deleteCourse, given one TeacherLiveBean, and
 * getAdapter, which returns a TeacherLiveAdapter.
 */
package com.obbero.live.cmd;

import com.obbero.core.bean.TeacherLiveBean;
import com.obbero.core.presenter.mvp.Command;
import com.obbero.live.adapter.TeacherLiveAdapter;

public interface CourseCommand extends Command{
    void refresh();
    void loadMore();
    void finishView();
    void deleteCourse(TeacherLiveBean bean);
    TeacherLiveAdapter getAdapter();
}
