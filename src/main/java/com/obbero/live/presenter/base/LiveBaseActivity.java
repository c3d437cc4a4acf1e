/*
 * onCreate runs the preBindView hook before the superclass builds the view.
 * getLiveActivityComponent creates the Dagger component from getAppComponent on first use and
 * caches it. netChange maps the superclass's network state codes onto three empty hooks for
 * subclasses to override. getCommand returns the activity itself as its command, so every subclass
 * must implement P.
 */
package com.obbero.live.presenter.base;

import android.content.Context;
import android.os.Bundle;

import com.obbero.base.base.wrap.PresenterActivity;
import com.obbero.core.presenter.mvp.Command;
import com.obbero.core.presenter.mvp.view.ActivityVu;
import com.obbero.live.di.component.DaggerLiveActivityComponent;
import com.obbero.live.di.component.LiveActivityComponent;

/**
 * Base of the live module's activities: a PresenterActivity that hands its subclasses the live
 * activity component, built once per activity from the application component, and tells them of
 * network changes through netError, changeTo4G and changeToWifi.
 */
public abstract class LiveBaseActivity<P extends Command, V extends ActivityVu>
        extends PresenterActivity<P, V> {

    /**
     * Assigned during construction, before onCreate, and always refers to this activity.
     */
    protected Context mContext = this;

    private LiveActivityComponent liveActivityComponent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        preBindView(savedInstanceState);
        // Swapping these two calls would build the view before subclasses could prepare what it
        // reads.
        super.onCreate(savedInstanceState);
    }

    /**
     * Runs before the view is built, for what the view reads from its command when it is created.
     */
    protected void preBindView(Bundle savedInstanceState) {
    }

    /**
     * The command the view calls; each screen is its own command.
     */
    @SuppressWarnings("unchecked")
    protected P getCommand() {
        // The cast is unchecked, so a subclass that is not a P fails only where the returned
        // command is used.
        return (P) this;
    }

    public LiveActivityComponent getLiveActivityComponent() {
        // Built on the first call and returned from then on; subclasses call it in onCreate to
        // inject themselves.
        if (liveActivityComponent == null) {
            liveActivityComponent = DaggerLiveActivityComponent.builder()
                    .applicationComponent(getAppComponent())
                    .build();
        }
        return liveActivityComponent;
    }

    /**
     * States from NetUtil: 1 Wi-Fi, 0 mobile data, anything else no connection.
     */
    @Override
    public void netChange(int netWorkState) {
        // The superclass sees every change first, then exactly one hook runs.
        super.netChange(netWorkState);
        if (netWorkState == 1) {
            changeToWifi();
        } else if (netWorkState == 0) {
            changeTo4G();
        } else {
            netError();
        }
    }

    protected void netError() {
    }

    protected void changeTo4G() {
    }

    protected void changeToWifi() {
    }
}
