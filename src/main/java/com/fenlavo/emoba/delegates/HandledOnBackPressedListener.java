package com.fenlavo.emoba.delegates;

/**
 * Use HandledOnBackPressedListener to capture the back press. Your fragment will need to implement this interface
 * and override onBackPressed. This method will return true or false. True if you would like the fragment to
 * pop itself from the stack and false to not do this and remain on it's fragment
 *
 */
@SuppressWarnings("unused")
public interface HandledOnBackPressedListener {
    /**
     * Called when back is pressed
     *
     * @return true to pop the fragment from the stack
     */
    Boolean onBackPressed();
}
