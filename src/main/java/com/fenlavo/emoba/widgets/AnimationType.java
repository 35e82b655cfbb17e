package com.fenlavo.emoba.widgets;

/**
 * Timing curve of an EMAnimation.
 */
public enum AnimationType {
    Linear,
    Decelerate
}
