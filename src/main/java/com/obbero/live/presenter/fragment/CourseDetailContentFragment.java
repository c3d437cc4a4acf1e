/*
 * Fills a course detail screen from a StudentCourseDetailBean with a course header, teacher stats,
 * a grid of courseware covers and a stacked introduction of text and image blocks. onBindView
 * creates the preferences helper, then initView looks up every view and wires the listeners, so
 * setContent must run only after binding because it writes straight into those views. setContent
 * stores the bean in student, which both the courseware click handler and onClick read, and which
 * stays null until the first call, so earlier clicks do nothing. Each setContent call rebuilds the
 * intro list into ll_intro through setIntros, and every touch on the scroll view is broadcast over
 * EventBus.
 */
package com.obbero.live.presenter.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obbero.core.bean.Cover;
import com.obbero.core.bean.StudentCourseDetailBean;
import com.obbero.core.utils.PreferencesUtil;
import com.obbero.core.utils.UiUtils;
import com.obbero.core.widget.ShangshabanChangeTextSpaceView;
import com.obbero.live.R;
import com.obbero.live.adapter.DetailWareAdapter;
import com.obbero.live.cmd.CourseDetailContentCommand;
import com.obbero.live.presenter.activity.ViewPagerActivity;
import com.obbero.live.presenter.base.LiveBaseFragment;
import com.obbero.live.ui.ViewCouseDetailContent;
import com.obbero.live.ui.ui_interface.VuCourseDetail;
import com.alibaba.livecloud.custom.NoScrollRecyclerView;
import com.netease.nim.uikit.common.ui.imageview.CircleImageView;

import github.chenupt.dragtoplayout.AttachUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 课程详情内容
 */
public class CourseDetailContentFragment extends LiveBaseFragment<CourseDetailContentCommand, VuCourseDetail> implements View.OnClickListener, CourseDetailContentCommand {

    private TextView tv_teacher_name;
    private TextView tv_teacher_intro;
    private TextView tv_student_num;
    private TextView tv_course_num;
    private TextView tv_serise_num;
    private RelativeLayout rL_serise;
    private CircleImageView iv_icon;
    private TextView tv_course_name;
    private TextView tv_time;
    private TextView tv_type;
    private TextView tv_want_num;
    private TextView tv_study_num;
    private TextView tv_comment_num;
    private ScrollView scrollView;
    private LinearLayout ll_intro;
    private LinearLayout ll_room;//直播间
    /**
     * Introduction blocks rendered by setIntros, rebuilt on every setContent call, with the course
     * remark first when present and then the course images.
     */
    private List<Cover> intros = new ArrayList<>();
    private RelativeLayout rl_bottom;
    private NoScrollRecyclerView rv_ware;
    private DetailWareAdapter wareAdapter;
    /**
     * Courseware covers handed to the grid adapter; setContent clears and refills this list.
     */
    private List<Cover> covers;
    private boolean isIntroOpen = true;
    private LinearLayout ll_ware;//课件合集
    /**
     * Preferences helper created in onBindView; onClick reads the current user id from it.
     */
    private PreferencesUtil ps;
    private TextView tv_noware;

    @Override
    protected Class<? extends VuCourseDetail> getVuClass() {
        // Tells the base class to use ViewCouseDetailContent as the VuCourseDetail for this
        // fragment.
        return ViewCouseDetailContent.class;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        super.onBindView(savedInstanceState);
        // ps must exist before any click reaches onClick, which reads USER_ID from it. initView
        // then resolves every view field, and because it calls getView() directly, the fragment's
        // view must already exist here.
        ps = new PreferencesUtil(getContext());
        initView();

    }

    private void initView() {
        tv_teacher_name = (TextView) getView().findViewById(R.id.tv_teacher_name);
        tv_teacher_intro = (TextView) getView().findViewById(R.id.tv_teacher_intro);
        tv_student_num = (TextView) getView().findViewById(R.id.tv_student_num);
        tv_course_num = (TextView) getView().findViewById(R.id.tv_course_num);//开课数量
        tv_serise_num = (TextView) getView().findViewById(R.id.tv_serise_num);//系列课数量
        rL_serise = (RelativeLayout) getView().findViewById(R.id.rL_serise);//系列课Layout
        iv_icon = (CircleImageView) getView().findViewById(R.id.iv_icon);
        tv_course_name = (TextView) getView().findViewById(R.id.tv_course_name);
        tv_time = (TextView) getView().findViewById(R.id.tv_time);
        tv_type = (TextView) getView().findViewById(R.id.tv_type);
        tv_want_num = (TextView) getView().findViewById(R.id.tv_want_num);
        tv_study_num = (TextView) getView().findViewById(R.id.tv_study_num);
        tv_comment_num = (TextView) getView().findViewById(R.id.tv_comment_num);
        iv_icon.setOnClickListener(this);
        scrollView = (ScrollView) getView().findViewById(R.id.scrollView);
        ll_intro = (LinearLayout) getView().findViewById(R.id.ll_intro);
        ll_room = (LinearLayout) getView().findViewById(R.id.ll_room);
        rv_ware = (NoScrollRecyclerView) getView().findViewById(R.id.rv_ware);
        ll_ware = (LinearLayout) getView().findViewById(R.id.ll_ware);
        tv_noware = (TextView) getView().findViewById(R.id.tv_noware);
        ll_room.setOnClickListener(this);
        // On every touch event this posts the result of AttachUtil.isScrollViewAttach for the
        // scroll view to the default EventBus. It returns false so the ScrollView still receives
        // and handles the touch itself.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                EventBus.getDefault().post(AttachUtil.isScrollViewAttach(scrollView));
                return false;
            }
        });
        // Three columns, so seven covers, for example, lay out as rows of 3, 3 and 1.
        rv_ware.setLayoutManager(new GridLayoutManager(getContext(), 3));
        covers = new ArrayList<>();
        wareAdapter = new DetailWareAdapter(getContext(), covers);
        wareAdapter.setWareListener(new DetailWareAdapter.DetailWareListener() {
            @Override
            public void wareClick(int position) {
                // Opens ViewPagerActivity with the whole bean and the tapped index; taps before
                // setContent has stored a bean are ignored.
                if (student != null) {
                    Intent intent = new Intent(getContext(), ViewPagerActivity.class);
                    intent.putExtra("student", student);
                    intent.putExtra("position", position);
                    getContext().startActivity(intent);
                }
            }
        });
        rv_ware.setAdapter(wareAdapter);
    }

    /**
     * Bean from the last setContent call; it is null until then, and both click paths check it
     * before use.
     */
    private StudentCourseDetailBean student;

    public void setContent(StudentCourseDetailBean student, boolean isTeacher) {
        this.student = student;
        // Every field below reads through getData().getCourse(), so the bean, its data and its
        // course must all be non-null.
        Glide.with(getContext()).load(student.getData().getCourse().getPhoto()).into(iv_icon);
        tv_course_name.setText(student.getData().getCourse().getLiveTopic());
        tv_time.setText("开课时间：" + student.getData().getCourse().getStartTime());
        // The price label is chosen by exact string match. A charge of "0.00" shows the free
        // label, while "12.50" shows 12.50 followed by the currency suffix; a value written as "0"
        // does not match and also gets the suffix.
        tv_type.setText("0.00".equals(student.getData().getCourse().getChargeAmt()) ? "免费" : student.getData().getCourse().getChargeAmt() + "学币");

        tv_want_num.setText(student.getData().getCourse().getVisitCount() + "人想学");
        tv_study_num.setText(student.getData().getCourse().getStudyCount() + "人学习");
        tv_teacher_name.setText(student.getData().getCourse().getUserName());
        tv_teacher_intro.setText(student.getData().getCourse().getRoomRemark());
        tv_student_num.setText(student.getData().getStudyAllCount());
        tv_course_num.setText(student.getData().getTeachCourseCount());
        covers.clear();
        // The courseware section shows only for a non-teacher viewer with at least one ware; for a
        // teacher or an empty list, ll_ware is hidden entirely. getCourseWaresList() must be
        // non-null because size() is called on it.
        if (!isTeacher && student.getData().getCourseWaresList().size() != 0) {
            ll_ware.setVisibility(View.VISIBLE);
            if (student.getData().getCourseWaresList().size() == 0) {
                rv_ware.setVisibility(View.GONE);
                tv_noware.setVisibility(View.VISIBLE);
            } else {
                rv_ware.setVisibility(View.VISIBLE);
                tv_noware.setVisibility(View.GONE);
                covers.addAll(student.getData().getCourseWaresList());
            }
        } else {
            ll_ware.setVisibility(View.GONE);
        }
        // Asks the grid to redraw after covers changed above.
        wareAdapter.notifyDataSetChanged();
        intros.clear();
        // A non-empty remark becomes a text-only Cover placed at index 0, ahead of the course
        // images, so it gets first-item spacing in setIntros.
        if (!TextUtils.isEmpty(student.getData().getCourse().getRemark())) {
            Cover cover = new Cover();
            cover.setContent(student.getData().getCourse().getRemark());
            intros.add(cover);
        }
        intros.addAll(student.getData().getCourseImgList());
        setIntros();
        // Refills covers with the full ware list whatever isTeacher was, so covers holds every
        // ware once setContent returns.
        covers.clear();
        covers.addAll(student.getData().getCourseWaresList());
        tv_serise_num.setText(student.getData().getSeriesCourseCount());


    }


    //    课程简介
    private void setIntros() {
        // Drops the blocks from any earlier call first, so repeated setContent calls do not stack
        // duplicates. Each block inflates item_course_intro with a null parent and is appended to
        // ll_intro in list order.
        ll_intro.removeAllViews();
        View view;
        ShangshabanChangeTextSpaceView tv_intro;
        ImageView iv_intro;
        // With no remark and no images, a single placeholder text block is shown, padded 15dp on
        // the sides and 10dp below.
        if (intros.size() == 0) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.item_course_intro, null, false);
            tv_intro = (ShangshabanChangeTextSpaceView) view.findViewById(R.id.tv_intro);
            tv_intro.setPadding(UiUtils.dp2px(getContext(), 15), UiUtils.dp2px(getContext(), 0), UiUtils.dp2px(getContext(), 15), UiUtils.dp2px(getContext(), 10));
            tv_intro.setText("暂无简介");
            ll_intro.addView(view);
        } else {
            for (int i = 0; i < intros.size(); i++) {
                view = LayoutInflater.from(getContext()).inflate(R.layout.item_course_intro, null, false);
                tv_intro = (ShangshabanChangeTextSpaceView) view.findViewById(R.id.tv_intro);
                iv_intro = (ImageView) view.findViewById(R.id.iv_intro);
                // There are three kinds of block: text with image, text only, and image only when
                // the content is empty. Padding is in dp, with left and right always 15; the
                // bottom gets 17 only on the last or single block.
                if (!TextUtils.isEmpty(intros.get(i).getContent())) {
                    if (!TextUtils.isEmpty(intros.get(i).getShowAddress())) {
                        tv_intro.setVisibility(View.VISIBLE);
                        iv_intro.setVisibility(View.VISIBLE);
                        tv_intro.setText(intros.get(i).getContent());
                        Glide.with(getContext()).load(intros.get(i).getShowAddress()).into(iv_intro);
                        if (i == 0) {
                            iv_intro.setPadding(UiUtils.dp2px(getContext(), 15), UiUtils.dp2px(getContext(), 0), UiUtils.dp2px(getContext(), 15), UiUtils.dp2px(getContext(), 0));
                            tv_intro.setPadding(UiUtils.dp2px(getContext(), 15), UiUtils.dp2px(getContext(), 15), UiUtils.dp2px(getContext(), 15), UiUtils.dp2px(getContext(), 0));
                        } else if (i == intros.size() - 1) {
                            iv_intro.setPadding(UiUtils.dp2px(getContext(), 15), UiUtils.dp2px(getContext(), 34), UiUtils.dp2px(getContext(), 15), UiUtils.dp2px(getContext(), 0));
                            tv_intro.setPadding(UiUtils.dp2px(getContext(), 15), UiUtils.dp2px(getContext(), 15), UiUtils.dp2px(getContext(), 15), UiUtils.dp2px(getContext(), 17));
                        } else {
                            iv_intro.setPadding(UiUtils.dp2px(getContext(), 15), UiUtils.dp2px(getContext(), 34), UiUtils.dp2px(getContext(), 15), UiUtils.dp2px(getContext(), 0));
                            tv_intro.setPadding(UiUtils.dp2px(getContext(), 15), UiUtils.dp2px(getContext(), 15), UiUtils.dp2px(getContext(), 15), UiUtils.dp2px(getContext(), 0));
                        }
                        // Checked after the position branches, so a lone block overrides the
                        // first-item values just set: the image gets no vertical padding and the
                        // text gets 15dp above and 17dp below.
                        if (intros.size() == 1) {
                            iv_intro.setPadding(UiUtils.dp2px(getContext(), 15), UiUtils.dp2px(getContext(), 0), UiUtils.dp2px(getContext(), 15), UiUtils.dp2px(getContext(), 0));
                            tv_intro.setPadding(UiUtils.dp2px(getContext(), 15), UiUtils.dp2px(getContext(), 15), UiUtils.dp2px(getContext(), 15), UiUtils.dp2px(getContext(), 17));
                        }
                    } else {
                        tv_intro.setVisibility(View.VISIBLE);
                        iv_intro.setVisibility(View.GONE);
                        tv_intro.setText(intros.get(i).getContent());
                        // Later checks overwrite earlier ones. Tracing three text-only blocks:
                        // index 0 gets top 0 and bottom 0, index 1 falls to the middle case with
                        // top 34 and bottom 0, and index 2 matches the last case with top 34 and
                        // bottom 17.
                        if (i == 0) {
                            tv_intro.setPadding(UiUtils.dp2px(getContext(), 15), UiUtils.dp2px(getContext(), 0), UiUtils.dp2px(getContext(), 15), UiUtils.dp2px(getContext(), 0));
                        }

                        if (i == intros.size() - 1) {
                            tv_intro.setPadding(UiUtils.dp2px(getContext(), 15), UiUtils.dp2px(getContext(), 34), UiUtils.dp2px(getContext(), 15), UiUtils.dp2px(getContext(), 17));
                        }

                        // Applies to middle blocks only; first and last were already padded above,
                        // so this branch does nothing for them.
                        if (i == 0 || i == intros.size() - 1) {

                        } else {
                            tv_intro.setPadding(UiUtils.dp2px(getContext(), 15), UiUtils.dp2px(getContext(), 34), UiUtils.dp2px(getContext(), 15), UiUtils.dp2px(getContext(), 0));
                        }
                        // A single block is both first and last, so this final check replaces both
                        // earlier paddings with top 0 and bottom 17.
                        if (intros.size() == 1) {
                            tv_intro.setPadding(UiUtils.dp2px(getContext(), 15), UiUtils.dp2px(getContext(), 0), UiUtils.dp2px(getContext(), 15), UiUtils.dp2px(getContext(), 17));
                        }
                    }
                } else {
                    // With no text, only the image from getShowAddress is shown, using the same
                    // first, middle, last and single padding rules as the text-only case.
                    tv_intro.setVisibility(View.GONE);
                    iv_intro.setVisibility(View.VISIBLE);
                    Glide.with(getContext()).load(intros.get(i).getShowAddress()).into(iv_intro);

                    if (i == 0) {
                        iv_intro.setPadding(UiUtils.dp2px(getContext(), 15), UiUtils.dp2px(getContext(), 0), UiUtils.dp2px(getContext(), 15), UiUtils.dp2px(getContext(), 0));
                    }

                    if (i == intros.size() - 1) {
                        iv_intro.setPadding(UiUtils.dp2px(getContext(), 15), UiUtils.dp2px(getContext(), 34), UiUtils.dp2px(getContext(), 15), UiUtils.dp2px(getContext(), 17));
                    }

                    if (i == 0 || i == intros.size() - 1) {

                    } else {
                        iv_intro.setPadding(UiUtils.dp2px(getContext(), 15), UiUtils.dp2px(getContext(), 34), UiUtils.dp2px(getContext(), 15), UiUtils.dp2px(getContext(), 0));
                    }
                    if (intros.size() == 1) {
                        iv_intro.setPadding(UiUtils.dp2px(getContext(), 15), UiUtils.dp2px(getContext(), 0), UiUtils.dp2px(getContext(), 15), UiUtils.dp2px(getContext(), 17));
                    }
                }


                ll_intro.addView(view);
            }
        }


    }

    @Override
    public void onClick(View v) {
        // Only a click on ll_room after a bean is loaded starts an activity; iv_icon also reports
        // here but matches no branch.
        if (v == ll_room && student != null) {
            // Implicit intent resolved by its custom action string, so whichever activity declares
            // that action receives it.
            Intent intent = new Intent("android.intent.action.ll_live_room");
            // When the saved USER_ID equals the course's app id, the intent goes out without
            // ROOM_ID; any other viewer gets the course's room id attached.
            if (ps.gPrefStringValue("USER_ID").equals(student.getData().getCourse().getAppId())) {//直播间房主为自己

            } else {
                intent.putExtra("ROOM_ID", student.getData().getCourse().getRoomId());
            }
            startActivity(intent);
        }
    }

    public void setCommentNum(int number) {
    }

    /**
     * The fragment implements CourseDetailContentCommand itself, so it hands itself to the base
     * class as the command.
     */
    @Override
    protected CourseDetailContentCommand getCommand() {
        return this;
    }
}
