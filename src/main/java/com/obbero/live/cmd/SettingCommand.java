/*
 * Twelve void methods: recordTime alone takes an argument, an int type; six end in Share.
 */
package com.obbero.live.cmd;

import com.obbero.core.presenter.mvp.Command;

/**
 * @explain: 直播设置界面
 */

public interface SettingCommand extends Command {
    void askLive();
    void infoLive();
    void back();
    void recordTime(int type);
    void endLive();
    void more();
    void wenxinShare();
    void pyqShare();
    void qqShare();
    void yqkShare();
    void wbShare();
    void dxShare();
}
