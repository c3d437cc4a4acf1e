/*
 * Pages through a fixed list of prebuilt views, adding a page's view to the container when it is
 * created and removing it when it is destroyed; the view itself serves as the page key.
 */
package com.alibaba.livecloud.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * viewpager适配器
 *
 */
public class ViewAdapter extends PagerAdapter {
    List<View> views;

    public ViewAdapter(List<View> mViews) {
        views = mViews;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // An identity check is enough because instantiateItem returns the view object itself.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView(views.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ((ViewPager) container).addView(views.get(position), 0);
        return views.get(position);
    }
}
