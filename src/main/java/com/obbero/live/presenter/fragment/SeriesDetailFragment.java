/*
 * Shows one series course as a scrolling list: a header with title, price, counts, host room and
 * intro blocks sits above a paged list of the series' lessons. onBindView injects the use cases,
 * reads the series id, builds the header and list, and requests the first page. setContent stores
 * the series detail, and the first-page handler and buy later read it, so it has to arrive before
 * they use it. The follow state lives in isAttention. followRoom and cancleFollow change it
 * through the server and report back to the hosting SeriesCourseDetailActivity, while setFollow
 * changes only the local flag.
 */
package com.obbero.live.presenter.fragment;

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
import com.obbero.base.base.domain.usercase.live.FollowRoomUserCase;
import com.obbero.base.base.domain.usercase.live.GetMyCourseListUserCase;
import com.obbero.base.base.domain.usercase.mine.CancleAttentionUserCase;
import com.obbero.base.base.wrap.PerSubscriber;
import com.obbero.core.bean.Course;
import com.obbero.core.bean.CourseWare;
import com.obbero.core.bean.SeriseCourseDetail;
import com.obbero.core.bean.SingleCourse;
import com.obbero.core.bean.SingleCourseListBean;
import com.obbero.core.bean.StudentCourse;
import com.obbero.core.utils.JsonUtilChain;
import com.obbero.core.utils.PreferencesUtil;
import com.obbero.core.utils.ToastUitl;
import com.obbero.core.utils.UiUtils;
import com.obbero.core.widget.ShangshabanChangeTextSpaceView;
import com.obbero.live.R;
import com.obbero.live.adapter.SingleSeriseAdapter2;
import com.obbero.live.cmd.SeriesDetailContentCommand;
import com.obbero.live.navigation.Navigate;
import com.obbero.live.presenter.activity.CourseDetailActivity;
import com.obbero.live.presenter.activity.SeriesCourseDetailActivity;
import com.obbero.live.presenter.base.LiveBaseFragment;
import com.obbero.live.ui.ViewSeriseContent;
import com.obbero.live.ui.ui_interface.VuSeriseContent;
import com.obbero.live.utils.widget.XListView;
import com.netease.nim.uikit.common.ui.imageview.CircleImageView;

import dagger.Lazy;

import github.chenupt.dragtoplayout.AttachUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

/**
 * The fragment is also its own command object. getCommand returns this, so the view built from
 * ViewSeriseContent calls back into the public methods below.
 */
public class SeriesDetailFragment extends LiveBaseFragment<SeriesDetailContentCommand, VuSeriseContent> implements SeriesDetailContentCommand {

    private CircleImageView iv_icon;
    private TextView tv_speed, tv_course_name, tv_type;
    private TextView tv_room_name, tv_want_num, tv_comment_num;
    private LinearLayout ll_intro, ll_intro_name, ll_intro_content;
    private XListView rv_course;
    private RelativeLayout rl_course, rl_detail;
    /**
     * Backing list shared with seriseAdapter. Both page handlers append to it, and the item click
     * handler indexes it with the list position minus 2.
     */
    private List<SingleCourse> courses;
    private TextView tv_study_num;
    private SingleSeriseAdapter2 seriseAdapter;
    /**
     * Series id taken from the "id" argument. It goes into every page request as the series
     * parameter and is also handed to the adapter and to lesson detail screens.
     */
    private String id_2;
    private PreferencesUtil preferencesUtil;
    /**
     * Offset for the next load-more request. The first page is always requested at offset "0", so
     * this starts at 20. It grows by 20 only after a load-more returns a full page, giving offsets
     * of 20, then 40, then 60.
     */
    private int pageNum = 20;
    /**
     * The use cases are resolved lazily. get() runs only when a request is made, which is after
     * inject in onBindView.
     */
    @Inject
    Lazy<GetMyCourseListUserCase> getMyCourseListUserCaseLazy;
    @Inject
    Lazy<FollowRoomUserCase> followRoomUserCaseLazy;
    @Inject
    Lazy<CancleAttentionUserCase> cancleAttentionUserCaseLazy;
    /**
     * Whether the user follows the host room. It is set by setContent, followRoom, cancleFollow
     * and setFollow.
     */
    private boolean isAttention;
    private String roomId;
    private TextView tv_close_detail;
    private ImageView iv_close_detail;
    /**
     * Changed only through setBuy. When false, a lesson tap opens CourseDetailActivity; when true,
     * the tap takes the bought branch instead.
     */
    private boolean isBuy = false;
    /**
     * Tracks whether ll_intro_content is expanded. A click on rl_detail flips it, and setContent
     * and buy collapse it for joined users.
     */
    private boolean isDetailOpen = true;
    /**
     * Stored by setContent. Both getMyCourseList's success path and buy dereference it.
     */
    private SeriseCourseDetail seriseCourseDetail;
    private LinearLayout ll_room;
    /**
     * Owner id of the series, taken from setContent. A room tap does nothing while it is null.
     */
    private String appId;

    @Override
    protected Class<? extends VuSeriseContent> getVuClass() {
        return ViewSeriseContent.class;
    }

    @Override
    protected SeriesDetailContentCommand getCommand() {
        return this;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        super.onBindView(savedInstanceState);
        getLiveFragmentComponent().inject(this);
        id_2 = getArguments().getString("id");
        preferencesUtil=new PreferencesUtil(getContext());
        initView();
        getMyCourseList();
    }

    /**
     * Inflates the summary header, adds it to the XListView as a header row, and wires the adapter
     * and listeners. Pull-to-refresh stays off. Pull-load also starts off and is switched on only
     * by getMyCourseList after a full first page.
     */
    private void initView() {
        // Inflated with a null parent so that addHeaderView can own it. Its child views are kept
        // in fields for setContent, setIntros, buy and the click listener.
        View view_header = LayoutInflater.from(getContext()).inflate(R.layout.header_serise_content, null);
        tv_type = (TextView) view_header.findViewById(R.id.tv_type);
        tv_course_name = (TextView) view_header.findViewById(R.id.tv_course_name);
        tv_speed = (TextView) view_header.findViewById(R.id.tv_time);
        tv_want_num = (TextView) view_header.findViewById(R.id.tv_want_num);
        tv_study_num = (TextView) view_header.findViewById(R.id.tv_study_num);
        tv_comment_num = (TextView) view_header.findViewById(R.id.tv_comment_num);
        iv_icon = (CircleImageView) view_header.findViewById(R.id.iv_icon);
        tv_room_name = (TextView) view_header.findViewById(R.id.tv_room_name);
        ll_intro = (LinearLayout) view_header.findViewById(R.id.ll_intro);
        ll_intro_content = (LinearLayout) view_header.findViewById(R.id.ll_intro_content);
        ll_intro_name = (LinearLayout) view_header.findViewById(R.id.ll_intro_name);
        rl_course = (RelativeLayout) view_header.findViewById(R.id.rl_course);
        rl_detail = (RelativeLayout) view_header.findViewById(R.id.rl_detail);
        tv_close_detail = (TextView) view_header.findViewById(R.id.tv_close_detail);
        iv_close_detail = (ImageView) view_header.findViewById(R.id.iv_close_detail);
        ll_room = (LinearLayout) view_header.findViewById(R.id.ll_room);
        ll_room.setOnClickListener(listener);
        rl_detail.setOnClickListener(listener);
        // rv_course lives in the fragment's own layout, so getView() must already be non-null when
        // initView runs.
        rv_course = (XListView) getView().findViewById(R.id.rv_course);
        rv_course.addHeaderView(view_header);
        rv_course.setPullLoadEnable(false);
        rv_course.setPullRefreshEnable(false);
        courses = new ArrayList<>();
        // The adapter holds this same courses instance. That is why each page handler can call
        // addAll followed by notifyDataSetChanged to show new rows.
        seriseAdapter = new SingleSeriseAdapter2(getContext(), courses, true, id_2);
        rv_course.setAdapter(seriseAdapter);
        // Registered with an empty body, so the adapter's per-row extra action does nothing on
        // this screen.
        seriseAdapter.setMoreOperations(new SingleSeriseAdapter2.moreOperations() {
            @Override
            public void moreOperations(int position) {
            }
        });
        rv_course.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // the first two list positions are header rows
                if (position < 2) {
                    return;
                } else {
                    // position - 2 turns a list position into an index in courses. For example,
                    // position 2 is courses.get(0) and position 5 is courses.get(3).
                    if (isBuy) {
                        if (courses.get(position - 2).getLiveWay().equals("视频直播")) {
                            courses.get(position - 2).getIsVerticalScreen().equals("1");
                        } else {
                            StudentCourse studentCourse = new StudentCourse();
                            Course course = new Course();
                            course.setChatRoomId(courses.get(position - 2).getChatRoomId());
                            course.setRoomId(courses.get(position - 2).getRoomId());
                            course.setLiveTopic(courses.get(position - 2).getLiveTopic());
                            course.setId(courses.get(position - 2).getId());
                            course.setCoverssAddress(courses.get(position - 2).getCoverssAddress());
                            studentCourse.setCourse(course);
                        }
                    } else {
                        // This branch runs when isBuy is false. It opens the lesson detail with
                        // the lesson id, two flags set to true under "isSerise" and "isStudent",
                        // and the series id.
                        Intent navigate = new Intent(getContext(), CourseDetailActivity.class);
                        navigate.putExtra("id", courses.get(position - 2).getId());
                        navigate.putExtra("isSerise", true);
                        navigate.putExtra("isStudent",true);
                        navigate.putExtra("seriseid", id_2);
                        startActivity(navigate);
                    }
                }

            }
        });
        // onLoadMore fires only while pull-load is enabled. getMyCourseList and getMoreCourseList
        // switch that flag on and off.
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
            public void onXScrolling(View view) {

            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Posts the boolean result of AttachUtil.isAdapterViewAttach on the default
                // EventBus on every scroll callback, so it fires very often while the list moves.
                EventBus.getDefault().post(AttachUtil.isAdapterViewAttach(view));
            }
        });
    }

    /**
     * Requests the first page of lessons at offset "0" with size "20", sending the stored TOKEN.
     * Code "000000" fills the list. "000101" opens the login screen. "000110" shows the
     * empty-state rl_course. Any other code shows the server's message as a toast.
     */
    public void getMyCourseList() {
        getMyCourseListUserCaseLazy.get().fill(preferencesUtil.gPrefStringValue("TOKEN"), id_2, "0", "20").execute(new PerSubscriber<ResponseBody>(this) {
            @Override
            public void onNext(ResponseBody o) {
                super.onNext(o);
                try {
                    // string() consumes the body once. The same text is then used both for the
                    // code check and for the bean conversion.
                    String string = o.string();
                    JSONObject jsonObject = JSON.parseObject(string);
                    Log.e("singlecourse", string);
                    if ("000000".equals(jsonObject.getString("code"))) {
                        // rl_course is hidden before parsing. It is shown again below only if the
                        // page comes back empty.
                        rl_course.setVisibility(View.GONE);

                        SingleCourseListBean listBean = JsonUtilChain.json2Bean(string, SingleCourseListBean.class);
                        // Reads seriseCourseDetail, so setContent must already have stored it. Any
                        // exception here lands in the catch below, and no rows are added.
                        seriseAdapter.isJoin(seriseCourseDetail.getIsJoin().equals("1"));
                        // A series counts as free only when the charge amount string is exactly
                        // "0.00". For example, "0" or "0.0" would be treated as paid.
                        seriseAdapter.isFree("0.00".equals(seriseCourseDetail.getSeriesCourse().getChargeAmt()));
                        if (listBean.getData().size() > 0) {
                            courses.addAll(listBean.getData());
                            seriseAdapter.notifyDataSetChanged();
                            // A full page of 20 turns pull-load on. A page of, say, 7 rows leaves
                            // it off, so no load-more is offered.
                            if (listBean.getData().size() == 20) {
                                rv_course.setPullLoadEnable(true);
                            } else {
                                rv_course.setPullLoadEnable(false);
                            }
                        } else {
                            rl_course.setVisibility(View.VISIBLE);
                        }

                    } else if ("000101".equals(jsonObject.getString("code"))) {
                        Navigate.skip2Login(getActivity(), false);
                    } else if ("000110".equals(jsonObject.getString("code"))) {
                        rl_course.setVisibility(View.VISIBLE);
                    } else {
                        ToastUitl.showShort(jsonObject.getString("message"));
                    }
                } catch (Exception e) {
                    // Parse and lookup errors are only printed. The list and its pull-load state
                    // stay as they were.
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
     * Requests the next page at offset pageNum with size "20". Unlike the first page, "000110"
     * gets no special case here, so it falls through to the toast.
     */
    public void getMoreCourseList() {
        getMyCourseListUserCaseLazy.get().fill(preferencesUtil.gPrefStringValue("TOKEN"), id_2, pageNum + "", "20").execute(new PerSubscriber<ResponseBody>(this) {
            @Override
            public void onNext(ResponseBody o) {
                super.onNext(o);
                // stopLoadMore is called first, and onError and onCompleted call it again. This
                // ends the footer's loading state whatever the outcome.
                rv_course.stopLoadMore();
                try {
                    String string = o.string();
                    JSONObject jsonObject = JSON.parseObject(string);
                    if ("000000".equals(jsonObject.getString("code"))) {
                        SingleCourseListBean listBean = JsonUtilChain.json2Bean(string, SingleCourseListBean.class);
                        if (listBean.getData().size() > 0) {
                            courses.addAll(listBean.getData());
                            seriseAdapter.notifyDataSetChanged();
                            if (listBean.getData().size() == 20) {
                                // Only a full page moves the offset forward. A short or empty page
                                // disables pull-load instead, so the list stops asking for more.
                                pageNum = pageNum + 20;
                            } else {
                                rv_course.setPullLoadEnable(false);
                            }
                        } else {
                            rv_course.setPullLoadEnable(false);
                        }

                    } else if ("000101".equals(jsonObject.getString("code"))) {
                        Navigate.skip2Login(getActivity(), false);
                    } else {
                        ToastUitl.showShort(jsonObject.getString("message"));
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
     * 设置内容
     */
    public void setContent(SeriseCourseDetail content, List<CourseWare> wares) {
        seriseCourseDetail = content;
        tv_course_name.setText(content.getSeriesCourse().getLiveTopic());
        tv_speed.setText("已更新" + content.getAlreadyCourseCount() + "节");
        // The price label shows a fixed text for exactly "0.00"; any other amount is shown
        // followed by a unit suffix.
        tv_type.setText("0.00".equals(content.getSeriesCourse().getChargeAmt()) ? "免费" : content.getSeriesCourse().getChargeAmt()+"学币");
        tv_want_num.setText(content.getSeriesCourse().getVisitCount() + "人想学");
        tv_study_num.setText(content.getSeriesCourse().getJoinCount() + "人学习");
        Glide.with(getContext()).load(content.getSeriesCourse().getPhoto()).into(iv_icon);
        tv_room_name.setText(content.getSeriesCourse().getUserName() + "的直播间");
        roomId = content.getSeriesCourse().getRoomId();
        // isFollow is compared with the string "true". Any other value leaves isAttention false,
        // and getIsFollow() must not return null.
        if (content.getIsFollow().equals("true")) {
            isAttention = true;
        } else {
            isAttention = false;
        }
        if (!TextUtils.isEmpty(content.getSeriesCourse().getRemark())) {
            CourseWare courseWare = new CourseWare();
            courseWare.setContent(content.getSeriesCourse().getRemark());
            wares.add(0, courseWare);
        }
        setIntros(wares);
        // For joined users (isJoin "1"), the intro starts collapsed behind the rl_detail toggle
        // when there is something to show. If wares ends up empty, the toggle is hidden and
        // ll_intro_content stays visible with the placeholder row that setIntros added.
        if (content.getIsJoin().equals("1")) {
            isDetailOpen = false;
            Log.e("isBuys", "true");
            if (wares.size() == 0) {
                rl_detail.setVisibility(View.GONE);
                ll_intro_content.setVisibility(View.VISIBLE);
            } else {
                rl_detail.setVisibility(View.VISIBLE);
                ll_intro_content.setVisibility(View.GONE);
            }
            tv_close_detail.setText("展开详情");
            iv_close_detail.setImageResource(R.mipmap.detail_open);
        } else {
            // For users who have not joined, the intro stays expanded and the toggle row is
            // hidden, so it cannot be collapsed.
            isDetailOpen = true;
            rl_detail.setVisibility(View.GONE);
        }
        appId = content.getSeriesCourse().getAppId();
    }

    public void setCommentNum(int num) {
    }

    /**
     * Shared click handler for the header. Clicks are told apart by comparing the view's identity
     * with ll_room and rl_detail.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == ll_room) {
                if (appId != null) {
                    // Sends an implicit intent with a custom action. If the stored USER_ID equals
                    // appId, no ROOM_ID extra is added; otherwise roomId is passed along. The
                    // stored USER_ID must be non-null for the equals call.
                    Intent intent = new Intent("android.intent.action.ll_live_room");
                    if (!preferencesUtil.gPrefStringValue("USER_ID").equals(appId)) {
                        intent.putExtra("ROOM_ID", roomId);
                    }
                    startActivity(intent);
                }

            }
            // Flips isDetailOpen and keeps ll_intro_content's visibility, the label text and the
            // icon in step with it.
            if (v == rl_detail) {
                if (isDetailOpen) {
                    isDetailOpen = false;
                    ll_intro_content.setVisibility(View.GONE);
                    tv_close_detail.setText("展开详情");
                    iv_close_detail.setImageResource(R.mipmap.detail_open);
                } else {
                    isDetailOpen = true;
                    ll_intro_content.setVisibility(View.VISIBLE);
                    tv_close_detail.setText("收起详情");
                    iv_close_detail.setImageResource(R.mipmap.detail_close);
                }
            }
        }
    };

    /**
     * Does nothing while roomId is empty or not yet set by setContent. On code "000000" it sets
     * isAttention and calls setAttention(true) on the host activity, which is cast to
     * SeriesCourseDetailActivity. Any other code shows the server message.
     */
    public void followRoom() {
        if (TextUtils.isEmpty(roomId)) {
            return;
        }
        followRoomUserCaseLazy.get().fill(preferencesUtil.gPrefStringValue("TOKEN"), roomId).execute(new PerSubscriber<ResponseBody>(this) {
            @Override
            public void onNext(ResponseBody o) {
                super.onNext(o);
                try {
                    String string = o.string();
                    JSONObject jsonObject = JSON.parseObject(string);
                    if ("000000".equals(jsonObject.getString("code"))) {
                        isAttention = true;
                        ((SeriesCourseDetailActivity) getActivity()).setAttention(true);
                    } else {
                        ToastUitl.showShort(jsonObject.getString("message"));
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
     * Reverse of followRoom. On code "000000" it clears isAttention and calls setAttention(false)
     * on the host activity; any other code shows the server message. Exceptions are printed and
     * otherwise ignored.
     */
    public void cancleFollow() {
        cancleAttentionUserCaseLazy.get().fill(preferencesUtil.gPrefStringValue("TOKEN"), roomId).execute(new PerSubscriber<ResponseBody>(this) {
            @Override
            public void onNext(ResponseBody o) {
                super.onNext(o);
                try {
                    String string = o.string();
                    JSONObject jsonObject = JSON.parseObject(string);
                    if ("000000".equals(jsonObject.getString("code"))) {
                        isAttention = false;
                        ((SeriesCourseDetailActivity) getActivity()).setAttention(false);
                    } else {
                        ToastUitl.showShort(jsonObject.getString("message"));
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
     * Changes only the local flag. It makes no server request and does not notify the activity.
     */
    public void setFollow(boolean follow) {
        if (follow) {
            isAttention = true;
        } else {
            isAttention = false;
        }
    }

    /**
     * Rebuilds ll_intro from scratch with one item_course_intro row per courseware. An item with
     * no content shows only its image, an item with no address shows only its text, and an item
     * with both shows both. Padding is in dp, in the order left, top, right, bottom, with 15 on
     * each side.
     */
    private void setIntros(List<CourseWare> courseWares) {
        ll_intro.removeAllViews();
        // An empty list still gets a single placeholder row, so the intro area is never left
        // blank.
        if (courseWares.size() == 0) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_course_intro, null, false);
            ShangshabanChangeTextSpaceView textView = (ShangshabanChangeTextSpaceView) view.findViewById(R.id.tv_intro);
            textView.setPadding(UiUtils.dp2px(getContext(), 15), UiUtils.dp2px(getContext(), 0),
                    UiUtils.dp2px(getContext(), 15), UiUtils.dp2px(getContext(), 10));
            textView.setText("暂无简介");
            ll_intro.addView(view);
        } else {
            for (int i = 0; i < courseWares.size(); i++) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.item_course_intro, null, false);
                ShangshabanChangeTextSpaceView textView = (ShangshabanChangeTextSpaceView) view.findViewById(R.id.tv_intro);
                textView.setSpacing(1);
                ImageView imageView = (ImageView) view.findViewById(R.id.iv_intro);
                if (TextUtils.isEmpty(courseWares.get(i).getContent())) {
                    textView.setVisibility(View.GONE);
                    imageView.setVisibility(View.VISIBLE);
                    Glide.with(getContext()).load(courseWares.get(i).getAddress()).into(imageView);
                    // These checks run in sequence, so later ones overwrite earlier ones. For a
                    // size of 1, i is both first and last: the padding goes (0,0), then (34,17),
                    // and finally the size-1 check leaves 0 top and 17 bottom. For a size of 3,
                    // i=1 matches only the middle case, giving 34 top and 0 bottom.
                    if (i == 0) {
                        imageView.setPadding(UiUtils.dp2px(getContext(), 15), UiUtils.dp2px(getContext(), 0),
                                UiUtils.dp2px(getContext(), 15), UiUtils.dp2px(getContext(), 0));
                    }
                    if (i == courseWares.size() - 1) {
                        imageView.setPadding(UiUtils.dp2px(getContext(), 15), UiUtils.dp2px(getContext(), 34),
                                UiUtils.dp2px(getContext(), 15), UiUtils.dp2px(getContext(), 17));
                    }
                    if (i != 0 && i != courseWares.size() - 1) {
                        imageView.setPadding(UiUtils.dp2px(getContext(), 15), UiUtils.dp2px(getContext(), 34),
                                UiUtils.dp2px(getContext(), 15), UiUtils.dp2px(getContext(), 0));
                    }
                    if (courseWares.size() == 1) {
                        imageView.setPadding(UiUtils.dp2px(getContext(), 15), UiUtils.dp2px(getContext(), 0),
                                UiUtils.dp2px(getContext(), 15), UiUtils.dp2px(getContext(), 17));
                    }

                } else {
                    if (TextUtils.isEmpty(courseWares.get(i).getAddress())) {
                        textView.setVisibility(View.VISIBLE);
                        imageView.setVisibility(View.GONE);
                        textView.setText(courseWares.get(i).getContent());
                        // Text-only rows follow the same overwrite order as image-only rows. The
                        // first row gets no top gap, later rows get 34dp, and the last or only row
                        // ends with 17dp at the bottom.
                        if (i == 0) {
                            textView.setPadding(UiUtils.dp2px(getContext(), 15), UiUtils.dp2px(getContext(), 0),
                                    UiUtils.dp2px(getContext(), 15), UiUtils.dp2px(getContext(), 0));
                        }
                        if (i == courseWares.size() - 1) {
                            textView.setPadding(UiUtils.dp2px(getContext(), 15), UiUtils.dp2px(getContext(), 34),
                                    UiUtils.dp2px(getContext(), 15), UiUtils.dp2px(getContext(), 17));
                        }
                        if (i != 0 && i != courseWares.size() - 1) {
                            textView.setPadding(UiUtils.dp2px(getContext(), 15), UiUtils.dp2px(getContext(), 34),
                                    UiUtils.dp2px(getContext(), 15), UiUtils.dp2px(getContext(), 0));
                        }
                        if (courseWares.size() == 1) {
                            textView.setPadding(UiUtils.dp2px(getContext(), 15), UiUtils.dp2px(getContext(), 0),
                                    UiUtils.dp2px(getContext(), 15), UiUtils.dp2px(getContext(), 17));
                        }
                    } else {
                        textView.setVisibility(View.VISIBLE);
                        imageView.setVisibility(View.VISIBLE);
                        textView.setText(courseWares.get(i).getContent());
                        Glide.with(getContext()).load(courseWares.get(i).getAddress()).into(imageView);
                        // With both text and image, an if/else chain picks exactly one case, and
                        // the size-1 check after it overrides for a single item. That single item
                        // ends with the image at 0 top and the text at 15 top and 17 bottom. In
                        // the middle case, the image gets 15 top and the text 34 top.
                        if (i == 0) {
                            imageView.setPadding(UiUtils.dp2px(getContext(), 15), UiUtils.dp2px(getContext(), 0),
                                    UiUtils.dp2px(getContext(), 15), UiUtils.dp2px(getContext(), 0));
                            textView.setPadding(UiUtils.dp2px(getContext(), 15), UiUtils.dp2px(getContext(), 15),
                                    UiUtils.dp2px(getContext(), 15), UiUtils.dp2px(getContext(), 0));
                        } else if (i == courseWares.size() - 1) {
                            imageView.setPadding(UiUtils.dp2px(getContext(), 15), UiUtils.dp2px(getContext(), 34),
                                    UiUtils.dp2px(getContext(), 15), UiUtils.dp2px(getContext(), 0));
                            textView.setPadding(UiUtils.dp2px(getContext(), 15), UiUtils.dp2px(getContext(), 15),
                                    UiUtils.dp2px(getContext(), 15), UiUtils.dp2px(getContext(), 17));
                        } else {
                            imageView.setPadding(UiUtils.dp2px(getContext(), 15), UiUtils.dp2px(getContext(), 15),
                                    UiUtils.dp2px(getContext(), 15), UiUtils.dp2px(getContext(), 0));
                            textView.setPadding(UiUtils.dp2px(getContext(), 15), UiUtils.dp2px(getContext(), 34),
                                    UiUtils.dp2px(getContext(), 15), UiUtils.dp2px(getContext(), 0));
                        }
                        if (courseWares.size() == 1) {
                            imageView.setPadding(UiUtils.dp2px(getContext(), 15), UiUtils.dp2px(getContext(), 0),
                                    UiUtils.dp2px(getContext(), 15), UiUtils.dp2px(getContext(), 0));
                            textView.setPadding(UiUtils.dp2px(getContext(), 15), UiUtils.dp2px(getContext(), 15),
                                    UiUtils.dp2px(getContext(), 15), UiUtils.dp2px(getContext(), 17));
                        }

                    }

                }
                // Each row is appended in list order, so index 0 (the remark, when setContent
                // inserted one) appears first.
                ll_intro.addView(view);
            }

        }
    }

    /**
     * Selects position courses.size(), and the two header rows count as positions. With 5 courses
     * it selects position 5, which is the row for courses.get(3). With no courses it selects
     * position 0, the first header.
     */
    public void scrllToCourse() {
        Log.e("scrllToCourse", "true");
        rv_course.setSelection(courses.size());
    }

    /**
     * Only stores the flag. It is read the next time a lesson row is tapped.
     */
    public void setBuy(boolean buy) {
        isBuy = buy;
    }

    /**
     * Collapses the intro behind the toggle, but only when there is something to expand: entries
     * in getCourseImgList or a non-empty remark. It reads seriseCourseDetail, so setContent must
     * have run first.
     */
    public void buy() {
        if (seriseCourseDetail.getCourseImgList().size() > 0 ||
                !TextUtils.isEmpty(seriseCourseDetail.getSeriesCourse().getRemark())) {
            rl_detail.setVisibility(View.VISIBLE);
            tv_close_detail.setText("展开详情");
            iv_close_detail.setImageResource(R.mipmap.detail_open);
            isDetailOpen = false;
            ll_intro_content.setVisibility(View.GONE);
        }
    }
}
