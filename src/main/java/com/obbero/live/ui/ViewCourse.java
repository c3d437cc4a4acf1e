/*
 * Course list screen built on LRecyclerView. onCreated only wires the back button. The list is set
 * up in initRecycler, which fetches the adapter from the command, so the command has to call it
 * after onCreated. Pull-to-refresh and load-more both forward to the command. The command reports
 * the end of each load through refreshCompelete or loadMoreComplete. A long press on a course
 * opens either a delete confirmation or a cannot-delete notice, depending on how many have joined.
 */
package com.obbero.live.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;
import com.obbero.core.bean.TeacherLiveBean;
import com.obbero.core.presenter.mvp.view.ActivitySuperView;
import com.obbero.live.R;
import com.obbero.live.adapter.TeacherLiveAdapter;
import com.obbero.live.cmd.CourseCommand;
import com.obbero.live.presenter.dialog.CantDeleteCourseDialog;
import com.obbero.live.presenter.dialog.DeleteCourseDialog;
import com.obbero.live.ui.ui_interface.VuCourse;

public class ViewCourse extends ActivitySuperView<CourseCommand> implements VuCourse {
    private LRecyclerView rv_course;
    private ImageView     iv_course_back;
    private TeacherLiveAdapter  courseAdapter;
    private LRecyclerViewAdapter adapter;

    @Override
    public void onCreated() {
        super.onCreated();
        rv_course = (LRecyclerView) getView().findViewById(R.id.rv_course);
        iv_course_back = (ImageView) getView().findViewById(R.id.iv_course_back);
        iv_course_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCommand().finishView();
            }
        });
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_course_list;
    }

    @Override
    public void refreshCompelete() {
        rv_course.refreshComplete();
    }

    /**
     * The loading state is ended through refreshComplete, the same call used after a refresh.
     */
    @Override
    public void loadMoreComplete() {
        rv_course.refreshComplete();
    }

    @Override
    public void initRecycler() {
        // rv_course is assigned in onCreated, so calling this earlier throws on setAdapter.
        courseAdapter = getCommand().getAdapter();
        adapter = new LRecyclerViewAdapter(courseAdapter);
        rv_course.setAdapter(adapter);
        rv_course.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_course.setPullRefreshEnabled(true);
        RecyclerViewStateUtils.setFooterViewState(getActivity(), rv_course, 10, LoadingFooter.State.Normal, null);
        rv_course.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                getCommand().refresh();
            }
        });
        rv_course.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getCommand().loadMore();
            }
        });
        // Deletion is offered only when the join count is null or parses to 0 or less. For
        // example, "3" shows the cannot-delete dialog, while "0" or null shows the delete dialog.
        // A non-numeric string makes Integer.parseInt throw NumberFormatException.
        courseAdapter.setOnSkipLongClickListner(new TeacherLiveAdapter.SkipOnLongClickListner() {
            @Override
            public void onSkipLongClick(final TeacherLiveBean teacherLive) {
                //已售数量为0 可以删除课程
                //已售数量大于0 不能删除课程

                if (teacherLive.getJoinCount() != null && Integer.parseInt(teacherLive.getJoinCount()) > 0) {
                    //不能删除课程
                    new CantDeleteCourseDialog(getContext()).show();
                } else {
                    //可以删除课程
                        DeleteCourseDialog dialog = new DeleteCourseDialog(getContext());
                        // On confirm, the command deletes this exact course and the dialog then
                        // closes. On cancel, the dialog only closes.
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
}
