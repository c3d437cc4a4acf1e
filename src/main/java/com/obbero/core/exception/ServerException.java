/*
 * Its messages are registered under ServerException itself, since OkMatcher never matches a
 * superclass.
 */
package com.obbero.core.exception;

/**
 * The server answered with an error; the type is its error code.
 */
public class ServerException extends OkException {

    public ServerException(String message, String type) {
        super(message, type);
    }
}
