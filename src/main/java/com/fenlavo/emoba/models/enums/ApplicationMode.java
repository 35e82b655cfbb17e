package com.fenlavo.emoba.models.enums;

/**
 * Enumerator for <code>applicationMode</code>.
 * <p>
 * This can be set to Normal and Testing.
 *
 */
public enum ApplicationMode {
    /**
     * Declaration order fixes ordinal(); renaming a constant changes its name() string.
     */
    NORMAL,
    TESTING
}
