/*
 * Exercises EMBaseFragment behaviour through the test pages inside ConfigActivity, whose config
 * puts a HomeFragment into fragmentContainer. The field initializers build and set up a fresh
 * activity for each test. Tests push pages through EMFragManager and advance the main looper with
 * idle so transitions and posted work can finish. They cover entry transitions and the shown
 * report, back on a root tab, the status bar colour and keyboard, and disposal on destroy.
 */
package com.fenlavo.emoba.fragments.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.view.inputmethod.InputMethodManager;

import com.fenlavo.emoba.R;
import com.fenlavo.emoba.activities.EMBaseActivityTest.ConfigActivity;
import com.fenlavo.emoba.services.EMFragManager;
import com.fenlavo.emoba.services.EMFragManager.TransitionType;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EMBaseFragmentTest {

    /**
     * The controller is kept so tests can drive pause, stop and destroy themselves.
     */
    private final ActivityController<ConfigActivity> controller = Robolectric.buildActivity(ConfigActivity.class).setup();
    private final ConfigActivity activity = controller.get();
    /**
     * The root page the config placed in fragmentContainer during setup.
     */
    private final HomeFragment home = (HomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);

    /**
     * Runs main-looper tasks due within ms; tests use 1000 so transitions end before they assert.
     */
    private static void idle(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void aPushedFragmentSlidesInWithItsTransitionAndReportsWhenShown() {
        DetailFragment detail = new DetailFragment();
        detail.setCustomTransitions(TransitionType.SlideFromRight, TransitionType.SlideFromLeft, TransitionType.Fade, TransitionType.Fade);
        EMFragManager.get(activity).replaceFragment(detail);
        // Right after the replace, the view sits one screen width to the right and has not yet
        // reported being shown.
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels, detail.getView().getTranslationX(), 0f);
        assertEquals("[]", detail.events.toString());

        idle(1000);
        // Once the slide ends at 0, onFragmentTransitionComplete has logged "shown" exactly once.
        assertEquals(0f, detail.getView().getTranslationX(), 0f);
        assertEquals("[shown]", detail.events.toString());
    }

    @Test
    public void backOnARootLevelTabAsksOnceThenLeaves() {
        // The idle lets the tab controller build its tabs before the active tab is fetched.
        // Flagging that tab as a root-level parent makes back treat it as the root.
        EMFragManager.get(activity).replaceFragment(new TabsFragment());
        idle(1000);
        ((TabsFragment) EMFragManager.get(activity).findFragmentById(R.id.fragmentContainer)).getActiveTabFragment().isRootLevelParent = true;

        // The first press only shows the toast; the second moves the task to the back.
        activity.onBackPressed();
        assertEquals("Press again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(shadowOf(activity).isTaskMovedToBack());
        activity.onBackPressed();
        assertTrue(shadowOf(activity).isTaskMovedToBack());
    }

    @Test
    public void aStatusBarColourHoldsUntilStopAndTheKeyboardHides() {
        // The colour to expect back once the fragment stops.
        int before = activity.getWindow().getStatusBarColor();
        home.setStatusBarColor(R.color.colorPrimary);
        assertEquals(ContextCompat.getColor(activity, R.color.colorPrimary), activity.getWindow().getStatusBarColor());
        InputMethodManager keyboard = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        keyboard.showSoftInput(home.getView(), 0);
        assertTrue(shadowOf(keyboard).isSoftInputVisible());
        home.hideKeyboard();
        assertFalse(shadowOf(keyboard).isSoftInputVisible());

        // Stopping puts back the colour that was there before setStatusBarColor.
        controller.pause().stop();
        assertEquals(before, activity.getWindow().getStatusBarColor());
    }

    @Test
    public void destroyingTheFragmentDisposesItsSubscriptions() {
        // Observable.never never completes, so only disposal can end this subscription; the
        // assertion shows destroy disposed it.
        Disposable subscription = Observable.never().subscribe();
        home.disposableManager.add(subscription);
        controller.pause().stop().destroy();
        assertTrue(subscription.isDisposed());
    }
}
