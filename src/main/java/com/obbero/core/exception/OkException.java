/*
 * Unchecked base for request errors, carrying a lookup type fixed at construction and a user
 * message that is filled in later.
 */
package com.obbero.core.exception;

/**
 * Base of the app's own request errors. The type is the key the subscriber's matcher maps to the
 * message shown to the user.
 */
public class OkException extends RuntimeException {

    private final String type;
    /**
     * Mutable and starts null; OkSubscriber with a matcher overwrites it on each error, even with
     * null when nothing matches.
     */
    private String userMessage;

    public OkException(String message, String type) {
        super(message);
        this.type = type;
    }

    public String getType() {
        return type;
    }

    /**
     * The message registered for this type, set by OkSubscriber before it calls the handler; null
     * when none is registered.
     */
    public String getUserMessage() {
        return userMessage;
    }

    public void setUserMessage(String userMessage) {
        this.userMessage = userMessage;
    }
}
