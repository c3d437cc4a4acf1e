/*
 * Shows a three-page live-statistics screen: ended, taken down and live (已结束, 已下架, 直播中). Each page
 * is a DataCountFragment that learns its category only from a "type" argument of "0", "1" or "2".
 * initView builds the pages and gives them, with matching titles, to TabApapter on a ViewPager.
 * Tapping a tab moves the pager, and the pager's page-change callback restyles the tabs, so swipes
 * and taps both end in pageSelected.
 */
package com.obbero.mine.fragment.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obbero.core.utils.PreferencesUtil;
import com.obbero.mine.R;
import com.obbero.mine.fragment.adapter.TabApapter;
import com.obbero.mine.fragment.base.BaseActivity;
import com.obbero.mine.fragment.fragment.DataCountFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播统计页面
 */
public class DataCountNewActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout rl_my, rl_history, rl_buy;//已结束 已下架 直播中 标签
    private TextView tv_my, tv_history, tv_price;//标签文字
    private View view_my, view_history, view_buy;//底部图标
    /**
     * Holds the three pages; page indexes 0, 1 and 2 must match the tab order used by pageSelected
     * and onClick.
     */
    private ViewPager vp_course;

    /**
     * Parallel to titles: the fragment at each index belongs to the title at the same index. Both
     * lists are filled once in initView.
     */
    private List<Fragment> fragments;
    private List<String> titles;
    private TabApapter tabApapter;

    private ImageView iv_datacount_back;

    private PreferencesUtil sp;
    private DataCountFragment endFragment;//已结束 0
    private DataCountFragment dropOffFragment;//已下架 1
    private DataCountFragment liveingFragment;//直播中 2

    @Override
    protected int getContentViewId() {
        return R.layout.activity_data_count;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getDaggerInstance().inject(DataCountNewActivity.this);
        // initView looks views up by id, so it relies on the layout from getContentViewId being in
        // place by this point.
        initView();
    }


    private void initView() {
        sp = new PreferencesUtil(DataCountNewActivity.this);

        vp_course = (ViewPager) findViewById(R.id.data_count_vp_course);
        // Keeps one page on each side of the current one alive. With three pages, the middle page
        // keeps all three, while from an end page the far page can be destroyed and rebuilt.
        vp_course.setOffscreenPageLimit(1);
        fragments = new ArrayList<>();
        titles = new ArrayList<>();

        titles.add("已结束");
        titles.add("已下架");
        titles.add("直播中");

        rl_my = (RelativeLayout) findViewById(R.id.rl_my);
        rl_history = (RelativeLayout) findViewById(R.id.rl_history);
        rl_buy = (RelativeLayout) findViewById(R.id.rl_buy);
        tv_my = (TextView) findViewById(R.id.tv_my);
        tv_history = (TextView) findViewById(R.id.tv_history);
        tv_price = (TextView) findViewById(R.id.tv_price);
        view_my = findViewById(R.id.view_my);
        view_history = findViewById(R.id.view_history);
        view_buy = findViewById(R.id.view_buy);


        // The insertion order below fixes each fragment's page index, and the "type" argument must
        // be set before the fragment is handed to the adapter.
        endFragment = new DataCountFragment();
        Bundle endBundle = new Bundle();
        endBundle.putString("type", "0");
        endFragment.setArguments(endBundle);
        fragments.add(endFragment);//已结束


        dropOffFragment = new DataCountFragment();
        Bundle dropOffBundle = new Bundle();
        dropOffBundle.putString("type", "1");//已下架
        dropOffFragment.setArguments(dropOffBundle);
        fragments.add(dropOffFragment);

        liveingFragment = new DataCountFragment();
        Bundle liveingBundle = new Bundle();
        liveingBundle.putString("type", "2");//直播中
        liveingFragment.setArguments(liveingBundle);
        fragments.add(liveingFragment);


        tabApapter = new TabApapter(getSupportFragmentManager(), fragments, titles);
        vp_course.setAdapter(tabApapter);

        iv_datacount_back = (ImageView) findViewById(R.id.iv_datacount_back);
        iv_datacount_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Page changes reach pageSelected through this listener, whether they come from a swipe or
        // from setCurrentItem in onClick.
        vp_course.setOnPageChangeListener(changeListener);

        rl_my.setOnClickListener(this);
        rl_history.setOnClickListener(this);
        rl_buy.setOnClickListener(this);
    }

    /**
     * Only onPageSelected does work; scroll offsets and scroll-state changes are ignored.
     */
    private ViewPager.OnPageChangeListener changeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int arg0) {
            pageSelected(arg0);
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    };

    /**
     * Restyles the three tabs for a page: the selected tab's text gets main_color and its bottom
     * indicator is shown, while the other two get home_page_third and hidden indicators. For
     * example, position 1 highlights tv_history and shows only view_history. Positions outside 0
     * to 2 change nothing.
     */
    private void pageSelected(int position) {
        switch (position) {
            case 0:
                tv_my.setTextColor(getResources().getColor(R.color.main_color));
                tv_history.setTextColor(getResources().getColor(R.color.home_page_third));
                tv_price.setTextColor(getResources().getColor(R.color.home_page_third));
                view_my.setVisibility(View.VISIBLE);
                view_history.setVisibility(View.GONE);
                view_buy.setVisibility(View.GONE);
                break;
            case 1:
                tv_my.setTextColor(getResources().getColor(R.color.home_page_third));
                tv_history.setTextColor(getResources().getColor(R.color.main_color));
                tv_price.setTextColor(getResources().getColor(R.color.home_page_third));
                view_my.setVisibility(View.GONE);
                view_history.setVisibility(View.VISIBLE);
                view_buy.setVisibility(View.GONE);
                break;
            case 2:
                tv_my.setTextColor(getResources().getColor(R.color.home_page_third));
                tv_history.setTextColor(getResources().getColor(R.color.home_page_third));
                tv_price.setTextColor(getResources().getColor(R.color.main_color));
                view_my.setVisibility(View.GONE);
                view_history.setVisibility(View.GONE);
                view_buy.setVisibility(View.VISIBLE);
                break;

            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // Tabs are matched by identity against the three layouts, and any other view is ignored.
        // Tab styling is left to the page listener.
        if (view == rl_my) {
            vp_course.setCurrentItem(0);
        } else if (view == rl_history) {
            vp_course.setCurrentItem(1);
        } else if (view == rl_buy) {
            vp_course.setCurrentItem(2);
        }
    }


}
