/*
 * Animates the three loading dots of a LoadingDots view by growing them one after another within
 * each cycle. It shares state with the view only through the static rectangles in
 * LoadingDots.CanvasCache. The view's drawDots fills in the small and large bounds, and this
 * animation moves each dot's current bounds between them. It then asks the view to lay out and
 * redraw.
 */
package com.fenlavo.emoba.widgets.dots;

import android.view.animation.Transformation;

import com.fenlavo.emoba.widgets.AnimationType;
import com.fenlavo.emoba.widgets.EMAnimation;

public class DotAnimation extends EMAnimation {

    private LoadingDots dotsView;

    public DotAnimation(LoadingDots dotsView, AnimationType type) {
        this.dotsView = dotsView;
        handleInterpolator(type);
    }

    /**
     * Interpolates each edge linearly from originalRect's stored bounds toward largeRect's stored
     * bounds, where time 0 gives the small dot and time 1 the large one; for example, originalLeft
     * 116, large originalLeft 105 and time 0.5 give newLeft 116 - 11 * 0.5 = 110.5.
     */
    private void updateRect(AnimatableRectF originalRect, AnimatableRectF largeRect, float time) {
        float newLeft = originalRect.originalLeft - (originalRect.originalLeft - largeRect.originalLeft) * time;
        float newTop = originalRect.originalTop - (originalRect.originalTop - largeRect.originalTop) * time;
        float newRight = originalRect.originalRight + (largeRect.originalRight - originalRect.originalRight) * time;
        float newBottom = originalRect.originalBottom + (largeRect.originalBottom - originalRect.originalBottom) * time;
        originalRect.updateRect(newLeft, newTop, newRight, newBottom);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // The cycle is split into thirds, and each third drives one dot; the local time inside a
        // third is multiplied by 3 below so that it runs from 0 to 1. For example, 0.5 gives
        // scaledTime2 0.1667 and a factor of 0.5. At exactly a boundary or at 1.0 the strict
        // comparisons leave the scaled time at 0, so that dot is set to its small bounds.
        float scaledTime1 = 0.0f;
        float scaledTime2 = 0.0f;
        float scaledTime3 = 0.0f;
        if (interpolatedTime < 0.33333334f) {
            scaledTime1 = interpolatedTime;
        }
        if (interpolatedTime < 0.6666667f && interpolatedTime > 0.33333334f) {
            scaledTime2 = interpolatedTime - 0.33333334f;
        }
        if (interpolatedTime < 1.0f && interpolatedTime > 0.6666667f) {
            scaledTime3 = interpolatedTime - 0.6666667f;
        }
        if (interpolatedTime < 0.33333334f) {
            updateRect(LoadingDots.CanvasCache.firstCircleRect, LoadingDots.CanvasCache.firstCircleLargeRect, scaledTime1 * 3.0f);
        }
        if (interpolatedTime <= 0.6666667f && interpolatedTime >= 0.33333334f) {
            updateRect(LoadingDots.CanvasCache.secondCircleRect, LoadingDots.CanvasCache.secondCircleLargeRect, scaledTime2 * 3.0f);
        }
        if (interpolatedTime <= 1.0f && interpolatedTime >= 0.6666667f) {
            updateRect(LoadingDots.CanvasCache.thirdCircleRect, LoadingDots.CanvasCache.thirdCircleLargeRect, scaledTime3 * 3.0f);
        }
        dotsView.requestLayout();
        dotsView.invalidate();
    }
}
