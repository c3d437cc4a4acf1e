/*
 * Kept apart from other OkExceptions because matching is by exact class.
 */
package com.obbero.core.exception;

/**
 * The network could not be reached.
 */
public class NetworkException extends OkException {

    public NetworkException(String message, String type) {
        super(message, type);
    }
}
