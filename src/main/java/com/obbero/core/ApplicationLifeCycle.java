/*
 * Declares the Application-level callbacks a module can receive. These cover registering and
 * unregistering activity, component and assist-data listeners, configuration changes, memory
 * events, and creation and termination. onCreate is the only method here that is handed the
 * Application instance.
 */
package com.obbero.core;

import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.res.Configuration;

public interface ApplicationLifeCycle {

    void registerActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks activityLifecycleCallbacks);

    void registerComponentCallbacks(ComponentCallbacks componentCallbacks);

    void unregisterActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks activityLifecycleCallbacks);

    void unregisterComponentCallbacks(ComponentCallbacks componentCallbacks);

    void registerOnProvideAssistDataListener(Application.OnProvideAssistDataListener callback);

    void unregisterOnProvideAssistDataListener(Application.OnProvideAssistDataListener callback);

    void onConfigurationChanged(Configuration newConfig);

    void onCreate(Application application);

    void onLowMemory();

    void onTerminate();

    void onTrimMemory(int level);
}
