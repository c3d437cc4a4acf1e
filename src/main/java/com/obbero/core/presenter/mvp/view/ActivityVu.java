/*
 * Contract BasePresenterActivity relies on: init is called once in onCreate with the activity as
 * the command, and getView must then return the content view.
 */
package com.obbero.core.presenter.mvp.view;

import android.app.Activity;
import android.view.View;

import com.obbero.core.presenter.mvp.Command;

/**
 * The view half of an activity screen: init builds its views for the activity, which then shows
 * getView() as its content.
 */
public interface ActivityVu<C extends Command> {

    void init(Activity activity, C command);

    View getView();
}
