/*
 * Fragment screen that shows a teacher's live courses in two lists that never scroll vertically
 * themselves. The first list is fed by the command's getAdapter and the second by getEndAdapter,
 * each wrapped in an LRecyclerViewAdapter. onCreated looks up the views, wires the two "more"
 * labels to getMore(true) and getMore(false) and the empty-state layout to createCourse. A long
 * press on a course in either list opens either a cannot-delete dialog or a delete confirmation,
 * and every action goes through the LiveCommand from getCommand. refreshCompelete and the three
 * hide methods let callers refresh the first list and show or hide the empty, start and end
 * sections.
 */
package com.obbero.live.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;
import com.obbero.core.bean.TeacherLiveBean;
import com.obbero.core.presenter.mvp.view.FragmentSuperView;
import com.obbero.live.R;
import com.obbero.live.adapter.TeacherLiveAdapter;
import com.obbero.live.cmd.LiveCommand;
import com.obbero.live.presenter.dialog.CantDeleteCourseDialog;
import com.obbero.live.presenter.dialog.DeleteCourseDialog;
import com.obbero.live.ui.ui_interface.VuLive;

public class ViewLive extends FragmentSuperView<LiveCommand> implements VuLive {
    /**
     * Course list paired with tv_current_more, whose tap calls getMore(true); it is wrapped by
     * mLRecyclerViewAdapter and is the only list refreshCompelete touches.
     */
    LRecyclerView lRecyclerView;
    TeacherLiveAdapter teacherLiveAdapter;
    /**
     * Second course list, paired with tv_end_more, whose tap calls getMore(false), and wrapped by
     * endLRecyclerViewAdapter.
     */
    LRecyclerView lr_end;
    LRecyclerViewAdapter mLRecyclerViewAdapter;
    LRecyclerViewAdapter endLRecyclerViewAdapter;
    TeacherLiveAdapter endAdapter;
    /**
     * These three sections are toggled by hideEmpty, hideCurrentView and hideEndView.
     */
    private RelativeLayout rl_empty, rl_start, rl_end;
    private TextView tv_create_course, tv_current_more, tv_end_more;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_live;
    }

    @Override
    public void onCreated() {
        super.onCreated();
        // Every lookup below dereferences getView(), so the fragment's view must already exist
        // when onCreated runs.
        lRecyclerView = (LRecyclerView) getView().findViewById(R.id.lr);
        rl_empty = (RelativeLayout) getView().findViewById(R.id.rl_empty);
        tv_create_course = (TextView) getView().findViewById(R.id.tv_create_course);
        tv_current_more = (TextView) getView().findViewById(R.id.tv_current_more);
        tv_end_more = (TextView) getView().findViewById(R.id.tv_end_more);
        rl_start = (RelativeLayout) getView().findViewById(R.id.rl_start);
        rl_end = (RelativeLayout) getView().findViewById(R.id.rl_end);
        lr_end = (LRecyclerView) getView().findViewById(R.id.lr_end);
        // Both "more" labels call the same command method, and the boolean picks the list: true
        // for the lRecyclerView side, false for the lr_end side.
        tv_current_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getCommand().getMore(true);
            }
        });
        tv_end_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getCommand().getMore(false);
            }
        });
        // Tapping the empty-state layout starts course creation through the command.
        rl_empty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getCommand().createCourse();
            }
        });
        // The anonymous LinearLayoutManager returns false from canScrollVertically, so this list
        // never scrolls vertically by itself.
        lRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        lRecyclerView.setPullRefreshEnabled(false);
        // The inner adapter is obtained from the command rather than built here; the
        // LRecyclerViewAdapter wrapper is what the RecyclerView is given and what refreshCompelete
        // notifies.
        teacherLiveAdapter = getCommand().getAdapter();
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(teacherLiveAdapter);
        lRecyclerView.setAdapter(mLRecyclerViewAdapter);
        RecyclerViewStateUtils.setFooterViewState(getActivity(), lRecyclerView, 0, LoadingFooter.State.Normal, null);
        teacherLiveAdapter.setOnSkipLongClickListner(new TeacherLiveAdapter.SkipOnLongClickListner() {
            @Override
            public void onSkipLongClick(final TeacherLiveBean teacherLive) {
                // A course can be deleted only when its join count is null or parses to 0 or less;
                // for example "3" shows CantDeleteCourseDialog, while null or "0" opens the
                // confirmation dialog.
                if (teacherLive.getJoinCount() != null && Integer.parseInt(teacherLive.getJoinCount()) > 0) {//大于0人不能删除
                    new CantDeleteCourseDialog(getContext()).show();
                } else {
                    final DeleteCourseDialog dialog = new DeleteCourseDialog(getContext());
                    dialog.setListner(new DeleteCourseDialog.OnSelectClickListner() {
                        @Override
                        public void onConfirmClick() {
                            // The delete request is sent before the dialog closes, while cancel
                            // only closes it.
                            getCommand().deleteCourse(teacherLive);
                            dialog.dismiss();
                        }

                        @Override
                        public void onCancelClick() {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
            }
        });
        // The second list repeats the same setup with the command's end adapter, here giving the
        // adapter to the list before the layout manager.
        endAdapter = getCommand().getEndAdapter();
        endLRecyclerViewAdapter = new LRecyclerViewAdapter(endAdapter);
        lr_end.setAdapter(endLRecyclerViewAdapter);
        lr_end.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        lr_end.setPullRefreshEnabled(false);
        RecyclerViewStateUtils.setFooterViewState(getActivity(), lr_end, 0, LoadingFooter.State.Normal, null);
        endAdapter.setOnSkipLongClickListner(new TeacherLiveAdapter.SkipOnLongClickListner() {
            @Override
            public void onSkipLongClick(final TeacherLiveBean teacherLive) {
                // Same deletion rule as the first list: "2" blocks deletion with
                // CantDeleteCourseDialog, while null leads to a confirmed delete.
                if (teacherLive.getJoinCount() != null && Integer.parseInt(teacherLive.getJoinCount()) > 0) {//大于0人不能删除
                    new CantDeleteCourseDialog(getContext()).show();
                } else {
                    final DeleteCourseDialog dialog = new DeleteCourseDialog(getContext());
                    dialog.setListner(new DeleteCourseDialog.OnSelectClickListner() {
                        @Override
                        public void onConfirmClick() {
                            getCommand().deleteCourse(teacherLive);
                            dialog.dismiss();
                        }

                        @Override
                        public void onCancelClick() {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
            }
        });
    }

    @Override
    public void refreshCompelete() {
        lRecyclerView.refreshComplete();
        mLRecyclerViewAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadMoreComplete() {
    }

    /**
     * Passing true sets the empty-state layout to GONE, so it takes no space; false makes it
     * visible again.
     */
    public void hideEmpty(boolean hide) {
        rl_empty.setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    /**
     * Same GONE or VISIBLE toggle, applied to rl_start.
     */
    public void hideCurrentView(boolean hide) {
        rl_start.setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    /**
     * Same GONE or VISIBLE toggle, applied to rl_end.
     */
    public void hideEndView(boolean hide) {
        rl_end.setVisibility(hide ? View.GONE : View.VISIBLE);
    }
}
