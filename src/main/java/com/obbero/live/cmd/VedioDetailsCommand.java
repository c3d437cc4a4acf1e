package com.obbero.live.cmd;

import com.obbero.core.presenter.mvp.Command;

/**
 * @explain: 录播详情
 */

public interface VedioDetailsCommand extends Command {
}
