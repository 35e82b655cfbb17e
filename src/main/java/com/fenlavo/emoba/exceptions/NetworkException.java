package com.fenlavo.emoba.exceptions;

/**
 * An Exception to throw when a network connection cannot be established.
 *
 */
public class NetworkException extends Exception {

    /**
     * Keeps the underlying cause, so the original network error stays in the stack trace.
     */
    public NetworkException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
