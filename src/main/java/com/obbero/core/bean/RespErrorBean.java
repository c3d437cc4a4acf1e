/*
 * Both fields are private with no setters, so only a reflective parser can fill them; otherwise
 * they stay null.
 */
package com.obbero.core.bean;

/**
 * Error body of a failed HTTP status: the server's message and its error code.
 */
public class RespErrorBean {
    private String message;
    /**
     * A string, so compare codes with equals rather than numerically.
     */
    private String errCode;

    public String getMessage() {
        return message;
    }

    public String getErrCode() {
        return errCode;
    }
}
