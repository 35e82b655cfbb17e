/*
 * Checks EMFragManager's navigation inside ConfigActivity. Pushed pages go into configured
 * containers with the page below as parent delegate, and modals go into their own container. It
 * also covers dismissal back to the root, the back button with its press-again-to-exit toast, and
 * reuse of a shown tab controller. settle idles the main looper for one second so transitions and
 * posted work finish, and in reads what a container currently holds.
 */
package com.fenlavo.emoba.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.fenlavo.emoba.R;
import com.fenlavo.emoba.activities.EMBaseActivityTest.ConfigActivity;
import com.fenlavo.emoba.fragments.base.DetailFragment;
import com.fenlavo.emoba.fragments.base.EMModalFragment;
import com.fenlavo.emoba.fragments.base.HomeFragment;
import com.fenlavo.emoba.fragments.base.TabsFragment;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EMFragManagerTest {

    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static Fragment in(ConfigActivity activity, int containerId) {
        return activity.getSupportFragmentManager().findFragmentById(containerId);
    }

    @Test
    public void fragmentsGoIntoTheirConfiguredContainersAndDismissBackToTheRoot() {
        ConfigActivity activity = Robolectric.setupActivity(ConfigActivity.class);
        EMFragManager fragManager = EMFragManager.get(activity);
        HomeFragment home = (HomeFragment) in(activity, R.id.fragmentContainer);

        fragManager.replaceFragment(new DetailFragment());
        settle();
        DetailFragment detail = (DetailFragment) in(activity, R.id.fragmentContainer);
        // Each pushed page gets the page it covered as its parentFragmentDelegate.
        assertSame(home, detail.parentFragmentDelegate);
        assertEquals("[shown]", detail.events.toString());
        fragManager.replaceFragment(R.id.fragmentContainer, new DetailFragment(), true);
        // The overload with a container id also links the new page to the one it covers, here the
        // first detail.
        assertSame(detail, ((DetailFragment) in(activity, R.id.fragmentContainer)).parentFragmentDelegate);

        // The modal's container comes from its entry in the config's fragments, and the modal is
        // then loaded by class name.
        fragManager.loadFragmentByName(fragManager.getContainerIdForFragment(fragManager.appConfig.fragments.get("EMModalFragment")),
                "com.fenlavo.emoba.fragments.base.EMModalFragment");
        assertTrue(in(activity, R.id.modalFragmentContainer) instanceof EMModalFragment);

        // Three dismissals remove the modal, the second detail and the first detail, leaving home
        // and an empty modal container.
        fragManager.dismissFragment();
        fragManager.dismissFragment();
        fragManager.dismissFragment();
        settle();
        assertNull(in(activity, R.id.modalFragmentContainer));
        assertSame(home, in(activity, R.id.fragmentContainer));
    }

    @Test
    public void backDismissesToTheRootWhichAsksBeforeLeaving() {
        ConfigActivity activity = Robolectric.setupActivity(ConfigActivity.class);
        EMFragManager.get(activity).replaceFragment(new DetailFragment());
        settle();

        // With a page above the root, back dismisses it; on the root, back only shows the exit
        // toast.
        activity.onBackPressed();
        settle();
        assertTrue(in(activity, R.id.fragmentContainer) instanceof HomeFragment);
        activity.onBackPressed();
        assertEquals("Press again to exit", ShadowToast.getTextOfLatestToast());

        // the first press is forgotten on navigating, and once its toast is gone
        EMFragManager.get(activity).replaceFragment(new DetailFragment());
        // This press dismisses the detail and shows no toast.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        activity.onBackPressed();
        // The second toast shows the press before the navigation was not counted toward leaving.
        assertEquals(2, ShadowToast.shownToastCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Three seconds on, the earlier press has lapsed, so this press shows a third toast
        // instead of leaving.
        activity.onBackPressed();
        assertEquals(3, ShadowToast.shownToastCount());
    }

    @Test
    public void aBackPressWithNothingToPopGetsTheDefaultHandling() {
        // An empty config, with appConfig cleared before setup so no config from an earlier test
        // is used.
        ActivityController<ConfigActivity> controller = Robolectric.buildActivity(ConfigActivity.class, ConfigActivity.with(""));
        EMFragManager.get(controller.get()).appConfig = null; // no AppConfig.json, and none loaded before
        ConfigActivity activity = controller.setup().get();

        activity.onBackPressed();
        // Nothing to pop, so the press falls through to the default handling and the activity
        // finishes.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aNewActivityLoadsItsTabRootAfterAnEarlierOneLeftATab() {
        // The same config with TabsFragment as the root.
        Intent tabsRoot = ConfigActivity.with(ConfigActivity.CONFIG.replace("\"rootFragment\": \"HomeFragment\"", "\"rootFragment\": \"TabsFragment\""));
        ConfigActivity first = Robolectric.buildActivity(ConfigActivity.class, tabsRoot).setup().get();
        settle();
        EMFragManager.get(first).replaceFragment(new DetailFragment());
        settle();
        first.onBackPressed();
        settle();

        ConfigActivity second = Robolectric.buildActivity(ConfigActivity.class, tabsRoot).setup().get();
        // The second activity still loads TabsFragment as its root, although the first one left
        // from a tab.
        assertTrue(in(second, R.id.fragmentContainer) instanceof TabsFragment);
    }

    @Test
    public void loadingTheShownTabControllerWithoutATabKeepsIt() {
        ConfigActivity activity = Robolectric.setupActivity(ConfigActivity.class);
        EMFragManager fragManager = EMFragManager.get(activity);
        fragManager.replaceFragment(new TabsFragment());
        settle();
        Fragment tabs = in(activity, R.id.fragmentContainer);

        // Loading the shown tab controller with an empty var list, then again by name after a push
        // and dismiss, should keep the same instance.
        fragManager.loadFragmentWithVars(TabsFragment.class.getName(), new ArrayList<>());
        fragManager.replaceFragment(new DetailFragment());
        fragManager.dismissFragment();
        fragManager.loadFragmentByName(R.id.fragmentContainer, TabsFragment.class.getName());
        settle();
        assertSame(tabs, in(activity, R.id.fragmentContainer));
    }

    @Test
    public void backWithOnlyAModalShownClosesIt() {
        ConfigActivity activity = Robolectric.setupActivity(ConfigActivity.class);
        EMFragManager fragManager = EMFragManager.get(activity);
        // Dismissing at the root first, then adding a plain Fragment as the only modal.
        fragManager.dismissFragment();
        settle();
        fragManager.addFragment(R.id.modalFragmentContainer, new Fragment());

        activity.onBackPressed();
        settle();
        // Back closes the modal and leaves the modal container empty.
        assertNull(in(activity, R.id.modalFragmentContainer));
    }
}
