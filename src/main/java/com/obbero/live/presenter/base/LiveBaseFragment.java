/*
 * getLiveFragmentComponent builds the fragment component from getAppComponent on its first call
 * and returns the same one afterwards. getCommand casts the fragment to its command type, so every
 * subclass must implement P.
 */
package com.obbero.live.presenter.base;

import com.obbero.base.base.wrap.PresenterFragment;
import com.obbero.core.presenter.mvp.Command;
import com.obbero.core.presenter.mvp.view.FragmentVu;
import com.obbero.live.di.component.DaggerLiveFragmentComponent;
import com.obbero.live.di.component.LiveFragmentComponent;

/**
 * Base of the live module's fragments: a PresenterFragment that hands its subclasses the live
 * fragment component, built once per fragment from the application component.
 */
public abstract class LiveBaseFragment<P extends Command, V extends FragmentVu>
        extends PresenterFragment<P, V> {

    private LiveFragmentComponent liveFragmentComponent;

    /**
     * The command the view calls; each screen is its own command.
     */
    @SuppressWarnings("unchecked")
    protected P getCommand() {
        // The cast is unchecked, so a subclass that is not a P fails only where the command is
        // used.
        return (P) this;
    }

    public LiveFragmentComponent getLiveFragmentComponent() {
        // Each fragment builds its own component, so @PerActivity bindings are not shared between
        // fragments of the same activity.
        if (liveFragmentComponent == null) {
            liveFragmentComponent = DaggerLiveFragmentComponent.builder()
                    .applicationComponent(getAppComponent())
                    .build();
        }
        return liveFragmentComponent;
    }
}
