/*
 * Holds a single EMBaseFragment reference, which stays null until setDelegate assigns it; there is
 * no other state.
 */
package com.fenlavo.emoba.fragments.redux;

import com.fenlavo.emoba.fragments.base.EMBaseFragment;

public class EMViewControllerInteractor {
    private EMBaseFragment delegate;

    public EMBaseFragment getDelegate() {
        return delegate;
    }

    public void setDelegate(EMBaseFragment delegate) {
        this.delegate = delegate;
    }

}
