/*
 * Checks that a three-item LegendView takes each item's circle colour and label first from the XML
 * attributes it is built with, then from the chained setters, which overwrite all three. Items are
 * found by fixed view ids, and each colour is read from the circle layer of the item's layer
 * drawable.
 */
package com.fenlavo.emoba.widgets;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlavo.emoba.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** LegendView: three coloured items, from XML attributes and from its setters. */
@RunWith(RobolectricTestRunner.class)
public class LegendViewTest {

    /**
     * n is zero-based and selects the item's circle and text view ids; the colour must be set on
     * the GradientDrawable in the layer with id circle, because the cast fails if the drawable was
     * replaced.
     */
    private static void assertItem(LegendView legend, int n, int color, String label) {
        int[] circles = {R.id.item1Circle, R.id.item2Circle, R.id.item3Circle};
        int[] texts = {R.id.item1TextView, R.id.item2TextView, R.id.item3TextView};
        LayerDrawable circle = (LayerDrawable) ((ImageView) legend.findViewById(circles[n])).getDrawable();
        assertEquals(color, ((GradientDrawable) circle.findDrawableByLayerId(R.id.circle)).getColor().getDefaultColor());
        assertEquals(label, ((TextView) legend.findViewById(texts[n])).getText().toString());
    }

    @Test
    public void theItemsComeFromTheAttributesThenFromTheSetters() {
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        // Colours are given as #aarrggbb strings and resolve to the same ints as Color.RED, GREEN
        // and BLUE.
        LegendView legend = new LegendView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.item1Color, "#ffff0000").addAttribute(R.attr.item1Text, "Motion")
                .addAttribute(R.attr.item2Color, "#ff00ff00").addAttribute(R.attr.item2Text, "Sound")
                .addAttribute(R.attr.item3Color, "#ff0000ff").addAttribute(R.attr.item3Text, "Person").build());
        assertItem(legend, 0, Color.RED, "Motion");
        assertItem(legend, 1, Color.GREEN, "Sound");
        assertItem(legend, 2, Color.BLUE, "Person");

        // setItemLabels returns the view, so the colours can be set in the same chain; both
        // setters take three values in item order.
        legend.setItemLabels("Armed", "Disarmed", "Offline").setItemColors(Color.YELLOW, Color.GRAY, Color.BLACK);
        assertItem(legend, 0, Color.YELLOW, "Armed");
        assertItem(legend, 1, Color.GRAY, "Disarmed");
        assertItem(legend, 2, Color.BLACK, "Offline");
    }
}
