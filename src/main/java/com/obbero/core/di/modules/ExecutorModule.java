/*
 * Binds the executor interfaces to their implementations. Each method returns the injected
 * implementation unchanged, so callers depend only on the interface types. The singleton scope
 * makes the component keep one instance of each.
 */
package com.obbero.core.di.modules;

import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;
import com.obbero.core.executor.ThreadExecutorImp;
import com.obbero.core.executor.UIThreadImp;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class ExecutorModule {
    @Provides
    @Singleton
    ThreadExecutor provideThreadExecutor(ThreadExecutorImp threadExecutorImp) {
        return threadExecutorImp;
    }

    @Provides
    @Singleton
    PostExecutionThread providePostExecutionThread(UIThreadImp uiThreadImp) {
        return uiThreadImp;
    }
}
