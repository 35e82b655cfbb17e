package com.fenlavo.emoba.delegates;

/**
 * Use this when you have a fragment that needs to call back an observing fragment when it has been navigated to useful
 * to observe external fragment/activity from SlidingTabs.
 *
 */
@SuppressWarnings("unused")
public interface FragmentBecameVisibleInterface {

    /**
     * Called when Fragment comes to foreground
     */
    void fragmentBecameVisible();
}
