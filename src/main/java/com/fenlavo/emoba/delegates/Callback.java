package com.fenlavo.emoba.delegates;

/**
 * Callback class to send back one VALUE to the caller
 */
public interface Callback {
    /**
     * The payload type is not fixed, so the receiver must cast it.
     */
    void callback(final Object payload);
}
