/*
 * Abstract base for a helper tied to an EMDBListControllerFragment. The fragment is given at
 * construction and can be swapped later. Subclasses must supply subscribe and unsubscribe, which
 * this base class never calls itself.
 */
package com.fenlavo.emoba.fragments.base.managers;

import com.fenlavo.emoba.fragments.base.EMDBListControllerFragment;

public abstract class DBListManager {
    // PRIVATE VARS ============================================================================== //
    private EMDBListControllerFragment delegate;

    // PUBLIC CONSTRUCTOR ======================================================================== //
    public DBListManager(EMDBListControllerFragment delegate) {
        this.delegate = delegate;
    }

    // PUBLIC GETTERS & SETTERS ================================================================== //
    public EMDBListControllerFragment getDelegate() {
        return delegate;
    }

    /**
     * Replaces the fragment held since construction; getDelegate returns the new value from then
     * on, and null is accepted.
     */
    public void setDelegate(EMDBListControllerFragment delegate) {
        this.delegate = delegate;
    }

    // PUBLIC METHODS ============================================================================ //
    public abstract void subscribe();
    public abstract void unsubscribe();
}
