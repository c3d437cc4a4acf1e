// Part of the NetEase IM SDK stand-in (nimlib): the future its services return. The outcome reaches
// the callback on the main thread, as the SDK's callbacks do, whether it is set before or after.
package com.netease.nimlib.sdk;

import android.os.Handler;
import android.os.Looper;

public class LocalFuture<T> implements AbortableFuture<T> {
    private RequestCallback<T> callback;
    private boolean done;
    private boolean aborted;
    private T result;
    private int code;

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static <T> LocalFuture<T> succeeded(T result) {
        LocalFuture<T> future = new LocalFuture<>();
        future.finish(200, result);
        return future;
    }

    public static <T> LocalFuture<T> failed(int code) {
        LocalFuture<T> future = new LocalFuture<>();
        future.finish(code, null);
        return future;
    }

    private synchronized void finish(int code, T result) {
        this.code = code;
        this.result = result;
        done = true;
        deliver();
    }

    @Override
    public synchronized void setCallback(RequestCallback<T> callback) {
        this.callback = callback;
        deliver();
    }

    @Override
    public synchronized boolean abort() {
        aborted = true;
        return !done;
    }

    private void deliver() {
        final RequestCallback<T> target = callback;
        if (!done || target == null || aborted) {
            return;
        }
        callback = null;
        post(new Runnable() {
            @Override
            public void run() {
                if (aborted) {
                    return;
                }
                // Only onSuccess or onFailed is ever called here, so onException, which the SDK
                // calls when a request throws, never fires from this stub.
                if (code == 200) {
                    target.onSuccess(result);
                } else {
                    target.onFailed(code);
                }
            }
        });
    }
}
