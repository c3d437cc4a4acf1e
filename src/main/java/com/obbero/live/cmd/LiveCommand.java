/*
 * Extends Command with refresh and loading actions, deleteCourse for one TeacherLiveBean,
 * createCourse, and two TeacherLiveAdapter getters, getAdapter and getEndAdapter.
 */
package com.obbero.live.cmd;

import com.obbero.core.bean.TeacherLiveBean;
import com.obbero.core.presenter.mvp.Command;
import com.obbero.live.adapter.TeacherLiveAdapter;

/**
 * @explain: 课程接口
 */

public interface LiveCommand extends Command{
    void refresh();
    TeacherLiveAdapter getAdapter();
    TeacherLiveAdapter getEndAdapter();
    void loadMore();
    void getMore(boolean flag);
    void deleteCourse(TeacherLiveBean bean);
    void createCourse();
}
