/*
 * Dagger module that supplies per-activity bindings from the Activity passed to its constructor.
 * provideIntent returns the activity's Intent, and provideBundle takes that Intent as its
 * dependency. Both bindings are scoped to one activity component.
 */
package com.obbero.core.di.modules;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.obbero.core.annotations.PerActivity;

import dagger.Module;
import dagger.Provides;

/**
 * Binds the activity's Intent and the extras it carries.
 */
@Module
public class ActivityModule {
    /**
     * The source for every binding here, kept for the module's lifetime.
     */
    private final Activity activity;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }

    /**
     * Scoped, so the Intent captured on first request is reused; a later setIntent on the activity
     * is not seen by this component.
     */
    @Provides
    @PerActivity
    Intent provideIntent() {
        return activity.getIntent();
    }

    /**
     * Null when the Intent carries no extras.
     */
    @Provides
    @PerActivity
    @Nullable
    Bundle provideBundle(Intent intent) {
        // Scoped as well, so the extras read once are shared for the rest of the component.
        return intent.getExtras();
    }
}
