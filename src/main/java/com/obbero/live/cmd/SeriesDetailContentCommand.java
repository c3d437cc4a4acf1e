package com.obbero.live.cmd;

import com.obbero.core.presenter.mvp.Command;

/**
 * @explain: 系列课详情内容
 */

public interface SeriesDetailContentCommand extends Command {
}
