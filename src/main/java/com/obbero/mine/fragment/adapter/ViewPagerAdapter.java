/*
 * Wraps a list of BaseFragment pages for a ViewPager by registering each through
 * TabPagerAdapter.addFragment with a null title. The list itself is not kept, only read once in
 * the constructor.
 */
package com.obbero.mine.fragment.adapter;

import android.support.v4.app.FragmentManager;

import com.obbero.core.presenter.mvp2.TabPagerAdapter;
import com.obbero.mine.fragment.base.BaseFragment;

import java.util.List;

/**
 * Untitled pages, one per fragment, in list order.
 */
public class ViewPagerAdapter extends TabPagerAdapter {

    public ViewPagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        for (BaseFragment fragment : fragments) {
            addFragment(fragment, null);
        }
    }
}
