/*
 * Checks the tab controller's tab strip as ConfigActivity's config defines it: two tabs on a
 * #EEEEEE background, with the selected label in #FF8800 and the other in #777777. It also checks
 * that selecting a tab reports visibility to the tab pages. tabs() idles the main looper for a
 * second before each look so posted work and animations land, and tab() turns one tab's label into
 * text plus RGB colour. The second test checks that the selection survives a push and back, and a
 * pause and resume.
 */
package com.fenlavo.emoba.fragments.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.fenlavo.emoba.R;
import com.fenlavo.emoba.activities.EMBaseActivityTest.ConfigActivity;
import com.fenlavo.emoba.services.EMFragManager;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class EMTabControllerFragmentTest {

    /**
     * The controller is kept for the pause and resume in the second test.
     */
    private final ActivityController<ConfigActivity> controller = Robolectric.buildActivity(ConfigActivity.class).setup();
    private final ConfigActivity activity = controller.get();
    private final EMFragManager fragManager = EMFragManager.get(activity);

    /**
     * Idles first, then looks up the TabLayout again each call instead of keeping a reference
     * across navigation.
     */
    private TabLayout tabs() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return (TabLayout) activity.findViewById(R.id.tabLayout);
    }

    private static String tab(TabLayout tabs, int i) {
        // The code reads each tab's tag as its view and takes the label from it.
        TextView label = (TextView) ((View) tabs.getTabAt(i).getTag()).findViewById(R.id.textView);
        // Masking drops alpha: 0xFFFF8800 & 0xFFFFFF gives 0xFF8800, formatted as "First #FF8800".
        return label.getText() + String.format(" #%06X", label.getCurrentTextColor() & 0xFFFFFF);
    }

    @Test
    public void theConfiguredTabsShowTheirLabelsAndColoursAndReportVisibility() {
        fragManager.replaceFragment(new TabsFragment());
        TabLayout tabs = tabs();
        assertEquals(2, tabs.getTabCount());
        assertEquals(Color.parseColor("#EEEEEE"), ((ColorDrawable) tabs.getBackground()).getColor());
        assertEquals("First #FF8800 | Second #777777", tab(tabs, 0) + " | " + tab(tabs, 1));

        // Selecting the second tab should swap the two colours and move the pager to page 1.
        tabs.getTabAt(1).select();
        tabs = tabs();
        assertEquals("First #777777 | Second #FF8800", tab(tabs, 0) + " | " + tab(tabs, 1));
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewPager);
        assertEquals(1, pager.getCurrentItem());
        TabsFragment tabsFragment = (TabsFragment) fragManager.findFragmentById(R.id.fragmentContainer);
        // The first tab was told it became visible at start, then hidden after the switch; the
        // second was only told it became visible.
        assertEquals("[visible, hidden]", ((FirstTab) tabsFragment.getFragmentForIdx(0)).events.toString());
        assertEquals("[visible]", ((SecondTab) tabsFragment.getActiveTabFragment()).events.toString());
    }

    @Test
    public void comingBackOrResumingShowsTheSameTabsOnTheLastSelectedOne() {
        fragManager.replaceFragment(new TabsFragment());
        tabs().getTabAt(1).select();
        tabs();
        // A detail page is pushed over the tabs, so the back press below returns to the tab
        // controller.
        fragManager.replaceFragment(new DetailFragment());
        tabs();

        activity.onBackPressed();
        TabLayout tabs = tabs();
        assertEquals(2, tabs.getTabCount());
        // After back, the strip keeps both tabs and its selection on the second.
        assertEquals(1, tabs.getSelectedTabPosition());
        assertEquals("First #777777 | Second #FF8800", tab(tabs, 0) + " | " + tab(tabs, 1));

        // A pause and resume also keep the second tab selected.
        controller.pause().resume();
        assertEquals(1, tabs().getSelectedTabPosition());
    }
}
