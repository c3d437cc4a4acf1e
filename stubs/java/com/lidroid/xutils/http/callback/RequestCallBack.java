// Stand-in for the xUtils HTTP callback (com.lidroid.xutils.http.callback): HttpUtils calls it on the
// main thread, onStart first, onLoading as bytes go out (upload) or come in (download), then
// onSuccess or onFailure once.
package com.lidroid.xutils.http.callback;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

/**
 * This stub has no onCancelled() hook, unlike the xUtils callback, which is told when a request is
 * cancelled.
 */
public abstract class RequestCallBack<T> {

    public void onStart() {
    }

    /** total is -1 when the size is not known. */
    public void onLoading(long total, long current, boolean isUploading) {
    }

    public abstract void onSuccess(ResponseInfo<T> responseInfo);

    /** msg is the answer's body when the server answered, else the error's message. */
    public abstract void onFailure(HttpException error, String msg);
}
