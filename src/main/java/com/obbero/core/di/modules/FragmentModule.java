/*
 * Dagger module that gives injected code its fragment's arguments as a Bundle.
 */
package com.obbero.core.di.modules;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import dagger.Module;
import dagger.Provides;

/**
 * Binds the fragment's arguments.
 */
@Module
public class FragmentModule {
    private final Fragment fragment;

    public FragmentModule(Fragment fragment) {
        this.fragment = fragment;
    }

    @Provides
    Bundle provideBundle() {
        Bundle arguments = fragment.getArguments();
        // A fragment without arguments yields a new empty Bundle, so injected code never gets
        // null.
        return arguments != null ? arguments : new Bundle();
    }
}
