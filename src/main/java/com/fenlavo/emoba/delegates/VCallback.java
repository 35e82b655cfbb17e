package com.fenlavo.emoba.delegates;

/**
 * Callback class to send back one VALUE to the caller
 *
 */
public interface VCallback {
    /**
     * Single callback
     *
     * @param payload Object
     */
    void callback(final Object... payload);
}
