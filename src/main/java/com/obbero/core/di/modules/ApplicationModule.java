/*
 * Dagger module for app-wide singletons built from the Application given to its constructor. The
 * Application is bound as the Context qualified "application", and the lifecycle list is passed
 * through unchanged. Four system services are fetched with getSystemService and cast to their
 * types. Every binding is @Singleton, so each service is looked up once per component and then
 * shared.
 */
package com.obbero.core.di.modules;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.view.LayoutInflater;

import com.obbero.core.ApplicationLifeCycle;
import com.obbero.core.annotations.ContextSpe;

import dagger.Module;
import dagger.Provides;

import java.util.List;

import javax.inject.Singleton;

/**
 * Binds the application, its lifecycle list and the system services read from it. It has no
 * default, so the component builder must be given one.
 */
@Module
public class ApplicationModule {
    private final Application application;
    private final List<ApplicationLifeCycle> applicationLifeCycles;

    /**
     * The list is stored as given, not copied, so later changes by the caller show through the
     * binding.
     */
    public ApplicationModule(Application application, List<ApplicationLifeCycle> applicationLifeCycles) {
        this.application = application;
        this.applicationLifeCycles = applicationLifeCycles;
    }

    /**
     * Consumers must use the same "application" qualifier; this module binds no unqualified
     * Context.
     */
    @Provides
    @Singleton
    @ContextSpe("application")
    Context provideApplicationContext() {
        return application;
    }

    @Provides
    @Singleton
    List<ApplicationLifeCycle> provideApplicationLifeCycles() {
        // Returns the same list instance the constructor received.
        return applicationLifeCycles;
    }

    @Provides
    @Singleton
    LayoutInflater provideLayoutInflater() {
        // Each service lookup casts by its standard service name, so the name and the type must
        // stay paired.
        return (LayoutInflater) application.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Provides
    @Singleton
    ActivityManager provideActivityManager() {
        return (ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE);
    }

    @Provides
    @Singleton
    AlarmManager provideAlarmManager() {
        return (AlarmManager) application.getSystemService(Context.ALARM_SERVICE);
    }

    @Provides
    @Singleton
    NotificationManager provideNotificationManager() {
        // Fetched once and shared, like the other services here.
        return (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
