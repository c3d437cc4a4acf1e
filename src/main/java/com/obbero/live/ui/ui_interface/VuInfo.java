/*
 * InfoCommand hands the whole InfoCourseJsonBean to setData and calls noti with no arguments.
 */
package com.obbero.live.ui.ui_interface;

import com.obbero.core.bean.json.InfoCourseJsonBean;
import com.obbero.core.presenter.mvp.view.ActivityVu;
import com.obbero.live.cmd.InfoCommand;

/**
 * The view half of the screen that ViewInfo draws; its command is InfoCommand.
 */
public interface VuInfo extends ActivityVu<InfoCommand> {
    void setData(InfoCourseJsonBean bean);

    void noti();
}
