/*
 * Setters let EditCommand fill the edit screen's fields, and getters let it read them back; every
 * value, the time included, passes as a string.
 */
package com.obbero.live.ui.ui_interface;

import com.obbero.core.presenter.mvp.view.ActivityVu;
import com.obbero.live.cmd.EditCommand;

/**
 * The view half of the screen that ViewEdit draws; its command is EditCommand.
 */
public interface VuEdit extends ActivityVu<EditCommand> {
    void setSbuject(String topic);

    void setTime(String time);

    void setInfo(String remark);

    void setShowWare(String isRbid);

    void setSuitableCrowd(String targetUsers);

    void setCover(String imageUrl);

    String getTopic();

    String getInfo();

    String getTime();

    String getSuitable();

    String getRbId();
}
