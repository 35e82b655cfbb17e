package com.fenlavo.emoba.delegates;

/**
 * Implemented by screens that can show and hide a busy indicator.
 */
@SuppressWarnings("unused")
public interface ActivityWithIndicator {

    /**
     * Show the activity indicator
     */
    void showActivityIndicator();

    /**
     * Hide the activity indicator
     */
    void hideActivityIndicator();
}
