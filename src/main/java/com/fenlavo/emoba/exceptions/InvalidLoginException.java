package com.fenlavo.emoba.exceptions;

/**
 * Exception throw when login fails
 *
 */
public class InvalidLoginException extends Exception {

    /**
     * The message is fixed, so callers cannot add detail about the failure.
     */
    public InvalidLoginException() {
        super("Invalid Login: incorrect username/password combination");
    }
}
