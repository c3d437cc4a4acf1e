/*
 * Base for fragment view objects: init stores the fragment, its container and the command, then
 * onCreated inflates the layout using the fragment's context. The activity and context are read
 * from the fragment on every call, so they are null while the fragment is not attached.
 */
package com.obbero.core.presenter.mvp.view;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obbero.core.presenter.mvp.Command;

/**
 * Base of the fragment views: inflates getLayoutRes() in onCreated, where subclasses then find
 * their views, and calls the presenter through getCommand().
 */
public abstract class FragmentSuperView<C extends Command> implements FragmentVu<C> {

    private Fragment fragment;
    private ViewGroup container;
    private C command;
    private View view;

    @Override
    public void init(Fragment fragment, ViewGroup container, C command) {
        this.fragment = fragment;
        this.container = container;
        this.command = command;
        onCreated();
    }

    public void onCreated() {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; passing the container keeps the root's layout parameters.
        view = LayoutInflater.from(getContext()).inflate(getLayoutRes(), container, false);
    }

    protected abstract int getLayoutRes();

    @Override
    public View getView() {
        return view;
    }

    public C getCommand() {
        return command;
    }

    public Activity getActivity() {
        return fragment.getActivity();
    }

    public Context getContext() {
        return fragment.getContext();
    }
}
