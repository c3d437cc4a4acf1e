// Stand-in for the NetEase IM SDK (nimlib): a pending SDK request that can be abandoned.
package com.netease.nimlib.sdk;

public interface AbortableFuture<T> extends InvocationFuture<T> {
    boolean abort();
}
