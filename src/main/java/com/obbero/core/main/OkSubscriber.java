/*
 * Subscriber whose only behavior is error routing: setters configure matcher, handler and mark
 * before subscribing, values and completion are ignored, and onError runs the handle-then-default
 * sequence.
 */
package com.obbero.core.main;

import android.util.Log;

import com.obbero.core.exception.OkException;
import com.obbero.core.exception.matcher.OkMatcher;

import rx.Subscriber;

/**
 * Subscriber that hands its errors to an ExceptionHandler: an OkException with the user message
 * its matcher finds for the exception's type, any other Throwable as it is. Without a handler an
 * error is dropped.
 */
public class OkSubscriber<T> extends Subscriber<T> {

    private OkMatcher matcher;
    private ExceptionHandler handler;
    private String mark;

    public void setMatcher(OkMatcher matcher) {
        this.matcher = matcher;
    }

    public void setHandler(ExceptionHandler handler) {
        this.handler = handler;
    }

    /**
     * Names the request; handed to the handler as its request id.
     */
    public void setMark(String mark) {
        this.mark = mark;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
        if (handler == null) {
            return;
        }
        // Built before dispatch and passed to the handle methods; defaultThrowable gets the mark
        // instead.
        String trace = Log.getStackTraceString(e);
        if (e instanceof OkException) {
            OkException okException = (OkException) e;
            if (matcher != null) {
                // Overwrites any earlier message, with null when nothing matches; without a
                // matcher the exception keeps what it had.
                okException.setUserMessage(matcher.match(okException));
            }
            // Example: a ServerException of type "401" with no registration arrives with a null
            // user message; a false return sends the same arguments to defaultOkException.
            if (!handler.handleOkException(mark, okException.getType(), okException, trace)) {
                handler.defaultOkException(mark, okException.getType(), okException, trace);
            }
        } else if (!handler.handlerThrowable(e, trace)) {
            handler.defaultThrowable(e, mark);
        }
    }
}
