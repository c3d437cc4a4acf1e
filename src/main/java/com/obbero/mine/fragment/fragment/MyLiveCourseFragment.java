/*
 * Shows a live room's courses in two sections: a header `ListView` fed from the response's "data"
 * part (courses1) and a paged `XListView` fed from its "ext" part (courses). The "roomid" argument
 * picks the mode. If it is empty, the fragment loads the signed-in user's own courses through
 * noMineFagmentUserCase; otherwise it loads another room's courses through otherUserCourseCase.
 * `onStart` and the retry overlay reload the first page, which resets the `offSet` cursor.
 * Load-more appends to courses and advances `offSet`. Tapping "more" on an item stores it in
 * `myCourseBean`, `myPosition` and `isEnd`, then opens a popup; the take-down, pin/unpin and
 * end-live actions, and their network callbacks, read those shared fields.
 */
package com.obbero.mine.fragment.fragment;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.obbero.base.base.di.modules.RepositoryModule;
import com.obbero.base.base.di.modules.StoreModule;
import com.obbero.base.base.domain.usercase.live.EndLiveUserCase;
import com.obbero.base.base.domain.usercase.mine.NoCourseDownUserCase;
import com.obbero.base.base.domain.usercase.mine.NoMineFagmentUserCase;
import com.obbero.base.base.domain.usercase.mine.OtherUserCourseCase;
import com.obbero.base.base.wrap.PerSubscriber;
import com.obbero.core.AndroidApplication;
import com.obbero.core.bean.BaseResult;
import com.obbero.core.bean.LoginSuccess;
import com.obbero.core.di.components.ApplicationComponent;
import com.obbero.core.dialog.CourseDownDialog;
import com.obbero.core.net.BaseObserver;
import com.obbero.core.net.RetrofitUtils;
import com.obbero.core.utils.JsonUtilChain;
import com.obbero.core.utils.PreferencesUtil;
import com.obbero.core.utils.ToastBox;
import com.obbero.core.utils.ToastUitl;
import com.obbero.core.utils.UiUtils;
import com.obbero.core.widget.AppDialog;
import com.obbero.mine.R;
import com.obbero.mine.di.component.DaggerMineFragmentComponent;
import com.obbero.mine.di.component.MineFragmentComponent;
import com.obbero.mine.fragment.adapter.RoomCourseAdapter;
import com.obbero.mine.fragment.base.BaseFragment;
import com.obbero.mine.fragment.bean.CourseBean;
import com.obbero.mine.fragment.bean.RoomCourseBean;
import com.obbero.mine.fragment.bean.RoomCourseBean1;
import com.obbero.mine.fragment.bean.RoomCourseBean2;
import com.obbero.mine.fragment.navigate.MineNavigate;
import com.obbero.mine.fragment.ui.MyLiveRoomActivity;
import com.obbero.live.utils.widget.XListView;

import dagger.Lazy;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

/**
 * Views, adapters and both course lists are created in `initView`, so every loader and action
 * below assumes `initView` has already run.
 */
public class MyLiveCourseFragment extends BaseFragment {
    /**
     * Each use case is wrapped in a Dagger `Lazy`, so its instance is built on the first `get()`;
     * the fields are filled by `fragmentComponent.inject` in `initView` and must not be touched
     * before that.
     */
    @Inject
    Lazy<NoMineFagmentUserCase> noMineFagmentUserCase;//我的直播间列表
    @Inject
    Lazy<OtherUserCourseCase> otherUserCourseCase;//他人-课程列表
    @Inject
    Lazy<NoCourseDownUserCase> noCourseDownUserCase;//删除课程
    @Inject
    Lazy<EndLiveUserCase> endLiveUserCaseLazy;//我的直播间 - 结束直播
    MineFragmentComponent fragmentComponent;
    private XListView lv_course;
    /**
     * courses backs the paged main list and receives the "ext" part of each response; courses1
     * backs the header list and receives the "data" part. Both are handed to their adapters by
     * reference, so they are mutated in place and followed by `notifyDataSetChanged`.
     */
    private List<CourseBean> courses, courses1;
    /**
     * courseAdapter renders courses with its last constructor flag true, courseAdapter1 renders
     * courses1 with it false; both also take `isOther` at construction, so a later change of
     * `isOther` needs new adapters, as `onEventBus` does.
     */
    private RoomCourseAdapter courseAdapter, courseAdapter1;
    private PreferencesUtil sp;
    private TextView tv_empty;
    private FrameLayout fl_neterror;
    /**
     * Set once from the arguments in `initView`, and flipped to false by `onEventBus` when a
     * matching login arrives.
     */
    private boolean isOther;//判断是他人直播间的课程数据加载还是加载我的课程列表
    private String roomid;//他人直播间id
    /**
     * Number of main-list (courses) items loaded so far, sent as the paging offset. Example: a
     * first page with 10 ext items leaves it at 10; a load-more that returns 4 more makes it 14.
     */
    private int offSet = 0;
    private FrameLayout fl_rootView;
    private TextView tv_lpay_course;//已上架课程
    private TextView tv_nolpay_course;//未上架课程
    private ListView lv_header;//头部列表
    private View view_empty;
    /**
     * True when the selected item came from courses (main list) and false when it came from
     * courses1 (header list); `downCourse`, `stickCourseById` and the popup use it to choose the
     * list and to hide the end-live row.
     */
    private boolean isEnd;//是否结束
    /**
     * Set together with `myPosition` and `isEnd` in each adapter's `moreOperations` callback, and
     * read later by the popup actions and their network callbacks.
     */
    private CourseBean myCourseBean;//课程数据
    private int myPosition;//课程位置
    /**
     * Created once, on the first `showMoreOperations` call, and reused for every later selection.
     */
    PopupWindow popupWindow;
    /**
     * These views live inside the popup and stay null until the popup is first built; the shared
     * click listener tells them apart by identity.
     */
    private TextView tv_title, tv_xiajia, tv_zhiding, tv_jieshu, tv_cancle;
    private RelativeLayout rl_jieshu;
    /**
     * Built on the first end-live tap and kept, so later taps reuse the same dialog.
     */
    AppDialog appDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_course;
    }


    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The component must be built and injected before any use case is touched, which is why
        // this comes first.
        ApplicationComponent applicationComponent = ((AndroidApplication) getActivity().getApplication()).getApplicationComponent();
        fragmentComponent = DaggerMineFragmentComponent.builder()
                .repositoryModule(new RepositoryModule())
                .storeModule(new StoreModule())
                .applicationComponent(applicationComponent)
                .build();
        fragmentComponent.inject(this);
        // Paired with the unregister in `onDestroy`; registration is needed for `onEventBus` to
        // receive `LoginSuccess`.
        EventBus.getDefault().register(this);
        sp = new PreferencesUtil(getContext());
        // `getArguments()` must not be null here or this line throws; an empty or missing "roomid"
        // selects the own-courses mode.
        roomid = getArguments().getString("roomid");
        if (TextUtils.isEmpty(roomid)) {//我的直播间
            isOther = false;
        } else {//他人直播间列表
            isOther = true;
        }
        tv_empty = (TextView) view.findViewById(R.id.tv_empty);
        fl_neterror = (FrameLayout) view.findViewById(R.id.fl_neterror);
        fl_rootView = (FrameLayout) view.findViewById(R.id.fl_rootView);
        fl_neterror.setOnClickListener(listener);
        // The header layout holds the courses1 `ListView` and the section labels; it is added as a
        // header of the main list below, so both sections scroll together.
        View view1 = View.inflate(getContext(), R.layout.header_room_course, null);
        tv_nolpay_course = (TextView) view1.findViewById(R.id.tv_nolpay_course);
        view_empty = view1.findViewById(R.id.view_empty);
        tv_lpay_course = (TextView) view1.findViewById(R.id.tv_lpay_course);
        lv_header = (ListView) view1.findViewById(R.id.lv_header);
        courses1 = new ArrayList<>();
        courseAdapter1 = new RoomCourseAdapter(courses1, getContext(), isOther, false);
        courseAdapter1.setDeleteListener(new RoomCourseAdapter.DeleteListener() {
            @Override
            public void deleteCourse(int positon) {
                //删除课程
                downCourse(positon, false);
            }

            @Override
            public void moreOperations(int positon) {
                //更多操作
                isEnd = false;
                myCourseBean = courses1.get(positon);
                myPosition = positon;
                showMoreOperations();
            }
        });
        lv_header.setAdapter(courseAdapter1);
        lv_course = (XListView) view.findViewById(R.id.xelv_course);
        courses = new ArrayList<>();
        courseAdapter = new RoomCourseAdapter(courses, getContext(), isOther, true);
        courseAdapter.setDeleteListener(new RoomCourseAdapter.DeleteListener() {
            @Override
            public void deleteCourse(int positon) {
                //删除课程
                downCourse(positon, true);
            }

            @Override
            public void moreOperations(int positon) {
                //更多操作
                isEnd = true;
                myCourseBean = courses.get(positon);
                myPosition = positon;
                showMoreOperations();
            }
        });
        lv_course.setAdapter(courseAdapter);
        lv_course.addHeaderView(view1);
        // Pull-to-refresh is off and load-more starts on; each response then enables or disables
        // load-more by comparing item counts with a page size of 10.
        lv_course.setPullLoadEnable(true);//可以加载更多
        lv_course.setPullRefreshEnable(false);
        lv_course.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // Load-more uses the same mode split as the first page, calling the variant that
                // sends the current `offSet`.
                if (isOther) {
                    getMoreOtherCourse();
                } else {
                    getMoreCourse();
                }
            }
        });
    }

    /**
     * One listener serves the network-error overlay and the four popup buttons. Popup branches
     * dismiss the popup first, then act on the course stored in `myCourseBean`, `myPosition` and
     * `isEnd`.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view == fl_neterror) {
                // Retry hides the overlay, asks the host to reload, and refetches the first page;
                // the cast requires the host activity to be `MyLiveRoomActivity`, otherwise it
                // throws `ClassCastException`.
                fl_neterror.setVisibility(View.GONE);
                ((MyLiveRoomActivity) getActivity()).reLoadMessage();
                if (isOther) {
                    getOtherCourse();
                } else {
                    getTeacherCourse();
                }
            } else if (view == tv_xiajia) {
                popupWindow.dismiss();
                // The take-down runs only after the dialog's confirm, and it reads `myPosition`
                // and `isEnd` at that moment.
                new CourseDownDialog(mContext, new CourseDownDialog.CourseDownListener() {
                    @Override
                    public void confirm() {
                        downCourse(myPosition, isEnd);
                    }
                }).show();

            } else if (view == tv_zhiding) {
                popupWindow.dismiss();
                // A `topId` above zero marks a pinned course, so the same button unpins it;
                // otherwise it pins.
                if (myCourseBean.getTopId() > 0) {
                    unStickCourseById();
                } else {
                    stickCourseById();
                }

            } else if (view == tv_jieshu) {

                popupWindow.dismiss();
                // Built only when null; the buttons close the dialog, and the positive one then
                // calls `endLiveData`.
                if (appDialog == null)
                    appDialog = new AppDialog.Builder(mContext)
                            .setTitle(getResources().getString(R.string.prompt))
                            .setMessage("确定结束直播吗?")
                            .setNegativeButton(getResources().getString(R.string.cancel), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    appDialog.dismiss();
                                }
                            })
                            .setPositiveButton(getResources().getString(R.string.sure), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    appDialog.dismiss();
                                    endLiveData();
                                }
                            })
                            .create();
                appDialog.show();
                appDialog.setCancelable(false);
            } else if (view == tv_cancle) {
                popupWindow.dismiss();
            }

        }
    };

    /**
     * Runs each time the fragment starts, so coming back to this screen always reloads the first
     * page and resets paging.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (isOther) {
            getOtherCourse();
        } else {
            getTeacherCourse();
        }
    }

    /**
     * 他人课程列表
     */
    private void getOtherCourse() {
        // Requests from offset "0". The response is expected to carry "message", "data" and "ext";
        // if any is missing, `getString` throws `JSONException`, which is caught before the reset
        // below, so the current lists stay as they were.
        otherUserCourseCase.get().fill(sp.gPrefStringValue("TOKEN"), "0", roomid).execute(new PerSubscriber<ResponseBody>(this) {
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                fl_neterror.setVisibility(View.GONE);
                lv_course.setVisibility(View.VISIBLE);
                try {
                    Log.e("传入的参数", String.valueOf(offSet));
                    String response = responseBody.string();
                    Log.e("其他人直播间列表请求", response);
                    JSONObject jsonObject = new JSONObject(response);
                    String message = jsonObject.getString("message");
                    String dataContent = jsonObject.getString("data");
                    String extedContent = jsonObject.getString("ext");
                    // The cursor, both lists and the header are reset before the code is checked,
                    // so on any code other than "000000" both lists show empty.
                    offSet = 0;
                    courses.clear();
                    courses1.clear();
                    courseAdapter.notifyDataSetChanged();
                    courseAdapter1.notifyDataSetChanged();
                    lv_header.getLayoutParams().height = 0;
                    lv_header.requestLayout();
                    if ("000000".equals(jsonObject.getString("code"))) {
                        // The branch depends on which parts are empty strings. Empty "data" with
                        // non-empty "ext" fills only courses (`RoomCourseBean1`). Non-empty "data"
                        // with empty "ext" fills only courses1 (`RoomCourseBean2`). Both non-empty
                        // fill both lists (`RoomCourseBean`). Both empty add nothing.
                        if ("".equals(dataContent) || "".equals(extedContent)) {
                            if ("".equals(dataContent) && !"".equals(extedContent)) {
                                //数据为空
                                RoomCourseBean1 roomCourseBean1 = JsonUtilChain.json2Bean(response, RoomCourseBean1.class);
                                courses.addAll(roomCourseBean1.getExt());
                                // A page shorter than 10 means there is nothing more to load. The
                                // `courses.size()` check after the branches sets the final
                                // load-more state anyway; in the data-only case courses is empty,
                                // so load-more ends up off.
                                if (roomCourseBean1.getExt().size() < 10) {
                                    lv_course.setPullLoadEnable(false);
                                } else {
                                    lv_course.setPullLoadEnable(true);
                                }
                            } else if (!"".equals(dataContent)) {
                                //扩展数据为空
                                RoomCourseBean2 roomCourseBean2 = JsonUtilChain.json2Bean(response, RoomCourseBean2.class);
                                courses1.addAll(roomCourseBean2.getData());
                                Log.e("dataContent", roomCourseBean2.getData().size() + "");
                                if (roomCourseBean2.getData().size() < 10) {
                                    lv_course.setPullLoadEnable(false);
                                } else {
                                    lv_course.setPullLoadEnable(true);
                                }
                            }
                        } else {
                            //两种数据都有
                            RoomCourseBean roomCourseBean = JsonUtilChain.json2Bean(response, RoomCourseBean.class);
                            courses.addAll(roomCourseBean.getExt());
                            courses1.addAll(roomCourseBean.getData());
                            if (roomCourseBean.getExt().size() < 10) {
                                lv_course.setPullLoadEnable(false);
                            } else {
                                lv_course.setPullLoadEnable(true);
                            }
                        }
                        // `offSet` was zeroed above, so this sets it to the number of main-list
                        // items; header items are not counted because load-more only appends to
                        // courses.
                        offSet += courses.size();
                        Log.e("courseSizessss", courses.size() + "    " + courses1.size());
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) lv_header.getLayoutParams();
                        // The nested `ListView` is given an explicit height of 99dp per row so
                        // every header item shows inside the scrolling list. Example: 3 courses1
                        // items give 297dp, converted to pixels by `dp2px`; 0 items collapse it to
                        // 0.
                        params.height = UiUtils.dp2px(getContext(), 99) * courses1.size();
                        lv_header.setLayoutParams(params);
                        // Each section label, and the spacer view, shows only when its section has
                        // items.
                        tv_nolpay_course.setVisibility(courses1.size() == 0 ? View.GONE : View.VISIBLE);
                        view_empty.setVisibility(courses1.size() == 0 ? View.GONE : View.VISIBLE);
                        tv_lpay_course.setVisibility(courses.size() == 0 ? View.GONE : View.VISIBLE);
                        courseAdapter.notifyDataSetChanged();
                        courseAdapter1.notifyDataSetChanged();
                        if (courses.size() < 10) {
                            lv_course.setPullLoadEnable(false);
                        } else {
                            lv_course.setPullLoadEnable(true);
                        }
                    } else if ("000110".equals(jsonObject.getString("code"))) {
                        // Both lists were cleared just above, so on this code the empty text
                        // always shows and the list is hidden.
                        if (courses1.size() == 0 && courses.size() == 0) {
                            tv_empty.setVisibility(View.VISIBLE);
                            lv_course.setVisibility(View.GONE);
                        } else {
                            tv_empty.setVisibility(View.GONE);
                            lv_course.setVisibility(View.VISIBLE);
                        }
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A transport failure swaps the list for the retry overlay, whose click reloads
                // the first page.
                fl_neterror.setVisibility(View.VISIBLE);
                lv_course.setVisibility(View.GONE);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();

            }
        });
    }


    /**
     * 他人的更多课程
     */
    private void getMoreOtherCourse() {
        // Sends the current `offSet`, so the server returns items after the ones already in
        // courses; this path only appends to courses and never touches the header list.
        otherUserCourseCase.get().fill(sp.gPrefStringValue("TOKEN"), offSet + "", roomid).execute(new PerSubscriber<ResponseBody>(this) {
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    // Stopping the footer comes first, so it stops even if reading or parsing the
                    // body throws below.
                    lv_course.stopLoadMore();
                    String response = responseBody.string();
                    Log.e("我的直播间列表请求", response);
                    JSONObject jsonObject = new JSONObject(response);
                    String message = jsonObject.getString("message");
                    String code = jsonObject.getString("code");
                    String dataContent = jsonObject.getString("data");
                    String extedContent = jsonObject.getString("ext");
                    if (code.equals("000000")) {
                        // Only responses carrying "ext" items add anything. A response with
                        // non-empty "data" and empty "ext" takes neither inner branch, and when
                        // both parts are present the "data" part is ignored.
                        if ("".equals(dataContent) || "".equals(extedContent)) {
                            if ("".equals(dataContent)) {
                                //数据为空
                                RoomCourseBean1 roomCourseBean1 = JsonUtilChain.json2Bean(response, RoomCourseBean1.class);
                                courses.addAll(roomCourseBean1.getExt());
                                // The cursor grows by the number received. Example: from 10, a
                                // full page of 10 gives 20; a page of 4 gives 14, turns load-more
                                // off and shows the baseline footer.
                                offSet += roomCourseBean1.getExt().size();
                                if (roomCourseBean1.getExt().size() < 10) {
                                    lv_course.setPullLoadEnable(false);
                                    lv_course.showBaseline();
                                } else {
                                    lv_course.setPullLoadEnable(true);
                                }
                            }
                        } else {//两种数据都有
                            //更新课程列表
                            RoomCourseBean roomCourseBean = JsonUtilChain.json2Bean(response, RoomCourseBean.class);
                            courses.addAll(roomCourseBean.getExt());
                            offSet += roomCourseBean.getExt().size();
                            if (roomCourseBean.getExt().size() < 10) {
                                lv_course.setPullLoadEnable(false);
                                lv_course.showBaseline();
                            } else {
                                lv_course.setPullLoadEnable(true);
                            }
                        }

                        Log.e("courseSize", courses.size() + "    " + courses1.size());
                        tv_lpay_course.setVisibility(courses.size() == 0 ? View.GONE : View.VISIBLE);
                        courseAdapter.notifyDataSetChanged();
                    } else if (TextUtils.equals(code, "000110")) {
                        lv_course.setPullLoadEnable(false);
                        if (courses != null && courses.size() < 10) {
                            lv_course.showBaseline();
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed page only stops the footer; loaded items stay and load-more remains
                // enabled, so it can be tried again.
                lv_course.stopLoadMore();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        });
    }


    /**
     * 我的课程
     */
    private void getTeacherCourse() {
        // First page of the user's own courses. Unlike `getOtherCourse`, only "message" and "code"
        // are read before the reset, so any response with those keys clears both lists and the
        // header height.
        noMineFagmentUserCase.get().fill(sp.gPrefStringValue("TOKEN"), "0").execute(new PerSubscriber<ResponseBody>(this) {
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                fl_neterror.setVisibility(View.GONE);
                lv_course.setVisibility(View.VISIBLE);
                try {
                    String response = responseBody.string();
                    Log.e("我的直播间列表请求", response);
                    JSONObject jsonObject = new JSONObject(response);
                    String message = jsonObject.getString("message");
                    String code = jsonObject.getString("code");
                    Log.e("codesssss", code);
                    offSet = 0;
                    courses.clear();
                    courses1.clear();
                    courseAdapter.notifyDataSetChanged();
                    courseAdapter1.notifyDataSetChanged();
                    lv_header.getLayoutParams().height = 0;
                    lv_header.requestLayout();
                    if (code.equals("000000")) {
                        // "data" and "ext" are read only on success; a missing key throws
                        // `JSONException` there, after the lists were already cleared.
                        String dataContent = jsonObject.getString("data");
                        String extedContent = jsonObject.getString("ext");
                        if ("".equals(dataContent) || "".equals(extedContent)) {
                            if ("".equals(dataContent) && !"".equals(extedContent)) {
                                //数据为空
                                RoomCourseBean1 roomCourseBean1 = JsonUtilChain.json2Bean(response, RoomCourseBean1.class);
                                courses.addAll(roomCourseBean1.getExt());
                                if (roomCourseBean1.getExt().size() < 10) {
                                    lv_course.setPullLoadEnable(false);
                                } else {
                                    lv_course.setPullLoadEnable(true);
                                }
                            } else if (!"".equals(dataContent)) {
                                //扩展数据为空
                                RoomCourseBean2 roomCourseBean2 = JsonUtilChain.json2Bean(response, RoomCourseBean2.class);
                                courses1.addAll(roomCourseBean2.getData());
                                if (roomCourseBean2.getData().size() < 10) {
                                    lv_course.setPullLoadEnable(false);
                                } else {
                                    lv_course.setPullLoadEnable(true);
                                }
                            }
                        } else {
                            //两种数据都有
                            RoomCourseBean roomCourseBean = JsonUtilChain.json2Bean(response, RoomCourseBean.class);
                            courses.addAll(roomCourseBean.getExt());
                            courses1.addAll(roomCourseBean.getData());
                            if (roomCourseBean.getExt().size() < 10) {
                                lv_course.setPullLoadEnable(false);
                            } else {
                                lv_course.setPullLoadEnable(true);
                            }
                        }
                        // Same derivation as in `getOtherCourse`: `offSet` equals the number of
                        // main-list items, because it was just zeroed.
                        offSet += courses.size();
                        Log.e("courseSize", courses.size() + "    " + courses1.size());
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) lv_header.getLayoutParams();
                        params.height = UiUtils.dp2px(getContext(), 99) * courses1.size();
                        lv_header.setLayoutParams(params);
                        tv_nolpay_course.setVisibility(courses1.size() == 0 ? View.GONE : View.VISIBLE);
                        view_empty.setVisibility(courses1.size() == 0 ? View.GONE : View.VISIBLE);
                        tv_lpay_course.setVisibility(courses.size() == 0 ? View.GONE : View.VISIBLE);
                        courseAdapter.notifyDataSetChanged();
                        courseAdapter1.notifyDataSetChanged();
                        if (courses.size() < 10) {
                            lv_course.setPullLoadEnable(false);
                        } else {
                            lv_course.setPullLoadEnable(true);
                        }
                        // Unlike the other-room loader, the success path here also switches
                        // between the empty text and the list.
                        if (courses1.size() == 0 && courses.size() == 0) {
                            tv_empty.setVisibility(View.VISIBLE);
                            lv_course.setVisibility(View.GONE);
                        } else {
                            tv_empty.setVisibility(View.GONE);
                            lv_course.setVisibility(View.VISIBLE);
                        }
                    } else if ("000101".equals(code)) {
                        Log.e("denglu", "1000000");
                        MineNavigate.mine2Login(getContext());
                    } else if ("000110".equals(jsonObject.getString("code"))) {
                        if (courses1.size() == 0 && courses.size() == 0) {
                            tv_empty.setVisibility(View.VISIBLE);
                            lv_course.setVisibility(View.GONE);
                        } else {
                            tv_empty.setVisibility(View.GONE);
                            lv_course.setVisibility(View.VISIBLE);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                fl_neterror.setVisibility(View.VISIBLE);
                lv_course.setVisibility(View.GONE);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        });
    }

    /**
     * 我的更多课程
     */
    private void getMoreCourse() {
        Log.e("offsetssss", offSet + "");
        // Same paging rules as `getMoreOtherCourse`, with one difference: this loader has no
        // branch for "000110", so on that code load-more stays enabled.
        noMineFagmentUserCase.get().fill(sp.gPrefStringValue("TOKEN"), offSet + "").execute(new PerSubscriber<ResponseBody>(this) {
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    // Called before any parsing, so the footer stops even when the body cannot be
                    // read.
                    lv_course.stopLoadMore();
                    String response = responseBody.string();
                    Log.e("我的直播间列表请求", response);
                    JSONObject jsonObject = new JSONObject(response);
                    String message = jsonObject.getString("message");
                    String code = jsonObject.getString("code");
                    String dataContent = jsonObject.getString("data");
                    String extedContent = jsonObject.getString("ext");
                    if (code.equals("000000")) {
                        if ("".equals(dataContent) || "".equals(extedContent)) {
                            if ("".equals(dataContent)) {
                                //数据为空
                                RoomCourseBean1 roomCourseBean1 = JsonUtilChain.json2Bean(response, RoomCourseBean1.class);
                                courses.addAll(roomCourseBean1.getExt());
                                offSet += roomCourseBean1.getExt().size();
                                if (roomCourseBean1.getExt().size() < 10) {
                                    lv_course.setPullLoadEnable(false);
                                    lv_course.showBaseline();
                                } else {
                                    lv_course.setPullLoadEnable(true);
                                }
                            }
                        } else {//两种数据都有
                            RoomCourseBean roomCourseBean = JsonUtilChain.json2Bean(response, RoomCourseBean.class);
                            courses.addAll(roomCourseBean.getExt());
                            offSet += roomCourseBean.getExt().size();
                            if (roomCourseBean.getExt().size() < 10) {
                                lv_course.setPullLoadEnable(false);
                                lv_course.showBaseline();
                            } else {
                                lv_course.setPullLoadEnable(true);
                            }
                        }

                        Log.e("courseSize", courses.size() + "    " + courses1.size());
                        tv_lpay_course.setVisibility(courses.size() == 0 ? View.GONE : View.VISIBLE);
                        courseAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                lv_course.stopLoadMore();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        });
    }

    /**
     * 删除课程
     */
    private void downCourse(int positon, boolean isEnd) {
        String courseId = "";
        if (isEnd) {
            courseId = courses.get(positon).courseId;
        } else {
            courseId = courses1.get(positon).courseId;
        }
        // Removes the course on the server through noCourseDownUserCase, and on success drops it
        // from the local list without a reload.
        noCourseDownUserCase.get().fill(sp.gPrefStringValue("TOKEN"), courseId).execute(new PerSubscriber<ResponseBody>(this) {
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    String response = responseBody.string();
                    Log.e("删除课程请求", response);
                    JSONObject jsonObject = new JSONObject(response);
                    String message = jsonObject.getString("message");
                    String code = jsonObject.getString("code");
                    if ("000000".equals(code)) {
                        if (isEnd) {
                            //已结束课程
                            courses.remove(positon);
                            courseAdapter.notifyDataSetChanged();
                        } else {
                            //待开始课程
                            courses1.remove(positon);
                            courseAdapter1.notifyDataSetChanged();
                        }
                        // Rows per header item are fixed at 99dp, so the header height is
                        // recomputed for the new courses1 size; otherwise a removed row would
                        // leave a blank gap.
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) lv_header.getLayoutParams();
                        params.height = UiUtils.dp2px(getContext(), 99) * courses1.size();
                        lv_header.setLayoutParams(params);
                        tv_nolpay_course.setVisibility(courses1.size() == 0 ? View.GONE : View.VISIBLE);
                        view_empty.setVisibility(courses1.size() == 0 ? View.GONE : View.VISIBLE);
                        tv_lpay_course.setVisibility(courses.size() == 0 ? View.GONE : View.VISIBLE);
                        // When both sections become empty, the list is hidden and the empty text
                        // shown.
                        if (courses1.size() == 0 && courses.size() == 0) {
                            tv_empty.setVisibility(View.VISIBLE);
                            lv_course.setVisibility(View.GONE);
                        } else {
                            tv_empty.setVisibility(View.GONE);
                            lv_course.setVisibility(View.VISIBLE);
                        }
                        ToastBox.makeText(mContext, "下架成功", 2000).show();
                    } else if ("000101".equals(code)) {
                        MineNavigate.mine2Login(getActivity());
                    } else {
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
                // Any transport error gets the same disconnected-network toast; the lists are left
                // untouched.
                ToastUitl.showShort("网络已断开，请检查网络");
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        });
    }

    /**
     * 置顶课程
     */
    private void stickCourseById() {
        // On success the course is moved locally to index 0 of its own list, with no reload.
        // `topId` is set to 99, so the next `showMoreOperations` reads it as pinned and offers
        // unpin.
        RetrofitUtils.getInstance().stickCourseById(new BaseObserver<BaseResult>() {
            @Override
            protected void doOnError(String errorMessage) {
                Log.e("BaseDataWrapperBean", errorMessage);
                ToastUitl.showShort("设置失败");
            }

            // A login-required result runs the base handling first, then opens login with the
            // extra flag set to false.
            @Override
            protected void toLogin() {
                super.toLogin();
                MineNavigate.mine2Login(mContext, false);
            }

            @Override
            protected void doOnNext(BaseResult baseResult) {
                Log.e("BaseDataWrapperBean", baseResult + "");
                // `isEnd` and `myPosition` are read here, when the response arrives, so they still
                // describe the course chosen when the popup was opened only if nothing else was
                // selected since.
                if (isEnd) {
                    courses.remove(myPosition);
                    myCourseBean.setTopId(99);
                    courses.add(0, myCourseBean);
                    courseAdapter.notifyDataSetChanged();
                } else {
                    courses1.remove(myPosition);
                    myCourseBean.setTopId(99);
                    courses1.add(0, myCourseBean);
                    courseAdapter1.notifyDataSetChanged();
                }
                ToastBox.makeText(mContext, "操作成功", 2000).show();
            }
        }, myCourseBean.courseId);
    }

    /**
     * 取消置顶
     */
    private void unStickCourseById() {
        // On success the whole first page is reloaded, not moved locally; this also resets
        // `offSet` and the load-more state.
        RetrofitUtils.getInstance().unStickCourseById(new BaseObserver<BaseResult>() {
            @Override
            protected void doOnError(String errorMessage) {
                Log.e("BaseDataWrapperBean", errorMessage);
                ToastUitl.showShort("设置失败");
            }

            @Override
            protected void toLogin() {
                super.toLogin();
                MineNavigate.mine2Login(mContext, false);
            }

            @Override
            protected void doOnNext(BaseResult baseResult) {
                Log.e("BaseDataWrapperBean", baseResult + "");
                if (isOther) {
                    getOtherCourse();
                } else {
                    getTeacherCourse();
                }
                ToastBox.makeText(mContext, "操作成功", 2000).show();
            }
        }, myCourseBean.courseId, "1");
    }

    /**
     * 结束直播
     */
    public void endLiveData() {
        // Uses a plain RxJava `Subscriber` rather than `PerSubscriber` and parses with fastjson;
        // it is reached only from the end-live dialog, which the popup offers only for header-list
        // items.
        endLiveUserCaseLazy.get().fill(myCourseBean.courseId, sp.gPrefStringValue("TOKEN")).execute(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastUitl.showShort("结束课程失败！");
            }

            @Override
            public void onNext(ResponseBody result) {
                try {
                    String string = result.string();
                    // fastjson's `getString` returns null for a missing key, so a response without
                    // "code" matches no branch and shows nothing.
                    com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(string);
                    Log.e("endCourseResult", string);
                    String code = jsonObject.getString("code");
                    if ("000000".equals(code)) {
                        // After ending the live session the first page is reloaded, so the item's
                        // new state comes from the server.
                        if (isOther) {
                            getOtherCourse();
                        } else {
                            getTeacherCourse();
                        }
                        ToastUitl.showShort("直播已结束");
                    } else if ("000101".equals(code)) {
                        // Login is opened through an implicit intent action with "tourist" set to
                        // false; startup requires an activity that handles that action.
                        Intent intent = new Intent("android.intent.action.ll_login");
                        intent.putExtra("tourist", false);
                        startActivity(intent);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Matches the register in `initView`, so the destroyed fragment no longer receives
     * `LoginSuccess` events.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The id compared with the logged-in user's id in `onEventBus`; while it is unset,
     * `equals(null)` is false and no event has any effect.
     */
    public void setAppId(String appId) {
        this.appId = appId;
    }

    private String appId;

    @Subscribe
    public void onEventBus(LoginSuccess loginSuccess) {
        // A login whose user id matches `appId` makes this the user's own room: `isOther` turns
        // false and both adapters are rebuilt, because `isOther` is fixed in them at construction.
        // The lists keep their items and nothing is reloaded here.
        if (loginSuccess.getUserId().equals(appId)) {
            isOther = false;
            // The new adapters wrap the same courses and courses1 lists, with the same callbacks
            // as in `initView`, so selection and take-down keep working after the swap.
            courseAdapter = new RoomCourseAdapter(courses, getContext(), isOther, true);
            courseAdapter.setDeleteListener(new RoomCourseAdapter.DeleteListener() {
                @Override
                public void deleteCourse(int positon) {
                    //删除课程
                    downCourse(positon, true);
                }

                @Override
                public void moreOperations(int positon) {
                    //更多操作
                    isEnd = true;
                    myCourseBean = courses.get(positon);
                    myPosition = positon;
                    showMoreOperations();
                }
            });
            lv_course.setAdapter(courseAdapter);
            courseAdapter1 = new RoomCourseAdapter(courses1, getContext(), isOther, false);
            courseAdapter1.setDeleteListener(new RoomCourseAdapter.DeleteListener() {
                @Override
                public void deleteCourse(int positon) {
                    //删除课程
                    downCourse(positon, false);
                }

                @Override
                public void moreOperations(int positon) {
                    //更多操作
                    isEnd = false;
                    myCourseBean = courses1.get(positon);
                    myPosition = positon;
                    showMoreOperations();
                }
            });
            lv_header.setAdapter(courseAdapter1);
        }
    }

    /**
     * The popup is inflated once and cached; each call refreshes its title, pin label and end-live
     * row for the current `myCourseBean`, then shows it at the bottom of `fl_rootView`.
     */
    private void showMoreOperations() {
        if (popupWindow == null) {
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.pop_more_operations, null);
            tv_title = (TextView) inflate.findViewById(R.id.tv_title);
            tv_xiajia = (TextView) inflate.findViewById(R.id.tv_xiajia);
            tv_zhiding = (TextView) inflate.findViewById(R.id.tv_zhiding);
            tv_jieshu = (TextView) inflate.findViewById(R.id.tv_jieshu);
            tv_cancle = (TextView) inflate.findViewById(R.id.tv_cancle);
            rl_jieshu = (RelativeLayout) inflate.findViewById(R.id.rl_jieshu);
            tv_xiajia.setOnClickListener(listener);
            tv_zhiding.setOnClickListener(listener);
            tv_jieshu.setOnClickListener(listener);
            tv_cancle.setOnClickListener(listener);
            popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            //设置点击外部可以取消
            popupWindow.setOutsideTouchable(true);
            // A focusable popup with a background set takes back presses and outside touches, so
            // both dismiss it.
            popupWindow.setFocusable(true);
            //设置背景
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
        }
        // The labels must be refreshed on every call, because the same popup serves whichever
        // course was picked last.
        tv_title.setText(myCourseBean.title);
        if (myCourseBean.getTopId() > 0) {
            tv_zhiding.setText("取消置顶");
        } else {
            tv_zhiding.setText("课程置顶");
        }
        // The end-live row shows only for header-list items (`isEnd` false); main-list items never
        // get that action.
        if (isEnd) {
            rl_jieshu.setVisibility(View.GONE);
        } else {
            rl_jieshu.setVisibility(View.VISIBLE);
        }
        popupWindow.showAtLocation(fl_rootView, Gravity.BOTTOM, 0, 0);
        // The host window is dimmed to 0.6 alpha while the popup is visible; the dismiss listener
        // restores it to 1.
        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
        params.alpha = 0.6f;
        getActivity().getWindow().setAttributes(params);
        // The listener is replaced on each show, and every dismissal path (buttons, outside touch,
        // back) restores full window opacity.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
                params.alpha = 1f;
                getActivity().getWindow().setAttributes(params);
            }
        });
    }
}
