/*
 * Shows one series course to its teacher: a header with the series summary and intro blocks, and a
 * paged list of the single courses in that series. onBindView reads the series id and builds the
 * views; a caller then passes the loaded detail to setContent, which fills the header and loads
 * the first page. Further pages load by offset through the list's load-more callback. Creating a
 * course first passes a server limit check, then opens a screen for result 12, and its return
 * reloads page one. Long-pressing a row can take that course down. The courses list is the same
 * instance the adapter draws, so every change mutates it in place and then notifies the adapter.
 */
package com.obbero.live.presenter.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.obbero.base.base.domain.usercase.live.GetMyCourseListUserCase;
import com.obbero.base.base.domain.usercase.mine.LimitedCoursePlanCountUserCase;
import com.obbero.base.base.domain.usercase.mine.NoCourseDownUserCase;
import com.obbero.base.base.wrap.PerSubscriber;
import com.obbero.core.bean.CourseWare;
import com.obbero.core.bean.SeriseCourseDetail;
import com.obbero.core.bean.SingleCourse;
import com.obbero.core.bean.SingleCourseListBean;
import com.obbero.core.utils.JsonUtilChain;
import com.obbero.core.utils.PreferencesUtil;
import com.obbero.core.utils.ToastBox;
import com.obbero.core.utils.ToastUitl;
import com.obbero.core.utils.UiUtils;
import com.obbero.core.widget.ShangshabanChangeTextSpaceView;
import com.obbero.live.R;
import com.obbero.live.adapter.SingleSeriseAdapter2;
import com.obbero.live.cmd.TeacherSeriesOneDetailCommand;
import com.obbero.live.presenter.activity.CourseDetailActivity;
import com.obbero.live.presenter.base.LiveBaseFragment;
import com.obbero.live.ui.ViewTeacherSeriseOneDetail;
import com.obbero.live.ui.ui_interface.VuTeacherSeriseOne;
import com.obbero.live.utils.widget.XListView;
import com.netease.nim.uikit.common.ui.imageview.CircleImageView;

import dagger.Lazy;

import github.chenupt.dragtoplayout.AttachUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

public class TeacherSeriesOneDetailFragment extends LiveBaseFragment<TeacherSeriesOneDetailCommand, VuTeacherSeriseOne> implements TeacherSeriesOneDetailCommand {


    @Inject
    Lazy<GetMyCourseListUserCase> getMyCourseListUserCaseLazy;
    @Inject
    Lazy<LimitedCoursePlanCountUserCase> limitedCoursePlanCountUserCaseLazy;
    @Inject
    Lazy<NoCourseDownUserCase> noCourseDownUserCase;

    private PreferencesUtil preferencesUtil;

    private String seriesId;//课程系列ID
    private String roomId;//房间ID

    /**
     * Set only by setContent; getMyCourseList reads its join flag and charge amount, so a
     * first-page reload depends on setContent having run.
     */
    private SeriseCourseDetail seriseCourseDetail;

    private TextView tv_type;
    private TextView tv_course_name;
    private TextView tv_speed;
    private TextView tv_want_num;
    private TextView tv_study_num;
    private TextView tv_comment_num;
    private CircleImageView iv_icon;
    private LinearLayout ll_intro;
    private RelativeLayout rl_course;
    private LinearLayout ll_intro_name;

    private TextView tv_room_name;
    private LinearLayout ll_room;
    private TextView tv_create_course;

    /**
     * List holding the inflated header plus one row per course.
     */
    private XListView rv_course;

    /**
     * Private copy of the intro blocks, with the series remark placed first when it is non-empty.
     */
    private List<CourseWare> intros;
    /**
     * Shared by reference with seriseAdapter: replacing this list instead of clearing and
     * refilling it would leave the adapter drawing the old one.
     */
    private List<SingleCourse> courses;


    private SingleSeriseAdapter2 seriseAdapter;


    /**
     * Offset sent to the server for the next page. The first page always asks for offset 0 with
     * size 20, so this starts at 20 and grows by 20 after each full page: 20, 40, 60. A
     * getMyCourseList reload that returns rows sets it back to 20.
     */
    private int pageNum = 20;


    /**
     * Tells the base fragment which view class to build for this screen.
     */
    @Override
    protected Class<? extends VuTeacherSeriseOne> getVuClass() {
        return ViewTeacherSeriseOneDetail.class;
    }

    /**
     * The fragment is its own command object, so the view talks back to this instance.
     */
    @Override
    protected TeacherSeriesOneDetailCommand getCommand() {
        return this;
    }

    @Override
    protected void onBindView(Bundle state) {
        super.onBindView(state);
        preferencesUtil = new PreferencesUtil(getContext());
        // seriesId must be read before initView, because the adapter is built with it and every
        // request sends it.
        seriesId = getArguments().getString("id");
        getLiveFragmentComponent().inject(this);
        // initView looks up rv_course through getView(), so it runs last, once the fragment's view
        // exists and injection is done.
        initView();
    }


    private void initView() {
        // The header is inflated with no parent and is then added to the list as a header view, so
        // it scrolls with the courses.
        View header = LayoutInflater.from(getContext()).inflate(R.layout.header_teacher_serise,null);
        tv_type = (TextView) header.findViewById(R.id.tv_type);
        tv_course_name = (TextView) header.findViewById(R.id.tv_course_name);
        tv_speed = (TextView) header.findViewById(R.id.tv_time);
        tv_want_num = (TextView) header.findViewById(R.id.tv_want_num);
        tv_study_num = (TextView) header.findViewById(R.id.tv_study_num);
        tv_comment_num = (TextView) header.findViewById(R.id.tv_comment_num);
        iv_icon = (CircleImageView) header.findViewById(R.id.iv_icon);
        ll_intro = (LinearLayout) header.findViewById(R.id.ll_intro);
        rl_course = (RelativeLayout) header.findViewById(R.id.rl_course);
        ll_intro_name = (LinearLayout) header.findViewById(R.id.ll_intro_name);

        tv_room_name = (TextView) header.findViewById(R.id.tv_room_name);
        ll_room = (LinearLayout) header.findViewById(R.id.ll_room);
        ll_room.setOnClickListener(listener);

        tv_create_course = (TextView) header.findViewById(R.id.tv_create_course);
        tv_create_course.setOnClickListener(listener);

        rv_course = (XListView) getView().findViewById(R.id.rv_course);
        rv_course.addHeaderView(header);

        // Pull-to-refresh stays off for good. Load-more stays off until getMyCourseList gets a
        // full page of 20.
        rv_course.setPullLoadEnable(false);
        rv_course.setPullRefreshEnable(false);

        courses = new ArrayList<>();
        // The adapter takes the shared courses list. The false flag and the series id are passed
        // as they stand.
        seriseAdapter = new SingleSeriseAdapter2(getContext(),courses,false,seriesId);
        rv_course.setAdapter(seriseAdapter);

        rv_course.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Positions 0 and 1 are not course rows. Position 2 maps to courses index 0,
                // position 5 to index 3, and so on.
                if(i<2)return;
                Intent intent = new Intent(getContext(),CourseDetailActivity.class);
                // The detail screen gets the course id along with flags marking it as a series
                // course opened by its teacher.
                intent.putExtra("id",courses.get(i-2).getId());
                intent.putExtra("isSerise",true);
                intent.putExtra("isStudent",false);
                intent.putExtra("seriseid",seriesId);
                startActivity(intent);
            }
        });

        // Refresh does nothing because it is disabled above. Load-more fetches the next page at
        // offset pageNum.
        rv_course.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                getMoreCourseList();
            }
        });

        rv_course.setOnScrollListener(new XListView.OnXScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
                // The result of AttachUtil.isAdapterViewAttach is posted on the default EventBus
                // on every scroll callback, not only when it changes.
                EventBus.getDefault().post(AttachUtil.isAdapterViewAttach(absListView));
            }

            @Override
            public void onXScrolling(View view) {

            }
        });

        rv_course.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle("温馨提示");
                builder.setIcon(R.mipmap.ic_launcher);
                builder.setMessage("您是否要下架此课程？");
                // The negative button carries the confirm label and starts the takedown. The
                // positive button carries the cancel label and only closes the dialog.
                builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which)
                    {
                        dialog.dismiss();
                        // Uses the same minus-two offset as the click handler. A press on either
                        // leading row does nothing.
                        if(position-2<0)return;
                        // The index is checked again when the user confirms, so it is still inside
                        // courses after any reload that finished while the dialog was open.
                        if(position-2< courses.size())
                            deleteSeriseSingle(position-2);
                    }
                });
                builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which)
                    {
                        dialog.dismiss();
                    }
                });
                builder.show();
                // Returning true consumes the long press, so the list does not also handle it as
                // an ordinary press after the dialog opens.
                return true;
            }
        });
    }

    /**
     * 获取第一页数据
     */
    public void getMyCourseList(){
        // Without a series id no request is sent, and the list keeps whatever it already shows.
        if(TextUtils.isEmpty(seriesId))return;
        // Always asks for the first 20 rows (offset 0, size 20), whatever pageNum holds.
        getMyCourseListUserCaseLazy.get().fill(preferencesUtil.gPrefStringValue("TOKEN"),seriesId,"0","20")
                .execute(new PerSubscriber<ResponseBody>(this){
                    @Override
                    public void onNext(ResponseBody result) {
                        super.onNext(result);
                        try {
                            String json = result.string();
                            JSONObject object = JSON.parseObject(json);
                            Log.e("mucourselist",json);
                            // Three outcomes. Code 000000 means the data is usable. Code 000110
                            // shows the empty-course placeholder. Any other code shows the
                            // server's message as a toast.
                            if("000000".equals(object.getString("code"))){
                                // Hides the no-courses placeholder before inspecting the rows. It
                                // comes back below if the page turns out to be empty.
                                rl_course.setVisibility(View.GONE);
                                SingleCourseListBean bean = JsonUtilChain.json2Bean(json,SingleCourseListBean.class);
                                // Rows are replaced only when the page has at least one. An empty
                                // page only shows the placeholder.
                                if(bean.getData().size()>0){
                                    // Clearing before adding makes this a full reload, and
                                    // resetting pageNum keeps the next load-more at offset 20.
                                    courses.clear();
                                    pageNum = 20;
                                    // Join and free state come from the series detail. Free means
                                    // the charge amount is exactly the string 0.00, so 0 or 0.0
                                    // would count as paid.
                                    seriseAdapter.isJoin(seriseCourseDetail.getIsJoin().equals("1"));
                                    seriseAdapter.isFree("0.00".equals(seriseCourseDetail.getSeriesCourse().getChargeAmt()));
                                    courses.addAll(bean.getData());
                                    seriseAdapter.notifyDataSetChanged();

                                    // A page of exactly 20 rows may have more behind it, so
                                    // load-more turns on. For example, 20 rows enables it and the
                                    // next request uses offset 20, while 13 rows turns it off.
                                    if(bean.getData().size()==20){
                                        rv_course.setPullLoadEnable(true);
                                    }else{
                                        rv_course.setPullLoadEnable(false);
                                    }

                                }else{
                                    rl_course.setVisibility(View.VISIBLE);
                                }
                            }else if ("000110".equals(object.getString("code"))) {
                                rl_course.setVisibility(View.VISIBLE);
                            }else{
                                ToastUitl.showShort(object.getString("message"));
                            }
                        } catch (Exception e) {
                            // A parse failure, a missing field or a failed body read lands here.
                            // It is only printed, and the list stays as it was.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }
                });
    }

    /**
     * 获取更多系列课程
     */
    public void getMoreCourseList(){
        // Sends the current pageNum as the offset string: "20" on the first load-more, then "40",
        // and so on.
        getMyCourseListUserCaseLazy.get().fill(preferencesUtil.gPrefStringValue("TOKEN"),seriesId,""+pageNum,"20")
                .execute(new PerSubscriber<ResponseBody>(this){
                    @Override
                    public void onNext(ResponseBody result) {
                        super.onNext(result);
                        // stopLoadMore runs on the data, error and completion paths, so the footer
                        // leaves its loading state whichever way the request ends.
                        rv_course.stopLoadMore();
                        try {
                            String json = result.string();
                            JSONObject object = JSON.parseObject(json);

                            // Rows are appended rather than replacing the list. Only the success
                            // code changes the list.
                            if("000000".equals(object.getString("code"))){
                                SingleCourseListBean bean = JsonUtilChain.json2Bean(json,SingleCourseListBean.class);
                                if(bean.getData().size()>0){
                                    courses.addAll(bean.getData());
                                    seriseAdapter.notifyDataSetChanged();

                                    // Only a full page moves the offset on. From pageNum 20, 20
                                    // rows gives 40. From 20, 7 rows turns load-more off and
                                    // pageNum stays 20.
                                    if(bean.getData().size()==20){
                                        pageNum = pageNum+20;
                                    }else{
                                        rv_course.setPullLoadEnable(false);
                                    }
                                }else{
                                    // An empty page means the series has no more rows, so
                                    // load-more is switched off.
                                    rv_course.setPullLoadEnable(false);
                                }
                            }else{
                                ToastUitl.showShort(object.getString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        rv_course.stopLoadMore();
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        rv_course.stopLoadMore();
                    }
                });
    }

    /**
     * Call this only after onBindView, because it writes into the header views that initView looks
     * up. It is also what starts the first course load.
     */
    public void setContent(SeriseCourseDetail seriseCourseDetail,List<CourseWare> intros){
        this.seriseCourseDetail = seriseCourseDetail;
        // Copies into a new list so that inserting the remark below never changes the caller's
        // list.
        this.intros = new ArrayList<>();
        this.intros.addAll(intros);

        tv_course_name.setText(seriseCourseDetail.getSeriesCourse().getLiveTopic());
        tv_speed.setText("已更新" + seriseCourseDetail.getAlreadyCourseCount() + "节");
        // A charge amount of exactly 0.00 shows the free label. Any other string shows that amount
        // followed by the coin unit, for example 12.00 becomes 12.00学币.
        tv_type.setText("0.00".equals(seriseCourseDetail.getSeriesCourse().getChargeAmt())?"免费":seriseCourseDetail.getSeriesCourse().getChargeAmt()+"学币");
        tv_want_num.setText(seriseCourseDetail.getSeriesCourse().getVisitCount()+"人想学");
        tv_study_num.setText(seriseCourseDetail.getSeriesCourse().getJoinCount()+"人学习");

        Glide.with(getContext()).load(seriseCourseDetail.getSeriesCourse().getPhoto()).into(iv_icon);
        tv_room_name.setText(seriseCourseDetail.getSeriesCourse().getUserName()+"的直播间");
        // roomId stays null until this runs. The room click handler checks for that and asks the
        // user to retry.
        roomId = seriseCourseDetail.getSeriesCourse().getRoomId();

        if(!TextUtils.isEmpty(seriseCourseDetail.getSeriesCourse().getRemark())){
            CourseWare ware = new CourseWare();
            ware.setContent(seriseCourseDetail.getSeriesCourse().getRemark());
            // The remark becomes a text-only first block, since it has content but no image
            // address, and everything else moves down one place.
            this.intros.add(0,ware);
        }
        setIntros(this.intros);
        // Loads the first page only after seriseCourseDetail is set, because a successful reload
        // reads it.
        getMyCourseList();
    }

    /**
     * 设置简介
     */
    private void setIntros(List<CourseWare> intros) {
        // Old blocks are removed first, so calling this again replaces the intro instead of adding
        // to it.
        ll_intro.removeAllViews();

        // With no blocks at all, one placeholder block shows a no-intro message, padded 15 dp on
        // each side and 10 dp at the bottom.
        if(intros.size()==0){
            View intro = LayoutInflater.from(getContext()).inflate(R.layout.item_course_intro,null,false);
            ShangshabanChangeTextSpaceView tv_intro = (ShangshabanChangeTextSpaceView) intro.findViewById(R.id.tv_intro);
            tv_intro.setPadding(UiUtils.dp2px(getContext(), 15),UiUtils.dp2px(getContext(), 0),
                    UiUtils.dp2px(getContext(), 15),UiUtils.dp2px(getContext(), 10));
            tv_intro.setText("暂无简介");
            ll_intro.addView(intro);
        }else{
            // Each entry takes one of three forms: content and image address show text above an
            // image, content alone shows text, and an address alone shows the image.
            for (int i=0;i<intros.size();i++){
                View intro = LayoutInflater.from(getContext()).inflate(R.layout.item_course_intro,null,false);
                ShangshabanChangeTextSpaceView tv_intro = (ShangshabanChangeTextSpaceView) intro.findViewById(R.id.tv_intro);
                tv_intro.setSpacing(1.0f);
                ImageView iv_intro = (ImageView) intro.findViewById(R.id.iv_intro);
                // Padding depends on position: the first block has no top gap, later blocks get 34
                // dp on top, and the last gets 17 dp at the bottom.
                if(!TextUtils.isEmpty(intros.get(i).getContent())){
                    if(!TextUtils.isEmpty(intros.get(i).getAddress())){
                        tv_intro.setVisibility(View.VISIBLE);
                        iv_intro.setVisibility(View.VISIBLE);
                        tv_intro.setText(intros.get(i).getContent());
                        Glide.with(getContext()).load(intros.get(i).getAddress()).into(iv_intro);
                        //第一项
                        if(i==0){
                            // In this branch the cases are an if / else-if chain. The first block
                            // keeps the image flush on top and gives the text 15 dp above it.
                            iv_intro.setPadding(UiUtils.dp2px(getContext(), 15),UiUtils.dp2px(getContext(), 0),
                                    UiUtils.dp2px(getContext(), 15),UiUtils.dp2px(getContext(), 0));
                            tv_intro.setPadding(UiUtils.dp2px(getContext(), 15),UiUtils.dp2px(getContext(), 15),
                                    UiUtils.dp2px(getContext(), 15),UiUtils.dp2px(getContext(), 0));
                        }else if(i==(intros.size()-1)){
                            iv_intro.setPadding(UiUtils.dp2px(getContext(), 15),UiUtils.dp2px(getContext(), 34),
                                    UiUtils.dp2px(getContext(), 15),UiUtils.dp2px(getContext(), 0));
                            tv_intro.setPadding(UiUtils.dp2px(getContext(), 15),UiUtils.dp2px(getContext(), 15),
                                    UiUtils.dp2px(getContext(), 15),UiUtils.dp2px(getContext(), 17));
                        }else{
                            iv_intro.setPadding(UiUtils.dp2px(getContext(), 15),UiUtils.dp2px(getContext(), 34),
                                    UiUtils.dp2px(getContext(), 15),UiUtils.dp2px(getContext(), 0));
                            tv_intro.setPadding(UiUtils.dp2px(getContext(), 15),UiUtils.dp2px(getContext(), 15),
                                    UiUtils.dp2px(getContext(), 15),UiUtils.dp2px(getContext(), 0));
                        }
                        //只有一项
                        if(intros.size()==1){
                            // Overrides the first-block padding when there is just one block: the
                            // text also gets 17 dp at the bottom and the image stays at zero top.
                            tv_intro.setPadding(UiUtils.dp2px(getContext(), 15),UiUtils.dp2px(getContext(), 15),
                                    UiUtils.dp2px(getContext(), 15),UiUtils.dp2px(getContext(), 17));
                            iv_intro.setPadding(UiUtils.dp2px(getContext(), 15),UiUtils.dp2px(getContext(), 0),
                                    UiUtils.dp2px(getContext(), 15),UiUtils.dp2px(getContext(), 0));
                        }
                    }else{
                        tv_intro.setVisibility(View.VISIBLE);
                        iv_intro.setVisibility(View.GONE);
                        tv_intro.setText(intros.get(i).getContent());

                        // These text-only checks are independent ifs, so later ones override
                        // earlier ones. One block hits i==0 (top 0, bottom 0), then last (34, 17),
                        // then size one (0, 17).
                        if(i==0){
                            tv_intro.setPadding(UiUtils.dp2px(getContext(), 15),UiUtils.dp2px(getContext(), 0),
                                    UiUtils.dp2px(getContext(), 15),UiUtils.dp2px(getContext(), 0));
                        }
                        if(i==(intros.size()-1)){
                            tv_intro.setPadding(UiUtils.dp2px(getContext(), 15),UiUtils.dp2px(getContext(), 34),
                                    UiUtils.dp2px(getContext(), 15),UiUtils.dp2px(getContext(), 17));
                        }
                        // Middle blocks only: with three text blocks the paddings are top 0, then
                        // top 34, then top 34 with bottom 17.
                        if(i!=0 && i!=(intros.size()-1)){
                            tv_intro.setPadding(UiUtils.dp2px(getContext(), 15),UiUtils.dp2px(getContext(), 34),
                                    UiUtils.dp2px(getContext(), 15),UiUtils.dp2px(getContext(), 0));
                        }
                        if(intros.size()==1){
                            tv_intro.setPadding(UiUtils.dp2px(getContext(), 15),UiUtils.dp2px(getContext(), 0),
                                    UiUtils.dp2px(getContext(), 15),UiUtils.dp2px(getContext(), 17));
                        }
                    }
                }else{
                    // Image-only block: the text view is hidden and the image alone carries the
                    // spacing, with the same first, last, middle and single rules as the text-only
                    // case.
                    tv_intro.setVisibility(View.GONE);
                    iv_intro.setVisibility(View.VISIBLE);
                    Glide.with(getContext()).load(intros.get(i).getAddress()).into(iv_intro);
                    if(i==0){
                        iv_intro.setPadding(UiUtils.dp2px(getContext(), 15),UiUtils.dp2px(getContext(), 0),
                                UiUtils.dp2px(getContext(), 15),UiUtils.dp2px(getContext(), 0));
                    }
                    if(i==(intros.size()-1)){
                        iv_intro.setPadding(UiUtils.dp2px(getContext(), 15),UiUtils.dp2px(getContext(), 34),
                                UiUtils.dp2px(getContext(), 15),UiUtils.dp2px(getContext(), 17));
                    }
                    if(i!=0 && i!=(intros.size()-1)){
                        iv_intro.setPadding(UiUtils.dp2px(getContext(), 15),UiUtils.dp2px(getContext(), 34),
                                UiUtils.dp2px(getContext(), 15),UiUtils.dp2px(getContext(), 0));
                    }
                    if(intros.size()==1){
                        iv_intro.setPadding(UiUtils.dp2px(getContext(), 15),UiUtils.dp2px(getContext(), 0),
                                UiUtils.dp2px(getContext(), 15),UiUtils.dp2px(getContext(), 17));
                    }
                }
                // Each block is added in list order, so a remark prepended in setContent appears
                // at the top.
                ll_intro.addView(intro);
            }
        }
    }

    /**
     * Shared by the room row and the create-course label; it checks which view was clicked.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if(view==ll_room){
                // Before setContent runs, roomId is null, so the tap only shows a wait-and-retry
                // toast.
                if(roomId!=null){
                    // Opens the room screen through an implicit intent action rather than a class
                    // reference.
                    Intent intent = new Intent("android.intent.action.ll_live_room");
                    intent.putExtra("ROOM_ID","");
                    startActivity(intent);
                }else{
                    ToastUitl.showShort("数据加载中，稍后重试");
                }
            }
            // Creating a course first passes the server limit check in limitedCourse.
            if(view==tv_create_course){
                limitedCourse();
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 12 matches the one limitedCourse launches with. Only a result code of 12
        // from that screen reloads the first page.
        if(requestCode==12 && resultCode==12){
            getMyCourseList();
        }
    }

    /**
     * 限制课程添加
     */
    public void limitedCourse(){
        // Asks the server whether this series may take another course before the create screen
        // opens.
        limitedCoursePlanCountUserCaseLazy.get().fill(preferencesUtil.gPrefStringValue("TOKEN"),seriesId)
                .execute(new PerSubscriber<ResponseBody>(this){
                    @Override
                    public void onNext(ResponseBody result) {
                        super.onNext(result);
                        try {
                            String json = result.string();
                            Log.e("limitedresult",json);
                            // Parsed with org.json here. A missing code or message field throws,
                            // and the exception is caught and printed below.
                            org.json.JSONObject object = new org.json.JSONObject(json);
                            // Only code 000000 opens the create screen, passing the room and
                            // series ids. Its result comes back through onActivityResult as
                            // request 12.
                            if("000000".equals(object.getString("code"))){
                                Intent intent = new Intent("android.intent.action.mine_create_single");
                                intent.putExtra("roomid",roomId);
                                intent.putExtra("seriesid",seriesId);
                                startActivityForResult(intent,12);
                            }else{
                                // Any other code means the limit check failed, and the server's
                                // message is shown.
                                ToastUitl.showShort(object.getString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }
                });
    }

    /**
     * 下架系列中的单个课程
     * @param position 课程在列表中的位置
     */
    private void deleteSeriseSingle(final int position) {
        // The course id is read when the request is built. Position is the courses index, already
        // shifted by two and bounds-checked by the long-press handler.
        noCourseDownUserCase.get().fill(preferencesUtil.gPrefStringValue("TOKEN"),courses.get(position).getId())
                .execute(new PerSubscriber<ResponseBody>(this){
                    @Override
                    public void onNext(ResponseBody result) {
                        super.onNext(result);
                        try {
                            String json = result.string();
                            Log.e("删除课程请求",json);
                            org.json.JSONObject object = new org.json.JSONObject(json);
                            // The message is read before the code check, so a response without a
                            // message field throws and neither branch runs.
                            String message = object.getString("message");
                            if("000000".equals(object.getString("code"))){
                                // On success the row is removed locally and the adapter redrawn,
                                // without reloading the page from the server.
                                courses.remove(position);
                                seriseAdapter.notifyDataSetChanged();
                                ToastBox.makeText(getContext(),"下架成功",2000).show();
                            }else{
                                ToastUitl.showShort(message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }
                });
    }
}
