package com.fenlavo.emoba.exceptions;

/**
 * An Exception to throw throw when we try to send a token to the server and it is invalid or rejected as invalid.
 *
 */
public class InvalidTokenException extends Exception {
    /**
     * Carries only a fixed message, with no cause attached.
     */
    public InvalidTokenException() {
        super("invalid token");
    }
}
