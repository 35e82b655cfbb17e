package com.fenlavo.emoba.delegates;

/**
 * Callback class to send back one VALUE to the caller
 *
 */
public interface ValidationCallback {

    /**
     * Validate the given view
     *
     * @param view Pass in the View
     * @return boolean Return true if the validation passed
     */
    boolean callback(final Object view);

}
