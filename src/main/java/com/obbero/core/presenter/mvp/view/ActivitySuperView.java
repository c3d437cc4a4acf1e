/*
 * Common base for activity view objects: init stores the activity and its command, then onCreated
 * inflates the layout, so getView is non-null only after init. A subclass that overrides onCreated
 * to find its widgets must call super first, or the view stays null.
 */
package com.obbero.core.presenter.mvp.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.obbero.core.presenter.mvp.Command;

/**
 * Base of the activity views: inflates getLayoutRes() in onCreated, where subclasses then find
 * their views, and calls the presenter through getCommand().
 */
public abstract class ActivitySuperView<C extends Command> implements ActivityVu<C> {

    private Activity activity;
    private C command;
    private View view;

    @Override
    public void init(Activity activity, C command) {
        this.activity = activity;
        this.command = command;
        onCreated();
    }

    public void onCreated() {
        // Inflates against the window's content frame with attachToRoot false, so the layout's
        // root LayoutParams are kept; setContentView attaches the view later.
        view = activity.getLayoutInflater().inflate(getLayoutRes(),
                (ViewGroup) activity.findViewById(android.R.id.content), false);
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
        return activity;
    }

    public Context getContext() {
        // The activity serves as the Context, so theme and resources come from it.
        return activity;
    }
}
