/*
 * Robolectric test of EMActivityWithIndicator's activity indicator. showIndicator shows the
 * indicator, runs the main looper, and checks that the outer fragment's view is a visible,
 * clickable veil at 0.4 alpha. The test then checks that hiding the indicator leaves the page
 * pushed beneath it on top, first with the Holo type and then with the Dots type.
 */
package com.fenlavo.emoba.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.fenlavo.emoba.R;
import com.fenlavo.emoba.fragments.ActivityIndicatorFragment;
import com.fenlavo.emoba.fragments.base.DetailFragment;
import com.fenlavo.emoba.fragments.base.HomeFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EMActivityWithIndicatorTest {

    private final EMActivityWithIndicator activity = Robolectric.setupActivity(EMActivityWithIndicator.class);

    @After
    public void tearDown() {
        // The indicator type is set through a static on ActivityIndicatorFragment, so it is reset
        // to Holo after each test to keep the Dots choice from carrying into other tests.
        ActivityIndicatorFragment.setActivityIndicatorType(ActivityIndicatorFragment.ActivityIndicatorType.Holo);
    }

    private View showIndicator() {
        activity.showActivityIndicator();
        // Fragment transactions are posted to the main looper; idling runs them so the indicator
        // fragment is in place before its view is read.
        shadowOf(Looper.getMainLooper()).idle();
        View veil = ((ActivityIndicatorFragment) activity.getOuterFragment()).getView();
        // A clickable veil consumes taps, so they do not reach the page underneath.
        assertTrue(veil.isShown() && veil.isClickable());
        assertEquals(0.4f, veil.getAlpha(), 0f);
        return veil;
    }

    @Test
    public void theIndicatorCoversThePageUntilHiddenAsHoloOrDots() {
        activity.requestFragmentChange(new HomeFragment(), "Home", true);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(showIndicator().findViewById(R.id.progressBar).isShown());
        activity.hideActivityIndicator();
        assertTrue(activity.getOuterFragment() instanceof HomeFragment);

        activity.setActivityIndicatorType(ActivityIndicatorFragment.ActivityIndicatorType.Dots);
        assertTrue(showIndicator().findViewById(R.id.progress).isShown());
        // Detail is requested while the indicator is up, with no idle before hiding; the assertion
        // requires Detail, not the indicator or Home, to be the outer fragment afterwards.
        activity.requestFragmentChange(new DetailFragment(), "Detail", true);
        activity.hideActivityIndicator();
        assertTrue(activity.getOuterFragment() instanceof DetailFragment);
    }
}
