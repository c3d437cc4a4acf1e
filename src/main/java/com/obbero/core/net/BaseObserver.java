/*
 * Routes each RxJava emission by its server code to hooks that subclasses override: "000000" to
 * doOnNext, "000101" to toLogin, and any other code to doOnError with the server's message.
 */
package com.obbero.core.net;

import android.text.TextUtils;

import com.obbero.core.bean.BaseResult;

import rx.Subscriber;

public class BaseObserver<X> extends Subscriber<X> {
    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        // Stream failures reach doOnError with a fixed user-facing text, not the exception's
        // message.
        e.printStackTrace();
        doOnError("请求失败，请稍后再试");

    }

    @Override
    public void onNext(X x) {
        // X must be BaseResult or a subclass, or this cast throws ClassCastException.
        BaseResult t = (BaseResult) x;
        if (TextUtils.equals(t.code, "000000")) {
            doOnNext(x);
        } else if (TextUtils.equals(t.code, "000101")) {
            toLogin();
        } else {
            doOnError(t.message);
        }
    }

    protected void doOnNext(X x) {
    }

    ;

    protected void doOnError(String message) {
    }

    ;

    protected void toLogin() {
    }

    ;
}
