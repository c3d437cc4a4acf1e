/*
 * OkException subtype whose types the matcher maps apart from other subtypes.
 */
package com.obbero.core.exception;

/**
 * Input that failed a check before the request.
 */
public class CheckException extends OkException {

    public CheckException(String message, String type) {
        super(message, type);
    }
}
