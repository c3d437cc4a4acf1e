package com.obbero.live.cmd;

import com.obbero.core.presenter.mvp.Command;

/**
 * @explain: 课程回放
 */

public interface CourseReplayCommand extends Command {
}
