/*
 * Lets CardCommand set the background from a Bitmap through setBg and hide a control through
 * hideChage.
 */
package com.obbero.live.ui.ui_interface;

import android.graphics.Bitmap;

import com.obbero.core.presenter.mvp.view.ActivityVu;
import com.obbero.live.cmd.CardCommand;

/**
 * The view half of the screen that ViewCard draws; its command is CardCommand.
 */
public interface VuCard extends ActivityVu<CardCommand> {
    void setBg(Bitmap bitmap);

    void hideChage();
}
