package com.fenlavo.emoba.utils;

/**
 * Colour adjustments made in CIE LCh through EMChromaColor.
 */
public class EMColorUtils {

    /**
     * Lowers the lightness by amount times the Lab step Kn (18); alpha is kept.
     */
    public static int darken(int color, float amount) {
        EMChromaColor chroma = new EMChromaColor(color);
        chroma.l -= chroma.new EMLabConstants().Kn * amount;
        return chroma.getColor();
    }
}
