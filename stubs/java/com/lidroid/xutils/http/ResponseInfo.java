// Stand-in for the xUtils HTTP answer (com.lidroid.xutils.http): the body as text (send) or the
// written file (download), and the HTTP status code.
package com.lidroid.xutils.http;

/**
 * Holds only the result and the status code; the xUtils answer also gives the reason phrase, the
 * content length and the headers.
 */
public class ResponseInfo<T> {
    public final T result;
    public final int statusCode;

    public ResponseInfo(T result, int statusCode) {
        this.result = result;
        this.statusCode = statusCode;
    }
}
