/*
 * Hosts screens as fragments in one container and can lay a loading-indicator fragment over
 * whatever is showing. onCreate must run first, since it sets the layout that supplies the
 * container; requestFragmentChange then swaps fragments in it. showActivityIndicator adds an
 * indicator on top without replacing anything, and hideActivityIndicator later removes every
 * indicator it finds. The indicator style is held in a field that callers change through
 * setActivityIndicatorType before showing.
 */
package com.fenlavo.emoba.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.FrameLayout;

import com.fenlavo.emoba.R;
import com.fenlavo.emoba.delegates.ActivityWithIndicator;
import com.fenlavo.emoba.fragments.ActivityIndicatorFragment;
import com.fenlavo.emoba.fragments.base.EMBaseFragment;
import com.fenlavo.emoba.widgets.toolbar.TBOptions;

public class EMActivityWithIndicator extends AppCompatActivity implements EMBaseFragment.FragmentDelegate, ActivityWithIndicator {

    //region Member Variables

    private FrameLayout fragmentContainer;
    /**
     * Style handed to the indicator on each show; Holo unless setActivityIndicatorType is called
     * first.
     */
    private ActivityIndicatorFragment.ActivityIndicatorType activityIndicatorType = ActivityIndicatorFragment.ActivityIndicatorType.Holo;
    private ActivityIndicatorFragment activityIndicatorFragment;

    // endregion

    // region Activity Lifecycle

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_em);

        // setContent needs this reference, so it only works after onCreate has run.
        fragmentContainer = (FrameLayout) findViewById(R.id.fragmentContainer);
        setTitle("Activity");

    }

    public void setContent(int contentLayout) {

        // Passing the container as root attaches the inflated views to it, so each call adds to
        // what is already there rather than replacing it.
        getLayoutInflater().inflate(contentLayout, fragmentContainer);

    }

    public Fragment getOuterFragment() {

        // The fragment found here may be an indicator that showActivityIndicator added, not the
        // screen beneath it.
        return getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);

    }

    public void requestFragmentChange(Fragment fragmentToLoad, String withTitle, boolean addToBackStack) {

        FragmentManager fm = getSupportFragmentManager();

        if (fragmentToLoad != null) {
            FragmentTransaction ft = fm.beginTransaction();
            // Replace removes every fragment in the container, including any indicator still
            // showing.
            ft = ft.replace(R.id.fragmentContainer, fragmentToLoad);

            if (addToBackStack) {
                // The title names the back stack entry; without addToBackStack, back does not
                // return to the previous fragment.
                ft = ft.addToBackStack(withTitle);
            }

            ft.commit();
        }
    }

    public void requestViewBack() {

        onBackPressed();
    }

    @Override
    public void setupToolbar(TBOptions options) {

    }

    @Override
    public void showActivityIndicator() {

        FragmentManager manager = getSupportFragmentManager();

        Log.d("frag !-= null", "t");
        // The indicator is added over the current fragment rather than replacing it. It gets no
        // back stack entry, so hiding it leaves entries committed above it.
        FragmentTransaction ft = manager.beginTransaction();
        // This local shadows the field of the same name, so the field is never set here.
        ActivityIndicatorFragment activityIndicatorFragment = new ActivityIndicatorFragment();
        // The type is set through the fragment class before the fragment is added, not on this new
        // instance.
        ActivityIndicatorFragment.setActivityIndicatorType(activityIndicatorType);
        ft.add(R.id.fragmentContainer, activityIndicatorFragment);
        ft.commit();
    }

    @Override
    public void hideActivityIndicator() {

        FragmentManager manager = getSupportFragmentManager();
        Fragment fragment = getOuterFragment();

        if(fragment != null) {
            // Removes every indicator shown, and nothing else. Nothing is removed while the
            // container is empty.
            manager.executePendingTransactions();
            FragmentTransaction ft = manager.beginTransaction();
            for (Fragment f : manager.getFragments()) {
                if (f instanceof ActivityIndicatorFragment) ft.remove(f);
            }
            // commitNow applies the removal at once, so the indicator is gone when this method
            // returns.
            ft.commitNow();
        }
    }

    public void setFragmentContainer(FrameLayout fragmentContainer) {
        // Changes only where setContent inflates; fragment transactions still target
        // R.id.fragmentContainer.
        this.fragmentContainer = fragmentContainer;
    }

    public FrameLayout getFragmentContainer() {

        return fragmentContainer;
    }

    //endregion

    //region Helpers

    public void setActivityIndicatorType(ActivityIndicatorFragment.ActivityIndicatorType type) {
        this.activityIndicatorType = type;
    }

    //endregion
}
