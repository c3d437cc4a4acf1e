/*
 * Nine void actions; only deleteCourseware and setShowWare take arguments.
 */
package com.obbero.live.cmd;

import com.obbero.core.presenter.mvp.Command;

/**
 * @explain: 设置直播单课信息
 */

public interface SetMessageCommand extends Command {
    void courseIntroduce();
    void teacherIntroduce();
    void uploadCover();
    void selectTime();
    /**
     * Identifies courseware by int index, whereas setShowWare uses a String id.
     */
    void deleteCourseware(int index);
    void setShowWare(String id);
    void uploadKejian();
    void save();
    void finishView();
}
