/*
 * Own class, so OkMatcher's exact-class lookup gives it separate messages.
 */
package com.obbero.core.exception;

/**
 * The client could not read or handle the response.
 */
public class ClientException extends OkException {

    public ClientException(String message, String type) {
        super(message, type);
    }
}
