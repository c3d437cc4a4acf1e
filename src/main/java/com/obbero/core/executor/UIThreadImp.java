/*
 * Post-execution thread backed by RxAndroid's main-thread scheduler; it has no state, so every
 * instance behaves the same.
 */
package com.obbero.core.executor;

import javax.inject.Inject;

import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Delivers results on the Android main thread.
 */
public class UIThreadImp implements PostExecutionThread {

    @Inject
    public UIThreadImp() {
    }

    @Override
    public Scheduler getScheduler() {
        return AndroidSchedulers.mainThread();
    }
}
