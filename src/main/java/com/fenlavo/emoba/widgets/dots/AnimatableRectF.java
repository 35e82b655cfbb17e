package com.fenlavo.emoba.widgets.dots;

import android.graphics.Rect;
import android.graphics.RectF;

/**
 * Rect with a stored original (resting) bounds beside its drawn edges. setOriginalRect stores
 * only the original* fields and updateRect moves only the drawn edges, so an animation can
 * interpolate from the originals without compounding.
 */
public class AnimatableRectF extends RectF {
    float originalLeft;
    float originalTop;
    float originalRight;
    float originalBottom;

    public AnimatableRectF() {
    }

    public AnimatableRectF(Rect rect) {
        super(rect);
        setOriginalRect(this);
    }

    public void setOriginalRect(float left, float top, float right, float bottom) {
        originalLeft = left;
        originalTop = top;
        originalRight = right;
        originalBottom = bottom;
    }

    public void setOriginalRect(RectF rect) {
        setOriginalRect(rect.left, rect.top, rect.right, rect.bottom);
    }

    public void updateRect(float left, float top, float right, float bottom) {
        set(left, top, right, bottom);
    }

    public void updateRect(RectF rect) {
        set(rect);
    }
}
