/*
 * Runs an incremental search screen: each edit in the search box sends one combined query, and the
 * reply fills three preview sections (from coursesD, coursesX and liveRooms) with at most three
 * items each. Tapping a section's more control switches SEARCH_TYPE to that section and hides the
 * other two. The section then pages through its own endpoint in steps of 20, and scrolling obslv
 * to the bottom fetches the next page from offset. isLading is set before each request and cleared
 * in each callback, which keeps the scroll handler from starting overlapping page requests. Back
 * press and the collapse label both go through closeList, which returns to mode "0" and restores
 * sibling sections that still hold items.
 */
package com.obbero.live.presenter.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obbero.base.base.domain.usercase.live.HomeSearchUserCase;
import com.obbero.base.base.domain.usercase.live.SearchMoreUserCase;
import com.obbero.base.base.domain.usercase.mine.SearchRoomUserCase;
import com.obbero.base.base.wrap.PerSubscriber;
import com.obbero.core.bean.HomeRecommendBean;
import com.obbero.core.bean.SearchMoreBean;
import com.obbero.core.bean.json.HomeSearchBean;
import com.obbero.core.utils.JsonUtilChain;
import com.obbero.core.utils.PreferencesUtil;
import com.obbero.core.utils.StringUtils2;
import com.obbero.core.utils.ToastCustom;
import com.obbero.core.utils.ToastUitl;
import com.obbero.core.utils.UiUtils;
import com.obbero.core.widget.XScrollView.ObservableScrollView;
import com.obbero.core.widget.XScrollView.ScrollViewListener;
import com.obbero.live.R;
import com.obbero.live.adapter.CourseAdapter;
import com.obbero.live.adapter.LiveRoomListAdapter;
import com.obbero.live.cmd.HomeSearchCommand;
import com.obbero.live.navigation.Navigate;
import com.obbero.live.presenter.base.LiveBaseActivity;
import com.obbero.live.ui.ViewHomeSearch;
import com.obbero.live.ui.VuHomeSearch;
import com.obbero.core.utils.IconCenterEditText;
import com.obbero.live.utils.widget.MyXListView;
import com.lzy.imagepicker.util.statusbar.ImmersionBar;

import dagger.Lazy;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import okhttp3.ResponseBody;

/**
 * Acts as its own command object and as the click listener for the delete, cancel and three more
 * controls. Every UI field below is bound once in initView and must be bound before any listener
 * or callback touches it.
 */
public class HomeSearchActivity extends LiveBaseActivity<HomeSearchCommand, VuHomeSearch> implements HomeSearchCommand, View.OnClickListener {
    private IconCenterEditText et_search;
    private ObservableScrollView obslv;
    private LinearLayout ll_serch_list,ll_search_course,ll_search_series,ll_search_room;
    private PreferencesUtil sp;
    private MyXListView rl_search,rl_search_series,rl_search_room;
    /**
     * courseAdapter and serieseAdapter are two CourseAdapter instances, built over courses and
     * seriess respectively. After any change to those lists, notifyDataSetChanged must be called
     * on the matching adapter.
     */
    private CourseAdapter courseAdapter,serieseAdapter;
    private LiveRoomListAdapter roomAdapter;
    /**
     * Dagger Lazy wrappers create each use case on its first get(), so nothing is built until the
     * first search or page request.
     */
    @Inject
    Lazy<HomeSearchUserCase> homeSearchUserCase;
    @Inject
    Lazy<SearchMoreUserCase> searchMoreUserCase;
    @Inject
    Lazy<SearchRoomUserCase> searchRoomUserCase;
    private TextView tv_empty,tv_cancel,tv_course_more,tv_series_more,tv_room_more;
    private ImageView iv_delete,iv_more_icon,iv_more_icon1,iv_more_icon2;
    /**
     * True while any search request is in flight: it is set just before execute and cleared in
     * both onNext and onError. The scroll handler reads it so that a second page request is not
     * started before the first answers.
     */
    private Boolean isLading = false;
    /**
     * Switched on by the scroll handler and onBackPressed. afterTextChanged and closeList put it
     * back to "0", and only onClick moves it to "1", "2" or "3".
     */
    private  String SEARCH_TYPE = "0"; //0:默认 1:课程展开 2:系列展开 3:直播间展开
    /**
     * Next page start for whichever section is expanded, shared by all three modes. onClick resets
     * it to 0 when a section opens, and each non-empty page adds its item count, e.g. two pages of
     * 20 leave it at 40.
     */
    private int offset;
    /**
     * Backing lists for the three sections: they hold the three-item previews in mode "0" and the
     * paged results once a section is expanded.
     */
    private List<HomeRecommendBean.DataBean.CourseAllSelectionBean> courses = new ArrayList<>();
    private List<HomeRecommendBean.DataBean.CourseAllSelectionBean> seriess = new ArrayList<>();
    private List<HomeSearchBean.DataBean.LiveRoomsBean> rooms = new ArrayList<>();
    private View v_course_more, v_series_more, v_xlbelow1, v_xlbelow2, v_room_more;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).statusBarColor(R.color.title_bg_all).init();
        getLiveActivityComponent().inject(this);
        initView();
    }

    @Override
    protected Class<? extends VuHomeSearch> getVuClass() {
        return ViewHomeSearch.class;
    }

    /**
     * Binds views, attaches each adapter to its list, and installs the keyboard, text, scroll and
     * item listeners. It is called once, from onCreate.
     */
    private void initView() {
        sp = new PreferencesUtil(this);
        et_search = (IconCenterEditText) findViewById(R.id.et_search);
        obslv = (ObservableScrollView) findViewById(R.id.obslv);
        tv_empty = (TextView) findViewById(R.id.tv_empty);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        iv_delete = (ImageView) findViewById(R.id.iv_delete);
        iv_delete.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        ll_serch_list = (LinearLayout) findViewById(R.id.ll_serch_list);
        ll_search_course = (LinearLayout) findViewById(R.id.ll_search_course);
        rl_search = (MyXListView) findViewById(R.id.rl_search);
        tv_course_more = (TextView) findViewById(R.id.tv_course_more);
        v_course_more = findViewById(R.id.v_course_more);
        v_xlbelow1 = findViewById(R.id.v_xlbelow1);
        iv_more_icon = (ImageView) findViewById(R.id.iv_more_icon);
        courseAdapter = new CourseAdapter(this, courses);
        rl_search.setAdapter(courseAdapter);
        v_course_more.setOnClickListener(this);
        ll_search_series = (LinearLayout) findViewById(R.id.ll_search_series);
        rl_search_series = (MyXListView) findViewById(R.id.rl_search_series);
        tv_series_more = (TextView) findViewById(R.id.tv_series_more);
        v_series_more = findViewById(R.id.v_series_more);
        v_xlbelow2 = findViewById(R.id.v_xlbelow2);
        iv_more_icon1 = (ImageView) findViewById(R.id.iv_more_icon1);
        serieseAdapter = new CourseAdapter(this, seriess);
        rl_search_series.setAdapter(serieseAdapter);
        v_series_more.setOnClickListener(this);
        ll_search_room = (LinearLayout) findViewById(R.id.ll_search_room);
        rl_search_room = (MyXListView) findViewById(R.id.rl_search_room);
        tv_room_more = (TextView) findViewById(R.id.tv_room_more);
        v_room_more = findViewById(R.id.v_room_more);
        iv_more_icon2 = (ImageView) findViewById(R.id.iv_more_icon2);
        roomAdapter = new LiveRoomListAdapter(this, rooms);
        rl_search_room.setAdapter(roomAdapter);
        v_room_more.setOnClickListener(this);

        // 延迟弹出软键盘
        new Handler().postDelayed(new Runnable() {
            // Runs 100 ms later on the main thread, giving the search box focus and then toggling
            // the soft input.
            public void run() {
                et_search.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 100);

        // Every edit restarts the search in mode "0". An empty box clears all three lists and
        // hides the result block and empty text. Any other text resets the three labels to "更多"
        // and issues a fresh combined query with the whole current text.
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Resetting here means an edit made while a section is expanded leaves paging
                // mode, so the scroll handler stops requesting pages for the old keyword.
                SEARCH_TYPE = "0";
                if (TextUtils.isEmpty(editable)) {
                    iv_delete.setVisibility(View.GONE);
                    seriess.clear();
                    courses.clear();
                    rooms.clear();
                    courseAdapter.notifyDataSetChanged();
                    serieseAdapter.notifyDataSetChanged();
                    roomAdapter.notifyDataSetChanged();
                    ll_serch_list.setVisibility(View.GONE);
                    tv_empty.setVisibility(View.GONE);
                } else {
                    iv_delete.setVisibility(View.VISIBLE);
                    tv_course_more.setText("更多");
                    tv_series_more.setText("更多");
                    tv_room_more.setText("更多");
                    searchCourse(editable.toString());
                }

            }
        });
        // Detects the bottom of the scroll content and, in modes "1" to "3", requests the next
        // page of the expanded section starting at offset.
        obslv.setScrollViewListener(new ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                Log.e("scrollY", "" + y);
                View contentView = obslv.getChildAt(0);
                // The view is at the bottom when the child height is at most the viewport height
                // plus scroll y. For example, content 2000, viewport 1200 and y 800 give 2000 <=
                // 2000, which triggers a page load. Repeated scroll events near the bottom would
                // each start a request, hence the isLading check below.
                if (contentView.getMeasuredHeight() <= obslv.getHeight() + y) {
                    // 这里写滑到底部的逻辑，y表示当前坐标
                    Log.e("scrollY", y + "滑动到底部了" + offset);
                    if (isLading) {
                        return;
                    }
                    // Mode "1" pages course type "0" into courses, mode "2" pages type "1" into
                    // seriess, and mode "3" uses the room endpoint. Mode "0" only shows previews
                    // and never pages.
                    switch (SEARCH_TYPE){
                        case "0":
                            break;
                        case "1":
                            searchCourseMore(et_search.getText().toString().toString(),offset,"0");
                            break;
                        case "2":
                            searchCourseMore(et_search.getText().toString().toString(),offset,"1");
                            break;
                        case "3":
                            searchRoomMore(et_search.getText().toString().toString(),offset);
                            break;
                            default:
                                break;
                    }
                }
            }

        });
        // Opens CourseDetailActivity for the tapped course; items with a null or empty id are
        // ignored.
        rl_search.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (!"".equals(courses.get(position).getId()) && courses.get(position).getId() != null) {
                    Intent intent = new Intent(HomeSearchActivity.this, CourseDetailActivity.class);
                    // A seriesCourseId of "0" or empty gives isSerise false. Any other value sets
                    // isSerise true and also passes the series id as seriseid.
                    if ("0".equals(courses.get(position).getSeriesCourseId()) || StringUtils2.isEmpty(courses.get(position).getSeriesCourseId())) {
                        intent.putExtra("isSerise", false);
                    } else {
                        intent.putExtra("isSerise", true);
                        intent.putExtra("seriseid", courses.get(position).getSeriesCourseId());
                    }
                    intent.putExtra("id", courses.get(position).getId());
                    // isStudent is false only when the stored USER_ID preference equals the item's
                    // appId. Any other appId, including null, passes true.
                    if (sp.gPrefStringValue("USER_ID").equals(courses.get(position).getAppId())) {
                        intent.putExtra("isStudent", false);
                    } else {
                        intent.putExtra("isStudent", true);
                    }
                    startActivity(intent);
                }
            }
        });
        // Same pattern for series: only the id and the isStudent flag are sent to
        // SeriesCourseDetailActivity.
        rl_search_series.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (!"".equals(seriess.get(position).getId()) && seriess.get(position).getId() != null) {
                    Intent intent = new Intent(HomeSearchActivity.this, SeriesCourseDetailActivity.class);
                    intent.putExtra("id", seriess.get(position).getId());
                    if (sp.gPrefStringValue("USER_ID").equals(seriess.get(position).getAppId())) {
                        intent.putExtra("isStudent", false);
                    } else {
                        intent.putExtra("isStudent", true);
                    }
                    startActivity(intent);
                }
            }
        });
        // Room taps start whatever activity handles the implicit action string, not a named class.
        rl_search_room.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (!"".equals(rooms.get(position).getId()) && rooms.get(position).getId() != null &&rooms.get(position).getId() != null) {
                    Intent intent = new Intent("android.intent.action.ll_live_room");
                    // ROOM_ID is put in the intent only when it differs from the value stored
                    // under ROOM_ID, so tapping that same room starts the action with no room
                    // extra.
                    if(!sp.gPrefStringValue("ROOM_ID").equals(rooms.get(position).getId())){
                        intent.putExtra("ROOM_ID", rooms.get(position).getId());
                    }
                   if(!"".equals(rooms.get(position).getId())){
                       startActivity(intent);
                   }
                }
            }
        });
    }


    /**
     * The base activity's command is this activity, since it implements HomeSearchCommand itself.
     */
    @Override
    protected HomeSearchCommand getCommand() {
        return this;
    }

    /**
     * Dispatches by identity on the clicked view. The keyboard is closed for every click,
     * including cancel, before any branch runs.
     */
    @Override
    public void onClick(View v) {
        String keyword = et_search.getText().toString().toString();
        UiUtils.closeKeyboard(this);
        // Each more control toggles on its own label. When it reads "更多", the section expands, the
        // other sections hide, offset restarts at 0 and the first page of 20 replaces the preview.
        // Any other label text collapses the section through closeList. A blank keyword leaves
        // everything untouched.
        if (v == v_course_more) {
            if ("".equals(keyword)) {
                return;
            }
            SEARCH_TYPE = "1";
            if ("更多".equals(tv_course_more.getText().toString())) {
                iv_more_icon.setImageResource(R.mipmap.more_up);
                tv_course_more.setText("收起");
                ll_search_series.setVisibility(View.GONE);
                ll_search_room.setVisibility(View.GONE);
                offset = 0;
                searchCourseMore(keyword, offset,"0");

            } else {
                closeList("1");
            }

        }
        if (v == v_series_more) {
            if ("".equals(keyword)) {
                return;
            }
            SEARCH_TYPE = "2";
            if ("更多".equals(tv_series_more.getText().toString())) {
                iv_more_icon1.setImageResource(R.mipmap.more_up);
                tv_series_more.setText("收起");
                // v_xlbelow1, which searchCourse shows only when series results exist, is hidden
                // while series is expanded and restored by closeList("2").
                v_xlbelow1.setVisibility(View.GONE);
                ll_search_course.setVisibility(View.GONE);
                ll_search_room.setVisibility(View.GONE);
                offset = 0;
                searchCourseMore(keyword, offset,"1");
            } else {
                closeList("2");
            }

        }
        if (v == v_room_more) {
            if ("".equals(keyword)) {
                return;
            }
            SEARCH_TYPE = "3";
            if ("更多".equals(tv_room_more.getText().toString())) {
                iv_more_icon2.setImageResource(R.mipmap.more_up);
                tv_room_more.setText("收起");
                // Room expansion hides v_xlbelow1 and v_xlbelow2 along with the course and series
                // sections, leaving only the room section visible.
                if (v_xlbelow1.getVisibility() == View.VISIBLE) {
                    v_xlbelow1.setVisibility(View.GONE);
                }
                v_xlbelow2.setVisibility(View.GONE);
                ll_search_course.setVisibility(View.GONE);
                ll_search_series.setVisibility(View.GONE);
                offset = 0;
                searchRoomMore((et_search.getText().toString()).toString(), offset);

            } else {
                closeList("3");
            }
        }
        // Setting empty text also fires the watcher's empty branch, so lists and views are reset
        // there as well. This branch then hides the keyboard using the clicked view's window
        // token.
        if (v == iv_delete) {
            et_search.setText("");
            iv_delete.setVisibility(View.GONE);
            tv_empty.setVisibility(View.GONE);
            seriess.clear();
            courses.clear();
            rooms.clear();
            courseAdapter.notifyDataSetChanged();
            serieseAdapter.notifyDataSetChanged();
            roomAdapter.notifyDataSetChanged();
            ll_serch_list.setVisibility(View.GONE);
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        // Cancel leaves the screen whatever the current mode.
        if (v == tv_cancel) {
            finish();
        }
    }

    /**
     * Runs the combined query for name and rebuilds the three preview sections from the reply.
     * Section counts come from the HomeSearchBean parse, while course and series items are parsed
     * again from the coursesD and coursesX arrays of the raw data object.
     */
    public void searchCourse(final String name) {
        isLading = true;
        homeSearchUserCase.get().fill(name).execute(new PerSubscriber<ResponseBody>(HomeSearchActivity.this) {
            @Override
            public void onNext(ResponseBody o) {
                super.onNext(o);
                // The flag is cleared before parsing, so a body that throws below still leaves
                // paging unblocked.
                isLading = false;
                try {
                    String searcheResult = o.string();
                    Log.e("searcheResult", searcheResult);
                    JSONObject jsonObject = JSON.parseObject(searcheResult);
                    JSONObject json = jsonObject.getJSONObject("data");
                    if ("000000".equals(jsonObject.getString("code"))) {
                        final HomeSearchBean homeSearchBean = JsonUtilChain.json2Bean(searcheResult, HomeSearchBean.class);
                        // The scroll view returns to the top even for a reply that is about to be
                        // dropped as stale.
                        obslv.scrollTo(0, 0);

                        // 输入已变化，丢弃过期结果
                        if (!name.equals(et_search.getText().toString())) {
                            // Replies can arrive out of order while the user types. Comparing name
                            // with the current text keeps an older reply, e.g. for "ab" arriving
                            // after "abc", from overwriting newer results.
                            return;
                        }
                        // The lists are cleared only after the staleness check, so a dropped reply
                        // leaves the visible results intact.
                        courses.clear();
                        seriess.clear();
                        rooms.clear();

                        // The result block shows when any section has items; otherwise the empty
                        // text shows, and in that case only tv_empty changes.
                        if (homeSearchBean.getData().getCoursesD().size() > 0 || homeSearchBean.getData().getCoursesX().size() > 0 || homeSearchBean.getData().getLiveRooms().size() > 0) {
                            ll_serch_list.setVisibility(View.VISIBLE);
                            tv_empty.setVisibility(View.GONE);
                        } else {
                            tv_empty.setVisibility(View.VISIBLE);

                        }
                        if (homeSearchBean.getData().getCoursesD().size() > 0) {
                            List<HomeRecommendBean.DataBean.CourseAllSelectionBean> courseses = JSON.parseArray(json.getString("coursesD"), HomeRecommendBean.DataBean.CourseAllSelectionBean.class);
                            ll_search_course.setVisibility(View.VISIBLE);
                            // Previews cap at three items. Fewer than four results are shown in
                            // full with the more control hidden; four or more keep the first three
                            // and show it. For example, 5 results give 3 rows plus the more
                            // control, while 3 results give 3 rows and no more control.
                            if (homeSearchBean.getData().getCoursesD().size() < 4) {
                                tv_course_more.setVisibility(View.GONE);
                                v_course_more.setVisibility(View.GONE);
                                iv_more_icon.setVisibility(View.GONE);
                                courses.addAll(courseses);
                            } else {
                                for (int i = 0; i < 3; i++) {
                                    courses.add(courseses.get(i));
                                }
                                tv_course_more.setVisibility(View.VISIBLE);
                                v_course_more.setVisibility(View.VISIBLE);
                                iv_more_icon.setVisibility(View.VISIBLE);
                            }
                            // The keyword is stored on the first item only. The section has at
                            // least one item here, so get(0) cannot fail.
                            courses.get(0).setSearchName(name);
                            Log.e("==getSearchName", courses.get(0).getSearchName() + "高度" + ll_search_course.getHeight());

                            courseAdapter.notifyDataSetChanged();

                        } else {
                            ll_search_course.setVisibility(View.GONE);
                        }

                        if (homeSearchBean.getData().getCoursesX().size() > 0) {
                            List<HomeRecommendBean.DataBean.CourseAllSelectionBean> courseses = JSON.parseArray(json.getString("coursesX"), HomeRecommendBean.DataBean.CourseAllSelectionBean.class);
                            ll_search_series.setVisibility(View.VISIBLE);
                            if (homeSearchBean.getData().getCoursesX().size() < 4) {
                                seriess.addAll(courseses);
                                tv_series_more.setVisibility(View.GONE);
                                v_series_more.setVisibility(View.GONE);
                                iv_more_icon1.setVisibility(View.GONE);
                            } else {
                                for (int i = 0; i < 3; i++) {
                                    seriess.add(courseses.get(i));
                                }
                                tv_series_more.setVisibility(View.VISIBLE);
                                v_series_more.setVisibility(View.VISIBLE);
                                iv_more_icon1.setVisibility(View.VISIBLE);
                            }
                            // v_xlbelow1 follows whether the series section has items; v_xlbelow2
                            // further down follows the room section the same way.
                            v_xlbelow1.setVisibility(View.VISIBLE);
                            seriess.get(0).setSearchName(name);
                            serieseAdapter.notifyDataSetChanged();

                        } else {
                            v_xlbelow1.setVisibility(View.GONE);
                            ll_search_series.setVisibility(View.GONE);
                        }

                        // Room previews come straight from the bean's liveRooms list, with the
                        // same three-item cap as above.
                        if (homeSearchBean.getData().getLiveRooms().size() > 0) {
                            ll_search_room.setVisibility(View.VISIBLE);
                            if (homeSearchBean.getData().getLiveRooms().size() < 4) {
                                rooms.addAll(homeSearchBean.getData().getLiveRooms());
                                tv_room_more.setVisibility(View.GONE);
                                v_room_more.setVisibility(View.GONE);
                                iv_more_icon2.setVisibility(View.GONE);
                            } else {
                                for (int i = 0; i < 3; i++) {
                                    rooms.add(homeSearchBean.getData().getLiveRooms().get(i));
                                }
                                tv_room_more.setVisibility(View.VISIBLE);
                                v_room_more.setVisibility(View.VISIBLE);
                                iv_more_icon2.setVisibility(View.VISIBLE);
                            }
                            v_xlbelow2.setVisibility(View.VISIBLE);
                            rooms.get(0).setSearchName(name);
                            roomAdapter.notifyDataSetChanged();

                        } else {
                            v_xlbelow2.setVisibility(View.GONE);
                            ll_search_room.setVisibility(View.GONE);
                        }

                    } else if ("000101".equals(jsonObject.getString("code"))) {
                        // This code sends the user to the login screen and leaves the lists
                        // untouched.
                        Navigate.skip2Login(HomeSearchActivity.this, false);
                    } else if ("000110".equals(jsonObject.getString("code"))) {
                        // This code only shows the empty text; the lists were already cleared
                        // above this chain only for the success code, so previous results stay.
                        tv_empty.setVisibility(View.VISIBLE);
                    } else {
                        // Any other code empties all three lists and toasts the server's message.
                        courses.clear();
                        seriess.clear();
                        rooms.clear();
                        courseAdapter.notifyDataSetChanged();
                        serieseAdapter.notifyDataSetChanged();
                        roomAdapter.notifyDataSetChanged();
                        ToastUitl.showShort(jsonObject.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Network failures show a 3000 ms toast and clear the loading flag; the lists keep
                // their previous contents.
                ToastCustom.makeText(HomeSearchActivity.this, "网络已断开，请检查网络", 3000).show();
                isLading = false;
            }
        });
    }

    /**
     * Fetches one page of up to 20 items starting at offseted, into courses for type "0" or into
     * seriess for type "1". offseted is fixed at call time and decides whether the list is
     * replaced, while the shared offset field is the value that advances.
     */
    public void searchCourseMore(String name, final int offseted,final String courseType) {
        isLading = true;
        searchMoreUserCase.get().fill(name, offseted + "", "20",courseType).execute(new PerSubscriber<ResponseBody>(HomeSearchActivity.this) {
            @Override
            public void onNext(ResponseBody o) {
                super.onNext(o);
                isLading = false;
                try {
                    String searchMoreRst = o.string();
                    Log.e("searchMore---", searchMoreRst);
                    JSONObject jsonObject = JSON.parseObject(searchMoreRst);
                    if ("000000".equals(jsonObject.getString("code"))) {
                        List<HomeRecommendBean.DataBean.CourseAllSelectionBean> homeRecommendBean = JSON.parseArray(jsonObject.getString("data"), HomeRecommendBean.DataBean.CourseAllSelectionBean.class);
                        if("0".equals(courseType)){
                            // A first page (offseted 0) replaces the three-item preview, and later
                            // pages append. An empty page changes neither the list nor offset, so
                            // the next bottom scroll sends the same request again.
                            if (offseted == 0) {
                                courses.clear();
                            }
                            if (homeRecommendBean.size() > 0) {
                                // For example, expansion loads 20 at offset 0 and offset becomes
                                // 20. The next bottom scroll asks from 20, and a final page of 7
                                // leaves offset at 27.
                                offset += homeRecommendBean.size();
                                courses.addAll(homeRecommendBean);
                                courses.get(0).setSearchName(name);
                                courseAdapter.notifyDataSetChanged();
                            }
                        }else if("1".equals(courseType)){
                            if (offseted == 0) {
                                seriess.clear();
                            }
                            if (homeRecommendBean.size() > 0) {
                                offset += homeRecommendBean.size();
                                seriess.addAll(homeRecommendBean);
                                seriess.get(0).setSearchName(name);
                                serieseAdapter.notifyDataSetChanged();
                            }
                        }
                    } else if ("000101".equals(jsonObject.getString("code"))) {
                        Navigate.skip2Login(HomeSearchActivity.this, false);
                    } else if ("000110".equals(jsonObject.getString("code"))) {

                    } else {
                        // Unlike in searchCourse, code "000110" is ignored here, and other codes
                        // only show a toast, leaving the list as it is.
                        ToastUitl.showShort(jsonObject.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Page failures only clear the flag, with no message, so the next bottom scroll
                // retries from the same offset.
                isLading = false;
            }
        });
    }
 /**
  * Room counterpart of searchCourseMore: it pages 20 at a time into rooms through the room use
  * case and parses the reply as SearchMoreBean.
  */
 public void searchRoomMore(String name, final int offseted) {
     isLading = true;
     searchRoomUserCase.get().fill(name, offseted + "", "20").execute(new PerSubscriber<ResponseBody>(HomeSearchActivity.this) {
         @Override
         public void onNext(ResponseBody o) {
             super.onNext(o);
             isLading = false;
             try {
                 String searchMoreRst = o.string();
                 Log.e("searchRoomMore---", searchMoreRst);
                 JSONObject jsonObject = JSON.parseObject(searchMoreRst);
                 if ("000000".equals(jsonObject.getString("code"))) {
                     SearchMoreBean searchMoreBean = JsonUtilChain.json2Bean(searchMoreRst, SearchMoreBean.class);
                     // This log statement and the one further down trace the first and second
                     // items' follow counts and names when present; neither affects the list.
                     if (searchMoreBean.data.size() > 0) {
                         Log.e("更多关注人数", searchMoreBean.data.get(0).getFollowCount()+"-----"+searchMoreBean.data.get(0).getName());
                     }
                     // Same replace-then-append rule as the course pages: offset 0 clears the
                     // preview, and each non-empty page appends and advances offset by its size.
                     if (offseted == 0) {
                         rooms.clear();
                     }
                     if (searchMoreBean.data.size() > 0) {
                         offset += searchMoreBean.data.size();
                         if (searchMoreBean.data.size() > 1) {
                             Log.e("总关注人",searchMoreBean.data.get(1).getFollowCount()+"--"+searchMoreBean.data.get(1).getName()+"--"+searchMoreBean.data.get(1).getId());
                         }
                         rooms.addAll(searchMoreBean.data);
                         rooms.get(0).setSearchName(name);
                         roomAdapter.notifyDataSetChanged();
                     }
                 } else if ("000101".equals(jsonObject.getString("code"))) {
                     Navigate.skip2Login(HomeSearchActivity.this, false);
                 } else if ("000110".equals(jsonObject.getString("code"))) {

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
             isLading = false;
         }
     });
 }

    @Override
    public void onBackPressed() {
        // Back collapses an expanded section instead of leaving; only in mode "0" does it finish
        // the activity.
        switch (SEARCH_TYPE){
            case "0":
                this.finish();
                break;
            case "1":
                closeList("1");
                break;
            case "2":
                closeList("2");
                break;
            case "3":
                closeList("3");
                break;

        }
    }
    /**
     * Collapses the section named by the parameter, which shadows the field. The field is reset to
     * "0" first, so paging stops whatever the argument. Siblings reappear only when their lists
     * still hold their preview items, which expansion never touched. offset stays as it is until
     * the next expansion resets it.
     */
    private void closeList(String SEARCH_TYPE){
        this.SEARCH_TYPE = "0";
        switch (SEARCH_TYPE){
            case "0":
                break;
            case "1":
                tv_course_more.setText("更多");
                iv_more_icon.setImageResource(R.mipmap.more_down);
                if(seriess.size()>0){
                    ll_search_series.setVisibility(View.VISIBLE);
                }
                if(rooms.size()>0){
                    ll_search_room.setVisibility(View.VISIBLE);
                }
                // After restoring the label and down-arrow icon, each case ends with a call on the
                // expanded section's own adapter.
                courseAdapter.subCourse3();
                break;
            case "2":
                tv_series_more.setText("更多");
                v_xlbelow1.setVisibility(View.VISIBLE);
                iv_more_icon1.setImageResource(R.mipmap.more_down);
                if(courses.size()>0){
                    ll_search_course.setVisibility(View.VISIBLE);
                }
                if(rooms.size()>0){
                    ll_search_room.setVisibility(View.VISIBLE);
                }

                serieseAdapter.subCourse3();
                break;
            case "3":
                tv_room_more.setText("更多");
                iv_more_icon2.setImageResource(R.mipmap.more_down);
                if(seriess.size()>0){
                    v_xlbelow1.setVisibility(View.VISIBLE);
                }
                // v_xlbelow2 is shown unconditionally here, while v_xlbelow1 comes back only when
                // series items exist.
                v_xlbelow2.setVisibility(View.VISIBLE);
                if(courses.size()>0){
                    ll_search_course.setVisibility(View.VISIBLE);
                }
                if(seriess.size()>0){
                    ll_search_series.setVisibility(View.VISIBLE);
                }

                roomAdapter.subRoom3();
                break;
        }
    }
}
