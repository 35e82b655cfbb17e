/*
 * Activity with a navigation drawer, a custom toolbar with an optional search bar, and a fragment
 * container for screens. The drawer side comes from menuPosition, which picks the layout in
 * onCreate and so must be set before super.onCreate runs; later it still steers back presses and
 * drawer closing. setupActionBar runs on create and again on each resume, rebuilding toolbar
 * wiring and reading hasSearchBar each time. Search goes through setSearchActions, which needs
 * setupActionBar to have run first so searchField exists. Fragment swaps and the loading indicator
 * use the same container, and the indicator is added over the current fragment.
 */
package com.fenlavo.emoba.activities;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenlavo.emoba.R;
import com.fenlavo.emoba.delegates.ActivityWithIndicator;
import com.fenlavo.emoba.delegates.Callback;
import com.fenlavo.emoba.fragments.ActivityIndicatorFragment;
import com.fenlavo.emoba.fragments.base.EMBaseFragment;
import com.fenlavo.emoba.utils.EMDrawingUtils;
import com.fenlavo.emoba.widgets.controls.ClearableEditText;
import com.fenlavo.emoba.widgets.toolbar.TBOptions;

import java.util.ArrayList;

/**
 * Delegate for fragments, listener for drawer menu picks, and host of the loading indicator.
 */
public class EMNavigationDrawerActivity extends AppCompatActivity implements EMBaseFragment.FragmentDelegate, NavigationView.OnNavigationItemSelectedListener, ActivityWithIndicator {

    //region Inner Classes

    public enum MenuPosition {

        Left,
        Right
    }

    public enum ToolbarItem {

        Menu,
        Back,
        Search
    }

    //endregion

    //region Member Variables

    private DrawerLayout mDrawerLayout;
    /**
     * Rebuilt by each setupActionBar call, so a new instance replaces the old one on every resume.
     */
    ActionBarDrawerToggle toggle;
    private ImageView searchButton;
    private LinearLayout searchView;
    public ClearableEditText searchField;
    private TextView titleText;
    private Button closeSearchBtn;
    private Fragment currentFragment;
    /**
     * Public list of titles; requestFragmentChange checks it but takes no action on a match.
     */
    public ArrayList<String> rootLevelFragments = new ArrayList<>();
    private FragmentManager fm;
    private NavigationView navigationView;
    private MenuPosition menuPosition = MenuPosition.Left;
    /**
     * Read by setupActionBar, so a change takes effect at the next create or resume.
     */
    private boolean hasSearchBar = false;

    //endregion

    //region Activity Lifecycle

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The layout is fixed here, so a later setMenuPosition does not move the drawer already
        // shown.
        switch (menuPosition) {
            case Left:
                setContentView(R.layout.activity_em_navigation_drawer_left);
                break;
            case Right:
                setContentView(R.layout.activity_em_navigation_drawer_right);
                break;
        }


        // Must run before the navigation view setup so the toolbar and drawer exist; it runs again
        // in onResume.
        setupActionBar();

        navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        navigationView.setBackgroundColor(getResources().getColor(R.color.drawer_item));
    }

    @Override
    protected void onResume() {

        setupActionBar();
        super.onResume();
    }

    @Override
    public void onBackPressed() {

        // Left maps to START, Right to RIGHT, so a right-hand drawer is found even in
        // right-to-left layouts.
        int drawerPosition = Gravity.START;

        switch(menuPosition) {
            case Left:
                drawerPosition = Gravity.START;
                break;
            case Right:
                drawerPosition = Gravity.RIGHT;
                break;
        }
        // An open drawer takes the back press; only with the drawer shut does back reach the
        // fragment stack.
        if (getDrawerLayout().isDrawerOpen(drawerPosition)) {
            getDrawerLayout().closeDrawer(drawerPosition);
        }
        else {
                super.onBackPressed();
        }
    }

    public void requestFragmentChange(Fragment fragmentToLoad, String withTitle) {

        // Adds to the back stack by default, so back returns to the previous screen.
        requestFragmentChange(fragmentToLoad, withTitle, true);
    }

    public void requestFragmentChange(Fragment fragmentToLoad, String withTitle, boolean addToBackStack) {

        fm = getSupportFragmentManager();
        // Recorded before the null check, so a null request still clears this field.
        currentFragment = fragmentToLoad;

        FragmentTransaction ft = fm.beginTransaction();

        if (rootLevelFragments.contains(withTitle)) {
        }

        // A null fragmentToLoad commits nothing. The title names the back stack entry, if one is
        // asked for, and sets its breadcrumb title.
        if (fragmentToLoad != null) {

            ft = ft.replace(R.id.fragmentContainer, fragmentToLoad);
            if (addToBackStack) {
                ft = ft.addToBackStack(withTitle);
            }
            ft = ft.setBreadCrumbShortTitle(withTitle);
            ft.commit();
        }
    }

    public void requestViewBack() {

        onBackPressed();
    }

    public Fragment getOuterFragment() {

        return getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);

    }

    @Override
    public void showActivityIndicator() {

        FragmentManager manager = getSupportFragmentManager();
        Fragment fragment = getOuterFragment();

        // Shown only over an existing fragment, matching the same check in hideActivityIndicator.
        // It gets no back stack entry, so hiding it leaves entries committed above it.
        if(fragment != null) {
            // The indicator is added, not replaced, so the screen below stays in place and keeps
            // its state.
            manager.beginTransaction().add(R.id.fragmentContainer, new ActivityIndicatorFragment()).commit();
        }
    }

    @Override
    public void hideActivityIndicator() {

        FragmentManager manager = getSupportFragmentManager();
        Fragment fragment = getOuterFragment();

        if(fragment != null) {
            // Removes every indicator shown, and nothing else.
            manager.executePendingTransactions();
            FragmentTransaction ft = manager.beginTransaction();
            for (Fragment f : manager.getFragments()) {
                if (f instanceof ActivityIndicatorFragment) ft.remove(f);
            }
            // commitNow applies the removal before this method returns.
            ft.commitNow();
        }
    }

    @Override
    public void setupToolbar(TBOptions options) {

    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        // Resets the drawer background to the default drawer colour on each pick, undoing any
        // setNavigationViewItemBackgroundColor call.
        navigationView.setBackgroundColor(getResources().getColor(R.color.drawer_item));
        item.setChecked(true);

        switch (menuPosition) {
            case Left:
                mDrawerLayout.closeDrawer(Gravity.START);
                break;
            case Right:
                mDrawerLayout.closeDrawer(Gravity.RIGHT);
                break;
        }

        // Returning true marks the item as the one selected.
        return true;
    }

    //endregion

    //region Helpers

    private void setupActionBar() {

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        // searchView is looked up inside the toolbar, while searchField and searchButton are
        // looked up in the whole activity layout.
        searchView = (LinearLayout) toolbar.findViewById(R.id.searchView);
        searchField = (ClearableEditText) findViewById(R.id.search_textfield);

        int textColor = ContextCompat.getColor(this, R.color.colorDarkGray);
        Drawable clearIcon = getResources().getDrawable(R.drawable.ic_clear_white_24dp);
        // MULTIPLY tints the white clear icon to the dark text colour, so the icon matches the
        // text.
        clearIcon.setColorFilter(new PorterDuffColorFilter(textColor, PorterDuff.Mode.MULTIPLY));
        // setCompoundDrawables uses the bounds already on the drawable, so they are set to its
        // intrinsic size first or it would not show.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        searchField.setCompoundDrawables(null, null, clearIcon, null);
        searchField.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchField.setBackgroundResource(R.drawable.edit_text_bg_white);
        // 10 dp is turned into pixels so the padding is the same physical size on every screen
        // density.
        int padd = EMDrawingUtils.dpToPx(this, 10);
        searchField.setPadding(padd, padd, padd, padd);
        searchField.setTextColor(textColor);

        closeSearchBtn = (Button) toolbar.findViewById(R.id.btnCloseSearch);
        closeSearchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeSearch();
            }
        });

        searchButton = (ImageView) findViewById(R.id.searchIconBtn);
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSearch();
            }
        });

        // Without a search bar the button is INVISIBLE, keeping its space in the toolbar, and the
        // search view is hidden.
        if(!hasSearchBar) {
            searchButton.setVisibility(View.INVISIBLE);
            searchView.setVisibility(View.GONE);
        } else {
            searchButton.setVisibility(View.VISIBLE);
        }

        setSupportActionBar(toolbar);

        titleText = (TextView) findViewById(R.id.toolbar_title);
        // The built-in title is turned off so titleText, set by setTitleText, is the only title
        // shown.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        toggle = new ActionBarDrawerToggle(
                this, mDrawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);

        mDrawerLayout.setDrawerListener(toggle);

        // Handles taps on the toolbar navigation icon when the toggle is not showing the drawer
        // indicator, sending them through onBackPressed.
        toggle.setToolbarNavigationClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Matches the toggle icon to the drawer's current open or closed state.
        toggle.syncState();

        if(menuPosition == MenuPosition.Right) {
            ImageView rightToggle = (ImageView)toolbar.findViewById(R.id.rightToggle);

            // Each ImageButton child of the toolbar, such as the toggle's icon button, is hidden
            // and its icon copied to rightToggle; with more than one, the last one's icon wins.
            for(int i = 0; i < toolbar.getChildCount(); i++) {
                View view = toolbar.getChildAt(i);
                if (view instanceof ImageButton) {

                    view.setVisibility(View.INVISIBLE);
                    rightToggle.setVisibility(View.VISIBLE);
                    rightToggle.setImageDrawable(((ImageButton) view).getDrawable());

                    rightToggle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The right toggle opens and closes the right drawer, since the hidden
                            // left button no longer can.
                            if (mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                                mDrawerLayout.closeDrawer(Gravity.RIGHT);
                            } else {
                                mDrawerLayout.openDrawer(Gravity.RIGHT);
                            }
                        }
                    });
                }
            }
        }

    }

    /**
     * Both callbacks are used without null checks, so both must be given; call after onCreate so
     * searchField is set.
     */
    public void setSearchActions(final Callback searchCallback, final Callback searchFieldFocusCallback) {

        searchField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Masking keeps only the action bits, so IME_ACTION_SEARCH matches even with other
                // flags set in actionId.
                if ((actionId & EditorInfo.IME_MASK_ACTION) == EditorInfo.IME_ACTION_SEARCH) {
                    // The query is trimmed first, so "  cats " reaches the callback as "cats".
                    searchCallback.callback(v.getText().toString().trim());

                    // Hide soft keyboard
                    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow((searchField).getWindowToken(), 0);
                    handled = true;
                }
                return handled;
            }
        });

        searchField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                // Called on both gain and loss of focus, with the new focus state.
                searchFieldFocusCallback.callback(hasFocus);
            }
        });
    }

    private void showSearch() {

        searchView.setVisibility(View.VISIBLE);
        // Focus comes before showSoftInput, since the keyboard is shown for the focused field.
        searchField.requestFocus();
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(searchField, InputMethodManager.SHOW_IMPLICIT);

        // The search bar takes the place of the title and search button until closeSearch brings
        // them back.
        titleText.setVisibility(View.GONE);
        searchButton.setVisibility(View.GONE);
    }

    private void closeSearch() {

        searchView.setVisibility(View.GONE);
        titleText.setVisibility(View.VISIBLE);
        // The search button is made visible here whether or not hasSearchBar is set.
        searchButton.setVisibility(View.VISIBLE);

        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow((searchField).getWindowToken(), 0);
    }

    public void setTitleText(String title) {

        // Needs setupActionBar to have run, since titleText is set there.
        titleText.setText(title);
    }

    public DrawerLayout getDrawerLayout() {
        return mDrawerLayout;
    }

    public void setMenuPosition(MenuPosition menuPosition) {
        // Set this before super.onCreate; after it, only back handling and drawer closing follow
        // the new value.
        this.menuPosition = menuPosition;
    }

    public MenuPosition getMenuPosition() {
        return menuPosition;
    }

    public void hasSearchBar(boolean hasSearchBar) {
        this.hasSearchBar = hasSearchBar;
    }

    public void setNavigationViewMenu(int menuRef) {
        // Adds the menu's items to those the navigation view already has.
        navigationView.inflateMenu(menuRef);
    }

    public void setNavigationViewItemBackgroundColor(int colorRef) {
        navigationView.setBackgroundColor(getResources().getColor(colorRef));
    }

    //endregion
}
