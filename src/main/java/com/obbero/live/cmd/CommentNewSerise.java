/*
 * Adds no members; implementers supply only what Command itself declares.
 */
package com.obbero.live.cmd;

import com.obbero.core.presenter.mvp.Command;

public interface CommentNewSerise extends Command {
}
