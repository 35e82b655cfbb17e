package com.fenlavo.emoba.delegates;

/**
 * An interface defined on the fragment to be implemented by the Fragment to listen to certain lifecycle events in the
 * Fragment and hook into these.
 *
 */
public interface EMTabFragmentInterface {
    /**
     * Did appear is fired asynchronously after allocation of the page.
     */
    void becameVisible();

    /**
     * did become hidden is fired asynchronously after the page has been hidden.
     */
    void becameHidden();
}
