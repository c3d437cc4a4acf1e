/*
 * ViewSetting implements it: setType shows the teacher controls only for 1, bindMember appends
 * names, and setNp takes trial-time steps of ten seconds.
 */
package com.obbero.live.ui.ui_interface;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.obbero.core.presenter.mvp.view.ActivityVu;
import com.obbero.live.cmd.SettingCommand;

import java.util.List;

/**
 * The view half of the screen that ViewSetting draws; its command is SettingCommand.
 */
public interface VuSetting extends ActivityVu<SettingCommand> {
    void setType(int type);

    void bindMember(List<ChatRoomMember> members);

    void setNp(int value);
}
