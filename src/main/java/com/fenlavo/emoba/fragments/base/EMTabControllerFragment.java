/*
 * Hosts a set of fragments behind a tab bar and a ViewPager, filling the shared fragmentList first
 * from the app config's Tab sub-fragments and then from the subclass's initializeTabs. onCreate
 * builds a first adapter on the activity's fragment manager. onCreateView inflates the tab bar and
 * pager and applies colours. Every onResume posts a rebuild that moves the pager onto a new
 * child-fragment-manager adapter, reattaches the listeners and selects either the pending tab or
 * the last selected one. Colours come from the config's tabBarStyle when present, otherwise from
 * colour resources.
 */
package com.fenlavo.emoba.fragments.base;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlavo.emoba.R;
import com.fenlavo.emoba.delegates.HandledOnBackPressedListener;
import com.fenlavo.emoba.services.EMFragManager;
import com.fenlavo.emoba.services.models.EMAppConfig;
import com.fenlavo.emoba.widgets.tabcontroller.EMSectionsPagerAdapter;
import com.fenlavo.emoba.widgets.tabcontroller.EMTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab Controller fragment enables user to switch between views in a tab fashion.
 */
public abstract class EMTabControllerFragment extends EMBaseFragment implements EMTabLayout.TabViewCreationDelegate {

    /**
     * The {@link android.support.v4.view.PagerAdapter} that will provide
     * fragments for each of the sections.
     */
    private EMSectionsPagerAdapter mSectionsPagerAdapter;

    /**
     * The {@link ViewPager} that will host the section contents.
     */
    private ViewPager mViewPager;

    /**
     * Null until onCreateView runs; getActiveTabFragment and changeActiveTab check for that, but
     * setupTabs does not, so onResume needs the view to exist.
     */
    private EMTabLayout tabLayout;

    /**
     * A colour resource id, resolved through ContextCompat when applied; a tabBarStyle in the app
     * config replaces the result in attemptSetupStyleFromAppConfig.
     */
    @ColorRes
    private int tabbarBackgroundColor = R.color.white;
    /**
     * Colour resource ids that are read only when the app config has no tabBarStyle.
     */
    private int tabSelectedColor = R.color.tab_selected;
    private int tabUnselectedColor = R.color.tab_unselected;

    /**
     * Passed to the adapters, replaced by setFragmentList, and cleared and refilled by
     * attemptSetupTabsFromAppConfig when the config lists tab fragments.
     */
    private List<EMBaseFragment> fragmentList = new ArrayList<>();

    /**
     * Written by both tab selection and page swipes; it is the fallback when the tab bar reports
     * no selection, and the tab restored on each resume.
     */
    private int lastSelectedTab = 0;

    /**
     * -1 means no pending tab; any other value is used by the next setupTabs and then reset to -1.
     */
    private int pendingTabIdx = -1;

    /**
     * Initialize any tab controller resources
     */
    public abstract void initializeTabs();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The adapter built here uses the activity's fragment manager and lasts only until the
        // first setupTabs swaps in one on the child fragment manager.
        super.onCreate(savedInstanceState);

        // Create the adapter that will return a fragment for each of the
        // sections of the app.
        mSectionsPagerAdapter = new EMSectionsPagerAdapter(getActivity().getSupportFragmentManager(), this, fragmentList);
    }

    /**
     * Config tabs are loaded before initializeTabs, so the subclass sees the config list and can
     * add to it; the resource background is set first so a config style can override it.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Check for appconfig view config
        attemptSetupTabsFromAppConfig();

        // Setup tabs
        initializeTabs();

        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_tab_controller, container, false);

        // Store tab layout ref
        tabLayout = (EMTabLayout) v.findViewById(R.id.tabLayout);
        // Found by the ids in fragment_tab_controller, so that layout must contain an EMTabLayout
        // with id tabLayout and a ViewPager with id viewPager.
        mViewPager = (ViewPager) v.findViewById(R.id.viewPager);

        // Setup styles
        tabLayout.setBackgroundColor(ContextCompat.getColor(getActivity(), tabbarBackgroundColor));

        // Attempt to load style from app config
        attemptSetupStyleFromAppConfig();

        // Set creation delegate to use default view creator
        tabLayout.delegate = this;

        return v;
    }

    public EMBaseFragment getActiveTabFragment() {
        if (tabLayout != null) {
            int pos = tabLayout.getSelectedTabPosition();
            // getSelectedTabPosition returns -1 when no tab is selected, so the last recorded
            // position is used instead.
            return (EMBaseFragment) mSectionsPagerAdapter.instantiateItem(mViewPager, pos == -1 ? lastSelectedTab : pos);
        }

        return null;
    }

    public EMBaseFragment getPendingFragment() {
        // A pending index wins over the last selection: pendingTabIdx 2 gives fragment 2, while
        // pendingTabIdx -1 with lastSelectedTab 1 gives fragment 1. The pending index is left
        // unchanged here.
        return pendingTabIdx != -1 ? getFragmentForIdx(pendingTabIdx) : getFragmentForIdx(lastSelectedTab);
    }

    public EMBaseFragment getFragmentForIdx(int idx) {
        // Reads from whichever adapter is current, which changes after each resume.
        return mSectionsPagerAdapter.getItem(idx);
    }

    @Override
    public Boolean onBackPressed() {
        EMBaseFragment activeTabFragment = getActiveTabFragment();
        // Only fragments that implement HandledOnBackPressedListener get the back press; false
        // otherwise, leaving the caller to handle it.
        if (activeTabFragment != null && activeTabFragment instanceof HandledOnBackPressedListener) {
            return activeTabFragment.onBackPressed();
        }

        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The pager and its listeners are rebuilt on every resume, not only the first.
        setupTabs();
    }

    public void setupTabLayout(List<EMTabLayout.EMTabViewModel> tabViewList) {
        // Uses a static method of EMTabLayout rather than this fragment's tabLayout instance.
        EMTabLayout.setTabViewList(tabViewList);
    }

    public void setTabItemLayoutResId(int tabItemLayoutResId) {
        EMTabLayout.setTabItemLayoutResId(tabItemLayoutResId);
    }

    private void setupTabs() {
        // Deferred with post, so the rebuild runs on the UI thread after the current work, once
        // the view is attached.
        tabLayout.post(new Runnable() {
            public void run() {
                // Read first: the new adapter selects tab 0 through the old listener, which
                // overwrites lastSelectedTab.
                final int lastTab = lastSelectedTab;
                // Grab existing fragments
                List<EMBaseFragment> cachedFragments = new ArrayList<>();
                // Takes the fragment instances from the current adapter so the same objects carry
                // over into the new one.
                for (int fragIdx = 0, len = fragmentList.size(); fragIdx < len; fragIdx++) {
                    cachedFragments.add(mSectionsPagerAdapter.getItem(fragIdx));
                }

                // Create a new adapter using the child fragment manager
                List<EMBaseFragment> pagerFragments = cachedFragments != null && cachedFragments.size() > 0 ? cachedFragments : fragmentList;
                // cachedFragments is never null, so fragmentList is used only when it is empty;
                // the new adapter works on the child fragment manager.
                mSectionsPagerAdapter = new EMSectionsPagerAdapter(getChildFragmentManager(), EMTabControllerFragment.this, pagerFragments);

                mViewPager.setAdapter(mSectionsPagerAdapter);
                // The pager's state is left out of the parent's save and restore pass, so the
                // selected page comes back through lastSelectedTab instead.
                mViewPager.setSaveFromParentEnabled(false);
                // The tabs are recreated from the new adapter, which is why the selection listener
                // below is attached again afterwards.
                tabLayout.setupWithViewPager(mViewPager);

                // Setup tab selected listener
                tabLayout.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager) {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        super.onTabSelected(tab);
                        // The tab's tag is cast to a View; updateSelectedTab skips a null tag. The
                        // view is recoloured before the position is recorded.
                        updateSelectedTab((View) tab.getTag(), true);
                        // set internal last tab selected
                        lastSelectedTab = tab.getPosition();
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {
                        super.onTabUnselected(tab);
                        // Returns the tab that is losing selection to the unselected colour.
                        updateSelectedTab((View) tab.getTag(), false);
                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {
                        super.onTabReselected(tab);
                        // Reselecting keeps the selected colour and leaves lastSelectedTab
                        // unchanged.
                        updateSelectedTab((View) tab.getTag(), true);
                    }
                });

                // Track last used tab
                mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    // Catches swipes that never pass through a tab click, keeping lastSelectedTab
                    // in step with the visible page.
                    @Override
                    public void onPageSelected(int position) {
                        // set internal last tab selected
                        lastSelectedTab = position;
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });

                // If there is a pending tab, change to that tab
                if (pendingTabIdx != -1) {
                    // Applied once and then cleared: after setPendingTabIdx(2), this resume shows
                    // tab 2, and a later resume shows lastSelectedTab.
                    changeActiveTab(pendingTabIdx);
                    pendingTabIdx = -1;
                } else {
                    // Load up cached tab index
                    changeActiveTab(lastTab);
                }
            }
        });
    }

    // Change tab based on index
    public void changeActiveTab(int tabIndex) {
        // Does nothing before onCreateView; an out-of-range index makes getTabAt return null,
        // which is ignored.
        if (tabLayout != null) {
            TabLayout.Tab foundTab = tabLayout.getTabAt(tabIndex);
            if (foundTab != null) {
                foundTab.select();
            }
        }
    }

    public int getTabIndexForLabel(String tabLabel) {
        // Returns 0 when no label matches. The comparison ignores case, and because the loop never
        // stops early the last match wins: labels Home, Settings, home with "HOME" give 2.
        int tabIdx = 0;
        List<EMTabLayout.EMTabViewModel> tabViewModelList = EMTabLayout.getTabViewList();

        for (int tabViewModelIdx = 0, len = tabViewModelList.size(); tabViewModelIdx < len; tabViewModelIdx++) {
            EMTabLayout.EMTabViewModel tabViewModel = tabViewModelList.get(tabViewModelIdx);
            if (tabViewModel.label.toLowerCase().equals(tabLabel.toLowerCase())) {
                tabIdx = tabViewModelIdx;
            }
        }

        return tabIdx;
    }

    /**
     * Expects the view to contain textView and imageView; the icon is tinted with a colour filter.
     * The same view is returned, so the call can be used inline.
     */
    public View updateSelectedTab(View view, boolean selected) {
        if (view != null) {
            int tabColor = selected ? getTabSelectedColor() : getTabUnselectedColor();

            TextView tv = (TextView) view.findViewById(R.id.textView);
            tv.setTextColor(tabColor);

            ImageView iv = (ImageView) view.findViewById(R.id.imageView);
            iv.setColorFilter(tabColor);
        }

        return view;
    }

    /**
     * Sets the fragment list for the tab controller
     *
     * @param fragmentList the fragments
     */
    public void setFragmentList(List<EMBaseFragment> fragmentList) {
        // Attach any list before onCreateView, because config loading clears whatever list is
        // current.
        this.fragmentList = fragmentList;
    }

    /**
     * Finds the tab index for a given fragment name if the fragment exists in this tab
     * controller
     *
     * @param fragmentName the fragment name to search for
     * @return the relevant tab index or -1 if not found
     */
    public int findTabIdxForFragmentName(String fragmentName) {
        // Matches the class's simple name exactly and returns the first match.
        for (int fragmentIdx = 0, len = fragmentList.size(); fragmentIdx < len; fragmentIdx++) {
            EMBaseFragment tabFragment = fragmentList.get(fragmentIdx);
            if (tabFragment.getClass().getSimpleName().equals(fragmentName)) {
                return fragmentIdx;
            }
        }

        return -1;
    }

    private void attemptSetupTabsFromAppConfig() {
        EMAppConfig.EMAppFragmentConfig fragmentConfig = getFragmentConfig();
        // A missing Tab entry leaves fragmentList untouched for initializeTabs.
        List<String> tabFragments = fragmentConfig.subFragments.get(EMAppConfig.ControllerType.Tab);

        if (tabFragments != null) {
            // Add tabs, once: a rebuilt view starts from an empty list
            fragmentList.clear();
            List<EMTabLayout.EMTabViewModel> tabViewModelList = new ArrayList<>();
            for (String fragmentName : tabFragments) {
                EMAppConfig.EMAppFragmentConfig tabFragmentConfig = EMFragManager.get(getActivity()).appConfig.fragments.get(fragmentName);
                try {
                    Class<?> root = Class.forName(tabFragmentConfig.getFragmentPath());
                    // Needs a public no-argument constructor; the three reflection failures are
                    // printed and that fragment is skipped.
                    Object rootObject = root.newInstance();
                    // Objects that are not EMBaseFragment are dropped silently.
                    if (rootObject instanceof EMBaseFragment) {
                        EMBaseFragment fragment = (EMBaseFragment) rootObject;
                        fragmentList.add(fragment);

                        // A tab model is added only when tabData exists, so the model list can be
                        // shorter than fragmentList and their indices can differ.
                        if (tabFragmentConfig.tabData != null) {
                            String tabName = tabFragmentConfig.tabData.tabName;
                            Integer tabResId = tabFragmentConfig.tabData.getTabResId(getActivity());
                            tabViewModelList.add(new EMTabLayout.EMTabViewModel(tabName, tabResId));
                        }
                    }
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (java.lang.InstantiationException e) {
                    e.printStackTrace();
                }
            }

            // Setup tab layout using view models
            if (fragmentList.size() > 0) {
                // Setup tab layout for views
                setupTabLayout(tabViewModelList);
            }
        }
    }

    private void attemptSetupStyleFromAppConfig() {
        EMFragManager fragManager = EMFragManager.get(getActivity());

        // Style
        EMAppConfig.EMTabBarStyle tabBarStyle = fragManager.appConfig.tabBarStyle;
        if (tabBarStyle != null) {
            // parseColor takes strings such as "#RRGGBB" and throws IllegalArgumentException for
            // text it cannot parse.
            tabLayout.setBackgroundColor(Color.parseColor(tabBarStyle.tabbarBackgroundColor));
        }
    }

    private int getTabSelectedColor() {
        EMAppConfig.EMTabBarStyle tabBarStyle = EMFragManager.get(getActivity()).appConfig.tabBarStyle;
        // A config style overrides the resource set through setTabColors.
        return tabBarStyle != null ? Color.parseColor(tabBarStyle.tabSelectedColor) : getContext().getResources().getColor(tabSelectedColor);
    }

    private int getTabUnselectedColor() {
        EMAppConfig.EMTabBarStyle tabBarStyle = EMFragManager.get(getActivity()).appConfig.tabBarStyle;
        return tabBarStyle != null ? Color.parseColor(tabBarStyle.tabUnselectedColor) : getContext().getResources().getColor(tabUnselectedColor);
    }

    public void setTabBarBackgroundColor(@ColorRes int tabBarBackgroundColor) {
        this.tabbarBackgroundColor = tabBarBackgroundColor;

        // Before the view exists, the resource id is only stored, and onCreateView applies it
        // later.
        if (this.tabLayout != null && getActivity() != null) {
            this.tabLayout.setBackgroundColor(ContextCompat.getColor(getActivity(), tabBarBackgroundColor));
        }
    }

    /**
     * Existing tabs are not recoloured until their next selection change, and a config tabBarStyle
     * overrides these ids.
     */
    public void setTabColors(@ColorRes int tabSelectedColor, @ColorRes int tabUnselectedColor) {
        this.tabSelectedColor = tabSelectedColor;
        this.tabUnselectedColor = tabUnselectedColor;
    }

    /**
     * Read by the next setupTabs, which runs on resume.
     */
    public void setPendingTabIdx(int pendingTabIdx) {
        this.pendingTabIdx = pendingTabIdx;
    }

    @Override
    public View createTabView(Context context, String text, int iconId) {
        // Each new tab starts in the unselected colour; the selection listener gives the selected
        // tab its colour.
        View view = LayoutInflater.from(context).inflate(R.layout.tab_layout, null);

        TextView tv = (TextView) view.findViewById(R.id.textView);
        tv.setText(text);
        tv.setTextColor(getTabUnselectedColor());

        ImageView iv = (ImageView) view.findViewById(R.id.imageView);
        iv.setColorFilter(getTabUnselectedColor());
        iv.setImageResource(iconId);

        return view;
    }
}
