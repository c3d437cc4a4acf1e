/*
 * Shows a live-room page, either the signed-in user's own room or another room whose id arrives in
 * the ROOM_ID intent extra. onCreate injects dependencies, registers on the bus and builds the
 * views, including a three-page ViewPager whose fragments all get the room id. Each onStart
 * decides own-room versus other-room from roomId, queries follow state for other rooms, then calls
 * getMyLiveData. That response fills the header, hands otherAppId to the fragments and resets
 * which of the create buttons, follow icon, settings icon and start-live icon are visible. The tab
 * row and the pager are kept in step by changeTebView.
 */
package com.obbero.mine.fragment.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.obbero.base.base.domain.usercase.live.CountUserCase;
import com.obbero.base.base.domain.usercase.mine.CheckCreateUserCase;
import com.obbero.base.base.domain.usercase.mine.NoMyLiveRoomCase;
import com.obbero.base.base.wrap.PerSubscriber;
import com.obbero.core.bean.BaseDataWrapperBean;
import com.obbero.core.bean.StartLiveBean;
import com.obbero.core.bean.StartLiveBeanResult;
import com.obbero.core.dialog.LoadingNewDialog;
import com.obbero.core.eventbus.BusProvider;
import com.obbero.core.net.BaseObserver;
import com.obbero.core.net.RetrofitUtils;
import com.obbero.core.utils.ImageLoaderUtils;
import com.obbero.core.utils.NetworkUtil;
import com.obbero.core.utils.PreferencesUtil;
import com.obbero.core.utils.TimeUtils;
import com.obbero.core.utils.ToastBox;
import com.obbero.core.utils.ToastCustom;
import com.obbero.core.utils.ToastUitl;
import com.obbero.core.widget.CreateErrorAllDialog;
import com.obbero.core.widget.CustomImageView;
import com.obbero.mine.R;
import com.obbero.mine.fragment.base.BaseActivity;
import com.obbero.mine.fragment.fragment.MyLiveCourseFragment;
import com.obbero.mine.fragment.fragment.MyLiveShareFragment;
import com.obbero.mine.fragment.fragment.SeriesFragment;
import com.obbero.mine.fragment.navigate.MineNavigate;
import com.obbero.mine.fragment.ui.createcourse.NewCreateCourseActivity;
import com.obbero.mine.fragment.ui.createcourse.NewCreateSeriesActivity;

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
 * One onClick serves every view registered with `this` in initView, dispatching on the view id.
 */
public class MyLiveRoomActivity extends BaseActivity implements View.OnClickListener {

    private CustomImageView iv_teacher_hean;
    private RelativeLayout rl_liveroom_yindao,rl_liveroom_yindao2,rl_myroom_series;
    private ImageView iv_liveroom_back,iv_setting_liveroom,iv_attention,iv_start_live;
    private TextView tv_liveroom_title,tv_title_explain,tv_follow_count,tv_liveroom_id,tv_create_series,tv_myroom_series;
    private ImageView iv_mylive_titlebg;
    private RelativeLayout rl_myroom_share,rl_myroom_course,rl_all;
    private TextView tv_myroom_share,tv_myroom_course;
    private View v_room_share,v_course_2,v_course_1;
    private ViewPager vp_course;
    private List<Fragment> fragments;
    /**
     * Follow state for the shown room, written only by queryIsFollow, addFollow and cancelFollow;
     * onClick reads it to choose between cancel and add. Starts false until the query returns.
     */
    private boolean isAttention;
    String remark;
    /**
     * Owner id of the shown room, taken from the room response. It stays null until the first
     * response arrives, and String.equals(null) is false, so the owner check in the first onStart
     * cannot clear roomId.
     */
    String otherAppId;
    /**
     * A null or empty roomId means the user's own room throughout. userName starts as "" so the
     * settings extra is never null before data loads.
     */
    private String roomId,userName = "",name = "";
    private BusProvider busProvider;
    private LinearLayout ll_create_btn;
    private TextView tv_create_course_btn;
    private MyLiveCourseFragment myLiveCourseFragment;
    private MyLiveShareFragment myLiveShareFragment;
    private SeriesFragment seriesFragment;
    /**
     * Lazy wrappers: each use case is created on its first get() call, not at injection time.
     */
    @Inject Lazy<NoMyLiveRoomCase> noMyLiveRoomCase;
    @Inject Lazy<CountUserCase> countUserCaseLazy;
    @Inject Lazy<CheckCreateUserCase> checkCreateUserCase;
    private LoadingNewDialog loading;
    private PreferencesUtil sp;
    /**
     * Cover image address from the last room response, forwarded to the settings screen.
     */
    String liveHead;
    @Override
    protected int getContentViewId() {
        return R.layout.activity_my_live_room;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to happen before onStart, which calls the Lazy use cases through
        // getMyLiveData and count.
        getDaggerInstance().inject(this);
        busProvider = new BusProvider();
        // Registered here and unregistered in onDestroy, so startToLive can receive results only
        // while the activity exists.
        busProvider.register(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            // Lets the layout draw under the status bar; the next line makes the status bar fully
            // transparent so the header image shows through.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.parseColor("#00ffffff"));
        }
        initView();
    }
    private void initView() {
        sp = new PreferencesUtil(this);
        loading = new LoadingNewDialog(MyLiveRoomActivity.this);
        // Null when the extra is absent, which later selects the own-room path.
        roomId = getIntent().getStringExtra("ROOM_ID");
        rl_all = findViewById(R.id.rl_all);
        tv_liveroom_id = findViewById(R.id.tv_liveroom_id);
        rl_liveroom_yindao = findViewById(R.id.rl_liveroom_yindao);
        rl_liveroom_yindao2 = findViewById(R.id.rl_liveroom_yindao2);
        rl_myroom_series= findViewById(R.id.rl_myroom_series);
        ll_create_btn= findViewById(R.id.ll_create_btn);
        tv_myroom_series= findViewById(R.id.tv_myroom_series);
        tv_create_series= findViewById(R.id.tv_create_series);
        iv_mylive_titlebg = findViewById(R.id.iv_mylive_titlebg);
        rl_myroom_share = findViewById(R.id.rl_myroom_share);
        rl_myroom_course = findViewById(R.id.rl_myroom_course);
        v_course_2= findViewById(R.id.v_course_2);
        v_room_share= findViewById(R.id.v_room_share);
        v_course_1= findViewById(R.id.v_course_1);
        tv_liveroom_title = findViewById(R.id.tv_liveroom_title);
        tv_myroom_share= findViewById(R.id.tv_myroom_share);
        tv_myroom_course= findViewById(R.id.tv_myroom_course);
        iv_setting_liveroom = findViewById(R.id.iv_setting_liveroom);
        iv_liveroom_back = findViewById(R.id.iv_liveroom_back);
        iv_attention = findViewById(R.id.iv_attention);
        iv_start_live = findViewById(R.id.iv_start_live);
        // With FAST_ISLIVEING equal to "1" the gif plays. Otherwise asBitmap makes Glide decode
        // only a still frame, so the icon does not animate.
        if (TextUtils.equals("1",sp.gPrefStringValue("FAST_ISLIVEING"))){
            Glide.with(this).load(R.drawable.gif_liveing_white).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(iv_start_live);
        }else{
            Glide.with(this).asBitmap().load(R.drawable.gif_liveing_white).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(iv_start_live);
        }
        // Packs the current context and the stored FAST_COURSEID into a StartLiveBean and posts it
        // on the default EventBus for any subscriber to act on.
        iv_start_live.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StartLiveBean startLiveBean = new StartLiveBean();
                startLiveBean.setContext(mContext);
                startLiveBean.setCourseId(sp.gPrefStringValue("FAST_COURSEID"));
                EventBus.getDefault().post(startLiveBean);
            }
        });
        iv_teacher_hean = findViewById(R.id.iv_teacher_hean);
        tv_title_explain = findViewById(R.id.tv_title_explain);
        tv_follow_count = findViewById(R.id.tv_follow_count);
        tv_create_course_btn = findViewById(R.id.tv_create_course_btn);

        iv_liveroom_back.setOnClickListener(this);
        tv_create_course_btn.setOnClickListener(this);
        iv_setting_liveroom.setOnClickListener(this);
        rl_myroom_course.setOnClickListener(this);
        rl_myroom_share.setOnClickListener(this);
        tv_create_series.setOnClickListener(this);
        rl_myroom_series.setOnClickListener(this);

        // Two guide overlays shown in sequence; see the rl_liveroom_yindao branches in onClick.
        rl_liveroom_yindao.setOnClickListener(this);
        rl_liveroom_yindao2.setOnClickListener(this);
        iv_attention.setOnClickListener(this);

        vp_course = findViewById(R.id.vp_course);
        // Must run before setAdapter, because CourseAdapter reads the fragments list for getItem
        // and getCount.
        getFragmentList();
        // A limit of 3 with three pages keeps every fragment attached, so switching tabs never
        // rebuilds a page.
        vp_course.setOffscreenPageLimit(3);
        vp_course.setAdapter(new CourseAdapter(getSupportFragmentManager()));
        // Swiping between pages updates the tab highlight through onPageSelected.
        vp_course.setOnPageChangeListener(pageChangeListener);
    }

    /**
     * Builds the three pages in a fixed order: index 0 course, 1 series, 2 share. Those indexes
     * must match changeTebView and the tab branches in onClick. All three share one Bundle holding
     * "roomid". Fragment references are kept in fields so getMyLiveData can later pass them
     * otherAppId.
     */
    public void getFragmentList() {
        Bundle bundle = new Bundle();
        bundle.putString("roomid", roomId);

        fragments = new ArrayList<>();
        myLiveCourseFragment = new MyLiveCourseFragment();
        myLiveCourseFragment.setArguments(bundle);
        fragments.add(myLiveCourseFragment);
        seriesFragment = new SeriesFragment();
        seriesFragment.setArguments(bundle);
        fragments.add(seriesFragment);
        myLiveShareFragment = new MyLiveShareFragment();
        myLiveShareFragment.setArguments(bundle);
        fragments.add(myLiveShareFragment);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // There is no else here, so the id still flows through the chain below, but no other
        // branch matches the back id.
        if (id == R.id.iv_liveroom_back){
            this.finish();
        }
        if (id ==R.id.iv_attention){
            if (this.isAttention) {
                cancelFollow();
            } else {
                addFollow();
            }
        }else if (id ==R.id.rl_liveroom_yindao){
            rl_liveroom_yindao.setVisibility(View.GONE);
            rl_liveroom_yindao2.setVisibility(View.VISIBLE);
        }else if (id ==R.id.rl_liveroom_yindao2){
            rl_liveroom_yindao2.setVisibility(View.GONE);
        }else if (id == R.id.tv_create_course_btn){
            // Rapid repeat taps are dropped, then an offline device gets a toast. Only after both
            // checks are the stat sent and the create permission checked, with type "1" leading to
            // course creation.
            if (TimeUtils.isFastClick()) {
                return;
            }
            if (!NetworkUtil.isNetworkConnect(MyLiveRoomActivity.this)) {
                ToastCustom.makeText(MyLiveRoomActivity.this, "网络已断开请检查网络", 2000).show();
                return;
            }
            count("001003");
            checkCreate("1");
        }else if (id==R.id.tv_create_series){
            if (TimeUtils.isFastClick()) {
                return;
            }
            if (!NetworkUtil.isNetworkConnect(MyLiveRoomActivity.this)) {
                ToastCustom.makeText(MyLiveRoomActivity.this, "网络已断开请检查网络", 2000).show();
                return;
            }
            count("001004");
            checkCreate("2");
        }else if (id ==R.id.iv_setting_liveroom){
            // Passes the values cached by getMyLiveData. Tapped before the first response, remark
            // and liveHead are null and userName is "".
            Intent mine_intent = new Intent(this, LiveRoomSetActivity.class);
            mine_intent.putExtra("JiaoShao",remark);
            mine_intent.putExtra("liveRoomName",userName);
            mine_intent.putExtra("liveHead",liveHead);
            startActivity(mine_intent);
        }else if (id == R.id.rl_myroom_course){
            // Highlights the tab first, then moves the pager. If the page actually changes,
            // onPageSelected calls changeTebView again with the same index.
            changeTebView(0);
            vp_course.setCurrentItem(0);
        }else if (id ==R.id.rl_myroom_series){
            changeTebView(1);
            vp_course.setCurrentItem(1);
        }else if (id ==R.id.rl_myroom_share){
            changeTebView(2);
            vp_course.setCurrentItem(2);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so the bus holds no reference to a destroyed
        // activity.
        busProvider.unregister(this);
        super.onDestroy();
    }

    /**
     * A result of type 1 shows a toast and hides the start-live icon; every other type is ignored.
     */
    @Subscribe
    public void startToLive(StartLiveBeanResult startLiveBeanResult) {
        if (startLiveBeanResult.getType() ==1){
            ToastUitl.showShort("课程已下架");
            iv_start_live.setVisibility(View.GONE);
        }
    }
    /**
     * Loads room details and updates the header and controls. With roomId null or empty it falls
     * back to the ROOM_ID preference and sets the own-room title; otherwise it uses roomId. The
     * "".equals check comes first, so a null roomId never throws here.
     */
    private void getMyLiveData() {
        String roomid = "";
        if ("".equals(roomId) || roomId == null) {
            roomid = sp.gPrefStringValue("ROOM_ID");
            tv_title_explain.setText("我的直播间");
        } else {
            roomid = roomId;
        }
        tv_liveroom_id.setText("直播间ID："+roomid);
        // Shown before the request. onNext, onError and onCompleted each dismiss it, so whichever
        // ends the request also hides it.
        loading.show();
        noMyLiveRoomCase.get().fill(sp.gPrefStringValue("TOKEN"), roomid).execute(new PerSubscriber<ResponseBody>(MyLiveRoomActivity.this) {
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                loading.dismiss();
                String json = null;
                try {
                    // The body can be read only once; the resulting string is reused for logging
                    // and parsing.
                    json = responseBody.string();
                    Log.e("我的直播间请求",json);
                    JSONObject jsonObject = new JSONObject(json);
                    // getString throws if "message" or "code" is missing. The catch below then
                    // just prints the trace, leaving the screen as it was.
                    String message = jsonObject.getString("message");
                    String code = jsonObject.getString("code");
                    if (code.equals("000000")) {
                        JSONObject dataObject = jsonObject.optJSONObject("data");
                        String coverssAddress = dataObject.optString("coverssAddress");
                        remark = dataObject.optString("remark");
                        userName = dataObject.optString("userName");
                        name = dataObject.optString("name");
                        otherAppId = dataObject.optString("otherAppId");
                        // Each fragment gets the owner id; the null checks guard the case where
                        // getFragmentList has not yet built them.
                        if (myLiveShareFragment !=null){
                            myLiveShareFragment.setOtherAppid(otherAppId);
                        }
                        if (myLiveCourseFragment !=null){
                            myLiveCourseFragment.setAppId(otherAppId);
                        }
                        if (seriesFragment !=null){
                            seriesFragment.setAppId(otherAppId);
                        }
                        // Owner check: when the stored USER_ID equals the room's otherAppId, the
                        // create buttons show and the follow icon hides. Any other owner gives the
                        // reverse, even if onStart chose differently.
                        if (sp.gPrefStringValue("USER_ID").equals(otherAppId)){
                            ll_create_btn.setVisibility(View.VISIBLE);
                            iv_attention.setVisibility(View.GONE);
                        }else {
                            ll_create_btn.setVisibility(View.GONE);
                            iv_attention.setVisibility(View.VISIBLE);
                        }
                        // optInt yields 0 when followNum is absent, so the count reads as 0
                        // followers rather than failing.
                        int followNum = dataObject.optInt("followNum");
                        ImageLoaderUtils.display(MyLiveRoomActivity.this, iv_teacher_hean, dataObject.optString("headPhoto"));
                        ImageLoaderUtils.display(MyLiveRoomActivity.this, iv_mylive_titlebg, coverssAddress);
                        tv_title_explain.setText(userName);
                        tv_follow_count.setText(followNum + "人关注");
                        liveHead = coverssAddress;
                        // Own room shows settings and hides start-live. Another room hides
                        // settings and shows start-live only when a FAST_COURSEID is stored.
                        if ("".equals(roomId) || roomId == null){
                            iv_start_live.setVisibility(View.GONE);
                            iv_setting_liveroom.setVisibility(View.VISIBLE);
                        }else {
                            Log.e("房间id", ""+roomId);
                            iv_setting_liveroom.setVisibility(View.GONE);
                            if (TextUtils.isEmpty(sp.gPrefStringValue("FAST_COURSEID"))){
                                iv_start_live.setVisibility(View.GONE);
                            }else {
                                iv_start_live.setVisibility(View.VISIBLE);
                            }
                        }
                    } else if ("000101".equals(code)){
                        MineNavigate.mine2Login(MyLiveRoomActivity.this);
                    } else if (!"000110".equals(code)) {
                        ToastUitl.showShort(message);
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
                loading.dismiss();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                loading.dismiss();
            }
        });

    }

    /**
     * Only onPageSelected acts; the scroll callbacks are left empty.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            changeTebView(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    /**
     * Colours the chosen tab's text #d53c3e and the other two #333333, and shows only its
     * indicator. v_course_1 belongs to page 0, v_course_2 to page 1 and v_room_share to page 2.
     * Any position outside 0 to 2 changes nothing.
     */
    private void changeTebView(int position) {
        switch (position) {
            case 0:
                tv_myroom_course.setTextColor(Color.parseColor("#d53c3e"));
                tv_myroom_series.setTextColor(Color.parseColor("#333333"));
                tv_myroom_share.setTextColor(Color.parseColor("#333333"));
                v_course_1.setVisibility(View.VISIBLE);
                v_room_share.setVisibility(View.INVISIBLE);
                v_course_2.setVisibility(View.INVISIBLE);
                break;
            case 1:
                tv_myroom_series.setTextColor(Color.parseColor("#d53c3e"));
                tv_myroom_course.setTextColor(Color.parseColor("#333333"));
                tv_myroom_share.setTextColor(Color.parseColor("#333333"));
                v_course_1.setVisibility(View.INVISIBLE);
                v_room_share.setVisibility(View.INVISIBLE);
                v_course_2.setVisibility(View.VISIBLE);
                break;
            case 2:
                tv_myroom_share.setTextColor(Color.parseColor("#d53c3e"));
                tv_myroom_course.setTextColor(Color.parseColor("#333333"));
                tv_myroom_series.setTextColor(Color.parseColor("#333333"));
                v_course_2.setVisibility(View.INVISIBLE);
                v_course_1.setVisibility(View.INVISIBLE);
                v_room_share.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Returns the prebuilt instances from fragments instead of creating new ones.
     * FragmentPagerAdapter then keeps them in the FragmentManager. getCount is 3 after
     * getFragmentList.
     */
    class CourseAdapter extends FragmentPagerAdapter {
        public CourseAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
    /**
     * Runs on every return to this screen, so the room data is refreshed after the settings or
     * create screens close. Example: opened with the user's own room id as ROOM_ID, the first
     * onStart takes the other-room path. Once the response sets otherAppId to USER_ID, the next
     * onStart clears roomId and takes the own-room path, reading the ROOM_ID preference.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (sp.gPrefStringValue("USER_ID").equals(otherAppId)){
            roomId = "";
        }
        // Other room: follow controls appear and the current follow state is queried.
        if (roomId != null && !roomId.equals("")) {
            ll_create_btn.setVisibility(View.GONE);
            iv_attention.setVisibility(View.VISIBLE);
            queryIsFollow();
        } else {
            // The guide appears only once: the MY_LIVEROOM flag is reset to false before the
            // overlay is shown.
            if (sp.gPrefBooleanValue("MY_LIVEROOM",false)){
                sp.setPreferenceBooleanValue("MY_LIVEROOM", false);
                rl_liveroom_yindao.setVisibility(View.VISIBLE);
            }
            ll_create_btn.setVisibility(View.VISIBLE);
            iv_attention.setVisibility(View.GONE);
        }
        // Called last, so the owner check in its response can override the visibility set above.
        getMyLiveData();
    }

    /**
     * Sends a usage stat with type "001" and the given id for this room. Any exception thrown
     * while building or starting the call is caught, so a stat failure never stops the click that
     * triggered it.
     */
    public void count(String id) {
        try {
            countUserCaseLazy.get().fill(sp.gPrefStringValue("TOKEN"),"001",id,null,roomId,null).execute(new PerSubscriber(MyLiveRoomActivity.this));
        }catch (Exception e){
        }
    }
    /**
     * Asks the server whether the user may create, then acts on the "1"/"2" type from onClick. On
     * "000000", "1" opens course creation and "2" opens series creation; any other type opens
     * nothing. "000101" goes to login, and every other code opens CreateErrorAllDialog. Unlike
     * getMyLiveData, no loading dialog is shown.
     */
    private void checkCreate(String type){
        checkCreateUserCase.get().fill(sp.gPrefStringValue("TOKEN")).execute(new PerSubscriber<ResponseBody>(MyLiveRoomActivity.this) {
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                String json = null;
                try {
                    json = responseBody.string();
                    Log.e("checkCreateUserCase",json);
                    org.json.JSONObject jsonObject = new org.json.JSONObject(json);
                    String message = jsonObject.getString("message");
                    String code = jsonObject.getString("code");
                    if (code.equals("000000")) {
                        if ("1".equals(type)){
                            startActivity(new Intent(MyLiveRoomActivity.this,NewCreateCourseActivity.class));
                        }else if ("2".equals(type)){
                            startActivity(new Intent(MyLiveRoomActivity.this,NewCreateSeriesActivity.class));
                        }
                    } else if ("000101".equals(code)){
                        MineNavigate.mine2Login(MyLiveRoomActivity.this);
                    } else {
                        new CreateErrorAllDialog(MyLiveRoomActivity.this).show();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (org.json.JSONException e) {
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
     * Same as count(id) except that the caller supplies the stat type instead of "001".
     */
    public void count(String type,String id) {
        try {
            countUserCaseLazy.get().fill(sp.gPrefStringValue("TOKEN"),type,id,null,roomId,null).execute(new PerSubscriber(MyLiveRoomActivity.this));
        }catch (Exception e){
        }
    }
    /**
     * Maps a share position to a stat pair, e.g. 1 sends type "006" with id "006001". Positions
     * other than 0, 1 and 2 send nothing.
     */
    public void countShare(int itemPosition) {
        Log.e("countSharesss"," "+itemPosition);
        switch (itemPosition) {
            case 0:
                count("005","005001");
                break;
            case 1:
                count("006","006001");
                break;
            case 2:
                count("007","007001");
                break;
        }
    }
    /**
     * Public entry point to refresh the room data without waiting for onStart.
     */
    public void reLoadMessage(){
        getMyLiveData();
    }

    /**
     * Follows roomId. Success sets isAttention, swaps the icon and shows a toast. Errors are
     * ignored and leave isAttention false, so the next tap tries to follow again. toLogin opens
     * the login screen.
     */
    private void addFollow() {
        RetrofitUtils.getInstance().addFollow(new BaseObserver<BaseDataWrapperBean<Boolean>>() {
            @Override
            protected void toLogin() {
                super.toLogin();
                MineNavigate.mine2Login(MyLiveRoomActivity.this.mContext,false);
            }

            @Override
            protected void doOnNext(BaseDataWrapperBean<Boolean> responseBody) {
                isAttention = true;
                iv_attention.setImageResource(R.mipmap.icon_already_attention);
                ToastBox.makeText(MyLiveRoomActivity.this.mContext, "关注成功", 2000).show();
            }

            @Override
            protected void doOnError(String message) {
            }
        }, roomId);
    }

    /**
     * Mirror of addFollow: success clears isAttention and restores the add icon. On an error the
     * state stays true, so the next tap retries the cancel.
     */
    private void cancelFollow() {
        RetrofitUtils.getInstance().cancelFollow(new BaseObserver<BaseDataWrapperBean<Boolean>>() {
            @Override
            protected void toLogin() {
                super.toLogin();
                MineNavigate.mine2Login(MyLiveRoomActivity.this.mContext,false);
            }

            @Override
            protected void doOnNext(BaseDataWrapperBean<Boolean> responseBody) {
                isAttention = false;
                iv_attention.setImageResource(R.mipmap.icon_add_attention);
                ToastBox.makeText(MyLiveRoomActivity.this.mContext, "取消关注成功", 2000).show();

            }

            @Override
            protected void doOnError(String message) {
            }
        }, roomId);
    }

    /**
     * Sets isAttention and the icon from the Boolean in the response. Errors leave the previous
     * state and icon in place.
     */
    private void queryIsFollow() {
        RetrofitUtils.getInstance().queryIsFollow(new BaseObserver<BaseDataWrapperBean<Boolean>>() {
            @Override
            protected void toLogin() {
                super.toLogin();
                MineNavigate.mine2Login(MyLiveRoomActivity.this.mContext,false);
            }

            @Override
            protected void doOnNext(BaseDataWrapperBean<Boolean> responseBody) {
                if (responseBody.getData()) {
                    isAttention = true;
                    iv_attention.setImageResource(R.mipmap.icon_already_attention);
                } else {
                    isAttention = false;
                    iv_attention.setImageResource(R.mipmap.icon_add_attention);
                }
            }

            @Override
            protected void doOnError(String message) {
            }
        }, roomId);
    }
}
