/*
 * Declares parameterless actions upload, add, uploadCover, back and jianjieadd, plus getters for a
 * PicAdapter and a JianjiePicAdapter.
 */
package com.obbero.live.cmd;

import com.obbero.core.presenter.mvp.Command;
import com.obbero.live.adapter.JianjiePicAdapter;
import com.obbero.live.adapter.PicAdapter;

/**
 * @explain: 直播单课介绍
 */

public interface EditCommand extends Command {
    void upload();
    void add();
    void uploadCover();
    void back();
    PicAdapter getAdapter();
    void jianjieadd();
    JianjiePicAdapter getjianjieAdapter();
}
