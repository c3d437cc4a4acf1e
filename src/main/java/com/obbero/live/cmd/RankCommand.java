package com.obbero.live.cmd;

import com.obbero.core.presenter.mvp.Command;

/**
 * @explain: 侧滑菜单排行榜
 */

public interface RankCommand extends Command {
}
