package com.obbero.live.cmd;

import com.obbero.core.presenter.mvp.Command;

/**
 * @explain: 系列课的上课编辑
 */

public interface SeriesGroupCommand extends Command {
}
