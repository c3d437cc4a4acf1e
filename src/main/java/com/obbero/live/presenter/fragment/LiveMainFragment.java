/*
 * Drives the home screen, which has a tab pager and a search result panel. The pager has a fixed
 * "推荐" tab backed by MainHomeFragment, followed by one ClassifyListFragment for each course type
 * from BaseDataUtils, and the tab order and fragment order are built together so that an index
 * means the same page in both. The search panel shows three lists: courses, series courses and
 * live rooms. Each list is backed by a list field that searchCourseMore or searchRoomMore clears
 * or extends before notifying the matching adapter. onBindView registers the fragment with
 * BusProvider so its @Subscribe methods receive message counts, tab jumps, quick-live requests and
 * create-course checks, and onDestroy unregisters it.
 */
package com.obbero.live.presenter.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.obbero.base.base.domain.usercase.live.CountUserCase;
import com.obbero.base.base.domain.usercase.live.HomeSearchUserCase;
import com.obbero.base.base.domain.usercase.live.SearchMoreUserCase;
import com.obbero.base.base.domain.usercase.mine.CheckCreateUserCase;
import com.obbero.base.base.domain.usercase.mine.SearchRoomUserCase;
import com.obbero.base.base.wrap.PerSubscriber;
import com.obbero.mine.fragment.bean.CourseTypeBean;
import com.obbero.core.bean.EventFire;
import com.obbero.core.bean.HideMessageNum;
import com.obbero.core.bean.HomeRecommendBean;
import com.obbero.core.bean.MessageNum;
import com.obbero.core.bean.SearchMoreBean;
import com.obbero.core.bean.StartLiveBean;
import com.obbero.core.bean.StartLiveBeanResult;
import com.obbero.core.bean.json.HomeSearchBean;
import com.obbero.core.dialog.LoadingNewDialog;
import com.obbero.core.eventbus.BusProvider;
import com.obbero.core.utils.BaseDataUtils;
import com.obbero.core.utils.JsonUtilChain;
import com.obbero.core.utils.LiveFastUtils;
import com.obbero.core.utils.PreferencesUtil;
import com.obbero.core.utils.ToastUitl;
import com.obbero.core.widget.XScrollView.ObservableScrollView;
import com.obbero.live.R;
import com.obbero.live.adapter.CourseAdapter;
import com.obbero.live.adapter.HomeTabPagerAdapter;
import com.obbero.live.adapter.LiveRoomListAdapter;
import com.obbero.live.cmd.LiveMainCommand;
import com.obbero.live.navigation.LiveFastEntry;
import com.obbero.live.navigation.Navigate;
import com.obbero.live.presenter.activity.CourseDetailActivity;
import com.obbero.live.presenter.activity.HomeSearchActivity;
import com.obbero.live.presenter.activity.SeriesCourseDetailActivity;
import com.obbero.live.presenter.base.LiveBaseFragment;
import com.obbero.live.ui.ViewLiveMain;
import com.obbero.live.ui.ui_interface.VuLiveMain;
import com.obbero.live.utils.widget.MyXListView;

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

/**
 * 描述 首页
 *
 */
public class LiveMainFragment extends LiveBaseFragment<LiveMainCommand, VuLiveMain> implements LiveMainCommand, View.OnClickListener {

    /**
     * Log tag for the tab double-tap message.
     */
    private String TAG = "LiveMainFragment";
    private LinearLayout ll_search_course, ll_search_series, ll_search_room, ll_serch_list;
    private MyXListView rl_search, rl_search_series, rl_search_room;
    private TextView tv_course_more, tv_series_more, tv_room_more;
    private ImageView iv_more_icon,iv_more_icon1,iv_more_icon2;
    private MainHomeFragment mainHomeFragment;
    private ClassifyListFragment classifyListFragment;
    private ObservableScrollView obslv;
    private SlidingTabLayout tl_course;
    private ViewPager vp_course;
    private List<Fragment> fragments;
    private HomeTabPagerAdapter mPagerAdapter;
    private RelativeLayout rl_search_content;
    private TextView tv_empty;
    private View v_search, v_room_more, v_course_more, v_series_more, v_message_num;
    PreferencesUtil ps;
    private BusProvider busProvider;
    private RelativeLayout rl_message;
    private ImageView iv_message_num;
    private ImageView iv_start_live;

    private TextView tv_message_num;
    private LoadingNewDialog loading;
    /**
     * Read through isSearchIsShow and set back to false by hideSearcheView.
     */
    private boolean searchIsShow = false;
    private View v_xlbelow1,v_xlbelow2;
    /**
     * Running count of search results received so far. Both search methods add each non-empty
     * page's size through LiveMainFragment.this.offset, because their offset parameter shadows
     * this field. For example, starting from 0, a page of 20 and then a page of 7 leave it at 27.
     */
    private int offset;
    private CourseAdapter courseAdapter;
    private CourseAdapter serieseAdapter;
    private LiveRoomListAdapter roomAdapter;
    /**
     * The same list objects are handed to the adapters in initView. The code mutates these lists
     * in place and then calls notifyDataSetChanged rather than giving the adapters new lists.
     */
    private List<HomeRecommendBean.DataBean.CourseAllSelectionBean> courses = new ArrayList<>();
    private List<HomeRecommendBean.DataBean.CourseAllSelectionBean> seriess = new ArrayList<>();
    private List<HomeSearchBean.DataBean.LiveRoomsBean> rooms = new ArrayList<>();

    /**
     * Dagger Lazy creates each use case on the first get() call. Calls made before the inject in
     * onBindView would find these fields null.
     */
    @Inject
    Lazy<CheckCreateUserCase> checkCreateUserCase;
    @Inject
    Lazy<HomeSearchUserCase> homeSearchUserCase;
    @Inject
    Lazy<SearchMoreUserCase> searchMoreUserCase;
    @Inject
    Lazy<SearchRoomUserCase> searchRoomUserCase;

    @Inject
    Lazy<CountUserCase> countUserCaseLazy;

    /**
     * Set to true when a search page request starts, and back to false on onError or on the first
     * onNext.
     */
    private Boolean isLading = false;
    /**
     * Reset to "0" whenever the search panel is hidden.
     */
    private String SEARCH_TYPE = "0";

    /**
     * Tells the base fragment which view implementation to create for this screen.
     */
    @Override
    protected Class<? extends VuLiveMain> getVuClass() {
        return ViewLiveMain.class;
    }

    /**
     * The fragment acts as its own command handler for the view.
     */
    @Override
    protected LiveMainCommand getCommand() {
        return this;
    }

    /**
     * Refreshes only the page whose user-visible hint is set, and returns early if the pager has
     * not been built yet. Index 0 is always the MainHomeFragment and every later index holds a
     * ClassifyListFragment, because getFragmentList adds them in that order, which is what makes
     * the cast safe.
     */
    public void onReFresh() {
        if (fragments == null) {
            return;
        }
        for (int i = 0; i < fragments.size(); i++) {
            //判断Fragment是否在显示状态
            if (fragments.get(i).getUserVisibleHint()) {
                if (i == 0) {
                    if (mainHomeFragment != null) {
                        mainHomeFragment.onReFresh();
                    }
                } else {
                    ClassifyListFragment fragment = (ClassifyListFragment) fragments.get(i);
                    if (fragment != null) {
                        fragment.onReFresh();
                    }
                }
            }
        }
    }

    /**
     * The order matters here. The bus is registered and injection is done before initView. ps is
     * created before initView because the click and touch listeners set up there read preferences.
     */
    @Override
    protected void onBindView(Bundle savedInstanceState) {
        super.onBindView(savedInstanceState);
        busProvider = new BusProvider();
        busProvider.register(this);
        getLiveFragmentComponent().inject(this);
        ps = new PreferencesUtil(getContext());
        initView();
    }

    /**
     * Every lookup goes through getView(), so this can only run once the fragment's view exists.
     */
    private void initView() {
        obslv = (ObservableScrollView) getView().findViewById(R.id.obslv);
        tv_empty = (TextView) getView().findViewById(R.id.tv_empty);
        tl_course = (SlidingTabLayout) getView().findViewById(R.id.tl_course);
        v_search = getView().findViewById(R.id.v_search);
        rl_message = (RelativeLayout) getView().findViewById(R.id.rl_message);
        iv_message_num = (ImageView) getView().findViewById(R.id.iv_message_num);
        iv_start_live = (ImageView) getView().findViewById(R.id.iv_start_live);
        v_message_num = getView().findViewById(R.id.v_message_num);
        v_message_num.setOnClickListener(this);
        tv_message_num = (TextView) getView().findViewById(R.id.tv_message_num);
        vp_course = (ViewPager) getView().findViewById(R.id.vp_course);
        // Keeps up to eight pages on each side of the current one alive, so tab fragments keep
        // their loaded state while the user swipes.
        vp_course.setOffscreenPageLimit(8);
        rl_search_content = (RelativeLayout) getView().findViewById(R.id.rl_search_content);
        rl_search_content.setOnClickListener(this);
        v_search.setOnClickListener(this);
        iv_start_live.setOnClickListener(this);
        // Shared progress dialog for checkCreate. Touches outside it do not close it, so it stays
        // up until the request finishes or fails.
        loading = new LoadingNewDialog(getContext());
        loading.setCanceledOnTouchOutside(false);
        // Runs after vp_course and tl_course are found, because it attaches the adapter and the
        // tab strip to them.
        getFragmentList();

        ll_serch_list = (LinearLayout) getView().findViewById(R.id.ll_serch_list);
        //课程
        ll_search_course = (LinearLayout) getView().findViewById(R.id.ll_search_course);
        rl_search = (MyXListView) getView().findViewById(R.id.rl_search);
        tv_course_more = (TextView) getView().findViewById(R.id.tv_course_more);
        v_course_more = getView().findViewById(R.id.v_course_more);
        v_xlbelow1 = getView().findViewById(R.id.v_xlbelow1);
        iv_more_icon = (ImageView) getView().findViewById(R.id.iv_more_icon);
        // courseAdapter and serieseAdapter use the same adapter class but are fed from separate
        // lists.
        courseAdapter = new CourseAdapter(getContext(),courses);
        rl_search.setAdapter(courseAdapter);
        v_course_more.setOnClickListener(this);

        //系列课
        ll_search_series = (LinearLayout) getView().findViewById(R.id.ll_search_series);
        rl_search_series = (MyXListView) getView().findViewById(R.id.rl_search_series);
        tv_series_more = (TextView) getView().findViewById(R.id.tv_series_more);
        v_series_more = getView().findViewById(R.id.v_series_more);
        v_xlbelow2 = getView().findViewById(R.id.v_xlbelow2);
        iv_more_icon1 = (ImageView) getView().findViewById(R.id.iv_more_icon1);
        serieseAdapter = new CourseAdapter(getContext(),seriess);
        rl_search_series.setAdapter(serieseAdapter);
        v_series_more.setOnClickListener(this);

        //直播间
        ll_search_room = (LinearLayout) getView().findViewById(R.id.ll_search_room);
        rl_search_room = (MyXListView) getView().findViewById(R.id.rl_search_room);
        tv_room_more = (TextView) getView().findViewById(R.id.tv_room_more);
        v_room_more = getView().findViewById(R.id.v_room_more);
        iv_more_icon2 = (ImageView) getView().findViewById(R.id.iv_more_icon2);
        roomAdapter = new LiveRoomListAdapter(getContext(),rooms);
        rl_search_room.setAdapter(roomAdapter);
        v_room_more.setOnClickListener(this);

        // Items with a null or empty id are ignored. isStudent is false only when the stored
        // USER_ID equals the item's appId, meaning the current user is the course's owner.
        rl_search.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(!"".equals(courses.get(position).getId()) && courses.get(position).getId() != null){
                    Intent i = new Intent(getContext(), CourseDetailActivity.class);
                    i.putExtra("id", courses.get(position).getId());
                    i.putExtra("isSerise", false);
                    if (ps.gPrefStringValue("USER_ID").equals(courses.get(position).getAppId())) {
                        i.putExtra("isStudent", false);
                    } else {
                        i.putExtra("isStudent", true);
                    }
                    startActivity(i);
                }


            }
        });
        // Works the same way as the course list but opens the series detail screen, and sends no
        // isSerise extra.
        rl_search_series.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!"".equals(seriess.get(position).getId()) && seriess.get(position).getId() != null) {
                    Intent i = new Intent(getContext(), SeriesCourseDetailActivity.class);
                    i.putExtra("id", seriess.get(position).getId());
                    if (ps.gPrefStringValue("USER_ID").equals(seriess.get(position).getAppId())) {
                        i.putExtra("isStudent", false);
                    } else {
                        i.putExtra("isStudent", true);
                    }
                    startActivity(i);
                }


            }
        });
        // Opens the room through an implicit intent action. ROOM_ID is attached only when it
        // differs from the stored ROOM_ID preference, so reopening the current room starts the
        // screen without that extra.
        rl_search_room.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (!"".equals(rooms.get(position).getId()) && rooms.get(position).getId() != null&&rooms.get(position).getId() != null) {
                    Intent intent = new Intent("android.intent.action.ll_live_room");
                    if (!ps.gPrefStringValue("ROOM_ID").equals(rooms.get(position).getId())) {
                        intent.putExtra("ROOM_ID", rooms.get(position).getId());
                    }
                    if (!"".equals(rooms.get(position).getId())) {
                        startActivity(intent);
                    }
                }


            }
        });


        //搜索键盘点击消失
        rl_search_content.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                return false;
            }
        });

    }

    /**
     * 获取fragment 的数据
     */
    private void getFragmentList() {
        List<CourseTypeBean.DataBean> dataBeanList = new ArrayList<>();
        dataBeanList.addAll(BaseDataUtils.getCourseTypes(getActivity()));
        CourseTypeBean.DataBean dataBean = new CourseTypeBean.DataBean();
        dataBean.setName("推荐");

        dataBeanList.add(0, dataBean);
        fragments = new ArrayList<>();
        for (int i = 0; i < dataBeanList.size(); i++) {
            if (i == 0) {
                mainHomeFragment = new MainHomeFragment();
                fragments.add(mainHomeFragment);
            } else {
                classifyListFragment = new ClassifyListFragment();
                Bundle args = new Bundle();
                String courseType = dataBeanList.get(i).getId();
                args.putString("courseType", courseType);
                classifyListFragment.setArguments(args);
                fragments.add(classifyListFragment);
            }
        }
        // The adapter takes both lists, so each tab's title and its fragment come from the same
        // index.
        mPagerAdapter = new HomeTabPagerAdapter(getFragmentManager(), fragments, dataBeanList);
        vp_course.setAdapter(mPagerAdapter);

        tl_course.setViewPager(vp_course);
        // 监听tabLayout
        tl_course.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                isClickOnce = true;
                mLastPressTime = System.currentTimeMillis();
            }
            @Override
            public void onTabReselect(int position) {
                long timeD = System.currentTimeMillis();

                if (isClickOnce && ((timeD - mLastPressTime) <= DOUBLE_PRESS_INTERVAL)) {

                    Log.e(TAG, "onTabReselect + 双击");

                    if (position  == 0 ) {
                        if (mainHomeFragment != null) {
                            mainHomeFragment.onReFresh();
                        }
                    } else {
                        // Positions above 0 are ClassifyListFragment instances, following the
                        // layout built above.
                        ClassifyListFragment fragment = (ClassifyListFragment) mPagerAdapter.getItem(position);
                        if (fragment != null) {
                            fragment.onReFresh();
                        }
                    }
                    isClickOnce = false;
                } else {
                    isClickOnce = true;
                    mLastPressTime = timeD;
                }
            }
        });

    }

    //双击事件需要的变量
    private int DOUBLE_PRESS_INTERVAL = 400;
    private long mLastPressTime = 0;
    private boolean isClickOnce = false;

    /**
     * Dispatches by view identity. The checks are separate ifs, but a view can match at most one
     * of them.
     */
    @Override
    public void onClick(View view) {
        if (view == rl_search_content) {

            ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

        if (view == v_search) {
            startActivity(new Intent(getActivity(), HomeSearchActivity.class));
            getActivity().overridePendingTransition(R.anim.next_in_anim, R.anim.next_out_anim);

        }

        if (view == iv_start_live) {
            // When LiveFastEntry returns 1, the code shows the "course taken down" toast and hides
            // the quick-live button.
            if(LiveFastEntry.startToLive(getActivity(),ps.gPrefStringValue("FAST_COURSEID")) == 1){
                ToastUitl.showShort("课程已下架");
                iv_start_live.setVisibility(View.GONE);
            }
        }
        if (view == v_message_num) {

            // A stored TOKEN counts as logged in. Without one, the user is sent to login with the
            // flag set to true.
            if (isLoad()) {
                Intent intent = new Intent("android.intent.action.mine_new_message");
                startActivity(intent);
            } else {
                Navigate.skip2Login(getActivity(), true);
            }


        }

    }

    /**
     * Runs on every start so that changes to the login state and to the quick-live course id made
     * elsewhere are picked up. When a token exists, this only leaves the badge as it was;
     * getMessageNum is what makes it visible.
     */
    @Override
    public void onStart() {
        super.onStart();
        //未登录时隐藏消息数
        if (TextUtils.isEmpty(ps.gPrefStringValue("TOKEN"))) {
            tv_message_num.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(ps.gPrefStringValue("FAST_COURSEID"))) {
            iv_start_live.setVisibility(View.GONE);
        } else {
            iv_start_live.setVisibility(View.VISIBLE);
            // Lets LiveFastUtils set the button image whenever a quick-live course id is stored.
            LiveFastUtils.setImage(getActivity(), iv_start_live);
        }

    }

    public boolean isSearchIsShow() {
        return searchIsShow;
    }

    /**
     * Returns the search panel to an empty state: all three lists are cleared and their adapters
     * notified, the panel is hidden, and the search entry and message area are shown again.
     */
    public void hideSearcheView() {
        SEARCH_TYPE = "0";
        courses.clear();
        seriess.clear();
        rooms.clear();
        courseAdapter.notifyDataSetChanged();
        serieseAdapter.notifyDataSetChanged();
        roomAdapter.notifyDataSetChanged();
        rl_search_content.setVisibility(View.GONE);
        searchIsShow = false;
        v_search.setVisibility(View.VISIBLE);
        rl_message.setVisibility(View.VISIBLE);

    }


    /**
     * Matches the register call in onBindView, so the fragment receives no bus events after it is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        busProvider.unregister(this);
    }

    /**
     * Only hides and clears the badge. An event whose isHide() is false changes nothing.
     */
    @Subscribe
    public void refreshMessageNum(HideMessageNum hideMessageNum) {
        if (hideMessageNum.isHide()) {
            tv_message_num.setVisibility(View.GONE);
            tv_message_num.setText("");
        }
    }

    /**
     * 消息 给选中副页
     *
     * @param eventFire
     */
    @Subscribe
    public void recieveFire(EventFire eventFire) {

        if (eventFire.getId().equals("1010")) {
            List<CourseTypeBean.DataBean> dataBeanList = new ArrayList<>();
            dataBeanList.addAll(BaseDataUtils.getCourseTypes(getActivity()));
            CourseTypeBean.DataBean dataBean = new CourseTypeBean.DataBean();
            dataBean.setName("推荐");
            dataBeanList.add(0, dataBean);

            for (int i = 0; i < dataBeanList.size(); i++) {
                if (dataBeanList.get(i).getId() != null && dataBeanList.get(i).getId().equals("1010")) {
                    vp_course.setCurrentItem(i);
                }
            }

        }

    }

    /**
     * Starts quick live for the course and context carried by the event. When LiveFastEntry
     * returns 1, it posts a StartLiveBeanResult of type 1 on the default EventBus so the sender
     * can react.
     */
    @Subscribe
    public void startToLive(StartLiveBean startLiveBean){
        if(LiveFastEntry.startToLive(startLiveBean.getContext(),startLiveBean.getCourseId()) == 1){
            StartLiveBeanResult status = new StartLiveBeanResult();
            status.setType(1);
            EventBus.getDefault().post(status);
        }
    }

    /**
     * The badge is shown only for positive counts and is capped at "99+" with the second
     * background. For example, 150 shows "99+" on messagehints2, 5 shows "5" on messagehints1, and
     * 0 hides the badge.
     */
    @Subscribe
    public void getMessageNum(MessageNum messageNum) {

        tv_message_num.setVisibility(messageNum.getNum() > 0 ? View.VISIBLE :View.GONE);
        if (messageNum.getNum() > 99) {
            tv_message_num.setText("99+");
        } else {
            tv_message_num.setText(String.valueOf(messageNum.getNum()));
        }
        if(messageNum.getNum() > 99){
            tv_message_num.setBackgroundResource(R.mipmap.messagehints2);
        }else{
            tv_message_num.setBackgroundResource(R.mipmap.messagehints1);
        }

    }


    /**
     * Sends a count request with the token and the fixed codes "001" and "001001", handled by a
     * plain PerSubscriber. Any exception thrown while building or starting the request is caught
     * and ignored.
     */
    public void count() {

        try {

            countUserCaseLazy.get()
                    .fill(ps.gPrefStringValue("TOKEN"),
                            "001", "001001", null, null, null)
                    .execute(new PerSubscriber<ResponseBody>(this));
        } catch (Exception e) {

        }
    }


    /**
     * Receives String events on the bus and acts only on "CREATE". The loading dialog is shown
     * before the request.
     */
    @Subscribe
    public void checkCreate(String type) {
        //检查能否创建课程，可以则进入创建页面
        if ("CREATE".equals(type)) {
            loading.show();
            checkCreateUserCase.get().fill(ps.gPrefStringValue("TOKEN")).execute(new PerSubscriber<ResponseBody>(this) {
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    loading.dismiss();
                }

                @Override
                public void onCompleted() {
                    super.onCompleted();
                    // The dialog is closed in onCompleted and in onError.
                    loading.dismiss();
                }

                @Override
                public void onNext(ResponseBody responseBody) {
                    super.onNext(responseBody);
                    try {
                        String result = responseBody.string();
                        Log.e("checkCreateUserCase", result);
                        JSONObject obj = new JSONObject(result);
                        String message = obj.getString("message");
                        String code = obj.getString("code");
                        if (code.equals("000000")) {
                            Intent intent = new Intent("android.intent.action.ll_createcourse_fmt");
                            startActivity(intent);
                        } else if ("000101".equals(code)) {
                            Navigate.skip2Login(getActivity(), false);

                        } else {
                            EventBus.getDefault().post(1);
                        }
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Login is judged only by whether a TOKEN preference is stored.
     */
    private boolean isLoad() {
        return !TextUtils.isEmpty(ps.gPrefStringValue("TOKEN"));
    }

    /**
     * Requests a page of 20 results starting at the given offset. courseType "0" fills the course
     * list, "1" fills the series list, and any other type discards the page. A page with offset 0
     * first clears the target list, so a new search replaces the old results instead of appending
     * to them.
     */
    public void searchCourseMore(final String name, final int offset,String courseType){
        isLading = true;
        searchMoreUserCase.get().fill(name,""+offset,"20",courseType).execute(new PerSubscriber<ResponseBody>(this){
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                isLading = false;
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                isLading = false;
                try {
                    String result = responseBody.string();
                    Log.e("searchMore---", result);
                    com.alibaba.fastjson.JSONObject j = JSON.parseObject(result);
                    // Code "000101" sends the user to login, and any other non-success code shows
                    // the server's message as a toast.
                    if ("000000".equals(j.getString("code"))) {
                        List<HomeRecommendBean.DataBean.CourseAllSelectionBean> list = JSON.parseArray(j.getString("data"), HomeRecommendBean.DataBean.CourseAllSelectionBean.class);
                        if("0".equals(courseType)){//课程
                            if (offset == 0) {
                                courses.clear();
                            }
                            if (list.size() > 0) {
                                LiveMainFragment.this.offset += list.size();
                                courses.addAll(list);
                                // The search term is stored only on the first item of the list,
                                // and that happens on every page that returns items.
                                courses.get(0).setSearchName(name);
                                courseAdapter.notifyDataSetChanged();
                            }
                        }else if("1".equals(courseType)){//系列
                            if (offset == 0) {
                                seriess.clear();
                            }
                            if (list.size() > 0) {
                                LiveMainFragment.this.offset += list.size();
                                seriess.addAll(list);
                                seriess.get(0).setSearchName(name);
                                serieseAdapter.notifyDataSetChanged();
                            }
                        }

                    }else if ("000101".equals(j.getString("code"))) {
                        Navigate.skip2Login(getActivity(), false);

                    }else{
                        ToastUitl.showShort(j.getString("message"));
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Works the same way as searchCourseMore but for live rooms, with a page size of 20. The
     * response is parsed into SearchMoreBean, and the first two entries are logged.
     */
    public void searchRoomMore(final String name, final int offset){
        isLading = true;
        searchRoomUserCase.get().fill(name,""+offset,"20").execute(new PerSubscriber<ResponseBody>(this){
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                isLading = false;
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                isLading = false;
                try {
                    String result = responseBody.string();
                    Log.e("searchRoomMore---", result);
                    com.alibaba.fastjson.JSONObject j = JSON.parseObject(result);
                    if ("000000".equals(j.getString("code"))) {
                        SearchMoreBean bean = JsonUtilChain.json2Bean(result, SearchMoreBean.class);

                        if (bean.data.size() > 0) {
                            Log.e("更多关注人数",bean.data.get(0).getFollowCount() + "-----" + bean.data.get(0).getName());
                        }
                        if (offset == 0) {
                            rooms.clear();
                        }
                        // Empty pages leave both the list and the offset field unchanged, although
                        // an offset of 0 has already cleared the list at this point.
                        if (bean.data.size() > 0) {
                            LiveMainFragment.this.offset += bean.data.size();
                            if (bean.data.size() > 1) {
                                Log.e("总关注人",bean.data.get(1).getFollowCount() + "--" + bean.data.get(1).getName() + "--" + bean.data.get(1).getId());
                            }
                            rooms.addAll(bean.data);
                            rooms.get(0).setSearchName(name);
                            roomAdapter.notifyDataSetChanged();
                        }

                    }else if ("000101".equals(j.getString("code"))) {
                        Navigate.skip2Login(getActivity(), false);

                    }else{
                        ToastUitl.showShort(j.getString("message"));
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

}
