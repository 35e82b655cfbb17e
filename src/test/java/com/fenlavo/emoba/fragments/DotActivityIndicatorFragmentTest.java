/*
 * Checks that a DotActivityIndicatorFragment draws with the look set on it before it is attached:
 * the veil colour, the box colour and corner radius, and a shown progress view.
 */
package com.fenlavo.emoba.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.fenlavo.emoba.R;
import com.fenlavo.emoba.utils.EMDrawingUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DotActivityIndicatorFragmentTest {

    @Test
    public void itsOwnColoursAndRadiusDrawTheDotsOverTheVeil() {
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        DotActivityIndicatorFragment indicator = new DotActivityIndicatorFragment();
        // The veil and dot colours take ARGB ints, while the indicator background takes a colour
        // resource id that is resolved against the context, as the box assertion shows.
        indicator.setVeilBackgroundColor(0xFF112233); // an ARGB colour, as from a config
        indicator.setDotColor(0xFFFF8800);
        indicator.setIndicatorBackgroundColor(R.color.colorPrimary);
        // Given in dp; the assertion converts 12 with dpToPx before comparing it with the
        // drawable's radius.
        indicator.setIndicatorBackgroundRadius(12);
        // commitNow attaches the fragment at once, so getView is ready for the checks below.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, indicator).commitNow();

        View veil = indicator.getView();
        assertEquals(0xFF112233, ((ColorDrawable) veil.getBackground()).getColor());
        // The box is the layer with id background inside the LayerDrawable behind
        // indicatorBackground.
        GradientDrawable box = (GradientDrawable) ((LayerDrawable) veil.findViewById(R.id.indicatorBackground).getBackground())
                .findDrawableByLayerId(R.id.background);
        assertEquals(ContextCompat.getColor(activity, R.color.colorPrimary), box.getColor().getDefaultColor());
        assertEquals(EMDrawingUtils.dpToPx(activity, 12), box.getCornerRadius(), 0f);
        assertTrue(veil.findViewById(R.id.progress).isShown());
    }
}
