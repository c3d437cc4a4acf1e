package com.obbero.live.ui.ui_interface;

import com.obbero.core.presenter.mvp.view.ActivityVu;
import com.obbero.live.cmd.CommentRepalyHoriaontal;

/**
 * View of the landscape replay screen; the activity finds its views itself.
 */
public interface VuCourseRepalyHoritontal extends ActivityVu<CommentRepalyHoriaontal> {
}
