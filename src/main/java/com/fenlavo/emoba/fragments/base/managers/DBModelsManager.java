/*
 * Abstract base for a helper tied to any EMBaseFragment, given at construction and replaceable
 * through setDelegate. The base stores only that reference. Subclasses implement subscribe and
 * unsubscribe, and callers decide when each runs.
 */
package com.fenlavo.emoba.fragments.base.managers;

import com.fenlavo.emoba.fragments.base.EMBaseFragment;

public abstract class DBModelsManager {
    // PRIVATE VARS ============================================================================== //
    private EMBaseFragment delegate;

    // PUBLIC CONSTRUCTOR ======================================================================== //
    public DBModelsManager(EMBaseFragment delegate) {
        this.delegate = delegate;
    }

    // PUBLIC GETTERS & SETTERS ================================================================== //
    public EMBaseFragment getDelegate() {
        return delegate;
    }

    public void setDelegate(EMBaseFragment delegate) {
        this.delegate = delegate;
    }

    // PUBLIC METHODS ============================================================================ //
    public abstract void subscribe();
    public abstract void unsubscribe();
}
