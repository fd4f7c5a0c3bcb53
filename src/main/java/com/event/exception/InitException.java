package com.event.exception;

/**
 * Thrown when an SDK init is called without what it needs (builder, app key, channel, listener).
 */
public class InitException extends Exception {

    /**
     * The message is the only detail carried; no cause is attached.
     */
    public InitException(String message) {
        super(message);
    }
}
