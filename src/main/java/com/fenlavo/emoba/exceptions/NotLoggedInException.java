package com.fenlavo.emoba.exceptions;

/**
 * An Exception to throw when we try to fetch cached values on the Appcontroller but the request failed due to not
 * being logged in and we did not receive a new token from the server.
 *
 */
public class NotLoggedInException extends Exception {
    /**
     * Carries a fixed message only. Callers tell it apart by its type.
     */
    public NotLoggedInException() {
        super("not logged in");
    }
}
