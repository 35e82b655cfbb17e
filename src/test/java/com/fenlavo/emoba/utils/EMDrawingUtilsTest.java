/*
 * Checks the drawing helpers against a live activity: dp to pixel conversion, recolouring and
 * rounding a GradientDrawable layer found by its id, a three-state colour selector, alpha scaling,
 * and the Lab round trip and darkening of colours.
 */
package com.fenlavo.emoba.utils;

import static org.junit.Assert.assertEquals;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.support.v7.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EMDrawingUtilsTest {

    /**
     * Puts the selector into the given state set and reads the colour of the drawable it then
     * shows; an empty state set selects the fallback entry.
     */
    private static int shown(Drawable selector, int... state) {
        selector.setState(state);
        return ((ColorDrawable) selector.getCurrent()).getColor();
    }

    @Test
    public void layersAreRecolouredAndSelectorsFollowTheState() {
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        // 10 dp is scaled by the display density and rounded the way Math.round rounds.
        assertEquals(Math.round(10 * activity.getResources().getDisplayMetrics().density), EMDrawingUtils.dpToPx(activity, 10));

        GradientDrawable shape = new GradientDrawable();
        LayerDrawable layers = new LayerDrawable(new Drawable[]{shape});
        // Layer id 7 is what the helpers use to find the shape, which is read again by that id
        // after they have run.
        layers.setId(0, 7);
        EMDrawingUtils.setDrawableLayerColor(layers, 7, Color.RED);
        EMDrawingUtils.setDrawableLayerRadius(layers, 7, 12);
        shape = (GradientDrawable) layers.findDrawableByLayerId(7);
        assertEquals(ColorStateList.valueOf(Color.RED), shape.getColor());
        assertEquals(12f, shape.getCornerRadius(), 0);

        // The colours are given in the order default, enabled, pressed: enabled plus pressed shows
        // the third, enabled alone the second, and no state the first.
        Drawable selector = EMDrawingUtils.makeSelector(activity, Color.GRAY, Color.BLUE, Color.BLACK);
        assertEquals(Color.BLACK, shown(selector, android.R.attr.state_enabled, android.R.attr.state_pressed));
        assertEquals(Color.BLUE, shown(selector, android.R.attr.state_enabled));
        assertEquals(Color.GRAY, shown(selector));
        // A factor of 0.5 turns alpha 0xFF into 0x80 and leaves the RGB of red unchanged.
        assertEquals(0x80FF0000, EMDrawingUtils.getTransparentColor(Color.RED, 0.5f));
    }

    @Test
    public void coloursSurviveTheLabRoundTripAndDarkeningLowersLightnessKeepingAlpha() {
        // Each ARGB channel, taken 8 bits at a time, must come back from Lab within 1 of its
        // original value; the inputs include white and a translucent black.
        for (int color : new int[]{0xFF3366CC, 0xFFFFFFFF, 0x40000000, 0xFFE07010}) {
            int back = new EMChromaColor(color).getColor();
            for (int shift = 0; shift < 32; shift += 8) {
                assertEquals(color >>> shift & 0xFF, back >>> shift & 0xFF, 1);
            }
        }
        // Darkening by 1 takes each white channel from 0xFF to 0xCB and leaves the alpha of 0x80
        // as it was.
        assertEquals(0x80CBCBCB, EMColorUtils.darken(0x80FFFFFF, 1));
    }
}
