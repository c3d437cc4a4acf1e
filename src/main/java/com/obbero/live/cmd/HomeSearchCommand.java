package com.obbero.live.cmd;

import com.obbero.core.presenter.mvp.Command;

/**
 * @explain: 首页搜索
 */

public interface HomeSearchCommand extends Command {
}
