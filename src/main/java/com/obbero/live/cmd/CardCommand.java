/*
 * Three parameterless actions, back, changeCard and shareWeixin, each returning nothing.
 */
package com.obbero.live.cmd;

import com.obbero.core.presenter.mvp.Command;

public interface CardCommand extends Command {
    void back();
    void changeCard();
    void shareWeixin();
}
