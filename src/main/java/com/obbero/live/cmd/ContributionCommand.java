package com.obbero.live.cmd;

import com.obbero.core.presenter.mvp.Command;

/**
 * @explain: 贡献榜的接口
 */

public interface ContributionCommand extends Command {
}
