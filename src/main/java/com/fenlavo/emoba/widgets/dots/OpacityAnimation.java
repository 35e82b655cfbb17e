/*
 * Fades the LoadingDots checkmark through a package-private field, and requests a layout and a
 * redraw after each write so that drawCheckmark paints the new color.
 */
package com.fenlavo.emoba.widgets.dots;

import android.graphics.Color;
import android.view.animation.Transformation;

import com.fenlavo.emoba.utils.EMDrawingUtils;
import com.fenlavo.emoba.widgets.AnimationType;
import com.fenlavo.emoba.widgets.EMAnimation;

/**
 * Fades the checkmark in by writing an alpha-scaled color into the view's checkmarkColor on every
 * frame.
 */
public class OpacityAnimation extends EMAnimation {

    private LoadingDots dotsView;
    private int startColor = Color.parseColor("#002952");

    public OpacityAnimation(LoadingDots dotsView, AnimationType type, int startColor) {
        this.dotsView = dotsView;
        this.startColor = startColor;
        handleInterpolator(type);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // Interpolated time 0 gives factor 0 and time 1 gives factor 1. The decelerate
        // interpolator chosen by the caller makes most of the change happen early.
        dotsView.checkmarkColor = EMDrawingUtils.getTransparentColor(startColor, 1f * interpolatedTime);
        dotsView.requestLayout();
        dotsView.invalidate();
    }
}
