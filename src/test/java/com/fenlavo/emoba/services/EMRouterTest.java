/*
 * Tests EMRouter through EMFragManager on a ConfigActivity. Each test navigates slash-separated
 * route strings, with optional query variables, from the shown fragment or from null. It then
 * reads the fragment in R.id.fragmentContainer and the selected tab. shown() idles the main looper
 * for a second first, so fragment transactions and delayed posts have run before anything is read.
 */
package com.fenlavo.emoba.services;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.TabLayout;

import com.fenlavo.emoba.R;
import com.fenlavo.emoba.activities.EMBaseActivityTest.ConfigActivity;
import com.fenlavo.emoba.fragments.base.DetailFragment;
import com.fenlavo.emoba.fragments.base.EMBaseFragment;
import com.fenlavo.emoba.fragments.base.SecondTab;
import com.fenlavo.emoba.fragments.base.TabsFragment;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class EMRouterTest {

    /**
     * JUnit creates a new instance per test, so each test gets its own activity, already set up.
     */
    private final ActivityController<ConfigActivity> controller = Robolectric.buildActivity(ConfigActivity.class).setup();
    private final ConfigActivity activity = controller.get();

    private EMBaseFragment shown() {
        // Idling for one second runs queued and delayed main-thread work, including pending
        // fragment transactions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return (EMBaseFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    private void navigate(EMBaseFragment from, String route) {
        EMFragManager.get(activity).getRouter().navigateToRoute(from, route);
    }

    private static int selectedTab(EMBaseFragment tabs) {
        return ((TabLayout) tabs.getView().findViewById(R.id.tabLayout)).getSelectedTabPosition();
    }

    @Test
    public void aPathOfRoutesAndTabVariablesOpensTheTabThenTheFragmentWithItsVariables() {
        // Each segment opens a level: the tabs controller, its second tab, then detail, with id
        // and mode taken from the query.
        navigate(shown(), "tabs/tab_second/detail?id=5&mode=edit");

        DetailFragment detail = (DetailFragment) shown();
        assertEquals("5 edit", detail.routingVariables.get("id") + " " + detail.routingVariables.get("mode"));
        // The detail's parent delegate is the second tab, showing that it was opened inside that
        // tab.
        assertEquals(SecondTab.class, detail.parentFragmentDelegate.getClass());
        // Going back returns to the tabs controller with the second tab (position 1) selected.
        activity.onBackPressed();
        assertEquals(1, selectedTab(shown()));
    }

    @Test
    public void aRouteFromATabToAnotherTabSwitchesTabs() {
        navigate(shown(), "tabs");
        EMBaseFragment tabs = shown();
        // Navigating from inside the active tab switches tabs at once.
        navigate(((TabsFragment) tabs).getActiveTabFragment(), "tabs/tab_second");
        assertEquals(1, selectedTab(shown()));
    }

    @Test
    public void aRouteEndingAtTheShownTabControllerPicksItsTabOnTheNextResume() {
        navigate(shown(), "tabs");
        EMBaseFragment tabs = shown();
        // Navigating from the shown tab controller itself leaves position 0 selected for now.
        navigate(tabs, "tabs/tab_second");
        assertEquals(0, selectedTab(shown()));

        controller.pause().resume();
        // A pause and resume applies the pending tab choice.
        assertEquals(1, selectedTab(shown()));
    }

    @Test
    public void aPathNavigatedWithNoCurrentFragmentOpensFromTheStart() {
        shown();
        // With no current fragment, the full path is opened from its first segment.
        navigate(null, "tabs/tab_second/detail?id=5");

        DetailFragment detail = (DetailFragment) shown();
        assertEquals("5", detail.routingVariables.get("id"));
        assertEquals(SecondTab.class, detail.parentFragmentDelegate.getClass());
    }
}
