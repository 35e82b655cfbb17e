/*
 * Base class for modal screens. It inflates a shared frame, adds the subclass's content layout
 * from mainLayoutResId, binds ButterKnife views, and installs the frame's Toolbar as the
 * activity's support action bar with a custom view. It registers itself as the title-bar delegate,
 * and titleBarSetup rebuilds the left and right tool groups, the title and the colours from a
 * TBOptions. Subclasses set mainLayoutResId before calling super.onCreateView and call
 * titleBarSetup through tbDelegate. titleBarSetup relies on references that initalizeToolbar sets,
 * so it must run after onCreateView.
 */
package weltaro.caughtoncamera.fragments.modals;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import weltaro.caughtoncamera.R;
import weltaro.caughtoncamera.fragments.base.COCBaseFragment;
import weltaro.caughtoncamera.models.toolbar.TBLocation;
import weltaro.caughtoncamera.models.toolbar.TBOptions;
import weltaro.caughtoncamera.models.toolbar.TBTool;

import com.fenlavo.emoba.widgets.controls.EMTextView;

/**
 * Modal Base Fragment
 *
 * Inflates the modal frame with a custom toolbar and places the layout given by
 * {@code mainLayoutResId} into its content container.
 **/

public class COCBaseModalFragment extends COCBaseFragment
        implements FragmentManager.OnBackStackChangedListener, COCBaseFragment.TitleBarDelegate {

    /**
     * -1 means no content layout is added; subclasses assign their layout here before
     * super.onCreateView.
     */
    public int mainLayoutResId = -1;

    // Modal Toolbar Items
    private View mToolbarView;
    private LinearLayout mLeftToolbar;
    private LinearLayout mRightToolbar;
    private EMTextView mTitleText;
    private Toolbar toolbar;


    public COCBaseModalFragment() {}

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_modal, container, false);

        // inflate specific main layout
        if (mainLayoutResId != -1) {
            // Inflated without a parent and then added to the container by hand.
            View mainView = inflater.inflate(mainLayoutResId, null);
            FrameLayout contentContainer = (FrameLayout) v.findViewById(R.id.contentContainer);
            contentContainer.addView(mainView);
        }

        // Binding runs after the content view is added, so the subclass's @BindView fields resolve
        // against the whole tree.
        ButterKnife.bind(this, v);
        // Makes the subclasses' setupActionBar calls go to this class's titleBarSetup.
        tbDelegate = this;

        initalizeToolbar(v);

        return v;
    }

    public void initalizeToolbar(View v) {
        toolbar = (Toolbar)v.findViewById(R.id.toolbar);
        // Zero insets let the custom view fill the toolbar from edge to edge.
        toolbar.setContentInsetsAbsolute(0, 0);
        AppCompatActivity activity = (AppCompatActivity)getActivity();
        activity.setSupportActionBar(toolbar);

        // Set toolbar view and enable action bar
        mToolbarView = LayoutInflater.from(activity).inflate(R.layout.toolbar_custom, null);
        if (activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().setCustomView(mToolbarView, new ActionBar.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            activity.getSupportActionBar().setDisplayShowHomeEnabled(false);
            activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
            activity.getSupportActionBar().setDisplayShowCustomEnabled(true);
        }

        // Set references
        mRightToolbar = (LinearLayout)mToolbarView.findViewById(R.id.rightToolbar);
        mLeftToolbar = (LinearLayout)mToolbarView.findViewById(R.id.leftToolbar);
        mTitleText = (EMTextView) mToolbarView.findViewById(R.id.txtTitle);
    }

    @Override
    public Fragment getBackFragment() {
        // Modals report no fragment to go back to.
        return null;
    }

    @Override
    public void titleBarSetup(TBOptions options) {
        // remove existing
        mLeftToolbar.removeAllViews();
        mRightToolbar.removeAllViews();

        // set left options
        for (TBTool tbTool : options.leftOptions) {
            View toolView = TBOptions.setupTBToolItem(getActivity(), tbTool, TBLocation.Left);
            // Tools for which setupTBToolItem returns null are skipped.
            if (toolView != null) { mLeftToolbar.addView(toolView); }
        }

        // set right options
        for (TBTool tbTool : options.rightOptions) {
            View toolView = TBOptions.setupTBToolItem(getActivity(), tbTool, TBLocation.Right);
            if (toolView != null) { mRightToolbar.addView(toolView); }
        }

        // set title
        mTitleText.setVisibility(View.VISIBLE);
        mTitleText.setText(options.titleText);
        // The options carry colour resource ids, which are resolved here.
        mTitleText.setTextColor(getResources().getColor(options.titleTextColor));

        // title bar color
        toolbar.setBackgroundColor(getResources().getColor(options.titleBarColor));
        mToolbarView.setBackgroundColor(getResources().getColor(options.titleBarColor));
    }

    @Override
    public void onBackStackChanged() {

    }
}
