package com.obbero.live.cmd;

import com.obbero.core.presenter.mvp.Command;

/**
 * @explain: 系列课的免费专区
 */

public interface FreeZoneCommand extends Command {
}
