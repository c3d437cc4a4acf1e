/*
 * Builds a titled pager from two parallel lists, adding pages in list order through
 * TabPagerAdapter.addFragment.
 */
package com.obbero.mine.fragment.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.obbero.core.presenter.mvp2.TabPagerAdapter;

import java.util.List;

/**
 * Tab pages: page i is fragments.get(i) under titles.get(i).
 */
public class TabApapter extends TabPagerAdapter {

    public TabApapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        // The loop follows fragments, so titles must be at least as long: extra titles are ignored
        // and a shorter list throws IndexOutOfBoundsException.
        for (int i = 0; i < fragments.size(); i++) {
            addFragment(fragments.get(i), titles.get(i));
        }
    }
}
