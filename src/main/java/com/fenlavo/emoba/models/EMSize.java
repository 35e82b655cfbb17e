/*
 * Immutable pixel dimensions, fixed once constructed; EMDrawingUtils.getDisplayMetrics fills one
 * from the display's width and height.
 */
package com.fenlavo.emoba.models;

/**
 * Width and height in pixels.
 */
public class EMSize {
    private final int width;
    private final int height;

    public EMSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
