/*
 * Declares the app-wide object graph that the listed modules feed, with one accessor per shared
 * object so other code reads instances without knowing how they are built. The two string
 * qualifiers tell apart bindings of the same type, so a provider must carry the same qualifier
 * value before it can satisfy the accessor marked with it.
 */
package com.obbero.core.di.components;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.view.LayoutInflater;

import com.google.gson.Gson;
import com.obbero.core.ApplicationLifeCycle;
import com.obbero.core.annotations.ConnSecuritySpe;
import com.obbero.core.annotations.ContextSpe;
import com.obbero.core.di.modules.ApplicationModule;
import com.obbero.core.di.modules.EventModule;
import com.obbero.core.di.modules.ExecutorModule;
import com.obbero.core.di.modules.NetworkModule;
import com.obbero.core.di.modules.UtilModule;
import com.obbero.core.eventbus.BusProvider;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;
import com.obbero.core.net.ServiceGenerator;

import dagger.Component;

import java.util.List;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;

/**
 * Only ApplicationModule has to be handed to the builder; the other four modules are created with
 * no arguments when left unset.
 */
@Component(modules = {ApplicationModule.class, EventModule.class, ExecutorModule.class, NetworkModule.class, UtilModule.class})
@Singleton
public interface ApplicationComponent {

    @ContextSpe("application")
    Context context();

    List<ApplicationLifeCycle> applicationLifeCycles();

    LayoutInflater layoutInflater();

    ActivityManager activityManager();

    AlarmManager alarmManager();

    NotificationManager notificationmanager();

    BusProvider busProvider();

    ThreadExecutor threadExecutor();

    PostExecutionThread postExecutionThread();

    // Both network accessors carry the same qualifier value, so they resolve against the same pair
    // of qualified module bindings.
    @ConnSecuritySpe("http://192.168.1.249:8083")
    OkHttpClient.Builder okHttpClient();

    @ConnSecuritySpe("http://192.168.1.249:8083")
    ServiceGenerator httpService();

    Gson gson();

}
