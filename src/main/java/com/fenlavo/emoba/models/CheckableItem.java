/*
 * Pairs a text label with a checked flag, both public and freely mutable.
 */
package com.fenlavo.emoba.models;

public class CheckableItem {
    // PUBLIC VARS =============================================================================== //
    public String label;
    /**
     * The false default is always overwritten, since the only constructor assigns isChecked.
     */
    public boolean isChecked = false;

    // PUBLIC CONSTRUCTOR ======================================================================== //
    public CheckableItem(String label, boolean isChecked) {
        this.label = label;
        this.isChecked = isChecked;
    }
}
