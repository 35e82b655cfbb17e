/*
 * Base for view animations whose timing curve is chosen by enum; a subclass passes an
 * AnimationType to handleInterpolator, which installs a new interpolator on this animation.
 */
package com.fenlavo.emoba.widgets;

import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

/**
 * View animation whose subclasses pick their interpolator by AnimationType.
 */
public abstract class EMAnimation extends Animation {

    protected void handleInterpolator(AnimationType type) {
        switch (type) {
            case Decelerate:
                setInterpolator(new DecelerateInterpolator());
                break;
            // Types without their own case fall through to linear.
            default:
            case Linear:
                setInterpolator(new LinearInterpolator());
                break;
        }
    }
}
