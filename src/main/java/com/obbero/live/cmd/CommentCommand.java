package com.obbero.live.cmd;

import com.obbero.core.presenter.mvp.Command;

/**
 * @explain: 评论相关接口
 */
public interface CommentCommand extends Command {
}
