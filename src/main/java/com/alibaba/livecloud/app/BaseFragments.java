/*
 * Base fragment that inflates a layout, runs setup, and swaps child fragments. onCreateView
 * inflates the layout from getLayoutId(), then onViewCreated calls init and loadDate in that
 * order. setCreateView reuses or creates a child fragment by its class's simple name in a
 * container, hides the one shown before, and shows the new one. The lastFragment field holds the
 * fragment shown last for the next call.
 */
package com.alibaba.livecloud.app;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obbero.core.presenter.mvp2.BaseFragment;

public abstract class BaseFragments extends Fragment {
    private Fragment lastFragment;
    protected abstract int getLayoutId();

    protected abstract void init(View view);
    /**
     * Runs right after init, so it can rely on the views init has set up.
     */
    protected abstract void loadDate();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init(view);
        loadDate();
    }

    /**
     * Two classes with the same simple name share one tag, so the second would reuse the first's
     * instance.
     */
    protected void setCreateView(int layout, Class<? extends BaseFragment>  cls){
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        String tag = cls.getSimpleName();
        Fragment baseFragment = fragmentManager.findFragmentByTag(tag);
        if (baseFragment == null) {
            try {
                baseFragment = cls.newInstance();
                transaction.add(layout, baseFragment,tag);
            } catch (java.lang.InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }

        }
        // lastFragment is kept only in this field, so after the fragment is recreated the other
        // children already restored in the container are hidden by the next call.
        if (lastFragment != null) {
            transaction.hide(lastFragment);
        } else if (fragmentManager.getFragments() != null) {
            for (Fragment f : fragmentManager.getFragments()) {
                if (f != null && f != baseFragment && f.getId() == layout) {
                    transaction.hide(f);
                }
            }
        }
        transaction.show(baseFragment);
        // This is the fragment the next call hides.
        lastFragment = baseFragment;
        transaction.commit();
    }
}
