/*
 * Robolectric tests of EMNavigationDrawerActivity. The toolbar's button and back press open and
 * close the drawer. The search bar swaps the title for a clearable field that reports searches
 * through callbacks. Two more tests cover how requestFragmentChange interacts with the activity
 * indicator and with a first screen added without the back stack. The idle helper steps the
 * drawer's slide by hand so that open and closed states can be asserted.
 */
package com.fenlavo.emoba.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageButton;

import com.fenlavo.emoba.R;
import com.fenlavo.emoba.delegates.Callback;
import com.fenlavo.emoba.fragments.base.DetailFragment;
import com.fenlavo.emoba.fragments.base.HomeFragment;
import com.fenlavo.emoba.widgets.controls.ClearableEditText;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EMNavigationDrawerActivityTest {

    /** A caller's drawer activity with the search bar on. */
    public static class SearchDrawerActivity extends EMNavigationDrawerActivity {
        @Override
        protected void onCreate(Bundle state) {
            // The search bar is enabled before super.onCreate runs, so the flag is already set
            // while the base class creates the activity.
            hasSearchBar(true);
            super.onCreate(state);
        }
    }

    /** Robolectric draws no frames, so the drawer's slide is stepped here. */
    private static void idle(DrawerLayout drawer) {
        // Each pass calls computeScroll to move the drawer's scroller on, then advances the main
        // looper by 20 ms; thirty passes give the slide 600 ms to finish.
        for (int i = 0; i < 30; i++) {
            drawer.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    @Test
    public void theToolbarOpensTheDrawerAndItsSearchFieldSearchesAndClears() {
        SearchDrawerActivity activity = Robolectric.setupActivity(SearchDrawerActivity.class);
        activity.setTitleText("Inbox");
        View title = activity.findViewById(R.id.toolbar_title);
        assertTrue(title.isShown());

        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        // Clicking every ImageButton child reaches the drawer toggle without looking it up by id.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        idle(activity.getDrawerLayout());
        assertTrue(activity.getDrawerLayout().isDrawerOpen(Gravity.START));
        // With the drawer open, Back closes the drawer instead of leaving the screen.
        activity.onBackPressed();
        idle(activity.getDrawerLayout());
        assertFalse(activity.getDrawerLayout().isDrawerOpen(Gravity.START));

        final List<Object> heard = new ArrayList<>();
        Callback record = new Callback() {
            @Override
            public void callback(Object payload) {
                heard.add(payload);
            }
        };
        // The same recorder is passed as both search callbacks, so heard collects payloads from
        // either one in call order.
        activity.setSearchActions(record, record);
        activity.findViewById(R.id.searchIconBtn).performClick();
        idle(activity.getDrawerLayout());
        ClearableEditText field = activity.searchField;
        assertTrue(field.isShown());
        assertFalse(title.isShown());
        field.setText("  cats ");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The entered text "  cats " arrives as cats, so it is trimmed before reaching a callback,
        // and a true payload is recorded ahead of it.
        assertEquals("[true, cats]", heard.toString());

        // An ACTION_UP 2 px inside the right edge, at mid-height, lands where ClearableEditText
        // treats a touch as a clear tap, which empties the text.
        field.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, field.getWidth() - 2, field.getHeight() / 2, 0));
        assertEquals("", field.getText().toString());
        activity.findViewById(R.id.btnCloseSearch).performClick();
        assertFalse(field.isShown());
        assertTrue(title.isShown());
    }

    @Test
    public void aScreenPushedWhileBusyStaysWhenTheIndicatorHides() {
        EMNavigationDrawerActivity activity = Robolectric.setupActivity(EMNavigationDrawerActivity.class);
        activity.requestFragmentChange(new HomeFragment(), "Home");
        shadowOf(Looper.getMainLooper()).idle();
        // Detail is requested while the indicator is showing, with no idle in between; hiding the
        // indicator must leave Detail, not Home, as the outer fragment.
        activity.showActivityIndicator();
        activity.requestFragmentChange(new DetailFragment(), "Detail");
        activity.hideActivityIndicator();
        assertTrue(activity.getOuterFragment() instanceof DetailFragment);
    }

    @Test
    public void aFirstScreenLoadedWithoutTheBackStackIsLeftByBack() {
        EMNavigationDrawerActivity activity = Robolectric.setupActivity(EMNavigationDrawerActivity.class);
        // Passing false adds Home without a back stack entry. After Back returns from Detail to
        // Home, a second Back has nothing left to pop and finishes the activity.
        activity.requestFragmentChange(new HomeFragment(), "Home", false);
        activity.requestFragmentChange(new DetailFragment(), "Detail");
        shadowOf(Looper.getMainLooper()).idle();
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getOuterFragment() instanceof HomeFragment);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
