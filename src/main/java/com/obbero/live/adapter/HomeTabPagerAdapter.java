/*
 * Pairs each fragment with the course-type name at the same index and registers them in
 * TabPagerAdapter in that order.
 */
package com.obbero.live.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.obbero.core.presenter.mvp2.TabPagerAdapter;
import com.obbero.mine.fragment.bean.CourseTypeBean;

import java.util.List;

/**
 * The home tabs: page i is fragments.get(i) under the name of course type i.
 */
public class HomeTabPagerAdapter extends TabPagerAdapter {

    public HomeTabPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<CourseTypeBean.DataBean> types) {
        super(fm);
        // types needs at least as many entries as fragments, or get throws; any extra types are
        // ignored.
        for (int i = 0; i < fragments.size(); i++) {
            addFragment(fragments.get(i), types.get(i).getName());
        }
    }
}
