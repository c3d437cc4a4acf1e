/*
 * Declares four actions, two Boolean flag getters and getters for KejianPicAdapter, PingjiaAdapter
 * and JieShaoPicAdapter.
 */
package com.obbero.live.cmd;

import com.obbero.core.presenter.mvp.Command;
import com.obbero.live.adapter.JieShaoPicAdapter;
import com.obbero.live.adapter.KejianPicAdapter;
import com.obbero.live.adapter.PingjiaAdapter;

/**
 * @explain: 直播单课详情
 */

public interface InfoCommand extends Command{
    void back();
    void startEdit();
    void share();
    void enterLive();
    /**
     * Both flags are boxed Booleans, so unboxing a null return would throw.
     */
    Boolean getIsEditShow();
    Boolean getIsLiveRoom();
    KejianPicAdapter getKejianpicAdapter();
    PingjiaAdapter getPingjiaAdapter();
    JieShaoPicAdapter getJieShaopicAdapter();
}
