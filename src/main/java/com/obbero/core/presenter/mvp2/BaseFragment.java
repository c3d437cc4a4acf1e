/*
 * Simpler base without view objects: the subclass supplies the layout, wires its presenter in
 * initPresenter, then sets up widgets from rootView in initView.
 */
package com.obbero.core.presenter.mvp2;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment that inflates getLayoutResource() into rootView, then calls initPresenter and
 * initView.
 */
public abstract class BaseFragment extends Fragment {

    protected View rootView;

    protected abstract int getLayoutResource();

    protected abstract void initView();

    public abstract void initPresenter();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutResource(), container, false);
        // The presenter exists before initView runs, so listeners set up there can already call
        // it.
        initPresenter();
        initView();
        return rootView;
    }
}
