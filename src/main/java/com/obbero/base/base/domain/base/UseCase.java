/*
 * Subclasses supply only buildUseCaseObservable; the base picks the threads, and the single
 * subscription field ties execute to unSubscribe.
 */
package com.obbero.base.base.domain.base;

import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.Subscriptions;

/**
 * Base of every use case: builds its request with buildUseCaseObservable, runs it on the thread
 * executor and delivers the result on the post-execution thread. Only the last execution is kept
 * for unSubscribe.
 */
public abstract class UseCase<T> implements Interactor<T> {

    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    /**
     * Starting from an empty subscription means unSubscribe before any execute still has a
     * non-null value to check.
     */
    private Subscription subscription = Subscriptions.empty();

    protected UseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
    }

    protected abstract Observable<T> buildUseCaseObservable();

    /**
     * subscribeOn runs the subscription work on a scheduler wrapping the executor, and observeOn
     * delivers every emission and terminal event on the post-execution scheduler.
     */
    private Observable<T> scheduled() {
        return buildUseCaseObservable()
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler());
    }

    @Override
    public void execute(Subscriber<T> useCaseSubscriber) {
        // This overwrites the previous subscription without cancelling it, so after two executes
        // the first request keeps running and unSubscribe can no longer reach it.
        subscription = scheduled().subscribe(useCaseSubscriber);
    }

    @Override
    public void execute(Action1<T> useCaseSubscriber) {
        // Supplying an error action stops RxJava 1 from throwing OnErrorNotImplementedException
        // when the request fails.
        subscription = scheduled().subscribe(useCaseSubscriber, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // The action overload has no error callback; errors end the execution quietly.
            }
        });
    }

    @Override
    public void unSubscribe() {
        // The check turns repeated calls after the first into no-ops.
        if (!subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
