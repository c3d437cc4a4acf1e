/*
 * Shows the user's income summary, made of a total and four category amounts fetched once over the
 * network, plus a four-page ViewPager of fragments with a matching row of tab layouts. onCreate
 * sets up the window, injects, builds the views in initView and then calls initNetworkDate. The
 * network callback writes formatted amounts into the TextViews that initView assigned. Tab clicks
 * and page swipes both go through setLinearBackGround, which uses the layout_2 field to remember
 * which tab is highlighted.
 */
package com.obbero.mine.fragment.ui;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obbero.core.bean.BaseDataWrapperBean;
import com.obbero.core.bean.json.MyTodayReceiveBeans;
import com.obbero.core.net.BaseObserver;
import com.obbero.core.net.RetrofitUtils;
import com.obbero.core.utils.PreferencesUtil;
import com.obbero.mine.R;
import com.obbero.mine.fragment.adapter.ViewPagerAdapter;
import com.obbero.mine.fragment.base.BaseActivity;
import com.obbero.mine.fragment.base.BaseFragment;
import com.obbero.mine.fragment.fragment.MyprofitCourseFragment;
import com.obbero.mine.fragment.fragment.MyprofitDistributionFragment;
import com.obbero.mine.fragment.fragment.MyprofitRewardFragment;
import com.obbero.mine.fragment.fragment.MyprofitTurnFragment;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * 我的收益界面
 */

public class MyTodayReceiveActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The four page fragments are created with the activity. Their order in the list built in
     * initView fixes the page indices: 0 course, 1 distribution, 2 reward, 3 turn.
     */
    MyprofitRewardFragment myprofitRewardFragment = new MyprofitRewardFragment();
    MyprofitCourseFragment myprofitCourseFragment = new MyprofitCourseFragment();
    MyprofitDistributionFragment myprofitDistributionFragment = new MyprofitDistributionFragment();
    MyprofitTurnFragment myprofitTurnFragmen = new MyprofitTurnFragment();

    LinearLayout lyMytodayCourse;
    LinearLayout lyDistributionCourse;
    LinearLayout lyRewardCourse;
    LinearLayout lyTurnCourse;
    /**
     * Holds the tab layout that is currently highlighted. It is null until the first
     * setLinearBackGround call, which is why that method checks it before repainting.
     */
    LinearLayout  layout_2;
    TextView tvtmytoday_Courses;
    TextView tvtReward_Courses;
    TextView  tvTurn_Courses;
    private TextView tvdistribution_TextView;
    private FragmentManager manager;

    private FragmentTransaction transaction;
    private ImageView iv_mytoday_back;
    private TextView tv_mytoday_money;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_my_today_receive;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new PreferencesUtil(this).gPrefStringValue("TOKEN");
        // Setting the status bar colour and these window flags needs API 21 or later, so the block
        // is guarded by the version check.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP){
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(Color.parseColor("#00ffffff"));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        // Injection and initView must run before initNetworkDate, because the response callback
        // writes straight into the TextView fields that initView assigns.
        getDaggerInstance().inject(this);
        initView();
        initNetworkDate();
    }
    private void initNetworkDate() {
        // A single request is sent. On success each income figure is formatted to two decimals and
        // written to its view. On error only the base observer handles it, and the views keep
        // their initial text.
        RetrofitUtils.getInstance().getMyTodayReceiveActivity(new BaseObserver<BaseDataWrapperBean<MyTodayReceiveBeans>>(){

            @Override
            protected void doOnError(String e) {
                super.doOnError(e);
            }

            @Override
            protected void doOnNext(BaseDataWrapperBean<MyTodayReceiveBeans> expressageBeenBaseDataWrapperBean) {
                super.doOnNext(expressageBeenBaseDataWrapperBean);
                // Assumes the wrapper carries a data object. Each getter returns a primitive
                // double, which is turned into text with "" + and then reformatted.
                MyTodayReceiveBeans myTodayRecrive = expressageBeenBaseDataWrapperBean.getData();
                double totalIncome = myTodayRecrive.getTotalIncome();

                // Example: a totalIncome of 12.5 becomes "12.5" and then "12.50". A value of 1.0E7
                // becomes "1.0E7", which parseDouble still reads, giving "10000000.00".
                String totalIncome1 = doubles(""+totalIncome);
                tv_mytoday_money.setText(""+totalIncome1);
                double courseIncome = myTodayRecrive.getCourseIncome();
                String courseIncome1 = doubles(""+courseIncome);
                tvtmytoday_Courses.setText(courseIncome1);
                double disIncome = myTodayRecrive.getDisIncome();
                String disIncome1 = doubles(""+disIncome);
                tvdistribution_TextView.setText(disIncome1);
                double rewardIncome = myTodayRecrive.getRewardIncome();
                String rewardIncome1 = doubles(""+rewardIncome);
                tvtReward_Courses.setText(rewardIncome1);
                double relayIncome = myTodayRecrive.getRelayIncome();
                String relayIncome1 = doubles(""+relayIncome);
                tvTurn_Courses.setText(relayIncome1);
            }
        });
    }
    /**
     * Formats a numeric string to exactly two decimals with the pattern "0.00", using
     * DecimalFormat's default half-even rounding: "3.456" gives "3.46" and "5" gives "5.00". The
     * decimal separator follows the default locale. An empty string, or a null that String.valueOf
     * turns into "null", makes parseDouble throw NumberFormatException.
     */
    public String doubles(String doubleNum) {
        Double aDouble = Double.parseDouble(String.valueOf(doubleNum));
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        return decimalFormat.format(aDouble);
    }

    //初始化数据
    private void initView() {
        iv_mytoday_back = (ImageView) findViewById(R.id.iv_mytoday_back);
        tvdistribution_TextView=(TextView) findViewById(R.id.tvdistribution);
        tvtmytoday_Courses = (TextView) findViewById(R.id.tvtmytoday_Courses);
        tvtReward_Courses = (TextView) findViewById(R.id.tvtReward_Courses);
        iv_mytoday_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_mytoday_money = (TextView) findViewById(R.id.tv_mytoday_money);

        lyMytodayCourse = (LinearLayout) findViewById(R.id.lymytoday_Courses);
        lyDistributionCourse = (LinearLayout) findViewById(R.id.lyDistribution_Courses);
        lyRewardCourse = (LinearLayout) findViewById(R.id.lyReward_Courses);
        tvTurn_Courses = (TextView) findViewById(R.id.tvTurn_Courses);
        lyTurnCourse = (LinearLayout) findViewById(R.id.lyTurn_Courses);
        viewPager = (ViewPager) findViewById(R.id.vp_ViewPager);
        ArrayList<BaseFragment> list = new ArrayList<>();
        list.add(myprofitCourseFragment);
        list.add(myprofitDistributionFragment);
        list.add(myprofitRewardFragment);
        list.add(myprofitTurnFragmen);
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), list);
        viewPager.setAdapter(viewPagerAdapter);
        // With four pages, an offscreen limit of 3 keeps every fragment alive, so switching tabs
        // never recreates one.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setCurrentItem(0);

        // On this first call layout_2 is still null, so only the course tab is painted.
        setLinearBackGround(lyMytodayCourse);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions outside 0 to 3 match no case and leave the highlight unchanged. This
                // mapping must stay in step with the list order above and with the ids in onClick.
                switch (position) {
                    case 0:
                        setLinearBackGround(lyMytodayCourse);
                        break;
                    case 1:
                        setLinearBackGround(lyDistributionCourse);
                        break;
                    case 2:
                        setLinearBackGround(lyRewardCourse);
                        break;
                    case 3:
                        setLinearBackGround(lyTurnCourse);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //默认选中
        setLinearBackGround(lyMytodayCourse);
        // Placeholder total, shown until the network callback overwrites it with a two-decimal
        // value.
        tv_mytoday_money.setText("0.0");
        //设置点击事件
        lyMytodayCourse.setOnClickListener(this);
        lyDistributionCourse.setOnClickListener(this);
        lyRewardCourse.setOnClickListener(this);
        lyTurnCourse.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each tab selects its page and highlights itself. When the page actually changes,
        // setCurrentItem also fires onPageSelected, which sets the same highlight again and ends
        // in the same state.
        int id = v.getId();
        if (id == R.id.lymytoday_Courses) {
            viewPager.setCurrentItem(0);
            setLinearBackGround(lyMytodayCourse);
        } else if (id == R.id.lyDistribution_Courses) {
            viewPager.setCurrentItem(1);
            setLinearBackGround(lyDistributionCourse);
        } else if (id == R.id.lyReward_Courses) {
            viewPager.setCurrentItem(2);
            setLinearBackGround(lyRewardCourse);
        } else if (id == R.id.lyTurn_Courses) {
            viewPager.setCurrentItem(3);
            setLinearBackGround(lyTurnCourse);
        }
    }
    /**
     * Repaints the previously highlighted layout with the unselected colour, then stores and
     * paints the new one, so only the last layout passed in carries the selected colour. Passing
     * the already-selected layout paints it twice and leaves it selected.
     */
    private void setLinearBackGround(LinearLayout newLayout2) {
        if (layout_2 != null) {
            layout_2.setBackgroundColor(Color.parseColor("#99f96353"));
        }
        layout_2 = newLayout2;
        layout_2.setBackgroundColor(Color.parseColor("#ea594b"));
    }

    /**
     * Assigned in initView and used by both the page listener setup and onClick.
     */
    ViewPager viewPager;

}
