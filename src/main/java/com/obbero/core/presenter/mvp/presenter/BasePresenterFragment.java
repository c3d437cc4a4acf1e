/*
 * Fragment-side base: onCreateView creates the view object by reflection, with this fragment as
 * both host and command, and returns its inflated view. The framework then calls onViewCreated,
 * which runs onBindView. Each time the fragment's view is recreated, a new view object is built
 * and replaces the previous one.
 */
package com.obbero.core.presenter.mvp.presenter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obbero.core.presenter.mvp.Command;
import com.obbero.core.presenter.mvp.view.FragmentVu;

/**
 * The presenter half of a fragment screen. The fragment implements its command P; onCreateView
 * builds the view of getVuClass() for it, and onBindView runs once that view is the fragment's.
 */
public abstract class BasePresenterFragment<P extends Command, V extends FragmentVu>
        extends Fragment {

    private V vu;

    protected abstract Class<? extends V> getVuClass();

    @SuppressWarnings("unchecked")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // Needs a public no-argument constructor on the view class; any failure surfaces as an
            // IllegalStateException from onCreateView.
            vu = getVuClass().newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("cannot create " + getVuClass(), e);
        }
        // The container is passed through so the layout's root parameters are resolved against it;
        // the view is not attached to it here.
        vu.init(this, container, (P) this);
        return vu.getView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // By this point getVu() is set and its view has been handed to the framework.
        onBindView(savedInstanceState);
    }

    /**
     * Runs once the view is the fragment's; the screen binds its data here.
     */
    protected void onBindView(Bundle savedInstanceState) {
    }

    protected V getVu() {
        return vu;
    }
}
