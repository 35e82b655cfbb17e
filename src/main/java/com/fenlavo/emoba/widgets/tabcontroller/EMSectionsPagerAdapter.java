/*
 * Feeds a ViewPager from a fixed list of fragments: getCount is the list's size, and getItem
 * returns the fragment at the position after pointing its parentFragmentDelegate at the owning tab
 * controller.
 */
package com.fenlavo.emoba.widgets.tabcontroller;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.fenlavo.emoba.fragments.base.EMBaseFragment;
import com.fenlavo.emoba.fragments.base.EMTabControllerFragment;

import java.util.List;

/**
 * Pages are the given fragments themselves; each gets the tab controller as its parent.
 */
public class EMSectionsPagerAdapter extends FragmentPagerAdapter {
    private final EMTabControllerFragment parent;
    private final List<EMBaseFragment> fragments;

    public EMSectionsPagerAdapter(FragmentManager fm, EMTabControllerFragment parent, List<EMBaseFragment> fragments) {
        super(fm);
        this.parent = parent;
        this.fragments = fragments;
    }

    @Override
    public EMBaseFragment getItem(int position) {
        // The same instance is returned on every call; no new fragment is made per position.
        EMBaseFragment fragment = fragments.get(position);
        fragment.parentFragmentDelegate = parent;
        return fragment;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
