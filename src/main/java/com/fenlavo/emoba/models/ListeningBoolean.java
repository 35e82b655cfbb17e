package com.fenlavo.emoba.models;

import com.fenlavo.emoba.delegates.VarChangeListener;

/**
 * Data model to listen to change of value
 *
 */
public class ListeningBoolean {
    // PRIVATE VARS ============================================================================== //
    private boolean aBoolean;
    /**
     * There is a single listener slot: setting a new listener replaces the old one, and null
     * disables callbacks.
     */
    private VarChangeListener varChangeListener;

    // PUBLIC SETTERS ============================================================================ //
    /**
     * Set {@link #aBoolean} and callback trigger
     *
     * @param aBoolean value of {@link #aBoolean}
     */
    public void set(boolean aBoolean) {
        this.aBoolean = aBoolean;
        // Fires on every set, even when the value is unchanged. From the constructor it never
        // fires, because no listener can be set yet.
        if (varChangeListener != null) {
            varChangeListener.onVarChanged(this.aBoolean);
        }
    }

    // CONSTRUCTOR =============================================================================== //
    /**
     * Sets initial {@link #aBoolean} and callback trigger
     *
     * @param aBoolean value of {@link #aBoolean}
     */
    public ListeningBoolean(boolean aBoolean) {
        set(aBoolean);
    }

    // PUBLIC METHODS ============================================================================ //
    /**
     * Set callback
     *
     * @param varChangeListener {@link VarChangeListener}
     */
    public void setVarChangeListener(VarChangeListener varChangeListener) {
        this.varChangeListener = varChangeListener;
    }
}
