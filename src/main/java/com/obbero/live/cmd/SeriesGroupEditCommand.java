package com.obbero.live.cmd;

import com.obbero.core.presenter.mvp.Command;

/**
 * @explain: 系列课的编辑课程
 */

public interface SeriesGroupEditCommand extends Command {
}
