/*
 * Contract BasePresenterFragment relies on: init runs in every onCreateView with the fragment as
 * the command, and getView must then return the view handed back to the framework.
 */
package com.obbero.core.presenter.mvp.view;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.obbero.core.presenter.mvp.Command;

/**
 * The view half of a fragment screen: init builds its views for the fragment's container, and the
 * fragment returns getView() as its view.
 */
public interface FragmentVu<C extends Command> {

    void init(Fragment fragment, ViewGroup container, C command);

    View getView();
}
