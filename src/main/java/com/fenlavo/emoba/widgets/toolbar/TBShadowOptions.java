/*
 * Holds whether the toolbar shows a shadow and the base color handed to the shadow view; the
 * one-argument form uses black.
 */
package com.fenlavo.emoba.widgets.toolbar;

import android.graphics.Color;

public class TBShadowOptions {

    public int   baseColor;
    public boolean showShadow = false;

    public TBShadowOptions(boolean showShadow, int baseColor) {
        this.showShadow = showShadow;
        this.baseColor = baseColor;
    }

    public TBShadowOptions(boolean showShadow) {
        this(showShadow, Color.BLACK);
    }
}
