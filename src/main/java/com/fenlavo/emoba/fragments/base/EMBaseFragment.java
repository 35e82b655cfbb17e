/*
 * Base screen fragment for the app: it wires itself to its host activity, applies per-class
 * settings from the app JSON config, and drives back navigation, status bar color, tab visibility
 * callbacks and custom transition animators. onCreate picks up the activity as FragmentDelegate
 * and reads transition types keyed by the runtime class name. The resume and pause pair subscribes
 * and unsubscribes the models manager, and onDestroy disposes tracked work. Back presses go
 * through backAction, which dismisses via EMFragManager and then rebuilds the action bar of the
 * parent or its active tab. onCreateAnimator uses the didEnter flag to tell push from pop and asks
 * EMFragManager for the animator.
 */
package com.fenlavo.emoba.fragments.base;

import android.animation.Animator;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.fenlavo.emoba.R;
import com.fenlavo.emoba.delegates.Callback;
import com.fenlavo.emoba.delegates.EMTabFragmentInterface;
import com.fenlavo.emoba.delegates.HandledOnBackPressedListener;
import com.fenlavo.emoba.fragments.base.managers.DBModelsManager;
import com.fenlavo.emoba.services.EMDisposableManager;
import com.fenlavo.emoba.services.EMFragManager;
import com.fenlavo.emoba.services.EMRouter;
import com.fenlavo.emoba.services.models.EMAppConfig;
import com.fenlavo.emoba.widgets.toolbar.TBOptions;
import com.fenlavo.emoba.widgets.toolbar.TBTitleOptions;
import com.fenlavo.emoba.widgets.toolbar.TBTool;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EMBaseFragment extends Fragment implements HandledOnBackPressedListener {

    /**
     * Built from EMBaseFragment itself, so subclasses log under this name; the messages add
     * getClass().getSimpleName() to name the real subclass.
     */
    public final String TAG = EMBaseFragment.class.getSimpleName();
    /**
     * Set in onCreate only when the host activity implements FragmentDelegate; otherwise it stays
     * null and setupActionBarWithBackButton does nothing.
     */
    public EMBaseFragment.FragmentDelegate delegate;
    private DBModelsManager modelsManager;
    private EMAppConfig.EMAppFragmentConfig fragmentConfig;
    public EMAppConfig.EMAppFragmentConfig getFragmentConfig(){
        return fragmentConfig;
    }

    /**
     * After backAction dismisses this fragment, this parent (or its active tab, if it is an
     * EMTabControllerFragment) gets setupActionBar so the toolbar matches the screen now showing.
     */
    public EMBaseFragment parentFragmentDelegate = null;
    public Map<String,String> routingVariables = new HashMap<>(); //Receive key value routing variables in this.
    /**
     * Last value given to setUserVisibleHint; onStart and onStop only fire becameVisible or
     * becameHidden while it is true.
     */
    protected boolean mIsVisibleToUser;

    /**
     * Makes exit a two-step action for root fragments: the first back press sets it and shows a
     * toast, the next one moves the task to the back.
     */
    public boolean pressedBackOnce = false;
    /**
     * When true, onBackPressed takes the exit path instead of dismissing this fragment.
     */
    public boolean isRootLevelParent = false;

    /**
     * Disposed in onDestroy before the superclass call.
     */
    public EMDisposableManager disposableManager = new EMDisposableManager();

    /* -- Fragment Transition Settings -- */
    private boolean fragmentTransitionDisabled;

    /**
     * Dismisses the top fragment first, so the parent or active tab being refreshed is the screen
     * shown after the pop.
     */
    public Callback backAction = new Callback() {
        @Override
        public void callback(final Object object) {
            EMFragManager.get(getActivity()).dismissFragment();

            if(parentFragmentDelegate != null) {
                if (parentFragmentDelegate instanceof EMTabControllerFragment) {
                    EMBaseFragment activeTabFragment = ((EMTabControllerFragment) parentFragmentDelegate).getActiveTabFragment();

                    if (activeTabFragment != null) {
                        activeTabFragment.setupActionBar();
                    }

                } else {
                    parentFragmentDelegate.setupActionBar();
                }
            }
        }
    };

    /**
     * Same icon, label and action that setupActionBarWithBackButton builds with its own new
     * TBTool.
     */
    public TBTool backButton = new TBTool(TBOptions.ToolType.IconTextBtn, R.drawable.back_arrow, "Back", -1, backAction);

    /**
     * Implemented by the host activity, which owns the toolbar and activity indicator.
     */
    public interface FragmentDelegate {
        void setupToolbar(TBOptions options);
        void showActivityIndicator();
        void hideActivityIndicator();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Get the Fragment Delegate
        if(getActivity() != null && getActivity() instanceof EMBaseFragment.FragmentDelegate)
            this.delegate = (EMBaseFragment.FragmentDelegate) getActivity();


        // JSON settings go first so that anything set by the override step takes precedence.
        setupFragmentFromJSONConfig();
        setupFragmentFromOverrideConfig();
    }

    /**
     * Looks up the config by the runtime simple class name, so each subclass gets its own entry.
     * If transitionType is set it replaces both push and pop: with push "A" and transitionType
     * "B", both end up as B.
     */
    private void setupFragmentFromJSONConfig() {
        EMAppConfig navigationConfig = EMFragManager.get(getActivity()).appConfig;

        if (navigationConfig != null) {
            Log.d(TAG, "setupFragmentFromJSONConfig: " + getClass().getSimpleName());
            fragmentConfig = navigationConfig.fragments.get(getClass().getSimpleName()); //find fragment from JSON

            if (fragmentConfig != null) {
                // Configure Animations
                if (fragmentConfig.pushTransitionType != null)
                    pushTransition = EMFragManager.TransitionType.getTypeFromName(fragmentConfig.pushTransitionType);

                if (fragmentConfig.popTransitionType != null)
                    popTransition = EMFragManager.TransitionType.getTypeFromName(fragmentConfig.popTransitionType);

                if (fragmentConfig.transitionType != null)
                    setTransitionType(EMFragManager.TransitionType.getTypeFromName(fragmentConfig.transitionType));

            } else {
                Log.d(TAG, "setupFragmentFromJSONConfig: NO CONFIG SUPPLIED FOR FRAGMENT: " + getClass().getSimpleName());
            }
        }
    }

    private void setupFragmentFromOverrideConfig() {
    }

    /**
     * -1 means no color is stored, and resetStatusBarColor then does nothing.
     */
    private int previousStatusBarColor = -1;

    /**
     * Each call overwrites the stored color with the one showing now, so after two calls a reset
     * restores the first new color, not the one from before both calls. A newColor of -1 is
     * skipped.
     */
    public void setStatusBarColor(@ColorRes int newColor) {
        if (getActivity() != null) {

            Window window = getActivity().getWindow();

            // in Lollipop+ devices, we're able to set the status bar color
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && (newColor != -1)) {

                // store the color for later use
                previousStatusBarColor = window.getStatusBarColor();

                // get new color; opaque white resolves to -1 and is set like any other
                window.setStatusBarColor(ContextCompat.getColor(getActivity(), newColor));
            }
        }
    }

    /**
     * Only acts on Lollipop or later and once setStatusBarColor has stored a color.
     */
    public void resetStatusBarColor() {
        if (getActivity() != null) {

            Window window = getActivity().getWindow();

            // Requires Lollipop or above, and a previous status bar color
            // to reset it back to.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && (previousStatusBarColor != -1)) {
                window.setStatusBarColor(previousStatusBarColor);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Replays the visible state when the fragment restarts while it was already marked visible
        // to the user.
        if(mIsVisibleToUser && this instanceof EMTabFragmentInterface) {
            ((EMTabFragmentInterface)this).becameVisible();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // Mirrors onStart, so every becameVisible from it is followed by a becameHidden when the
        // fragment stops.
        if(mIsVisibleToUser && this instanceof EMTabFragmentInterface) {
            ((EMTabFragmentInterface)this).becameHidden();
        }

        // Reset the StatusBar color for good measure
        if(previousStatusBarColor != -1) {
            resetStatusBarColor();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Stored before the isResumed check so onStart and onStop use it later even when the hint
        // arrives before resume.
        mIsVisibleToUser = isVisibleToUser;

        // If Resumed. Then the view is visible. Therefore 'becameVisible' or 'becameHidden' should be called.
        if(isResumed()) {
            if (mIsVisibleToUser && this instanceof EMTabFragmentInterface) {
                ((EMTabFragmentInterface) this).becameVisible();

            } else if(this instanceof EMTabFragmentInterface) {
                ((EMTabFragmentInterface) this).becameHidden();
            }
        }
    }

    @Override
    public void onDestroy() {
        disposableManager.dispose();

        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Subscribes only while resumed; onPause undoes this before the superclass call.
        if(modelsManager != null)
            modelsManager.subscribe();
    }

    @Override
    public void onPause() {

        if(modelsManager != null)
            modelsManager.unsubscribe();

        super.onPause();
    }

    /**
     * Called by backAction on the parent or its active tab after a dismiss.
     */
    public void setupActionBar() {
        // To be overridden on extending class for custom setup
    }

    /**
     * Left side gets one back button wired to backAction, right side is empty, and the title uses
     * white and colorPrimary.
     */
    public void setupActionBarWithBackButton(String title) {
        // List of tools for the left side of the action bar
        List<TBTool> lTools = new ArrayList<>();

        // List of tools for the right side of the action bar
        List<TBTool> rTools = new ArrayList<>();


        // Create TBTool for the back button
        lTools.add(new TBTool(TBOptions.ToolType.IconTextBtn, R.drawable.back_arrow, "Back", -1, backAction));

        // Create the options for the toolbar
        if(delegate != null)
            delegate.setupToolbar(new TBOptions(lTools, rTools, new TBTitleOptions(R.color.white, R.color.colorPrimary, title)));
    }

    @Override
    public Boolean onBackPressed() {
        // Always returns true, marking the press as handled, whichever path runs.
        if(isRootLevelParent) {
            handleAppExit();
        } else {
            backAction.callback(null);
        }

        return true;
    }

    private void handleAppExit() {
        // If back button was already pressed once. Then leave the app
        if (pressedBackOnce) {

            if(getActivity() != null)
                getActivity().moveTaskToBack(true);

            // Otherwise, set the flag to pressed, and show a toast
        } else {

            Toast.makeText(getActivity(), "Press again to exit", Toast.LENGTH_SHORT).show();

            pressedBackOnce = true;
        }
    }

    /**
     * Needs both the view, for its window token, and the activity, for the input method service;
     * if either is missing it does nothing.
     */
    public void hideKeyboard() {
        if(getView() != null) {

            Activity activity = getActivity();

            if (activity != null) {

                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);

                if (imm != null)
                    imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
            }

        }
    }

    public void didReceiveRouteVars(List<EMRouter.RouteSegmentModel.RouteVar> routeVars) {
        // To be overridden on extending class to handle route variables
    }

    /**
     * When true, onCreateAnimator returns null and no animator runs.
     */
    public void setFragmentTransitionDisabled(boolean fragmentTransitionDisabled) {
        this.fragmentTransitionDisabled = fragmentTransitionDisabled;
    }



    // 1/-- Transition Settings Start --\ 1
    public EMFragManager.TransitionType pushTransition = EMFragManager.TransitionType.SlideFromRight;
    public EMFragManager.TransitionType popTransition = EMFragManager.TransitionType.SlideFromRight;
    /**
     * Passed unchanged to EMFragManager.getAnimatorForType.
     */
    public Integer animDuration = 320;

    public void setModelsManager(DBModelsManager modelsManager) {
        this.modelsManager = modelsManager;
    }

    /**
     * Sets push and pop to the same type.
     */
    public void setTransitionType(EMFragManager.TransitionType transitionType) {
        pushTransition = transitionType;
        popTransition = transitionType;
    }

    /**
     * Maps each transition state to its type; while it is not empty, onCreateAnimator uses it in
     * place of the push and pop fields.
     */
    Map<EMFragManager.TransitionState, EMFragManager.TransitionType> customTransitionMap = new HashMap<EMFragManager.TransitionState, EMFragManager.TransitionType>();

    /**
     * Keeps the caller's map itself, so setCustomTransitions later clears and fills that same map.
     */
    public void setCustomTransitionMap(Map<EMFragManager.TransitionState, EMFragManager.TransitionType> transitionMap) {
        customTransitionMap = transitionMap;
    }

    public void setCustomTransitions(EMFragManager.TransitionType pushEntryTransition, EMFragManager.TransitionType popEntryTransition, EMFragManager.TransitionType pushCloseTransition, EMFragManager.TransitionType popCloseTransition) {

        // Clearing first ensures the map holds exactly the four given entries.
        customTransitionMap.clear();
        customTransitionMap.put(EMFragManager.TransitionState.PushEntry, pushEntryTransition);
        customTransitionMap.put(EMFragManager.TransitionState.PopEntry, popEntryTransition);
        customTransitionMap.put(EMFragManager.TransitionState.PushClose, pushCloseTransition);
        customTransitionMap.put(EMFragManager.TransitionState.PopClose, popCloseTransition);
    }
    /**
     * nextAnim values for which this class builds its own animator; any other value falls through
     * to the superclass.
     */
    public List<Integer> overrideAnimList = Arrays.asList(
            R.anim.anim_empty_enter_frag1,
            R.anim.anim_empty_enter_frag2,
            R.anim.anim_empty_exit_frag1,
            R.anim.anim_empty_exit_frag2);

    /**
     * Set on the first entering animation; after that, entries count as pops and a matching exit
     * as a pop close.
     */
    public boolean didEnter = false;

    @Override
    public Animator onCreateAnimator(int transit, final boolean enter, final int nextAnim) {

        if (!fragmentTransitionDisabled) {
            EMFragManager.TransitionState transitionState;

            // First enter gives PushEntry and each later enter gives PopEntry; an exit after
            // entering with anim_empty_exit_frag1 gives PopClose, and any other exit gives
            // PushClose.
            if (enter && didEnter) {
                transitionState = EMFragManager.TransitionState.PopEntry;

            } else if (enter) {
                didEnter = true;
                transitionState = EMFragManager.TransitionState.PushEntry;

            } else if (!enter && didEnter && nextAnim == R.anim.anim_empty_exit_frag1) {
                transitionState = EMFragManager.TransitionState.PopClose;

            } else {
                transitionState = EMFragManager.TransitionState.PushClose;
            }

            Log.d(TAG, "onCreateAnimator: transitionState: " + transitionState + " frag: " + this.getClass().getSimpleName());

            if (overrideAnimList.contains(nextAnim)) {

                // Use the custom transitions when any have been set
                if (customTransitionMap.size() > 0) {
                    // Both fields take the value for this state, and they keep it for later calls
                    // as well.
                    pushTransition = customTransitionMap.get(transitionState);
                    popTransition = customTransitionMap.get(transitionState);
                }

                // EMFragManager picks the animator from the two types and the state.
                Animator anim = EMFragManager.get(getActivity()).getAnimatorForType(this, pushTransition, popTransition, transitionState, animDuration);
                anim.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {

                        // Only entering animations report completion, so
                        // onFragmentTransitionComplete fires on the fragment arriving on screen.
                        if (enter) {
                            onFragmentTransitionComplete();
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });

                return anim;
            } else {
                return super.onCreateAnimator(transit, enter, nextAnim);
            }
        } else {
            // Returning null means no animator for this change.
            return null;
        }
    }


    // Triggered when fragment animation has completed and entering fragment is now visible on screen
    public void onFragmentTransitionComplete() {
    }
}
