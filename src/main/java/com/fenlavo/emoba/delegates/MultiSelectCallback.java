package com.fenlavo.emoba.delegates;

import com.fenlavo.emoba.models.CheckableItem;

import java.util.ArrayList;

/**
 * A callback to send back to the users class choices selected
 */
public interface MultiSelectCallback {
    /**
     * Receives the list of CheckableItem entries reflecting the selection made.
     */
    void callback(final ArrayList<CheckableItem> checkableItems);
}
