package com.fenlavo.emoba.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.fenlavo.emoba.utils.EMDrawingUtils;

/**
 * Drop shadow: a gradient from the base colour, partly transparent, at the top to fully
 * transparent at the bottom.
 */
public class EMShadowGradient extends View {
    private static final float SHADOW_OPACITY = 0.4f;
    private int baseColor = Color.BLACK;

    public EMShadowGradient(Context context, AttributeSet attrs) {
        super(context, attrs);
        drawColors();
    }

    public void setBaseColor(int baseColor) {
        this.baseColor = baseColor;
    }

    /**
     * Rebuilds the gradient from the base colour.
     */
    public void drawColors() {
        setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{
                EMDrawingUtils.getTransparentColor(baseColor, SHADOW_OPACITY),
                EMDrawingUtils.getTransparentColor(baseColor, 0)}));
    }
}
