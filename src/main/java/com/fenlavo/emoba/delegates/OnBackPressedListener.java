package com.fenlavo.emoba.delegates;

/**
 * A Fragment interface that can be used to observe back presses from subview
 * controllers in the stack
 *
 */
public interface OnBackPressedListener {
    /**
     * Called when back is pressed
     */
    void onBackPressed();
}
