/*
 * Shows course details in a fragment. onCreateView binds the views, sets up a three-column ware
 * grid and reads the courseId argument, then initDate requests the course using that id and the
 * stored token. When the response arrives, doOnNext keeps it in student and compares the course's
 * appId with the saved USER_ID to decide whether the viewer owns the course. It then calls
 * setContent, which fills the teacher card, the ware grid and the intro rows that setIntros
 * renders. Owners also see the paid-course distribution figures and, when the live way is "0", the
 * push address with an expand/collapse arrow. onClick opens the live room or flips that arrow, and
 * both read the loaded student data.
 */
package com.alibaba.livecloud.demo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.livecloud.R;
import com.alibaba.livecloud.custom.DetailWareAdapter;
import com.obbero.base.base.domain.usercase.live.GetCourseInfoUserCase;
import com.obbero.core.bean.BaseDataWrapperBean;
import com.obbero.core.bean.Cover;
import com.obbero.core.bean.StudentCourse;
import com.obbero.core.net.BaseObserver;
import com.obbero.core.net.RetrofitUtils;
import com.obbero.core.utils.ImageLoaderUtils;
import com.obbero.core.utils.PreferencesUtil;
import com.obbero.core.utils.UiUtils;
import com.obbero.core.widget.ShangshabanChangeTextSpaceView;
import com.lzy.imagepicker.util.statusbar.ImmersionBar;
import com.netease.nim.uikit.common.ui.imageview.CircleImageView;

import dagger.Lazy;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Receives clicks from the room row and the arrow icon, which onCreateView registers with this
 * instance.
 */
public class JijianFragment extends Fragment implements View.OnClickListener {

    private LinearLayout llCourseContent;//课程内容

    private LinearLayout llRoom;
    private CircleImageView ivIcon;
    private TextView tvTeacherName;
    private TextView tvTeacherIntro;
    private TextView tvStudentNum;
    private TextView tvCourseNum;
    private RelativeLayout rLSerise;
    private TextView tvSeriseNum;
    private LinearLayout llUrl;
    private TextView textView2;
    private TextView tvCopy;
    private TextView tvUrl;
    private ImageView ivCheckIcon;
    private TextView tvDistributionProportion;
    private TextView tvDistributionAmount;
    private LinearLayout llIntroContent;
    private LinearLayout ll_intro;
    private LinearLayout llWare;
    private TextView tvNoware;
    private RecyclerView rvWare;
    /**
     * True while the push address is collapsed to one ellipsized line. It starts false, so the
     * first load shows the address expanded with the up arrow, and onClick flips it.
     */
    boolean isUp;
    /**
     * False when the saved USER_ID equals the course's appId, meaning the viewer owns the course.
     * doOnNext sets it before setContent and the owner-only block read it.
     */
    boolean isStudent;
    //本人
    private String appId;
    /**
     * Read from the fragment arguments under "courseId" and sent with the request in initDate.
     */
    private String courseId;

    private LinearLayout llChargeType;

    /**
     * Intro entries in display order: an optional text-only Cover built from the course remark,
     * followed by the course image list. setContent rebuilds it and setIntros renders it.
     */
    private List<Cover> intros = new ArrayList<>();

    /**
     * Last successful response from initDate. It stays null until then, and onClick checks for
     * that before opening the room.
     */
    private BaseDataWrapperBean<StudentCourse> student;

    /**
     * Created in onCreateView and used for the saved USER_ID and TOKEN values.
     */
    private PreferencesUtil ps;
    /**
     * Filled by JijianFragment_MembersInjector with a DoubleCheckLazy over the injected provider.
     */
    @Inject
    Lazy<GetCourseInfoUserCase> getCourseInfoUserCaseLazy;


    private DetailWareAdapter wareAdapter;
    /**
     * Handed to wareAdapter in onCreateView. setContent clears and refills this same list in place
     * and does not replace it.
     */
    private List<Cover> covers;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.fragment_jijian_teacher, container, false);
        //课程内容
        llCourseContent = (LinearLayout) v.findViewById(R.id.ll_course_content);
        //老师信息
        llRoom = (LinearLayout) v.findViewById(R.id.ll_room);
        ivIcon = (CircleImageView) v.findViewById(R.id.iv_icon);
        tvTeacherName = (TextView) v.findViewById(R.id.tv_teacher_name);
        tvTeacherIntro = (TextView) v.findViewById(R.id.tv_teacher_intro);
        tvStudentNum = (TextView) v.findViewById(R.id.tv_student_num);
        tvCourseNum = (TextView) v.findViewById(R.id.tv_course_num);
        rLSerise = (RelativeLayout) v.findViewById(R.id.rL_serise);
        tvSeriseNum = (TextView) v.findViewById(R.id.tv_serise_num);
        llUrl = (LinearLayout) v.findViewById(R.id.ll_url);
        textView2 = (TextView) v.findViewById(R.id.textView2);
        tvCopy = (TextView) v.findViewById(R.id.tv_copy);
        tvUrl = (TextView) v.findViewById(R.id.tv_url);
        ivCheckIcon = (ImageView) v.findViewById(R.id.iv_check_icon);
        //    协议
        llChargeType = (LinearLayout) v.findViewById(R.id.ll_charge_type);
        tvDistributionProportion = (TextView) v.findViewById(R.id.tv_distribution_proportion);
        tvDistributionAmount = (TextView) v.findViewById(R.id.tv_distribution_amount);
        //课程简介
        llIntroContent = (LinearLayout) v.findViewById(R.id.ll_intro_content);
        ll_intro = (LinearLayout) v.findViewById(R.id.ll_intro);
        llWare = (LinearLayout) v.findViewById(R.id.ll_ware);
        tvNoware = (TextView) v.findViewById(R.id.tv_noware);
        // The list has to exist before the adapter is built, because the adapter receives it on
        // the next lines.
        covers = new ArrayList<>();
        rvWare = (RecyclerView) v.findViewById(R.id.rv_ware);
        wareAdapter = new DetailWareAdapter(getContext(), covers);
        // The grid shows three wares per row.
        rvWare.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rvWare.setAdapter(wareAdapter);

        llRoom.setOnClickListener(this);
        ivCheckIcon.setOnClickListener(this);

        ps = new PreferencesUtil(getContext());
        // The fragment must be created with an arguments Bundle that holds courseId. The request
        // in initDate sends this value.
        Bundle arg = getArguments();
        courseId = arg.getString("courseId");

        // Runs only after every view and ps are assigned, because the response callbacks write to
        // all of them.
        initDate();
        return v;
    }

    private void initDate() {
        // The request is asynchronous, so doOnNext or doOnError runs later with the result for
        // courseId and the saved token.
        RetrofitUtils.getInstance().getCourseSeriseSingleInfos(new BaseObserver<BaseDataWrapperBean<StudentCourse>>() {
            @Override
            protected void doOnNext(BaseDataWrapperBean<StudentCourse> t) {
                super.doOnNext(t);
                Log.e("jijian_doOnNext", "doOnNext");

                student = t;

                // Example: a saved USER_ID "12" and an appId "12" give isStudent false (owner).
                // Any other appId gives true, and the viewer is treated as a student.
                appId = t.getData().getCourse().getAppId();
                if (TextUtils.equals(ps.gPrefStringValue("USER_ID"), appId)) {
                    //本人
                    isStudent = false;
                } else {
                    //学生
                    isStudent = true;
                }
                // setContent runs before the owner-only section, so it already sees the isStudent
                // value decided just above.
                setContent(t);
                if (!isStudent) {
                    //收费
                    if (TextUtils.equals("1", student.getData().getCourse().getIsPay())) {
                        llChargeType.setVisibility(View.VISIBLE);
                        // An empty or null distribution shows as "0%", and "15" becomes "15%". The
                        // amount below uses the same "0" fallback but has no suffix.
                        tvDistributionProportion.setText((TextUtils.isEmpty(student.getData().getCourse().getDistribution()) ? "0" : student.getData().getCourse().getDistribution()) + "%");
                        tvDistributionAmount.setText((TextUtils.isEmpty(student.getData().getCourse().getStuDisAmount()) ? "0" : student.getData().getCourse().getStuDisAmount()) + "");
                    } else {
                        llChargeType.setVisibility(View.GONE);
                    }
                    //课程来源
                    if (!isStudent && "0".equals(student.getData().getCourse().getLiveWay())) {
                        llUrl.setVisibility(View.VISIBLE);
                        if (!"".equals(student.getData().getPushAddress())) {
                            // Applies the current isUp state so the arrow and line limit match
                            // what onClick last set. On first load isUp is false, so the address
                            // shows in full with up to 100 lines.
                            if (isUp) {
                                ivCheckIcon.setImageResource(R.mipmap.push_down);
                                tvUrl.setMaxLines(1);
                                tvUrl.setEllipsize(TextUtils.TruncateAt.END);
                            } else {
                                ivCheckIcon.setImageResource(R.mipmap.push_up);
                                tvUrl.setMaxLines(100);
                            }
                            tvUrl.setText("" + student.getData().getPushAddress());
                            tvCopy.setVisibility(View.VISIBLE);
                        } else {
                            // With no address there is nothing to copy or expand, so the copy
                            // label and the arrow are both hidden.
                            tvUrl.setText("暂无链接");
                            tvCopy.setVisibility(View.GONE);
                            ivCheckIcon.setVisibility(View.GONE);
                        }

                    }
                }
            }


            @Override
            protected void doOnError(String s) {
                super.doOnError(s);
                Log.e("jijian_doOnError", "doOnError");
                // After a failure the content stays empty and only the status bar is restyled.
                // This step is skipped when the fragment is detached, since getActivity then
                // returns null.
                if (getActivity() == null) {
                    return;
                }
                ImmersionBar.with(getActivity()).statusBarDarkFont(true, 0.2f)
                        .statusBarColor(R.color.transparent)
                        .init();
            }
        }, courseId, ps.gPrefStringValue("TOKEN"));
    }
    /**
     * Rebuilds the intro rows from scratch: one inflated row per Cover, or a single placeholder
     * row when intros is empty. Each row shows text, an image, or both. Padding depends on the
     * row's position, so the first row has no top space and the last row gets 17dp of bottom
     * space.
     */
    private void setIntros() {
        // Clearing first keeps repeated loads from stacking duplicate rows.
        ll_intro.removeAllViews();

        if (intros.size() == 0) {
            // Inflated with a null parent, so the item root's layout attributes are not resolved
            // against ll_intro. addView below then supplies the parameters.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.jijian_item_course, null, false);
            ShangshabanChangeTextSpaceView tv_intros = (ShangshabanChangeTextSpaceView) view.findViewById(R.id.tv_intros);

            tv_intros.setPadding(UiUtils.dp2px(getContext(), 15), UiUtils.dp2px(getContext(), 0), UiUtils.dp2px(getContext(), 15), UiUtils.dp2px(getContext(), 17));
            tv_intros.setText("暂无简介");
            ll_intro.addView(view);

        } else {
            for (int i = 0; i < intros.size(); i++) {
                {
                    View view = LayoutInflater.from(getContext()).inflate(R.layout.jijian_item_course, null, false);
                    ShangshabanChangeTextSpaceView tv_intros = (ShangshabanChangeTextSpaceView) view.findViewById(R.id.tv_intros);
                    ImageView iv_intro = (ImageView) view.findViewById(R.id.iv_intro);

                    // Each entry takes one of three cases: text with image, text only, or image
                    // only. The remark entry built in setContent sets only its content.
                    if (!TextUtils.isEmpty(intros.get(i).getContent())) {//有文字简介
                        if (!TextUtils.isEmpty(intros.get(i).getShowAddress())) {//有文字图片简介
                            tv_intros.setVisibility(View.VISIBLE);
                            iv_intro.setVisibility(View.VISIBLE);

                            tv_intros.setText(intros.get(i).getContent());
                            ImageLoaderUtils.displaySmallPhotoa(getContext(), iv_intro, intros.get(i).getShowAddress());
                            // Padding is in dp as left, top, right, bottom. The first row's image
                            // has 0 top, middle and last images get 19dp above them, and only the
                            // last row adds 17dp under its text.
                            if (i == 0) {//第一个
                                iv_intro.setPadding(UiUtils.dp2px(getContext(), 15), UiUtils.dp2px(getContext(), 0), UiUtils.dp2px(getContext(), 15), UiUtils.dp2px(getContext(), 0));
                                tv_intros.setPadding(UiUtils.dp2px(getContext(), 15), UiUtils.dp2px(getContext(), 15), UiUtils.dp2px(getContext(), 15), UiUtils.dp2px(getContext(), 0));

                            } else if (i == (intros.size() - 1)) {//最后一个
                                iv_intro.setPadding(UiUtils.dp2px(getContext(), 15), UiUtils.dp2px(getContext(), 19), UiUtils.dp2px(getContext(), 15), UiUtils.dp2px(getContext(), 0));
                                tv_intros.setPadding(UiUtils.dp2px(getContext(), 15), UiUtils.dp2px(getContext(), 15), UiUtils.dp2px(getContext(), 15), UiUtils.dp2px(getContext(), 17));

                            } else {//中间
                                iv_intro.setPadding(UiUtils.dp2px(getContext(), 15), UiUtils.dp2px(getContext(), 19), UiUtils.dp2px(getContext(), 15), UiUtils.dp2px(getContext(), 0));
                                tv_intros.setPadding(UiUtils.dp2px(getContext(), 15), UiUtils.dp2px(getContext(), 15), UiUtils.dp2px(getContext(), 15), UiUtils.dp2px(getContext(), 0));

                            }
                            // This check runs after the position branch. A lone entry matches i ==
                            // 0 above and is then given the first-row top and the last-row bottom
                            // padding.
                            if (intros.size() == 1) {
                                iv_intro.setPadding(UiUtils.dp2px(getContext(), 15), UiUtils.dp2px(getContext(), 0), UiUtils.dp2px(getContext(), 15), UiUtils.dp2px(getContext(), 0));
                                tv_intros.setPadding(UiUtils.dp2px(getContext(), 15), UiUtils.dp2px(getContext(), 15), UiUtils.dp2px(getContext(), 15), UiUtils.dp2px(getContext(), 17));

                            }
                        }else {
                            tv_intros.setVisibility(View.VISIBLE);
                            iv_intro.setVisibility(View.GONE);

                            tv_intros.setText(intros.get(i).getContent());
                            // These are independent ifs, not else-if. With two entries, i == 1
                            // matches only the last-row case. With one entry the first two ifs
                            // both fire, and the size check then overrides them with 0dp top and
                            // 17dp bottom.
                            if (i == 0) {//第一个
                                tv_intros.setPadding(UiUtils.dp2px(getContext(), 15), UiUtils.dp2px(getContext(), 0), UiUtils.dp2px(getContext(), 15), UiUtils.dp2px(getContext(), 0));
                            }
                            if (i == (intros.size() - 1)) {
                                tv_intros.setPadding(UiUtils.dp2px(getContext(), 15), UiUtils.dp2px(getContext(), 19), UiUtils.dp2px(getContext(), 15), UiUtils.dp2px(getContext(), 17));
                            }
                            if (i != 0 && i != (intros.size() - 1)) {
                                tv_intros.setPadding(UiUtils.dp2px(getContext(), 15), UiUtils.dp2px(getContext(), 19), UiUtils.dp2px(getContext(), 15), UiUtils.dp2px(getContext(), 0));
                            }
                            if (intros.size() == 1) {
                                tv_intros.setPadding(UiUtils.dp2px(getContext(), 15), UiUtils.dp2px(getContext(), 0), UiUtils.dp2px(getContext(), 15), UiUtils.dp2px(getContext(), 17));
                            }

                        }
                    } else {//没有文字只有图片
                        // Uses the same padding scheme as the text-only case, applied to the image
                        // instead.
                        tv_intros.setVisibility(View.GONE);
                        iv_intro.setVisibility(View.VISIBLE);

                        ImageLoaderUtils.displaySmallPhotoa(getContext(), iv_intro, intros.get(i).getShowAddress());
                        if (i == 0) {//第一个
                            iv_intro.setPadding(UiUtils.dp2px(getContext(), 15), UiUtils.dp2px(getContext(), 0), UiUtils.dp2px(getContext(), 15), UiUtils.dp2px(getContext(), 0));
                        }
                        if (i == (intros.size() - 1)) {
                            iv_intro.setPadding(UiUtils.dp2px(getContext(), 15), UiUtils.dp2px(getContext(), 19), UiUtils.dp2px(getContext(), 15), UiUtils.dp2px(getContext(), 17));
                        }
                        if (i != 0 && i != (intros.size() - 1)) {
                            iv_intro.setPadding(UiUtils.dp2px(getContext(), 15), UiUtils.dp2px(getContext(), 19), UiUtils.dp2px(getContext(), 15), UiUtils.dp2px(getContext(), 0));
                        }
                        if (intros.size() == 1) {
                            iv_intro.setPadding(UiUtils.dp2px(getContext(), 15), UiUtils.dp2px(getContext(), 0), UiUtils.dp2px(getContext(), 15), UiUtils.dp2px(getContext(), 17));
                        }

                    }
                    ll_intro.addView(view);
                }
            }
        }
    }
    /**
     * Copies response fields into the teacher card and counts, fills covers for owners only, then
     * builds intros and calls setIntros. data, course, the ware list and the image list are all
     * dereferenced without null checks, so each must be present.
     */
    private void setContent(BaseDataWrapperBean<StudentCourse> student) {
        // The ware section is visible only when the viewer owns the course and the course has at
        // least one ware. Otherwise the whole section is hidden.
        if (!isStudent && (student.getData().getCourseWaresList().size() != 0)) {
            llWare.setVisibility(View.VISIBLE);
            if (student.getData().getCourseWaresList().size() == 0) {
                rvWare.setVisibility(View.GONE);
                tvNoware.setVisibility(View.VISIBLE);
            } else {
                rvWare.setVisibility(View.VISIBLE);
                tvNoware.setVisibility(View.GONE);
            }
        } else {
            llWare.setVisibility(View.GONE);
        }
        ImageLoaderUtils.displaySmallPhoto(getActivity(), ivIcon, student.getData().getCourse().getPhoto());
        // The room title is the user name followed by a fixed suffix.
        tvTeacherName.setText(student.getData().getCourse().getUserName() + "的直播间");
        tvTeacherIntro.setText(student.getData().getCourse().getRoomRemark());
        tvStudentNum.setText(student.getData().getStudyAllCount());
        tvCourseNum.setText(student.getData().getTeachCourseCount());
        tvSeriseNum.setText(student.getData().getSeriesCourseCount());

        // Emptied first so a reload does not append to the previous wares.
        covers.clear();
        //发布人的视频
        if (!isStudent && (student.getData().getCourseWaresList().size() != 0)) {
            llWare.setVisibility(View.VISIBLE);
            if (student.getData().getCourseWaresList().size() == 0) {
                rvWare.setVisibility(View.GONE);
                tvNoware.setVisibility(View.VISIBLE);
            } else {
                rvWare.setVisibility(View.VISIBLE);
                tvNoware.setVisibility(View.GONE);
                // Filled before notifyDataSetChanged below so the grid draws the owner's wares.
                covers.addAll(student.getData().getCourseWaresList());
            }
        } else {
            llWare.setVisibility(View.GONE);
        }
        wareAdapter.notifyDataSetChanged();
        // The remark goes first as a text-only entry, then the images, so setIntros applies
        // first-row padding to the remark when one exists.
        intros.clear();
        if (!TextUtils.isEmpty(student.getData().getCourse().getRemark())) {
            Cover cover = new Cover();
            cover.setContent(student.getData().getCourse().getRemark());
            intros.add(cover);
        }
        intros.addAll(student.getData().getCourseImgList());
        setIntros();
        // Refills covers with the full ware list whatever isStudent is. The visibility set above
        // still decides whether the grid is shown.
        covers.clear();
        covers.addAll(student.getData().getCourseWaresList());
        tvSeriseNum.setText(student.getData().getSeriesCourseCount());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_room) {
            // Media in hosts of these three activity types is paused before any other step, even
            // when the click then returns early because no data has loaded.
            if (getActivity() instanceof YuyinRecordingActivity)           ((YuyinRecordingActivity) getActivity()).mediaPause();
            if (getActivity() instanceof YuyinRecordingReplayActivity)           ((YuyinRecordingReplayActivity) getActivity()).mediaPause();
            if (getActivity() instanceof TeacherYuyinRecordingActivity)         ((TeacherYuyinRecordingActivity) getActivity()).mediaPause();
            //直播间
            Intent intent = new Intent("android.intent.action.ll_live_room");
            if (student == null) {
                return;
            }
            // ROOM_ID is attached only when the viewer is not the course's owner. The owner's
            // intent carries no extra.
            if (!ps.gPrefStringValue("USER_ID").equals(student.getData().getCourse().getAppId())) {
                intent.putExtra("ROOM_ID", student.getData().getCourse().getRoomId());
            }
            // The room is opened only when the course's room id is not the empty string.
            if (!"".equals(student.getData().getCourse().getRoomId())) {
                startActivity(intent);
            }
        } else if (id == R.id.iv_check_icon) {
            // Toggles isUp. Expanded shows up to 100 lines with the up arrow, and collapsed shows
            // one ellipsized line with the down arrow. The address text is set again either way.
            if (isUp) {
                isUp = false;
                ivCheckIcon.setImageResource(R.mipmap.push_up);
                tvUrl.setMaxLines(100);
                tvUrl.setText("" + student.getData().getPushAddress());
            } else {
                isUp = true;
                ivCheckIcon.setImageResource(R.mipmap.push_down);
                tvUrl.setMaxLines(1);
                tvUrl.setEllipsize(TextUtils.TruncateAt.END);
                tvUrl.setText("" + student.getData().getPushAddress());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
