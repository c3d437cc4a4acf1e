// Stand-in for the NetEase IM UI kit (nim uikit): the one-method callback its requests answer with.
package com.netease.nim.uikit.api.model;

public interface SimpleCallback<T> {
    /** {@code code} is 200 on success, else the failure's code. */
    void onResult(boolean success, T result, int code);
}
