package com.fenlavo.emoba.widgets.modals.enums;

/**
 * Show/hide animation of a dialog; each maps to a dialog theme.
 */
public enum EMDialogAnimType {
    Glide,
    Grow,
    GlideAndGrow,
    Bounce,
    Fade,
    None;

    /**
     * The name must match a constant exactly. valueOf throws IllegalArgumentException otherwise,
     * and NullPointerException on null.
     */
    public static EMDialogAnimType fromName(String name) {
        return EMDialogAnimType.valueOf(name);
    }
}
