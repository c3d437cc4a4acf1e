/*
 * Callback pair per error kind, OkException or any other Throwable, each pair called by
 * OkSubscriber in handle-then-default order.
 */
package com.obbero.core.main;

import com.obbero.core.exception.OkException;

/**
 * Receives the errors of an OkSubscriber. The handle methods return true when they dealt with the
 * error themselves; otherwise the matching default method runs.
 */
public interface ExceptionHandler {

    boolean handleOkException(String reqId, String type, OkException okException, String trace);

    void defaultOkException(String reqId, String type, OkException okException, String trace);

    boolean handlerThrowable(Throwable t, String trace);

    /**
     * Receives the request mark where the other methods receive the stack trace.
     */
    void defaultThrowable(Throwable t, String mark);
}
