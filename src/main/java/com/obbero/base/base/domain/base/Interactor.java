/*
 * Contract shared by the use cases: run the work with an RxJava Subscriber or with a single
 * Action1 callback, and cancel it with unSubscribe.
 */
package com.obbero.base.base.domain.base;

import rx.Subscriber;
import rx.functions.Action1;

public interface Interactor<T> {

    void execute(Subscriber<T> UseCaseSubscriber);

    void execute(Action1<T> UseCaseSubscriber);

    void unSubscribe();
}
