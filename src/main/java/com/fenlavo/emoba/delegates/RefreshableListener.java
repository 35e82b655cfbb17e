package com.fenlavo.emoba.delegates;

/**
 * Use to create call backs to fragments from any level. This callback is provided up the fragment hierarchy
 * for a fragment to populate a callback and have a callback handler that it can observe. Handy for Intent
 * refreshes from the Activity level into the Fragment for navigation drawer items.
 *
 */
@SuppressWarnings("unused")
public interface RefreshableListener {

    /**
     * This is called from the activity and should pull fresh data from the server
     */
    void onRefresh();

}
