// Stand-in for the xUtils HTTP error (com.lidroid.xutils.exception): a request that got no answer or
// an answer that is not a success.
package com.lidroid.xutils.exception;

/**
 * This stub carries no exception code, unlike the xUtils error, which can hold the HTTP status and
 * return it from getExceptionCode().
 */
public class HttpException extends Exception {

    public HttpException(String message) {
        super(message);
    }

    public HttpException(Throwable cause) {
        super(cause);
    }
}
