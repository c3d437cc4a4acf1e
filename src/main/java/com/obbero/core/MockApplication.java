/*
 * Implements every ApplicationLifeCycle method with an empty body, so a subclass overrides only
 * the callbacks it needs and the others do nothing. It is declared abstract even though it has no
 * abstract methods, so it cannot be instantiated directly and must be extended.
 */
package com.obbero.core;

import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.res.Configuration;

public abstract class MockApplication implements ApplicationLifeCycle {
    @Override
    public void registerActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks activityLifecycleCallbacks) {

    }

    @Override
    public void registerComponentCallbacks(ComponentCallbacks componentCallbacks) {

    }

    @Override
    public void unregisterActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks activityLifecycleCallbacks) {

    }

    @Override
    public void unregisterComponentCallbacks(ComponentCallbacks componentCallbacks) {

    }

    @Override
    public void registerOnProvideAssistDataListener(Application.OnProvideAssistDataListener callback) {

    }

    @Override
    public void unregisterOnProvideAssistDataListener(Application.OnProvideAssistDataListener callback) {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }

    /**
     * The base version keeps no reference to the Application it receives. A subclass that needs
     * the instance later must store it here.
     */
    @Override
    public void onCreate(Application application) {

    }

    @Override
    public void onLowMemory() {

    }

    @Override
    public void onTerminate() {

    }

    @Override
    public void onTrimMemory(int level) {

    }
}
