/*
 * Builds the home screen's pager and tab strip, with one page per TabValues entry, and tracks
 * which tab is active. The adapter records each page it creates in tabs. tabBecameActive settles
 * the active tab, recolours the tab views and lets that tab set up the toolbar; it runs from
 * onPageSelected and from a post after each adapter update. A tab requested before the view exists
 * waits in pendingTabIdx until onCreateView builds the pager.
 */
package weltaro.caughtoncamera.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import weltaro.caughtoncamera.R;
import weltaro.caughtoncamera.activities.COCActivity;
import weltaro.caughtoncamera.comms.COCAppState;
import weltaro.caughtoncamera.comms.COCRouter;
import weltaro.caughtoncamera.fragments.base.COCBaseFragment;
import weltaro.caughtoncamera.widgets.COCTabLayout;

import com.fenlavo.emoba.delegates.FragmentBecameVisibleInterface;

/**
 * The home screen: the Devices, Library and Settings tabs, in TabValues order, in a pager that
 * keeps all three alive. The tab that becomes active sets up the toolbar.
 */
public class HomeFragment extends COCBaseFragment {
    /**
     * Indexed by TabValues ordinal; instantiateItem fills each slot, and a slot stays null until
     * the pager has created that page.
     */
    private final COCBaseFragment[] tabs = new COCBaseFragment[COCAppState.TabValues.values().length];
    private ViewPager viewPager;
    private COCTabLayout tabLayout;
    /**
     * Both indexes use -1 for none. pendingTabIdx holds a tab requested while viewPager is null;
     * activeTabIdx is the last tab tabBecameActive handled, so repeated calls for that tab do
     * nothing.
     */
    private int pendingTabIdx = -1;
    private int activeTabIdx = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_home, container, false);
        viewPager = v.findViewById(R.id.containerViewPager);
        tabLayout = v.findViewById(R.id.tabs);
        // Reset so the first tab shown by the new pager counts as newly active, even when its
        // index matches the one from the previous view.
        activeTabIdx = -1;

        // A limit of the tab count minus one keeps every page's fragment alive, for example 2 with
        // three tabs, so switching tabs does not recreate them.
        viewPager.setOffscreenPageLimit(tabs.length - 1);
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Positions map to TabValues by ordinal; any value other than Library or Settings
                // gets a DevicesFragment.
                switch (COCAppState.TabValues.values()[position]) {
                    case Library:
                        return new LibraryFragment();
                    case Settings:
                        return new SettingsFragment();
                    default:
                        return new DevicesFragment();
                }
            }

            @Override
            public int getCount() {
                return tabs.length;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // super can return a fragment restored by the child fragment manager instead of a
                // new one from getItem, so tabs records the instance that is actually attached.
                return tabs[position] = (COCBaseFragment) super.instantiateItem(container, position);
            }

            // The pages are created here, inside the pager's measure pass; the current one takes
            // over the toolbar once that layout pass is done.
            @Override
            public void finishUpdate(ViewGroup container) {
                super.finishUpdate(container);
                // tabBecameActive ignores a fragment that is not yet added, so the check is
                // deferred to a posted runnable that runs after the current pass.
                container.post(() -> tabBecameActive(((ViewPager) container).getCurrentItem()));
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tabBecameActive(position);
            }
        });
        // setupWithViewPager gives plain tabs; COCTabLayout's own tab views replace them.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabsFromPagerAdapter(viewPager.getAdapter());

        if (pendingTabIdx != -1) {
            viewPager.setCurrentItem(pendingTabIdx, false);
            pendingTabIdx = -1;
        }
        return v;
    }

    /**
     * Shows the toolbar, then runs the route waiting in the router, if any.
     */
    @Override
    public void onResume() {
        super.onResume();
        showActionBar(true, getResources().getColor(R.color.colorPrimary), false);

        COCRouter router = ((COCActivity) getActivity()).getRouter();
        if (router.hasPendingRoute()) {
            router.fireRouteChange();
        }
    }

    @Override
    public void onDestroyView() {
        viewPager = null;
        tabLayout = null;
        super.onDestroyView();
    }

    /**
     * Null until the pager has created its pages.
     */
    public COCBaseFragment getActiveTabFragment() {
        // Also null after onDestroyView has cleared viewPager.
        return viewPager == null ? null : tabs[viewPager.getCurrentItem()];
    }

    /**
     * Before the view exists the tab is kept and selected once the pager is built.
     */
    public void changeActiveTab(COCAppState.TabValues tab) {
        if (viewPager == null) {
            pendingTabIdx = tab.ordinal();
        } else {
            viewPager.setCurrentItem(tab.ordinal());
        }
    }

    @Override
    public void setupActionBar() {
        COCBaseFragment activeTab = getActiveTabFragment();
        if (activeTab != null) {
            activeTab.setupActionBar();
        }
    }

    @Override
    public Fragment getBackFragment() {
        return null;
    }

    private void tabBecameActive(int position) {
        COCBaseFragment tab = tabs[position];
        // Skips a tab that is already active or whose fragment is missing or not yet added; a
        // later onPageSelected or posted check from finishUpdate retries it.
        if (position == activeTabIdx || tab == null || !tab.isAdded()) {
            return;
        }
        activeTabIdx = position;

        int selected = getResources().getColor(R.color.coc_tab_selected);
        int unselected = getResources().getColor(R.color.coc_tab_unselected);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            // Each tab's custom view is read from the tab's tag; a tab with no tag is left
            // uncoloured.
            View tabView = (View) tabLayout.getTabAt(i).getTag();
            if (tabView != null) {
                int color = i == position ? selected : unselected;
                ((TextView) tabView.findViewById(R.id.textView)).setTextColor(color);
                ((ImageView) tabView.findViewById(R.id.imageView)).setColorFilter(color);
            }
        }

        // The toolbar goes to the tab after the colours change; tabs that implement
        // FragmentBecameVisibleInterface are then told they are showing.
        tab.setupActionBar();
        if (tab instanceof FragmentBecameVisibleInterface) {
            ((FragmentBecameVisibleInterface) tab).fragmentBecameVisible();
        }
    }
}
